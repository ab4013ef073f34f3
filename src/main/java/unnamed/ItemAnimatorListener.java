/*
 * Listens to one move animation of a DefaultItemAnimator. On cancel it clears any translation left
 * on the item view. On end it detaches itself, reports the move finished, removes the holder from
 * the animator's private move list by reflection, and asks the animator to check whether all
 * animations are done.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class ItemAnimatorListener extends AnimatorListenerAdapter {
  public final DefaultItemAnimator owner;
  public final View itemView;
  public final RecyclerView.ViewHolder holder;
  public final ViewPropertyAnimator animator;
  public final int translateX;
  public final int translateY;

  public ItemAnimatorListener(DefaultItemAnimator owner, RecyclerView.ViewHolder holder, int translateX, View itemView, int translateY, ViewPropertyAnimator animator) {
    super();
    this.owner = owner;
    this.holder = holder;
    this.translateX = translateX;
    this.itemView = itemView;
    this.translateY = translateY;
    this.animator = animator;
  }

  @Override
  public final void onAnimationStart(Animator animator) {
    this.owner.getClass();
  }

  @Override
  public final void onAnimationCancel(Animator animator) {
    // Only axes with a nonzero translation are reset; a zero value means that axis did not move.
    if(this.translateX != 0) {
      this.itemView.setTranslationX(0.0F);
    }

    if(this.translateY != 0) {
      this.itemView.setTranslationY(0.0F);
    }

  }

  @Override
  public final void onAnimationEnd(Animator animator) {
    // The view's ViewPropertyAnimator is reused by later animations, so this listener is cleared
    // before anything else.
    this.animator.setListener(null);
    DefaultItemAnimator owner = this.owner;
    RecyclerView.ViewHolder holder = this.holder;
    owner.dispatchMoveFinished(holder);
    ((ArrayList) Reflection.get(owner, DefaultItemAnimator.class, "mMoveAnimations")).remove(holder);
    Reflection.call(owner, DefaultItemAnimator.class, "dispatchFinishedWhenDone");
  }
}
