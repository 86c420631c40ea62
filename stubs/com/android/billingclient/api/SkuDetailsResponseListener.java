// Stand-in for Play Billing 4's SkuDetailsResponseListener (not served by the registries): only what this app calls.
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
