package paladium_helper;

import com.google.android.gms.ads.InterstitialAd;

/**
 * Ad unit ids and the interstitial shared between visits of the start screen. The ids are
 * placeholders: the ad service is not part of this build.
 */
public class AdIds {

    /**
     * Application id given to MobileAds.initialize.
     */
    public static String appId = "ca-app-pub-0000000000000000~0000000000";

    /**
     * When true the test unit ids are used instead of the real ones.
     */
    public static boolean testMode = true;

    /**
     * Each unit id has a test twin, and AdConfig.initAds picks between them by testMode.
     */
    public static String interstitialId = "ca-app-pub-0000000000000000/0000000001";
    public static String testInterstitialId = "ca-app-pub-0000000000000000/0000000002";
    public static String bannerId = "ca-app-pub-0000000000000000/0000000003";
    public static String testBannerId = "ca-app-pub-0000000000000000/0000000004";

    /**
     * The interstitial the start screen started loading, kept until it is shown.
     */
    public static InterstitialAd loadedInterstitial;
}
