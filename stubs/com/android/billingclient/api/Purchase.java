// Stand-in for Play Billing 4's Purchase (not served by the registries): only what this app calls.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;

public class Purchase {

    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;

        private PurchaseState() {}
    }

    private final String orderId;
    private final String purchaseToken;
    private final String sku;
    private final long purchaseTime;
    private final int purchaseState;

    /**
     * Built from plain fields and package-private in this stub; Play Billing's Purchase is built
     * from the purchase JSON and its signature.
     */
    Purchase(String orderId, String purchaseToken, String sku, long purchaseTime, int purchaseState) {
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
        this.sku = sku;
        this.purchaseTime = purchaseTime;
        this.purchaseState = purchaseState;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public ArrayList<String> getSkus() {
        return new ArrayList<>(Collections.singletonList(sku));
    }

    /** Milliseconds since the epoch. */
    public long getPurchaseTime() {
        return purchaseTime;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    @Override
    public String toString() {
        return "Purchase(orderId=" + orderId + ", sku=" + sku + ", state=" + purchaseState + ")";
    }
}
