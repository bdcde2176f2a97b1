/*
 * Provides one shared helper that sets a ripple drawable's radius, in pixels, through the platform
 * setter.
 */
package ripple;

import android.graphics.drawable.RippleDrawable;

import org.jetbrains.annotations.NotNull;

public final class RippleHelper {
   public static final RippleHelper instance = new RippleHelper();

   public final void applyRadius(@NotNull RippleDrawable $this$applyRadius, int radius) {
      $this$applyRadius.setRadius(radius);
   }
}
