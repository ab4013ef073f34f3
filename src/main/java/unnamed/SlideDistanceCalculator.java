package unnamed;

import android.view.View;
import android.view.ViewGroup;

/** Class to return the appropriate translation for the given direction. */
public final class SlideDistanceCalculator extends CalculateSlide {
  public final int direction;

  public SlideDistanceCalculator(int slideDirection) {
    direction = slideDirection;
  }

  /** Returns the translation distance for the given {@code direction}. */
  @Override
  public final float getDistance(ViewGroup sceneRoot, View view) {
    // 0 moves the view up by the scene root height, and any other value moves it down. For
    // example, translationY 0 and height 800 give -800 or 800.
    switch (direction) {
      case 0:
        return view.getTranslationY() - sceneRoot.getHeight();
      default:
        return view.getTranslationY() + sceneRoot.getHeight();
    }
  }
}
