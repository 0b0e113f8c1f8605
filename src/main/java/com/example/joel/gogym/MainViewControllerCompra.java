/*
 * Tracks which of three subscription products the user holds for ComprarActivity, fed by
 * BillingManager through the inner UpdateListener. Only setup completion is forwarded to the
 * activity. Purchase updates just rebuild the flags and consumption results are only logged, so
 * the activity has to read the getters itself to see changes.
 */
package com.example.joel.gogym;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Gestiona los eventos que ocurren en ComprarActivity.
 */
public class MainViewControllerCompra {

    /**
     * Same tag string as MainViewController, so log lines from both controllers appear under one
     * tag.
     */
    private static final String TAG = "MainViewController";

    private ComprarActivity mActivity;
    /**
     * A single listener for the controller's lifetime, handed to BillingManager through
     * getUpdateListener.
     */
    private final UpdateListener mUpdateListener = new UpdateListener();
    private boolean mGoldTrim;
    private boolean mGoldMonthly;
    private boolean mGoldYearly;

    public MainViewControllerCompra(ComprarActivity activity) {
        mActivity = activity;
    }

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
    class UpdateListener implements BillingManager.BillingUpdatesListener {

        @Override
        public void onBillingClientSetupFinished() {
            mActivity.onBillingManagerSetupFinished();
        }

        @Override
        public void onConsumeFinished(String token, int result) {
            Log.d(TAG, "Consumption finished. Purchase token: " + token + ", result: " + result);
            if (result == BillingClient.BillingResponse.OK) {
                Log.d(TAG, "Consumption successful. Provisioning.");
            }
            // Unlike MainViewController, no UI refresh follows a consumption here, whether or not
            // it succeeded.
            Log.d(TAG, "End consumption flow.");
        }

        @Override
        public void onPurchasesUpdated(List<Purchase> purchaseList) {

            // Cleared before the scan so that any product missing from this update counts as not
            // held.
            mGoldMonthly = false;
            mGoldYearly = false;
            mGoldTrim = false;

            for(Purchase purchase: purchaseList) {
                // The ids matched here are "trimestralsub", "mensualsub" and "anualsub"; any other
                // id leaves the flags unchanged.
                switch (purchase.getSku()) {
                    case "trimestralsub":
                        mGoldTrim = true;
                        break;
                    case "mensualsub":
                        mGoldMonthly = true;
                        break;
                    case "anualsub":
                        mGoldYearly = true;
                        break;
                }
            }

        }
    }
}
