package com.valvolix.lighting.txt.status.ui.Class;

import java.util.ArrayList;

/**
 * A named group of online backgrounds.
 */
public class BackgroundGroup {
    /**
     * final fixes which list is held, not what the list contains.
     */
    private final String categoryName;
    private final ArrayList<BackgroundImage> subCategories;

    public BackgroundGroup(String categoryName, ArrayList<BackgroundImage> subCategories) {
        this.categoryName = categoryName;
        this.subCategories = subCategories;
    }

    /**
     * The group's name, also the folder its downloads go to.
     */
    public String getCategoryName() {
        return categoryName;
    }

    /**
     * The backgrounds of the group.
     */
    public ArrayList<BackgroundImage> getSubCategories() {
        // Returns the stored list itself, so changes made through it show in the group.
        return subCategories;
    }
}
