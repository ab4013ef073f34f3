package unnamed;

import androidx.fragment.app.Fragment;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * The RxJava consumers of the interaction substance lookup (ExitToastTask case 10). Kind 4: the
 * names found go to ExitToastTask case 11; kind 5: the error goes to SideSheetRunnable case 16.
 * target is the ViewCallback holding the screen's ViewHolderRef; nothing runs once the screen is
 * gone.
 */
public final class CallbackConsumer implements Consumer {
    public final Object target;
    public final int kind;

    public CallbackConsumer(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        if (!screenAlive()) {
            return;
        }
        switch (kind) {
            case 4:
                new ExitToastTask(11, target, value).run();
                return;
            default:
                ErrorReporter.getInstance().recordException((Throwable) value);
                new SideSheetRunnable(target, 16).run();
        }
    }

    public boolean screenAlive() {
        Object holder = ((ViewCallback) target).owner;
        Object screen = holder instanceof ViewHolderRef ? ((ViewHolderRef) holder).owner : holder;
        return !(screen instanceof Fragment) || ((Fragment) screen).isAdded();
    }
}
