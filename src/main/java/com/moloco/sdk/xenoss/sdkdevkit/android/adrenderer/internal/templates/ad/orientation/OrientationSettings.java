/*
 * Immutable pair of a requested ad orientation and a flag saying whether orientation changes are
 * allowed, with value equality.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.orientation;

public final class OrientationSettings {
   public final boolean allowOrientationChange;
   public final AdOrientation orientation;

   public OrientationSettings() {
      // The default is no fixed orientation, with changes allowed.
      this(AdOrientation.None, true);
   }

   public OrientationSettings(AdOrientation orientation, boolean allowOrientationChange) {
      super();
      this.orientation = orientation;
      this.allowOrientationChange = allowOrientationChange;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OrientationSettings)) {
         return false;
      } else {
         OrientationSettings settings = (OrientationSettings)other;
         // Enum values are compared by identity.
         if (this.orientation != settings.orientation) {
            return false;
         } else {
            return this.allowOrientationChange == settings.allowOrientationChange;
         }
      }
   }

   @Override
   public int hashCode() {
      // orientation must be non-null here, or hashCode throws NullPointerException. Enum hashCode
      // is identity-based, so results differ between runs. Boolean.hashCode adds 1231 for true and
      // 1237 for false.
      return this.orientation.hashCode() * 31 + Boolean.hashCode(this.allowOrientationChange);
   }

   @Override
   public String toString() {
      return "OrientationSettings(orientation=" + this.orientation + ", allowOrientationChange=" + this.allowOrientationChange + ')';
   }
}
