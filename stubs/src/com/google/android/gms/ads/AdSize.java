// Stand-in for com.google.android.gms.ads.AdSize (play-services-ads is not served here).
// g is the shrunk name the first commit uses for another of the library's banner sizes.
package com.google.android.gms.ads;

/**
 * Banner size; the sizes are only names here, since no banner is ever drawn.
 */
public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize("SMART_BANNER");
    public static final AdSize g = new AdSize("g");

    final String name;

    AdSize(String name) {
        this.name = name;
    }
}
