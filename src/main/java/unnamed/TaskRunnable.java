package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Application;
import android.graphics.Typeface;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.ScrollingTabContainerView;
import androidx.loader.content.ModernAsyncTask;

import com.balysv.materialripple.MaterialRippleLayout;
import com.google.android.material.behavior.SwipeDismissBehavior;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * One Runnable shared by several posted tasks; action selects which body run() executes, and
 * receiver and argument are cast according to it.
 */
public final class TaskRunnable implements Runnable {
    public final int action;
    public final Object argument;
    public final Object receiver;

    /**
     * The boolean is ignored; this form takes the receiver first, unlike the (int, Object, Object)
     * form.
     */
    public TaskRunnable(Object obj, int i, Object obj2, boolean z) {
        this.action = i;
        this.receiver = obj;
        this.argument = obj2;
    }

    public TaskRunnable(int i, Object obj, Object obj2) {
        this.action = i;
        this.argument = obj;
        this.receiver = obj2;
    }

    /**
     * Always action 15, so run() re-posts itself while the drag helper keeps settling.
     */
    public TaskRunnable(SwipeDismissBehavior behavior, View view, boolean z) {
        this.action = 15;
        this.receiver = behavior;
        this.argument = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.action) {
            case 0: {
                ResultCallback callback = (ResultCallback) this.receiver;
                Future future = (Future) this.argument;
                Object value;
                try {
                    value = FutureUtils.getDone((CallbackFuture) future);
                } catch (ExecutionException e) {
                    callback.onFailure(e.getCause());
                    return;
                } catch (RuntimeException | Error e) {
                    callback.onFailure(e);
                    return;
                }
                callback.onSuccess(value);
                return;
            }
            case 1: {
                androidx.appcompat.widget.b presenter = (androidx.appcompat.widget.b) this.receiver;
                MenuHolder menu = presenter.c;
                if (menu != null) {
                    MenuStateCallback callback = menu.callback;
                    if (callback != null) {
                        callback.onModeChange(menu);
                    }
                }
                View menuView = (View) presenter.h;
                // A popup is only shown while the menu view is still attached to a window.
                if (menuView != null && menuView.getWindowToken() != null) {
                    PopupHelper popup = (PopupHelper) this.argument;
                    if (!popup.isShowing()) {
                        if (popup.anchor != null) {
                            popup.showPopup(0, 0, false, false);
                            presenter.t = popup;
                        }
                    } else {
                        presenter.t = popup;
                    }
                }
                // Cleared last so the presenter knows this posted task has finished.
                presenter.v = null;
                return;
            }
            case 2:
                ((RecreationCallbacks) this.argument).recreatingToken = this.receiver;
                return;
            case 3:
                ((Application) this.argument).unregisterActivityLifecycleCallbacks((RecreationCallbacks) this.receiver);
                return;
            case 4: {
                Object token = this.receiver;
                Object thread = this.argument;
                // Uses whichever reflective stop method was found, preferring the three-argument
                // one.
                try {
                    Method threeArgs = ActivityRecreation.performStopThreeArgs;
                    if (threeArgs != null) {
                        threeArgs.invoke(thread, token, Boolean.FALSE, "AppCompat recreation");
                    } else {
                        ActivityRecreation.performStopTwoArgs.invoke(thread, token, Boolean.FALSE);
                    }
                } catch (RuntimeException e) {
                    // only the plain "Unable to stop" failure is passed on
                    if (e.getClass() == RuntimeException.class && e.getMessage() != null
                            && e.getMessage().startsWith("Unable to stop")) {
                        throw e;
                    }
                } catch (Throwable ignored) {
                }
                return;
            }
            case 5: {
                TypefaceTarget typefaceTarget = (TypefaceTarget) ((ViewCallback) this.argument).target;
                if (typefaceTarget != null) {
                    typefaceTarget.applyTypeface((Typeface) this.receiver);
                }
                return;
            }
            case 6:
                SettingsHandler.applySettings((SettingsHandler) this.receiver,
                        (com.google.firebase.crashlytics.internal.settings.a) this.argument);
                return;
            case 7:
                ((androidx.fragment.app.h) this.argument).a();
                if (Log.isLoggable("FragmentManager", 2)) {
                    Objects.toString((androidx.fragment.app.A) this.receiver);
                }
                return;
            case 8: {
                MaterialRippleLayout layout = (MaterialRippleLayout) this.receiver;
                layout.w = false;
                layout.q.setLongClickable(false);
                layout.q.onTouchEvent((MotionEvent) this.argument);
                layout.q.setPressed(true);
                if (layout.e && !layout.v) {
                    Animator animator = layout.s;
                    if (animator != null) {
                        animator.cancel();
                    }
                    // The ripple grows to 1.2 times the view diagonal; for a 300 by 400 view that
                    // is 500 times 1.2, so 600.
                    float radius = (float) (Math.sqrt(Math.pow(layout.getWidth(), 2.0)
                            + Math.pow(layout.getHeight(), 2.0)) * 1.2000000476837158);
                    layout.s = ObjectAnimator.ofFloat(layout, layout.C, new float[]{layout.f, radius}).setDuration(2500L);
                    layout.s.setInterpolator(new LinearInterpolator());
                    layout.s.start();
                }
                return;
            }
            case 9: {
                LoaderTask task = (LoaderTask) this.receiver;
                Object result = this.argument;
                // A cancelled task reports its result through the cancel path, never through
                // load-complete.
                if (task.cancelled.get()) {
                    task.loader.dispatchOnCancelled(task, result);
                } else {
                    task.loader.dispatchOnLoadComplete(task, result);
                }
                // Status is set only after dispatch, so listeners still see the task as running.
                task.status = ModernAsyncTask.Status.FINISHED;
                return;
            }
            case 10: {
                DelayedObserver observer = (DelayedObserver) this.receiver;
                try {
                    observer.downstream.onError((Throwable) this.argument);
                } finally {
                    observer.worker.dispose();
                }
                return;
            }
            case 11:
                ((DelayedObserver) this.receiver).downstream.onNext(this.argument);
                return;
            case 12:
                ((ValueConsumer) this.argument).accept(this.receiver);
                return;
            case 13: {
                View tabView = (View) this.argument;
                int left = tabView.getLeft();
                ScrollingTabContainerView container = (ScrollingTabContainerView) this.receiver;
                // Centres the tab: a 100 wide tab at left 500 in a 300 wide container scrolls to
                // 500 minus 100, so 400.
                container.smoothScrollTo(left - (container.getWidth() - tabView.getWidth()) / 2, 0);
                container.a = null;
                return;
            }
            case 14: {
                androidx.fragment.app.i controller = (androidx.fragment.app.i) this.receiver;
                ArrayList list = controller.b;
                androidx.fragment.app.A operation = (androidx.fragment.app.A) this.argument;
                list.remove(operation);
                controller.c_2.remove(operation);
                return;
            }
            case 15: {
                DragHelper dragHelper = ((SwipeDismissBehavior) this.receiver).a;
                // Re-posts on the next animation frame until settling stops, then ends.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    WeakHashMap registry = ViewCompatBridge.viewRegistry;
                    ((View) this.argument).postOnAnimation(this);
                }
                return;
            }
            default: {
                TrackedItem item = (TrackedItem) this.argument;
                // Flagged before removal so holders of the item can tell it is gone.
                item.removed = true;
                ((ItemTracker) this.receiver).items.remove(item);
                return;
            }
        }
    }

    @Override // java.lang.Object
    public String toString() {
        switch (this.action) {
            case 0:
                LocalBroadcaster intentIntegratorResult = new LocalBroadcaster(TaskRunnable.class.getSimpleName());
                // Builds a name followed by the callback for a readable description of action 0
                // only.
                LocalBroadcaster taskRunnableCallback = new LocalBroadcaster(25);
                ((LocalBroadcaster) intentIntegratorResult.next).next = taskRunnableCallback;
                intentIntegratorResult.next = taskRunnableCallback;
                taskRunnableCallback.value = (ResultCallback) this.receiver;
                return intentIntegratorResult.toString();
            default:
                return super.toString();
        }
    }
}
