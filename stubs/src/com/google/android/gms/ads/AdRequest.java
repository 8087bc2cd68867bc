// Stand-in for com.google.android.gms.ads.AdRequest (play-services-ads is not served here).
package com.google.android.gms.ads;

/**
 * An ad request; it carries nothing, since no ad service answers it.
 */
public class AdRequest {
    AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
