// Stand-in for Play Billing 4's PurchasesResponseListener (not served by the registries): only what this app calls.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
