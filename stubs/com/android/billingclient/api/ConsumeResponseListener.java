// Stand-in for Play Billing 4's ConsumeResponseListener (not served by the registries): only what this app calls.
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
