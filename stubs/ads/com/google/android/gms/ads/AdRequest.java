// Stand-in for the AdMob SDK (Google Mobile Ads), which isn't served here: it shows no ad.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
