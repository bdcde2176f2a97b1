/*
 * Runs the Play in-app review flow and reports the outcome through Share.dispatchRateResult. A
 * failed review-info request is logged and reports false; otherwise the review UI is launched and
 * its completion reports true.
 */
package com.melneno.social;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.quaneno.social.Share;

public class ShareHelper {

    private static final String TAG = "Social";

    public static void rateApp(Activity activity) {
        // Falls back to the activity itself when no application context is returned.
        Context context = activity.getApplicationContext();
        if (context == null) {
            context = activity;
        }
        ReviewManager manager = ReviewManagerFactory.create(context);

        // Without the Play Store app, the request fails with error code -1.
        Task<ReviewInfo> request = manager.requestReviewFlow();

        request.addOnCompleteListener(task -> handleReviewFlow(manager, activity, task));
    }

    private static void handleReviewFlow(ReviewManager manager, Activity activity, Task<ReviewInfo> t) {
        if (t.isSuccessful()) {
            ReviewInfo reviewInfo = t.getResult();

            // The activity, not the application context, is passed here because launching the
            // review UI needs it.
            Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);

            flow.addOnCompleteListener(task -> onReviewFlowComplete(task));
        } else {
            Exception exception = t.getException();
            if (exception != null) {
                Log.e(TAG, "(ShareHelper) (EE) " + exception.toString());
            } else {
                Log.e(TAG, "(ShareHelper) (EE) RequestReviewFlow: Unknown error");
            }

            Share.dispatchRateResult(false);
        }
    }

    /**
     * Sends true on every completion; the task's outcome is not read.
     */
    private static void onReviewFlowComplete(Task<Void> t) {
        Share.dispatchRateResult(true);
    }


}
