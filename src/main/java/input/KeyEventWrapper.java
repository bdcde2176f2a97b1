/*
 * Wraps an Android KeyEvent in a value type whose equality, hash and text all come from the
 * wrapped event, so two wrappers are equal exactly when their events are.
 */
package input;

import android.view.KeyEvent;

public final class KeyEventWrapper {
   public final KeyEvent nativeKeyEvent;

   public KeyEventWrapper(KeyEvent nativeKeyEvent) {
      super();
      this.nativeKeyEvent = nativeKeyEvent;
   }

   @Override
   public boolean equals(Object other) {
      // A null wrapped event makes equals and hashCode throw NullPointerException; a non-wrapper
      // argument gives false without touching the event.
      return other instanceof KeyEventWrapper ? this.nativeKeyEvent.equals(((KeyEventWrapper)other).nativeKeyEvent) : false;
   }

   @Override
   public int hashCode() {
      return this.nativeKeyEvent.hashCode();
   }

   @Override
   public String toString() {
      return "KeyEvent(nativeKeyEvent=" + this.nativeKeyEvent + ')';
   }

}
