package unnamed;

/**
 * The callback of SwitchingObservable's mode 1; the RxJava operator it came from is not
 * identified, and nothing here calls a member of it.
 */
public interface DelegateHandler {
}
