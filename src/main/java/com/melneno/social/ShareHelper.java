package com.melneno.social;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.b;

import java.util.Locale;

import playapi.ReviewException;

import playlog.PlayLogger;

import reviewclient.ReviewContext;
import reviewclient.ReviewRequestCallback;

import reviewerrors.ReviewErrorCodes;

import reviewservice.ReviewRequestRunnable;
import reviewservice.ReviewService;

import textutil.TextJoiner;

public class ShareHelper {

    private static final String TAG = "Social";

    /**
     * Requests review info, then launches the review flow. The outcome goes to
     * Share.dispatchRateResult: false if the request fails, true once the flow task completes.
     */
    public static void rateApp(Activity activity) {
        Context context = activity.getApplicationContext();
        // The activity is the fallback when no application context is available.
        if (context == null) {
            context = activity;
        }
        b manager = new b(new ReviewContext(context));

        ReviewContext reviewContext = manager.a;
        PlayLogger logger = ReviewContext.logger;
        logger.info("requestInAppReview (%s)", new Object[]{reviewContext.packageName});
        ReviewService service = reviewContext.service;
        Task<ReviewInfo> request;
        // Without the review service, the request fails at once with error code -1 rather than
        // posting work.
        if (service == null) {
            // 6 is Log.ERROR.
            if (Log.isLoggable("PlayCore", 6)) {
                Log.e("PlayCore", PlayLogger.format(logger.tag,
                        "Play Store app is either not installed or not the official version", new Object[0]));
            }
            // When no message is registered for -1, the text after the colon is empty.
            String message = String.format(Locale.getDefault(), "Review Error(%d): %s", -1,
                    !ReviewErrorCodes.messages.containsKey(-1) ? ""
                    : TextJoiner.join((String) ReviewErrorCodes.messages.get(-1),
                    " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#",
                    (String) ReviewErrorCodes.constantNames.get(-1), ")"));
            request = Tasks.forException(new ReviewException(new Status(-1, message)));
        } else {
            TaskCompletionSource<ReviewInfo> source = new TaskCompletionSource<>();
            ReviewRequestCallback callback = new ReviewRequestCallback(reviewContext, source, source);
            service.getHandler().post(new ReviewRequestRunnable(service, source, source, callback));
            request = source.getTask();
        }

        request.addOnCompleteListener(task -> handleReviewFlow(manager, activity, task));
    }

    private static void handleReviewFlow(b manager, Activity activity, Task<ReviewInfo> t) {
        if (t.isSuccessful()) {
            ReviewInfo reviewInfo = (ReviewInfo) t.getResult();

            Task<Void> flow = manager.a(activity, reviewInfo);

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
     * The flow task's own outcome is not checked; completion alone reports true.
     */
    private static void onReviewFlowComplete(Task<Void> t) {
        Share.dispatchRateResult(true);
    }


}
