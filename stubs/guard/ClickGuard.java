/*
 * Stand-in for the Facebook SDK's crash guard, which the shrinker folded in under this name (see
 * README): a target (class or object) that has thrown is recorded in blockedTargets, so the guarded
 * calls skip it from then on, and the throwable is logged.
 */
package guard;

import android.util.Log;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class ClickGuard {
    public static final Set<Object> blockedTargets = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap<>()));

    private ClickGuard() {
    }

    public static void handleThrowable(Object target, Throwable throwable) {
        blockedTargets.add(target);
        Log.w("ClickGuard", "Disabled " + target + " after " + throwable);
    }
}
