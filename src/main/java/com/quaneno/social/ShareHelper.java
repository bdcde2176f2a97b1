package com.quaneno.social;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

/**
 * Launches the Play in-app review flow only if the request succeeds; otherwise the error is logged
 * once and nothing is retried.
 */
public class ShareHelper {
    static void rateApp(final Activity activity) {
        final ReviewManager manager = ReviewManagerFactory.create(activity);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We got the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();
                // Uses the ReviewInfo from this request's result, so the launch always follows a
                // successful request.
                Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);
                flow.addOnCompleteListener(task2 -> {
                    // The flow has finished. The API does not indicate whether the user
                    // reviewed or not, or even whether the review dialog was shown. Thus, no
                    // matter the result, we continue our app flow.
                });
            } else {
                // There was some problem, continue regardless of the result.
                Exception ex = task.getException();
                if (ex != null) {
                    // Only logs; the caller gets no result either way.
                    Log.e("(EE)", ex.toString());
                } else {
                    Log.e("(EE)", "RequestReviewFlow: Unknown error");
                }
            }
        });
    }
}
