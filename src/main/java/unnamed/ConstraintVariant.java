/*
 * Reads one variant tag of a constraint-layout XML resource and decides whether a width and height
 * fall inside its region. The constructor reads only the attributes present on the parser's
 * current tag. Bounds it does not find stay NaN, meaning that side has no limit. When the
 * constraints reference names a layout resource, that layout is inflated and its constraints are
 * cloned into constraintSet; otherwise constraintSet stays null. fitsRegion then checks the four
 * bounds in turn and rejects on the first one that is set and violated.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Xml;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

public final class ConstraintVariant {
    public ConstraintSet constraintSet;
    /**
     * Bounds are pixel values from TypedArray.getDimension; NaN disables a bound.
     */
    public float widthMoreThan;
    public float heightMoreThan;
    public float widthLessThan;
    public float heightLessThan;
    /**
     * Stays -1 until a constraints attribute is read.
     */
    public int constraintsId;

    public ConstraintVariant(Context context, XmlResourceParser parser) {
        this.widthMoreThan = Float.NaN;
        this.heightMoreThan = Float.NaN;
        this.widthLessThan = Float.NaN;
        this.heightLessThan = Float.NaN;
        this.constraintsId = -1;
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(Xml.asAttributeSet(parser), Styleable.Variant);
        // getIndexCount and getIndex visit only the attributes set in XML, so absent ones keep
        // their NaN or -1 defaults.
        for (int i = 0; i < obtainStyledAttributes.getIndexCount(); i++) {
            int index = obtainStyledAttributes.getIndex(i);
            if (index == Styleable.Variant_constraints) {
                this.constraintsId = obtainStyledAttributes.getResourceId(index, this.constraintsId);
                // getResourceTypeName throws Resources.NotFoundException if the id does not
                // resolve to a resource.
                String resourceTypeName = context.getResources().getResourceTypeName(this.constraintsId);
                context.getResources().getResourceName(this.constraintsId);
                if ("layout".equals(resourceTypeName)) {
                    ConstraintSet set = new ConstraintSet();
                    this.constraintSet = set;
                    // The layout is inflated with no parent. Its root must be a ConstraintLayout
                    // or the cast throws ClassCastException.
                    set.clone((ConstraintLayout) LayoutInflater.from(context).inflate(this.constraintsId, null));
                }
            } else if (index == Styleable.Variant_region_heightLessThan) {
                this.heightLessThan = obtainStyledAttributes.getDimension(index, this.heightLessThan);
            } else if (index == Styleable.Variant_region_heightMoreThan) {
                this.heightMoreThan = obtainStyledAttributes.getDimension(index, this.heightMoreThan);
            } else if (index == Styleable.Variant_region_widthLessThan) {
                this.widthLessThan = obtainStyledAttributes.getDimension(index, this.widthLessThan);
            } else if (index == Styleable.Variant_region_widthMoreThan) {
                this.widthMoreThan = obtainStyledAttributes.getDimension(index, this.widthMoreThan);
            }
        }
        // The TypedArray goes back to the system pool here and must not be read afterwards.
        obtainStyledAttributes.recycle();
    }

    /**
     * Bounds are inclusive: with widthMoreThan 600, a width of 600 fits
     * and 599 does not.
     */
    public final boolean fitsRegion(float width, float height) {
        // With all four bounds NaN every size fits. With widthMoreThan 200 and widthLessThan 400,
        // a width of 300 fits and 401 does not.
        if (!Float.isNaN(this.widthMoreThan) && width < this.widthMoreThan) {
            return false;
        }
        if (!Float.isNaN(this.heightMoreThan) && height < this.heightMoreThan) {
            return false;
        }
        if (!Float.isNaN(this.widthLessThan) && width > this.widthLessThan) {
            return false;
        }
        if (!Float.isNaN(this.heightLessThan) && height > this.heightLessThan) {
            return false;
        }
        return true;
    }
}
