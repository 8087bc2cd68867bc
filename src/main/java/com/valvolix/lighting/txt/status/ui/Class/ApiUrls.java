package com.valvolix.lighting.txt.status.ui.Class;

import android.os.Environment;

import com.valvolix.lighting.txt.status.ui.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Server addresses, the sticker download folder and the bundled drawable lists the screens show.
 */
public class ApiUrls {

    /**
     * The content server every address is built on; ends with "/". Set it through setBaseUrl so
     * the addresses below follow.
     */
    public static String baseUrl = System.getProperty("content.server", "http://127.0.0.1:8080/");

    /**
     * The sticker pack catalogue (JSON).
     */
    public static String stickerUrl = baseUrl + "stickers.json";

    /**
     * The background catalogue (JSON).
     */
    public static String backgroundUrl = baseUrl + "backgrounds.json";

    /**
     * The store details page; the app's package id is appended.
     */
    public static String storeUrl = baseUrl + "store?id=";

    /**
     * Folder on external storage that holds one sub folder per downloaded sticker pack; ends with
     * "/". It sits directly under the storage root because the download creates it with mkdir.
     */
    public static String stickerPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Stickers/";

    /**
     * Start screen slideshow images.
     */
    public static int[] sliderImages = {
            R.drawable.lightingtxtstatus_palladium_slider1,
            R.drawable.lightingtxtstatus_palladium_slider2,
            R.drawable.lightingtxtstatus_palladium_slider3
    };

    /**
     * Text colours, hex without the leading "#".
     */
    public static String[] colorCodes = {
            "FFFFFF", "000000", "F44336", "E91E63", "9C27B0", "3F51B5",
            "2196F3", "00BCD4", "4CAF50", "CDDC39", "FFEB3B", "FF9800"
    };

    /**
     * Pixel overlays of the filter screen's colour tab.
     */
    public static int[] colorIcons = {
            R.drawable.lightingtxtstatus_palladium_pixel1,
            R.drawable.lightingtxtstatus_palladium_pixel2,
            R.drawable.lightingtxtstatus_palladium_pixel3,
            R.drawable.lightingtxtstatus_palladium_pixel4,
            R.drawable.lightingtxtstatus_palladium_pixel5,
            R.drawable.lightingtxtstatus_palladium_pixel6
    };

    /**
     * Overlays of the filter screen's overlay tab.
     */
    public static int[] filterIcons = {
            R.drawable.lightingtxtstatus_palladium_overlay1,
            R.drawable.lightingtxtstatus_palladium_overlay2,
            R.drawable.lightingtxtstatus_palladium_overlay3,
            R.drawable.lightingtxtstatus_palladium_overlay4,
            R.drawable.lightingtxtstatus_palladium_overlay5,
            R.drawable.lightingtxtstatus_palladium_overlay6
    };

    /**
     * One thumbnail per filter preset (13), each previewed with its own preset.
     */
    public static int[] filterItems = {
            R.drawable.lightingtxtstatus_palladium_filter_thumb,
            R.drawable.lightingtxtstatus_palladium_filter_thumb,
            R.drawable.lightingtxtstatus_palladium_filter_thumb,
            R.drawable.lightingtxtstatus_palladium_filter_thumb,
            R.drawable.lightingtxtstatus_palladium_filter_thumb,
            R.drawable.lightingtxtstatus_palladium_filter_thumb,
            R.drawable.lightingtxtstatus_palladium_filter_thumb,
            R.drawable.lightingtxtstatus_palladium_filter_thumb,
            R.drawable.lightingtxtstatus_palladium_filter_thumb,
            R.drawable.lightingtxtstatus_palladium_filter_thumb,
            R.drawable.lightingtxtstatus_palladium_filter_thumb,
            R.drawable.lightingtxtstatus_palladium_filter_thumb,
            R.drawable.lightingtxtstatus_palladium_filter_thumb
    };

    /**
     * Effect images added as stickers on the edit screen.
     */
    public static ArrayList<Integer> resEffects = new ArrayList<>(Arrays.asList(
            R.drawable.lightingtxtstatus_palladium_effect1,
            R.drawable.lightingtxtstatus_palladium_effect2,
            R.drawable.lightingtxtstatus_palladium_effect3,
            R.drawable.lightingtxtstatus_palladium_effect4
    ));

    /**
     * The bundled stickers of the edit screen's sticker panel.
     */
    public static ArrayList<Integer> stickers = new ArrayList<>(Arrays.asList(
            R.drawable.lightingtxtstatus_palladium_sticker1,
            R.drawable.lightingtxtstatus_palladium_sticker2,
            R.drawable.lightingtxtstatus_palladium_sticker3,
            R.drawable.lightingtxtstatus_palladium_sticker4
    ));

    /**
     * Points every server address at the given base, which must end with "/".
     */
    public static void setBaseUrl(String base) {
        // The other addresses are strings built once, so each is rebuilt here; changing baseUrl
        // alone would leave them on the old server.
        baseUrl = base;
        // Without the trailing "/", a base of "x/api" would give "x/apistickers.json".
        stickerUrl = baseUrl + "stickers.json";
        backgroundUrl = baseUrl + "backgrounds.json";
        // Values a caller read before this call are not updated.
        storeUrl = baseUrl + "store?id=";
    }
}
