// Stand-in for com.google.android.gms.ads.MobileAds (play-services-ads is not served here).
// There is no ad service to start, so initialising it only records the app id.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Ad service entry point; no ad service runs here.
 */
public class MobileAds {
    static String appId;

    public static void initialize(Context context, String applicationId) {
        appId = applicationId;
    }
}
