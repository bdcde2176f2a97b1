/*
 * Sends each completed Play services task to PlatformHelper using the id fixed at construction: id
 * 0 goes to the primary handler, and any other id to the secondary one. Billing purchase updates
 * are received but ignored.
 */
package com.quaneno.wormszone;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.List;

public final class ResultListener implements OnCompleteListener, PurchasesUpdatedListener {
    public final int callbackId;

    public ResultListener(int callbackId) {
        this.callbackId = callbackId;
    }

    @Override
    public void onComplete(Task task) {
        // Listing default first changes nothing, because case 0 still matches id 0.
        switch (this.callbackId) {
            default:
                PlatformHelper.onSecondaryTaskComplete(task);
                return;
            case 0:
                PlatformHelper.onPrimaryTaskComplete(task);
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List list) {
    }
}
