package com.valvolix.lighting.txt.status.ui.Class;

import java.io.Serializable;

/**
 * One online background: the full image and its thumbnail. Serializable so lists of it can go
 * through an Intent.
 */
public class BackgroundImage implements Serializable {
    /**
     * Both fields are Strings, so they serialize as they are. With no serialVersionUID, one is
     * computed from the class shape.
     */
    private final String image;
    private final String thumbnail;

    public BackgroundImage(String image, String thumbnail) {
        this.image = image;
        this.thumbnail = thumbnail;
    }

    /**
     * Address of the full image.
     */
    public String getImage() {
        return image;
    }

    /**
     * Address of the thumbnail.
     */
    public String getThumbnail() {
        return thumbnail;
    }
}
