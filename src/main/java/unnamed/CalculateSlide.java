package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the slide distance calculators (androidx.transition.Slide.CalculateSlide, which is
 * package-private): the translation a sliding view starts from or ends at.
 */
public abstract class CalculateSlide {

    public abstract float getDistance(ViewGroup sceneRoot, View view);
}
