/*
 * Animator listener for a circular-reveal widget that acts by mode. Mode 0 builds the reveal cache
 * when the animation starts and destroys it when it ends. Any other mode does nothing at start; at
 * the end it sets the reveal radius to Float.MAX_VALUE so the whole widget is covered.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.circularreveal.CircularRevealWidget;

public final class RevealAnimationListener extends AnimatorListenerAdapter {


    public final int mode;

    public final CircularRevealWidget target;

    public RevealAnimationListener(CircularRevealWidget target,int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        switch (this.mode){
            case 0:
                target.buildCircularRevealCache();
                break;
                default:super.onAnimationStart(animation);
        }

    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (this.mode){
            case 0:
                this.target.destroyCircularRevealCache();
                break;
            default:
                CircularRevealWidget view = this.target;
                CircularRevealWidget.RevealInfo revealInfo = view.getRevealInfo();
                // The changed RevealInfo is passed back through setRevealInfo.
                revealInfo.radius = Float.MAX_VALUE;
                view.setRevealInfo(revealInfo);

        }
    }

}
