/*
 * Badge appearances, each bundling a content resource, a background drawable and a text color
 * resource that the getters return.
 */
package app.resources3;

import kotlin.enums.EnumEntries;

public enum BadgeStyle {
    EXPIRED(StringIds2.shplabel_expired, DrawableResources.badge_background_dark_green_25, ColorResources.dark_green_100),
    INACTIVE(StringIds2.shplabel_inactive, DrawableResources.rectangle_rounded_corners_grey),
    NEW(StringIds2.shplabel_new, DrawableResources.rectangle_rounded_corners_green_old),
    PROMOTED(StringIds2.shplabel_promoted, DrawableResources.badge_background_blue_25, ColorResources.blue_200),
    SALE(StringIds2.shplabel_sale, DrawableResources.badge_background_red_10, ColorResources.red_200),
    SOLD(StringIds2.shplabel_sold, DrawableResources.badge_background_yellow_25, ColorResources.yellow_200),
    /**
     * RESTRICTED passes a drawable ID as its content resource, where the other entries pass
     * StringIds2 values. For this entry only, getContentResource returns a drawable ID.
     */
    RESTRICTED(DrawableResources.restricted_item_badge_icon, DrawableResources.rectangle_rounded_corners_sweet_salmon);

    private static final EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final int backgroundResource;
    private final int contentResource;
    private final int textColorResource;

    /**
     * This two-argument form sets the text color to android.R.color.white; INACTIVE, NEW and
     * RESTRICTED use it.
     */
    BadgeStyle(int contentResource, int backgroundResource) {
        this(contentResource, backgroundResource, android.R.color.white);
    }

    BadgeStyle(int contentResource, int backgroundResource, int textColorResource) {
        this.contentResource = contentResource;
        this.backgroundResource = backgroundResource;
        this.textColorResource = textColorResource;
    }

    public final int getBackgroundResource() {
        return this.backgroundResource;
    }

    public final int getContentResource() {
        return this.contentResource;
    }

    public final int getTextColorResource() {
        return this.textColorResource;
    }
}
