/*
 * Immutable record of a touch on an ad view: the view's position and size plus the touch
 * coordinates, with value equality and a hash over all six ints.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.model;

import hashing.HashMixer;

public final class AdTouch {
   public final int touchX;
   public final int touchY;
   public final int viewPositionX;
   public final int viewPositionY;
   public final int viewSizeHeight;
   public final int viewSizeWidth;

   /**
    * Parameters come in this order: position X and Y, then height before width, then touch X and
    * Y. Swapping height and width still compiles because every parameter is an int.
    */
   public AdTouch(int viewPositionX, int viewPositionY, int viewSizeHeight, int viewSizeWidth, int touchX, int touchY) {
      this.viewPositionX = viewPositionX;
      this.viewPositionY = viewPositionY;
      this.viewSizeHeight = viewSizeHeight;
      this.viewSizeWidth = viewSizeWidth;
      this.touchX = touchX;
      this.touchY = touchY;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof AdTouch)) {
         return false;
      } else {
         AdTouch touch = (AdTouch)other;
         // Fields are compared in constructor order, and the first mismatch returns false.
         if (this.viewPositionX != touch.viewPositionX) {
            return false;
         } else if (this.viewPositionY != touch.viewPositionY) {
            return false;
         } else if (this.viewSizeHeight != touch.viewSizeHeight) {
            return false;
         } else if (this.viewSizeWidth != touch.viewSizeWidth) {
            return false;
         } else if (this.touchX != touch.touchX) {
            return false;
         } else {
            return this.touchY == touch.touchY;
         }
      }
   }

   @Override
   public int hashCode() {
      // The hash starts from viewPositionX's hash times 31. It then folds in viewPositionY,
      // viewSizeHeight, viewSizeWidth and touchX through HashMixer.mixInt, each step passing 31,
      // and adds touchY's hash last, so field order affects the result.
      return Integer.hashCode(this.touchY) + HashMixer.mixInt(this.touchX, HashMixer.mixInt(this.viewSizeWidth, HashMixer.mixInt(this.viewSizeHeight, HashMixer.mixInt(this.viewPositionY, Integer.hashCode(this.viewPositionX) * 31, 31), 31), 31), 31);
   }

   @Override
   public String toString() {
      return "AdTouch(viewPositionX=" + this.viewPositionX + ", viewPositionY=" + this.viewPositionY + ", viewSizeHeight=" + this.viewSizeHeight + ", viewSizeWidth=" + this.viewSizeWidth + ", touchX=" + this.touchX + ", touchY=" + this.touchY + ')';
   }
}
