// Stand-in for the AdMob SDK (Google Mobile Ads), which isn't served here: it shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {

    public static void initialize(Context context, String applicationId) {
        Log.i("MobileAds", "stand-in: no ad network for " + applicationId);
    }
}
