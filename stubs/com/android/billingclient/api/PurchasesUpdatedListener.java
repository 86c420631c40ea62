// Stand-in for Play Billing 4's PurchasesUpdatedListener (not served by the registries): only what this app calls.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
