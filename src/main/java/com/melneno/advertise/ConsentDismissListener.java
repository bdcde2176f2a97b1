/*
 * Routes the UMP consent form's dismissal to one of two handlers picked by an integer tag, so one
 * listener class serves several call sites. The three Object fields hold that handler's arguments
 * untyped and are cast back only when the form closes, so each kind must be built with objects of
 * the matching types or a ClassCastException is thrown at dismissal.
 */
package com.melneno.advertise;

import android.app.Activity;

import com.applovin.impl.g0_2;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class ConsentDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    public final int kind;
    public final Object owner;
    public final Object callback;
    public final Object extra;

    public ConsentDismissListener(int kind, Object owner, Object callback, Object extra) {
        this.kind = kind;
        this.owner = owner;
        this.callback = callback;
        this.extra = extra;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        int kind = this.kind;
        Object extra = this.extra;
        Object callback = this.callback;
        Object owner = this.owner;
        // kind 0 forwards to ConsentHelper, any other kind to the AppLovin CMP
        switch (kind) {
            case 0:
                ConsentHelper.handleFormError((ConsentHelper) owner, (ConsentHelper.ConsentCallback) callback, (Activity) extra, formError);
                return;
            default:
                com.applovin.impl.privacy.cmp.a_2 cmpOwner = (com.applovin.impl.privacy.cmp.a_2) owner;
                com.applovin.impl.privacy.cmp.a_2.a((g0_2) callback, (com.applovin.impl.privacy.cmp.a_2.a_3) extra, cmpOwner, formError);
                return;
        }
    }
}
