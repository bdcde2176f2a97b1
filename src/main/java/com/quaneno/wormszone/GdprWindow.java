/*
 * Shows a dialog that cannot be cancelled, whose message links two keywords to web pages, and
 * records acceptance when the user presses the continue button. show builds the styled text
 * through makeTextClickable, whose spans call openUrl on tap. The button handler dismisses the
 * dialog, calls markShown and then runs the optional callback. markShown stores a flag in the
 * activity's own preferences and an integer in a second, separately named preferences file.
 */
package com.quaneno.wormszone;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class GdprWindow {
    /**
     * markShown stores true under this key in the preferences from getPreferences, which belong to
     * this activity.
     */
    public static final String GdprPrefsKey = "gdpr_window_shown";

    private Activity mActivity;

    public GdprWindow(@NonNull Activity activity) {
        mActivity = activity;
    }

    public void show(@Nullable Runnable onAccepted) {
        String fullMessage = mActivity.getString(R.string.gdpr_message);

        SpannableString spannable = new SpannableString(fullMessage);
        // If a keyword is missing from the message, it stays plain text and nothing fails.
        makeTextClickable(spannable, fullMessage,
                mActivity.getString(R.string.gdpr_terms_keyword),
                mActivity.getString(R.string.gdpr_terms_url));
        makeTextClickable(spannable, fullMessage,
                mActivity.getString(R.string.gdpr_privacy_keyword),
                mActivity.getString(R.string.gdpr_privacy_url));

        TextView view = new TextView(mActivity);
        view.setText(spannable);
        // Without LinkMovementMethod the spans would still be drawn, but taps would never reach
        // onClick.
        view.setMovementMethod(LinkMovementMethod.getInstance());
        view.setPadding(50, 50, 50, 50);
        view.setTextSize(19);

        final AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        // Back presses and outside touches can't close the dialog, so the continue button is the
        // only way out, and only that path records acceptance.
        builder.setCancelable(false);
        builder.setView(view);
        builder.setPositiveButton(mActivity.getString(R.string.gdpr_continue_button), (dialog, which) -> {
            dialog.dismiss();

            // The flag is stored before the callback runs, so it is kept even if onAccepted
            // throws.
            markShown();

            if (onAccepted != null) {
                onAccepted.run();
            }
        });

        final AlertDialog dialog = builder.create();
        dialog.show();
        // Avoid uppercase of the button text
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setAllCaps(false);
    }

    private void makeTextClickable(@NonNull SpannableString spannable, @NonNull String fullText,
                                   @NonNull String keyword, @NonNull String url) {
        // Only the first match gets a link. For example, keyword "Terms" in "See Terms and Terms"
        // gives the span 4 to 9, and the second match stays plain.
        final int index = fullText.indexOf(keyword);
        if (index < 0) {
            return;
        }

        final int end = index + keyword.length();
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                openUrl(url);
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                super.updateDrawState(paint);
                // Only the colour changes, so the underline that super applies is kept.
                paint.setColor(mActivity.getColor(android.R.color.holo_blue_dark));
            }
        }, index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void openUrl(@NonNull String url) {
        try {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            mActivity.startActivity(browserIntent);
        } catch (ActivityNotFoundException e) {
            // When no app can handle the view intent, the user sees a short toast instead of an
            // uncaught exception.
            Toast.makeText(mActivity, e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    private void markShown() {
        SharedPreferences shownPrefs = mActivity.getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shownPrefs.edit();
        editor.putBoolean(GdprPrefsKey, true);
        // apply writes to disk in the background, so the flag may not be saved yet when the
        // callback runs.
        editor.apply();

        SharedPreferences consentPrefs =
                mActivity.getSharedPreferences("mobileads_consent", Context.MODE_PRIVATE);
        SharedPreferences.Editor consentEditor = consentPrefs.edit();
        consentEditor.putInt("consent_status", 1);
        consentEditor.apply();
    }
}
