// Stand-in for the AdMob SDK (Google Mobile Ads), which isn't served here: the banner stays an
// empty view, and loadAd reports that no ad was shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
        Log.i("AdView", "stand-in: no banner ad shown");
    }
}
