/*
 * Tracks which of three subscription products the user holds for RutinasActivity, fed by
 * BillingManager through the inner UpdateListener. Setup completion is forwarded to the activity.
 * Purchase updates only recompute the flags, with no call back into the activity, so
 * RutinasActivity learns of changes only by reading the getters. Consumption results are only
 * logged.
 */
package com.example.joel.gogym;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Gestiona los eventos que ocurren en RutinasActivity.
 */
public class MainViewControllerRutinas {

    private static final String TAG = "MainViewController";

    private RutinasActivity mActivity;
    private final UpdateListener mUpdateListener = new UpdateListener();
    private boolean mGoldTrim;
    private boolean mGoldMonthly;
    private boolean mGoldYearly;

    public MainViewControllerRutinas(RutinasActivity activity) {
        mActivity = activity;
    }

    /**
     * UpdateListener is private, so callers outside this class can hold the result only as a
     * BillingManager.BillingUpdatesListener.
     */
    public UpdateListener getUpdateListener() {
        return mUpdateListener;
    }

    public boolean isGoldTrimestralPurchased(){
        return mGoldTrim;
    }

    public boolean isGoldMonthlySubscribed(){
        return mGoldMonthly;
    }

    public boolean isGoldYearlySubscribed(){
        return mGoldYearly;
    }


    /**
     * Implements BillingManager.BillingUpdatesListener. We pass this to BillingManager so we
     * can receive events.
     */
    private class UpdateListener implements BillingManager.BillingUpdatesListener  {

        @Override
        public void onBillingClientSetupFinished() {
            mActivity.onBillingManagerSetupFinished();
        }

        @Override
        public void onConsumeFinished(String token, int result) {
            Log.d(TAG, "Consumption finished. Purchase token: " + token + ", result: " + result);
            if (result == BillingClient.BillingResponse.OK) {
                Log.d(TAG, "Consumption successful. Provisioning.");
            } else {
                // Both branches only log; nothing here changes state or notifies the activity
                // after a consumption.
                Log.d(TAG, "Consumption failed. Provisioning.");
            }

            Log.d(TAG, "End consumption flow.");
        }

        @Override
        public void onPurchasesUpdated(List<Purchase> purchaseList) {

            // Reset before scanning, so the flags reflect only the purchases in this list.
            mGoldMonthly = false;
            mGoldYearly = false;
            mGoldTrim = false;

            for(Purchase purchase: purchaseList) {
                // This controller matches the ids "trimestral", "mensual" and "anual", not the
                // "...sub" ids used by the other two controllers, so purchases under those other
                // ids leave every flag false here.
                switch (purchase.getSku()) {
                    case "trimestral":
                        Log.d(TAG, "You Trimestral!" );
                        mGoldTrim = true;
                        break;
                    case "mensual":
                        mGoldMonthly = true;
                        break;
                    case "anual":
                        mGoldYearly = true;
                        break;
                }
            }
        }
    }
}
