package unnamed;

/**
 * The item of a DeferredDispatch; nothing reads a member of it.
 */
public interface DispatchItem {
}
