/*
 * Extends the platform RippleDrawable with a single-color ripple. A bounded ripple gets a
 * ColorDrawable mask that confines it, and an unbounded one gets none. An unbounded ripple reports
 * itself as projected only while its dirty bounds are being computed.
 */
package ripple;

import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;

import ui.RippleCallback;

public final class ProjectingRippleDrawable extends RippleDrawable {
   public RippleCallback callback;
   public boolean projected;
   public final boolean bounded;
   public Integer radiusOverride;

   public ProjectingRippleDrawable(boolean bounded) {
      super(ColorStateList.valueOf(-16777216), null, bounded ? new ColorDrawable(-1) : null);
      this.bounded = bounded;
   }

   // Reports the ripple as projected only while the dirty bounds of an unbounded ripple are computed.
   @Override
   public final Rect getDirtyBounds() {
      if (!this.bounded) {
         // The flag is set before the super call, so any isProjected check made during that
         // computation sees true. It is cleared right after, so at all other times the ripple is
         // not projected.
         this.projected = true;
      }

      Rect copiedBounds = super.getDirtyBounds();
      this.projected = false;
      return copiedBounds;
   }

   @Override
   public final boolean isProjected() {
      return this.projected;
   }
}
