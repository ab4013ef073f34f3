package unnamed;

/**
 * One item of a PagerState (Material carousel's KeylineState.Keyline); no members are read here.
 */
public final class PageItem {
}
