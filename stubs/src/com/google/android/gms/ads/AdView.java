// Stand-in for com.google.android.gms.ads.AdView (play-services-ads is not served here).
// No ad ever loads, so the view stays an empty frame and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Banner view; empty, since no ad service answers its requests.
 */
public class AdView extends FrameLayout {
    AdSize adSize;
    String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * No ad service answers, so no banner is ever added.
     */
    public void loadAd(AdRequest adRequest) {
        removeAllViews();
    }

    public void destroy() {
        removeAllViews();
    }
}
