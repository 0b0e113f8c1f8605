/*
 * Stand-in for the Google Play Billing library (1.x names), which no registry here serves and
 * whose store cannot be reached. Connecting succeeds; the owned purchases are none unless a test
 * adds one to ownedPurchases; a purchase flow is noted in launchedSkus, ends unpaid and reports no
 * purchase.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {

    public @interface BillingResponse {
        int OK = 0;
        int USER_CANCELED = 1;
    }

    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    /** What the store says this user owns: empty, unless a test's own call adds a purchase. */
    public static final List<Purchase> ownedPurchases = new ArrayList<>();

    /** The SKUs whose purchase flow was launched, for tests to see what a screen asked for. */
    public static final List<String> launchedSkus = new ArrayList<>();

    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    /** Answers on the main thread once the caller has returned, as the real connection does. */
    public void startConnection(final BillingClientStateListener stateListener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                stateListener.onBillingSetupFinished(BillingResponse.OK);
            }
        });
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(BillingResponse.OK, new ArrayList<>(ownedPurchases));
    }

    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        launchedSkus.add(params.getSku());
        listener.onPurchasesUpdated(BillingResponse.USER_CANCELED, null);
        return BillingResponse.OK;
    }
}
