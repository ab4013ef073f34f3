/*
 * Supplies a view outline whose source depends on type: 0 uses the chip drawable's outline, 1 uses
 * a rounded rectangle from a RoundRectShapeDelegate's mask bounds and corner radius, and any other
 * value uses a PathShapeDelegate's path. The owner must match the type, because each branch casts
 * it.
 */
package unnamed;

import android.graphics.Outline;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;

public final class OutlineProvider extends ViewOutlineProvider {
  public final int type;
  public final Object owner;

  public OutlineProvider(Object owner, int type) {
    this.type = type;
    this.owner = owner;
  }



  @Override
  public final void getOutline(View view, Outline outline) {
    switch (this.type) {
      case 0:
        Chip chip = (Chip)this.owner;
        android.graphics.drawable.Drawable chipDrawable = chip.getChipDrawable();
        if(chipDrawable != null) {
          chipDrawable.getOutline(outline);
        } else {
          // Without a drawable the outline alpha is 0, so the view casts no shadow.
          outline.setAlpha(0.0F);
        }
        break;
      case 1:
      RoundRectShapeDelegate roundRectDelegate = (RoundRectShapeDelegate)this.owner;

        // With no shape model or empty bounds the outline is left unset.
        if(roundRectDelegate.shapeModel != null && !roundRectDelegate.maskBounds.isEmpty()) {
          RectF rectF = roundRectDelegate.maskBounds;
          // The float bounds are truncated to whole pixels.
          outline.setRoundRect((int)rectF.left, (int)rectF.top, (int)rectF.right, (int)rectF.bottom, roundRectDelegate.cornerRadius);
        }
        break;
      default:
        ShapeDelegate owner = (PathShapeDelegate)this.owner;
        if(!owner.shapePath.isEmpty()) {
          outline.setPath(owner.shapePath);
        }
    }

  }
}
