/*
 * Single class that implements many callback interfaces at once. An int kind picks the
 * implementation in the methods that have more than one: a(Bundle), a_6, invoke and
 * onApplyWindowInsets. The other interface methods ignore the kind and delegate to one static
 * helper. The static throw helpers build an exception message by concatenation and throw it, so a
 * caller can raise a formatted exception with a single call.
 */
package app.dispatch3;

import android.os.Bundle;
import android.view.View;

import androidx.core.view.WindowInsetsCompat;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ConcurrentModificationException;

import yads.ap0;
import yads.cd2;
import yads.cq;
import yads.dq;
import yads.fe1;
import yads.fv;
import yads.ge1;
import yads.kd_2;
import yads.ny;
import yads.rk1;
import yads.rw;
import yads.s73;
import yads.t13;
import yads.t53;
import yads.tc0;
import yads.u53;
import yads.uz;
import yads.v01;
import yads.vc0;
import yads.vo0;
import yads.vu2;
import yads.w10;
import yads.x01;
import yads.xa2;
import yads.xq2;
import yads.xw0;
import yads.yq2;
import yads.yt0;
import yads.z43;
import yads.z63;
import yads.za0;
import yads.zi1;
import yads.zm0;
import yads.zv0;

public final class MultiInterfaceAdapter
implements cq,
xw0,
ap0,
tc0,
uz,
fe1,
v01,
ny,
ge1,
zi1,
androidx.core.view.OnApplyWindowInsetsListener {
    /**
     * Read only by the kind-dependent methods; a value that no case matches takes that method's
     * fallback branch.
     */
    public final int kind;

    public MultiInterfaceAdapter(int kind) {
        this.kind = kind;
    }

    public static void throwConcurrentModification() {
        throw new ConcurrentModificationException();
    }

    /**
     * The message is the prefix followed by the decimal value, e.g. prefix "size: " and 5 give
     * "size: 5".
     */
    public static void throwIllegalArgumentWithValue(int value, String prefix) {
        String message = new StringBuilder(prefix).append(value).toString();
        throw new IllegalArgumentException(message);
    }

    /**
     * Appends the index to the caller's own builder, which stays modified, then throws with the
     * builder's whole text.
     */
    public static void throwIndexOutOfBounds(int index, StringBuilder builder) {
        builder.append(index);
        String message = builder.toString();
        throw new IndexOutOfBoundsException(message);
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }

    /**
     * The message is prefix, first and second in that order, each turned to text by
     * StringBuilder.append, so a null object appears as "null".
     */
    public static void throwNullPointerWithDetails(String prefix, Object first, Object second) {
        throw new NullPointerException(new StringBuilder(prefix).append(first).append(second).toString());
    }

    /**
     * Unlike throwIoExceptionUnchecked, this declares the checked exception and keeps the given
     * cause.
     */
    public static void throwIoException(String prefix, Object detail, Throwable cause) throws IOException {
        String message = new StringBuilder(prefix).append(detail).toString();
        throw new IOException(message, cause);
    }

    public static void throwIllegalArgument() {
        throw new IllegalArgumentException();
    }

    // Throws a checked IOException without declaring it.
    public static void throwIoExceptionUnchecked(String message) {
        try {
            throw new IOException(message);
        } catch (Throwable thrown) {
            // rethrow itself throws, so this throw is never reached; it only lets the statement
            // end the catch block.
            throw rethrow(thrown);
        }
    }

    @Override
    public void a(Object object, yt0 event) {
        za0.a((kd_2)object, event);
    }

    @Override
    public boolean a(int first, int second, int third, int fourth, int fifth) {
        return x01.b(first, second, third, fourth, fifth);
    }

    @Override
    public vo0[] a() {
        return s73.a();
    }

    @Override
    public dq a(Bundle bundle) {
        // Kind 2 leaves the switch for rk1.a below, while any kind without its own case uses
        // z63.a.
        switch (this.kind) {
            default: {
                return z63.a(bundle);
            }
            case 21: {
                return z43.a(bundle);
            }
            case 18: {
                return xa2.b(bundle);
            }
            case 14: {
                return w10.a(bundle);
            }
            case 9: {
                return u53.a(bundle);
            }
            case 8: {
                return t53.a(bundle);
            }
            case 7: {
                return t13.b(bundle);
            }
            case 5: {
                return rw.a(bundle);
            }
            case 2: 
        }
        return rk1.a(bundle);
    }

    @Override
    public Object apply(Object object) {
        // Builds a new za0 on every call; the argument must be an fv or the cast throws.
        return new za0((fv)object);
    }

    @Override
    public Constructor a_6() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Only kind 11 takes vc0.b and every other kind uses vc0.c; reflection exceptions from
        // either propagate to the caller.
        switch (this.kind) {
            case 11: {
                return vc0.b();
            }
        }
        return vc0.c();
    }

    public void b(Object object) {
        yq2.a((xq2)object);
    }

    @Override
    public void invoke(Object object) {
        // Kind 15 calls onRenderedFirstFrame on the listener directly; every other kind passes it
        // to zm0.a.
        switch (this.kind) {
            case 15: {
                ((cd2)object).onRenderedFirstFrame();
                return;
            }
        }
        zm0.a((cd2)object);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // Kind 28 uses zv0.a and every other kind uses zv0.b.
        switch (this.kind) {
            case 28: {
                return zv0.a(view, windowInsetsCompat);
            }
        }
        return zv0.b(view, windowInsetsCompat);
    }

    @Override
    public void onInitializationCompleted() {
        vu2.a();
    }

    /**
     * T is inferred as an unchecked type at the call site, so the cast lets any Throwable, checked
     * or not, leave without a throws clause. The RuntimeException return type only lets callers
     * write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
