// Stand-in for com.google.android.gms.ads.AdListener under the shrunk name the first commit calls
// (b_2, with a() for onAdClosed). play-services-ads is not served here.
package com.google.android.gms.ads;

/**
 * Ad listener; a() runs when a shown ad is closed.
 */
public abstract class b_2 {
    public abstract void a();
}
