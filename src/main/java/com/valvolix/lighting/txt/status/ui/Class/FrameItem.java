package com.valvolix.lighting.txt.status.ui.Class;

/**
 * One online sticker pack from the catalogue: its archive, thumbnail, name and banner preview.
 */
public class FrameItem {
    /**
     * All four values are set once in the constructor and never change. The getters return them
     * exactly as given, null or empty included, with no checks.
     */
    private final String zipUrl;
    private final String thumbUrl;
    private final String name;
    private final String previewUrl;

    public FrameItem(String zipUrl, String thumbUrl, String name, String previewUrl) {
        this.zipUrl = zipUrl;
        this.thumbUrl = thumbUrl;
        this.name = name;
        this.previewUrl = previewUrl;
    }

    /**
     * Address of the pack's zip archive.
     */
    public String getZipUrl() {
        return zipUrl;
    }

    /**
     * Address of the pack's thumbnail.
     */
    public String getThumbUrl() {
        return thumbUrl;
    }

    /**
     * The pack's name, also the name of its folder once downloaded.
     */
    public String getName() {
        return name;
    }

    /**
     * Address of the pack's banner image (the catalogue's img_banner).
     */
    public String getPreviewUrl() {
        return previewUrl;
    }
}
