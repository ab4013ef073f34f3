package unnamed;

/**
 * Result callbacks of an activity's requests, chosen by {@link #type}; {@link #owner} is the
 * activity.
 * <ul>
 * <li>0, 1: MainActivity's database check (TokenSubscriber) → ExitToastTask 19 with
 * (url, version), error → SideSheetRunnable 20;</li>
 * <li>17: PromoActivity's service-account login → ExitToastTask 26, error → ExitToastTask 25.</li>
 * </ul>
 */
public final class ActivityCallback extends ViewHolderRef implements ApiCallback {
    public final int type;

    public ActivityCallback(Object owner, int type) {
        super(owner);
        this.type = type;
    }

    @Override
    public void onSuccess(Object result) {
        switch (type) {
            case 17:
                ViewCallback.runOnMain(new ExitToastTask(26, this, result));
                return;
            default:
                ViewCallback.runOnMain(new ExitToastTask(19, owner, result));
        }
    }

    @Override
    public void onFailure(Throwable error) {
        switch (type) {
            case 17:
                ViewCallback.runOnMain(new ExitToastTask(25, this, error));
                return;
            default:
                ViewCallback.runOnMain(new SideSheetRunnable(owner, 20));
        }
    }
}
