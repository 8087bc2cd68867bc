package paladium_helper;

/**
 * One cell of the start screen's app grid: a title, an icon address and the app's package.
 */
public class AdItem {
    /**
     * All three fields are set once in the constructor and never change. Null values are accepted
     * as given.
     */
    private final String title;
    private final String icon;
    private final String tag;

    public AdItem(String title, String icon, String tag) {
        this.title = title;
        this.icon = icon;
        this.tag = tag;
    }

    /**
     * The app's name.
     */
    public String getTitle() {
        return title;
    }

    /**
     * Address of the app's icon image.
     */
    public String getIcon() {
        return icon;
    }

    /**
     * The app's package, used to open its store page.
     */
    public String getTag() {
        return tag;
    }
}
