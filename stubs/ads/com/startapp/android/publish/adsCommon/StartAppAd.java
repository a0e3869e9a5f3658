// Stand-in for the StartApp ad SDK, which isn't served here: it shows no ad and reports that none
// was shown.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class StartAppAd {

    public StartAppAd(Context context) {
    }

    /** The back-press hook: a real SDK may show an ad here; this one shows none. */
    public static void onBackPressed(Context context) {
        Log.i("StartAppAd", "stand-in: no back-press ad shown");
    }

    public void showAd(AdDisplayListener listener) {
        listener.adNotDisplayed();
    }

    public interface AdDisplayListener {
        void adHidden();

        void adNotDisplayed();
    }
}
