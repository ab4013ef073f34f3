/*
 * Five of the seven callbacks receive the Transition; onTransitionCancel and onTransitionResume
 * take no argument.
 */
package unnamed;

import androidx.transition.Transition;

/**
 * Callbacks for the lifecycle of a running {@link androidx.transition.Transition}.
 */
public interface TransitionCallbacks {
    void onTransitionStart(androidx.transition.Transition transition);

    void onTransitionCancel();

    void onTransitionEnd(Transition transition);

    void onTransitionPause(androidx.transition.Transition transition);

    void onTransitionResume();

    void onTransitionUpdate(androidx.transition.Transition transition);

    void onTransitionRestart(androidx.transition.Transition transition);
}
