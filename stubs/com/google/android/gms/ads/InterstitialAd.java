/*
 * Part of the Google Mobile Ads stand-in: an interstitial that shows nothing. loadAd reports
 * onAdLoaded later on the main thread (callers set the listener after loadAd), or
 * onAdFailedToLoad with no fill (3) once a test's own call has set noFill; show reports
 * onAdClosed at once, as if the user closed the ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    public static boolean noFill;

    private AdListener listener = new AdListener() {
    };

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (noFill) {
                    listener.onAdFailedToLoad(3);
                } else {
                    listener.onAdLoaded();
                }
            }
        });
    }

    public void show() {
        listener.onAdClosed();
    }
}
