/*
 * Maps ad unit paths to Amazon DTB ad sizes, each carrying a width, a height and a slot ID name.
 * It uses the same fifteen paths and the same hash-then-equals switch as CriteoBannerUnits, but
 * only two sizes, 320×50 and 300×250. Any other path yields null.
 */
package app.ads;

import android.graphics.Point;

import com.amazon.device.ads.DTBAdSize;

public final class DtbAdSizes {

    /**
     * x holds the width and y the height; the forAdUnit cases pass them to DTBAdSize as separate
     * ints.
     */
    public static final Point BANNER_SIZE = new Point(320, 50);

    public static final Point RECTANGLE_SIZE = new Point(300, 250);

    /* Returns the Amazon ad size for an ad unit path, or null for unknown ad units. */
    public static DTBAdSize forAdUnit(String adUnit) {
        // A null path throws NullPointerException here. Example: "/18370792/watchingscreen" hashes
        // to -1408818252, equals confirms it, and it gets 320×50 with the BANNER slot ID.
        int hashCode = adUnit.hashCode();
        Point rectangleSize = RECTANGLE_SIZE;
        Point bannerSize = BANNER_SIZE;
        switch (hashCode) {
            case -2013371719:
                if (!adUnit.equals("/18370792/user-banner")) {
                    break;
                }
                // Six paths share the BANNER slot ID, all at 320×50; the other nine paths each get
                // their own slot ID.
                return new DTBAdSize(bannerSize.x, bannerSize.y, "APS_SLOT_ID_BANNER");
            case -1408818252:
                if (!adUnit.equals("/18370792/watchingscreen")) {
                    break;
                }
                return new DTBAdSize(bannerSize.x, bannerSize.y, "APS_SLOT_ID_BANNER");
            case -1164027642:
                if (!adUnit.equals("/18370792/dpf_banner")) {
                    break;
                }
                return new DTBAdSize(bannerSize.x, bannerSize.y, "APS_SLOT_ID_BANNER");
            case -1044895992:
                if (!adUnit.equals("/18370792/buying-banner")) {
                    break;
                }
                return new DTBAdSize(bannerSize.x, bannerSize.y, "APS_SLOT_ID_BANNER");
            case -968431330:
                if (!adUnit.equals("/18370792/selling-banner")) {
                    break;
                }
                return new DTBAdSize(bannerSize.x, bannerSize.y, "APS_SLOT_ID_BANNER");
            // The two top-of-list paths get 320×50 here, while CriteoBannerUnits gives them
            // 320×100.
            case -519439506:
                if (!adUnit.equals("/18370792/search-aotd")) {
                    break;
                }
                return new DTBAdSize(bannerSize.x, bannerSize.y, "APS_SLOT_ID_SEARCH_TOP");
            // Six paths use 300×250: both native slots, both understitials, the item middle slot
            // and the item photo slot.
            case -256290103:
                if (!adUnit.equals("/18370792/discover-banner-native")) {
                    break;
                }
                return new DTBAdSize(rectangleSize.x, rectangleSize.y, "APS_SLOT_ID_DISCOVER_NATIVE");
            case 777614628:
                if (!adUnit.equals("/18370792/dfp_aotd")) {
                    break;
                }
                return new DTBAdSize(bannerSize.x, bannerSize.y, "APS_SLOT_ID_TOP");
            case 789788641:
                if (!adUnit.equals("/18370792/item_mid_android")) {
                    break;
                }
                return new DTBAdSize(rectangleSize.x, rectangleSize.y, "APS_SLOT_ID_ITEM_MIDDLE");
            case 1034890746:
                if (!adUnit.equals("/18370792/inApp_Understitial_mRec")) {
                    break;
                }
                return new DTBAdSize(rectangleSize.x, rectangleSize.y, "APS_SLOT_ID_UNDERSTITIAL");
            case 1246089099:
                if (!adUnit.equals("/18370792/item_photo_android")) {
                    break;
                }
                return new DTBAdSize(rectangleSize.x, rectangleSize.y, "APS_SLOT_ID_ITEM_PHOTO");
            case 1306124321:
                if (!adUnit.equals("/18370792/myshpock_home")) {
                    break;
                }
                return new DTBAdSize(bannerSize.x, bannerSize.y, "APS_SLOT_ID_BANNER");
            case 1338462375:
                if (!adUnit.equals("/18370792/discoverfilter-understitial")) {
                    break;
                }
                return new DTBAdSize(rectangleSize.x, rectangleSize.y, "APS_SLOT_ID_FILTERED_UNDERSTITIAL");
            case 1697920449:
                if (!adUnit.equals("/18370792/discoverfilter-banner-native")) {
                    break;
                }
                return new DTBAdSize(rectangleSize.x, rectangleSize.y, "APS_SLOT_ID_FILTERED_NATIVE");
            case 2049544817:
                if (!adUnit.equals("/18370792/item-banner")) {
                    break;
                }
                return new DTBAdSize(bannerSize.x, bannerSize.y, "APS_SLOT_ID_ITEM_BANNER");
            default:
                break;
        }
        // Returned for unknown paths and for strings that share a known hash but differ.
        return null;
    }
}
