/*
 * Shows the consent window on a launched phone activity and checks it end to end. The text must
 * equal the string resource and carry two clickable links. Clicking the second link must start a
 * view intent for the privacy page without counting as acceptance. The positive button must then
 * run the callback, close the window and store the consent flag in the activity's preferences.
 */
package com.quaneno.wormszone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Nothing in the program opens the window: the test opens it on the launched activity. */
@RunWith(RobolectricTestRunner.class)
public class GdprWindowTest {
    private GameActivity activity;

    @Before
    public void startTheProgram() {
        activity = Launch.phone();
    }

    @Test
    public void theWindowShowsItsTextWithTwoLinksAndItsButtonContinues() {
        // A one-element array lets the lambda set a flag the test reads afterwards, since a lambda
        // can only capture effectively final locals.
        boolean[] accepted = {false};
        new GdprWindow(activity).show(() -> accepted[0] = true);

        // The window is found as the latest dialog Robolectric saw, and its custom view is the
        // text view that holds the linked message.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        TextView text = (TextView) shadowOf(dialog).getView();
        Spanned message = (Spanned) text.getText();
        assertEquals(activity.getString(R.string.gdpr_message), message.toString());
        ClickableSpan[] links = message.getSpans(0, message.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        // Only the first link's text is checked; the second link is checked by what it opens.
        assertEquals("Terms of Service", message.subSequence(message.getSpanStart(links[0]), message.getSpanEnd(links[0])).toString());

        links[1].onClick(text);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/privacy", opened.getDataString());
        // Opening a link must leave the callback unrun.
        assertFalse(accepted[0]);

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog's button handling goes through the main looper, so idling it runs the
        // callback and the dismissal before they are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(accepted[0]);
        assertFalse(dialog.isShowing());
        // With false as the default, a missing key fails the check, so the flag must have been
        // written as true.
        assertTrue(activity.getPreferences(Context.MODE_PRIVATE).getBoolean(GdprWindow.GdprPrefsKey, false));
    }
}
