/*
 * Routes a dialog button click to one of three handlers chosen by kind, passing the dialog and the
 * index of the clicked button.
 */
package com.melneno;

import android.content.DialogInterface;

import com.vungle.ads.internal.presenter.g_2;

import kotlin.jvm.functions.Function0;

import yads.e90;

public final class ClickDelegate implements DialogInterface.OnClickListener {

    // Fields

    public final Object target;

    public final int kind;

    // Constructors

    public ClickDelegate(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        // Kind 0 needs an AgeActivity target and kind 1 a g_2; any other kind casts the target to
        // Function0, and a mismatched target throws ClassCastException.
        switch (this.kind) {
        case 0:
            AgeActivity.onDialogButtonClick((AgeActivity)this.target, dialogInterface, n);
            return;
        case 1:
            g_2.a((g_2)this.target, dialogInterface, n);
            return;
        default:
            e90.a((Function0)this.target, dialogInterface, n);
        }
    }
}
