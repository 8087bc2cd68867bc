// Stand-in for com.google.android.gms.ads.InterstitialAd (play-services-ads is not served here).
// No ad ever loads: isLoaded() stays false, so callers go straight on to their next screen.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Full-screen ad; never loaded, since no ad service answers its requests.
 */
public class InterstitialAd {
    final Context context;
    String adUnitId;
    AdListener adListener;
    boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * No ad service answers, so the ad stays unloaded.
     */
    public void loadAd(AdRequest adRequest) {
        loaded = false;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Shows the ad if one loaded; as none does, the listener is never called from here.
     */
    public void show() {
        if (loaded && adListener != null) {
            loaded = false;
            adListener.onAdClosed();
        }
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    public void destroy() {
        adListener = null;
        loaded = false;
    }
}
