package unnamed;

import androidx.constraintlayout.widget.R;

/**
 * The Variant styleable of ConstraintLayout, as ConstraintVariant reads it; the values are those
 * of androidx.constraintlayout.widget.R generated in the app build.
 */
public final class Styleable {
    /**
     * The index constants point into this array. They must come from the same generated R, or
     * attributes are read from the wrong slots.
     */
    public static final int[] Variant = R.styleable.Variant;
    public static final int Variant_constraints = R.styleable.Variant_constraints;
    public static final int Variant_region_heightLessThan = R.styleable.Variant_region_heightLessThan;
    public static final int Variant_region_heightMoreThan = R.styleable.Variant_region_heightMoreThan;
    public static final int Variant_region_widthLessThan = R.styleable.Variant_region_widthLessThan;
    public static final int Variant_region_widthMoreThan = R.styleable.Variant_region_widthMoreThan;
}
