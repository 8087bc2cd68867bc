package paladium_helper;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

/**
 * Ad switches and the ads of the current screen, plus the app list the start screen's grid shows.
 */
public class AdConfig {

    /**
     * Global switch for ads.
     */
    public static boolean adsEnabled = true;

    /**
     * The banner and interstitial built by initAds; screens destroy and clear them when they close.
     */
    public static AdView bannerAd;
    public static InterstitialAd interstitialAd;

    /**
     * Apps shown in the start screen's grid. The feed that filled it is not part of this build, so
     * it starts empty.
     */
    public static ArrayList<AdItem> categories = new ArrayList<>();

    /**
     * Ads are only requested while the device is online.
     */
    public static boolean isAdAllowed(Context context) {
        // getActiveNetworkInfo gives null when there is no active network, which counts as offline
        // here.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Builds and loads the banner and the interstitial, using the test unit ids in test mode. Does
     * nothing while ads are switched off.
     */
    public static void initAds(Activity activity) {
        // With ads off, bannerAd and interstitialAd keep their previous values, which are null if
        // initAds never ran, so callers must check them.
        if (!adsEnabled) {
            return;
        }
        MobileAds.initialize(activity, AdIds.appId);
        // One request object serves both loads.
        AdRequest adRequest = new AdRequest.Builder().build();

        bannerAd = new AdView(activity);
        bannerAd.setAdSize(AdSize.SMART_BANNER);
        // The ids are read on each call, so a change to testMode or the ids takes effect on the
        // next initAds.
        bannerAd.setAdUnitId(AdIds.testMode ? AdIds.testBannerId : AdIds.bannerId);
        bannerAd.loadAd(adRequest);

        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId(AdIds.testMode ? AdIds.testInterstitialId : AdIds.interstitialId);
        interstitialAd.loadAd(adRequest);
    }
}
