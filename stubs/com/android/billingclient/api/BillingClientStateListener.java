// Stand-in for Play Billing 4's BillingClientStateListener (not served by the registries): only what this app calls.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);
    void onBillingServiceDisconnected();
}
