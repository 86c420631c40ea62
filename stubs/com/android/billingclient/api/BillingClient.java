// Stand-in for Play Billing 4's BillingClient (not served by the registries): only what this app calls.
// It answers unpaid: the connection sets up and SKU details come back, but a purchase flow never goes through
// (launchBillingFlow returns SERVICE_UNAVAILABLE and no purchase is delivered), so the app shows its own failure.
// setPaidForTests is a test-only hook: no main code calls it; only code under src/test may switch to paid.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.VisibleForTesting;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BillingClient {

    public static final class BillingResponseCode {
        public static final int SERVICE_TIMEOUT = -3;
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {}
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";

        private SkuType() {}
    }

    private static volatile boolean paid = false;
    private static int orderCount = 0;
    // purchases made (test-only, when paid) and not consumed yet, by purchase token
    private static final Map<String, Purchase> owned = new LinkedHashMap<>();

    /** Test-only: lets tests make the flow deliver a PURCHASED purchase. No main code calls this. */
    @VisibleForTesting(otherwise = VisibleForTesting.NONE)
    public static void setPaidForTests(boolean paidForTests) {
        paid = paidForTests;
        if (!paidForTests) {
            synchronized (owned) {
                owned.clear();
            }
        }
    }

    /**
     * The context is ignored in this stub, while Play Billing uses it to reach the Play Store
     * service.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {}

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            if (listener == null) throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            return new BillingClient(listener);
        }
    }

    private final PurchasesUpdatedListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    private static BillingResult result(int code, String debugMessage) {
        return new BillingResult(code, debugMessage);
    }

    public void startConnection(BillingClientStateListener stateListener) {
        // Reports OK at once, on the calling thread and before this method returns, and never
        // disconnects, where Play Billing connects to the store and answers later.
        stateListener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        // Makes one SkuDetails for every requested SKU, known or not, and answers before
        // returning; Play Billing answers asynchronously and only for products the store knows.
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            details.add(new SkuDetails(sku, params.getSkuType()));
        }
        responseListener.onSkuDetailsResponse(result(BillingResponseCode.OK, ""), details);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!paid) {
            return result(BillingResponseCode.SERVICE_UNAVAILABLE, "No payment service on this device");
        }
        String sku = params.getSkuDetails().getSku();
        final Purchase purchase;
        synchronized (owned) {
            for (Purchase p : owned.values()) {
                if (p.getSkus().contains(sku)) return result(BillingResponseCode.ITEM_ALREADY_OWNED, "");
            }
            orderCount++;
            purchase = new Purchase("GPA.TEST-" + orderCount, UUID.randomUUID().toString(), sku,
                    System.currentTimeMillis(), Purchase.PurchaseState.PURCHASED);
            owned.put(purchase.getPurchaseToken(), purchase);
        }
        mainHandler.post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.OK, ""), Collections.singletonList(purchase)));
        return result(BillingResponseCode.OK, "");
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        boolean consumed;
        synchronized (owned) {
            consumed = owned.remove(params.getPurchaseToken()) != null;
        }
        responseListener.onConsumeResponse(
                result(consumed ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED, ""),
                params.getPurchaseToken());
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener responseListener) {
        List<Purchase> purchases;
        synchronized (owned) {
            // The skuType argument is ignored: every unconsumed purchase is returned whatever type
            // was asked for, unlike Play Billing, which answers per type.
            purchases = new ArrayList<>(owned.values());
        }
        responseListener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), purchases);
    }
}
