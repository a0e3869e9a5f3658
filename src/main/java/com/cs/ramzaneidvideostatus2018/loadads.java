package com.cs.ramzaneidvideostatus2018;

import android.app.Activity;

import com.startapp.android.publish.adsCommon.StartAppAd;

/**
 * Shows a StartApp interstitial, then hands control back through MyCallback once the ad is closed
 * or could not be shown.
 */
public class loadads {

    private static loadads instance;

    public static loadads getInstance() {
        if (instance == null) {
            instance = new loadads();
        }
        return instance;
    }

    public void displayInterstitial(Activity activity, final MyCallback callback) {
        new StartAppAd(activity).showAd(new StartAppAd.AdDisplayListener() {
            @Override
            public void adHidden() {
                callback.callbackCall("closed");
            }

            @Override
            public void adNotDisplayed() {
                callback.callbackCall("not shown");
            }
        });
    }

    public interface MyCallback {
        void callbackCall(String result);
    }
}
