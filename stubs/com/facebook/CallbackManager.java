/*
 * Stand-in for the Facebook SDK (see README): hands an activity result to the callback registered
 * for its request code.
 */
package com.facebook;

import android.content.Intent;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    interface Callback {
        void onActivityResult(int resultCode, Intent data);
    }

    class Factory {
        public static CallbackManager create() {
            return new Registry();
        }
    }

    final class Registry implements CallbackManager {
        private final Map<Integer, Callback> callbacks = new ConcurrentHashMap<>();

        public void registerCallback(int requestCode, Callback callback) {
            callbacks.put(requestCode, callback);
        }

        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            Callback callback = callbacks.get(requestCode);
            if (callback == null) {
                return false;
            }
            callback.onActivityResult(resultCode, data);
            return true;
        }
    }
}
