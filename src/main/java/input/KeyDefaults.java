/*
 * Holds one shared handler instance, created when the class initializes.
 */
package input;

public abstract class KeyDefaults {
   public static final com.moloco.sdk.internal.error.crash.c_2 defaultHandler = new com.moloco.sdk.internal.error.crash.c_2(1, ConsentFormCallback.INSTANCE);
}
