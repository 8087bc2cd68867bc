// Stand-in for com.google.android.gms.ads.AdListener. play-services-ads is not served here.
package com.google.android.gms.ads;

/**
 * Ad listener; onAdClosed() runs when a shown ad is closed.
 */
public abstract class AdListener {
    /**
     * Abstract here, unlike the library's empty default.
     */
    public abstract void onAdClosed();
}
