/*
 * Stand-in for the Play In-App Review API (see README). The review runs locally: the request gives
 * review info when the Play Store app is installed on the device and fails with error -1 (Play Store
 * not found) otherwise; the launched flow completes at once, as a review the user closed. Each
 * launched flow is counted in launchedFlows.
 */
package com.google.android.play.core.review;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class ReviewManagerFactory {
    private static final String PLAY_STORE = "com.android.vending";
    public static int launchedFlows;

    private ReviewManagerFactory() {
    }

    public static ReviewManager create(Context context) {
        return new ReviewManager() {
            @Override
            public Task<ReviewInfo> requestReviewFlow() {
                try {
                    context.getPackageManager().getPackageInfo(PLAY_STORE, 0);
                } catch (PackageManager.NameNotFoundException e) {
                    return Tasks.forException(new ReviewException(-1));
                }
                return Tasks.forResult(new ReviewInfo());
            }

            @Override
            public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
                launchedFlows++;
                return Tasks.forResult(null);
            }
        };
    }
}
