// Stand-in for Play Billing 4's SkuDetails (not served by the registries): only what this app calls.
// The stand-in holds no price list, so the price is null and the app keeps the store's own price.
package com.android.billingclient.api;

public class SkuDetails {
    private final String sku;
    private final String type;

    SkuDetails(String sku, String type) {
        this.sku = sku;
        this.type = type;
    }

    public String getSku() {
        return sku;
    }

    public String getType() {
        return type;
    }

    public String getPrice() {
        return null;
    }
}
