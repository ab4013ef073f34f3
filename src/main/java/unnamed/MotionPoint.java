/*
 * Holds one motion keyframe: its position, geometry, easing, path rotation and non-string custom
 * attributes, with points ordered by position. setupFromConstraint fills the motion settings from
 * a ConstraintSet.Constraint. interpolateCenter and fillCenter read parallel arrays of variable
 * codes and values, where codes 1 to 4 stand for x, y, width and height and other codes are
 * skipped, and write a center point into a float array.
 */
package unnamed;

import androidx.constraintlayout.core.motion.utils.Easing;
import androidx.constraintlayout.widget.ConstraintAttribute;
import androidx.constraintlayout.widget.ConstraintSet;

import java.util.LinkedHashMap;

public final class MotionPoint implements Comparable {
    /**
     * The index of each name matches the variable code used below: 1 is x, 2 is y, 3 is width and
     * 4 is height.
     */
    public static final String[] ATTRIBUTE_NAMES = {"position", "x", "y", "width", "height", "pathRotate"};
    public Easing easing;
    public int curveFit = 0;
    public float time;
    public float position;
    public float x;
    public float y;
    public float width;
    public float height;
    /**
     * NaN marks an unset rotation, and isDifferent treats two NaN values as equal.
     */
    public float pathRotate = Float.NaN;
    public final LinkedHashMap customAttributes = new LinkedHashMap();
    public int index = -1;
    public double[] tempValues = new double[18];
    public double[] tempDerivs = new double[18];

    /**
     * Two NaN values count as equal, NaN against a number counts as different, and other values
     * must differ by more than 1e-6. For example, 1.0f and 1.0000005f are not different.
     */
    public static boolean isDifferent(float first, float second) {
        if (Float.isNaN(first) || Float.isNaN(second)) {
            return Float.isNaN(first) != Float.isNaN(second);
        }
        return Math.abs(first - second) > 1.0E-6f;
    }

    /**
     * Geometry missing from variables counts as 0, and derivatives are read but do not affect the
     * result. Since left equals x, center[0] works out to x + fractionX * width. For example, x =
     * 10, width = 40 and fractionX = 0.5 give 30.
     */
    public static void interpolateCenter(float fractionX, float fractionY, float[] center, int[] variables, double[] values, double[] derivatives) {
        float x = 0.0f;
        float y = 0.0f;
        float width = 0.0f;
        float height = 0.0f;
        for (int i = 0; i < variables.length; i++) {
            float value = (float) values[i];
            double derivative = derivatives[i];
            int variable = variables[i];
            if (variable == 1) {
                x = value;
            } else if (variable == 2) {
                y = value;
            } else if (variable == 3) {
                width = value;
            } else if (variable == 4) {
                height = value;
            }
        }
        float left = x - ((0.0f * width) / 2.0f);
        float top = y - ((0.0f * height) / 2.0f);
        float scaleX = 1.0f + 0.0f;
        center[0] = (scaleX * width) + left;
        float scaleY = 0.0f + 1.0f;
        center[1] = (height * scaleY) + top;
        center[0] = (left * (1.0f - fractionX)) + (center[0] * fractionX) + 0.0f;
        center[1] = (top * (1.0f - fractionY)) + (center[1] * fractionY) + 0.0f;
    }

    /**
     * String-typed custom attributes are skipped; the others are stored by name, so a repeated
     * name replaces the earlier value.
     */
    public final void setupFromConstraint(ConstraintSet.Constraint constraint) {
        this.easing = Easing.getInterpolator(constraint.motion.mTransitionEasing);
        ConstraintSet.Motion settings = constraint.motion;
        this.index = settings.mPathMotionArc;
        this.pathRotate = settings.mPathRotate;
        this.curveFit = constraint.motion.mDrawPath;
        for (String attributeName : constraint.mCustomConstraints.keySet()) {
            ConstraintAttribute attribute = constraint.mCustomConstraints.get(attributeName);
            if (attribute.getType() != ConstraintAttribute.AttributeType.STRING_TYPE) {
                this.customAttributes.put(attributeName, attribute);
            }
        }
    }

    /**
     * Starts from this point's own geometry, so codes absent from variables keep their stored
     * values. It writes the box center at offset and offset + 1, so center needs at least offset +
     * 2 slots. For example, x = 10 and width = 40 give 30.
     */
    public final void fillCenter(int[] variables, double[] values, float[] center, int offset) {
        float currentX = this.x;
        float currentY = this.y;
        float currentWidth = this.width;
        float currentHeight = this.height;
        for (int i = 0; i < variables.length; i++) {
            float value = (float) values[i];
            int variable = variables[i];
            if (variable == 1) {
                currentX = value;
            } else if (variable == 2) {
                currentY = value;
            } else if (variable == 3) {
                currentWidth = value;
            } else if (variable == 4) {
                currentHeight = value;
            }
        }
        center[offset] = (currentWidth / 2.0f) + currentX + 0.0f;
        center[offset + 1] = (currentHeight / 2.0f) + currentY + 0.0f;
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object other) {
        // Float.compare orders points by position, puts NaN last and places -0.0 before 0.0.
        return Float.compare(this.position, ((MotionPoint) other).position);
    }
}
