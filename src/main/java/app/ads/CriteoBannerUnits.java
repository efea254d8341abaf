/*
 * Maps ad unit paths to Criteo banner ad units, and turns a Criteo bid into keyword targeting
 * pairs. forAdUnit is a static lookup by exact path that picks a Criteo unit name and one of four
 * sizes. keywordsFor asks the Criteo singleton to write a bid's targeting into a map, then copies
 * the map out as a list of pairs.
 */
package app.ads;

import com.criteo.publisher.Bid;
import com.criteo.publisher.Criteo;
import com.criteo.publisher.model.AdSize;
import com.criteo.publisher.model.BannerAdUnit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Provider;

import kotlin.Pair;

import app.ads.config.AdsConfig;

public final class CriteoBannerUnits {

    /**
     * Of the fifteen known paths, three take this 320×50 size, six take 320×100, four take 300×250
     * and two take 320×480.
     */
    public static final AdSize BANNER_SIZE = new AdSize(320, 50);

    public static final AdSize LARGE_BANNER_SIZE = new AdSize(320, 100);

    public static final AdSize RECTANGLE_SIZE = new AdSize(300, 250);

    public static final AdSize INTERSTITIAL_SIZE = new AdSize(320, 480);

    public final AdsConfig config;

    /** The Criteo SDK that the bids are loaded from (AdBidLoader). */
    public final Provider<Criteo> criteo = Criteo::getInstance;

    public CriteoBannerUnits(AdsConfig adsConfig) {
        this.config = adsConfig;
    }

    /**
     * The keyword targeting that a Criteo bid adds to an ad request, as key/value pairs; no bid
     * (null) adds none.
     */
    public List<Pair<String, String>> keywordsFor(Bid bid) {
        // A new list is made on each call, so a null bid yields an empty list rather than null.
        List<Pair<String, String>> keywords = new ArrayList<>();
        if (bid == null) {
            return keywords;
        }
        Map<String, String> targeting = new HashMap<>();
        // The SDK writes the bid's key/value targeting into the map; because it is a HashMap, the
        // pairs come out in no fixed order.
        criteo.get().enrichAdObjectWithBid(targeting, bid);
        for (Map.Entry<String, String> entry : targeting.entrySet()) {
            keywords.add(new Pair<>(entry.getKey(), entry.getValue()));
        }
        return keywords;
    }

    /* Returns the Criteo banner unit for an ad unit path, or null for unknown ad units. */
    public static BannerAdUnit forAdUnit(String adUnitId) {
        // The hash selects a case, and equals then confirms the exact string, so a different path
        // with the same hash falls through to null. Example: "/18370792/item-banner" hashes to
        // 2049544817, equals matches, and it gets the ITEM_BANNER unit at 320×50. A null adUnitId
        // throws NullPointerException here.
        int hashCode = adUnitId.hashCode();
        AdSize interstitialSize = INTERSTITIAL_SIZE;
        AdSize bannerSize = BANNER_SIZE;
        AdSize rectangleSize = RECTANGLE_SIZE;
        AdSize largeBannerSize = LARGE_BANNER_SIZE;
        switch (hashCode) {
            case -2013371719:
                if (!adUnitId.equals("/18370792/user-banner")) {
                    break;
                }
                // Six paths share the ACCOUNT unit name: four with 320×100 and two with 320×50.
                return new BannerAdUnit("CRITEO_AD_UNIT_ACCOUNT", largeBannerSize);
            case -1408818252:
                if (!adUnitId.equals("/18370792/watchingscreen")) {
                    break;
                }
                return new BannerAdUnit("CRITEO_AD_UNIT_ACCOUNT", bannerSize);
            case -1164027642:
                if (!adUnitId.equals("/18370792/dpf_banner")) {
                    break;
                }
                return new BannerAdUnit("CRITEO_AD_UNIT_ACCOUNT", largeBannerSize);
            case -1044895992:
                if (!adUnitId.equals("/18370792/buying-banner")) {
                    break;
                }
                return new BannerAdUnit("CRITEO_AD_UNIT_ACCOUNT", largeBannerSize);
            case -968431330:
                if (!adUnitId.equals("/18370792/selling-banner")) {
                    break;
                }
                return new BannerAdUnit("CRITEO_AD_UNIT_ACCOUNT", largeBannerSize);
            case -519439506:
                if (!adUnitId.equals("/18370792/search-aotd")) {
                    break;
                }
                // Filtered variants such as TOP_FILTERED are separate unit names from their
                // unfiltered paths, but they have the same size.
                return new BannerAdUnit("CRITEO_AD_UNIT_TOP_FILTERED", largeBannerSize);
            case -256290103:
                if (!adUnitId.equals("/18370792/discover-banner-native")) {
                    break;
                }
                return new BannerAdUnit("CRITEO_AD_UNIT_MIXED", rectangleSize);
            case 777614628:
                if (!adUnitId.equals("/18370792/dfp_aotd")) {
                    break;
                }
                return new BannerAdUnit("CRITEO_AD_UNIT_TOP", largeBannerSize);
            case 789788641:
                if (!adUnitId.equals("/18370792/item_mid_android")) {
                    break;
                }
                return new BannerAdUnit("CRITEO_AD_UNIT_ITEM_MIXED", rectangleSize);
            // Both understitial paths take 320×480 here, whereas DtbAdSizes gives the same paths
            // 300×250.
            case 1034890746:
                if (!adUnitId.equals("/18370792/inApp_Understitial_mRec")) {
                    break;
                }
                return new BannerAdUnit("CRITEO_AD_UNIT_UNDERSTITIAL", interstitialSize);
            case 1246089099:
                if (!adUnitId.equals("/18370792/item_photo_android")) {
                    break;
                }
                return new BannerAdUnit("CRITEO_AD_UNIT_ITEM_PHOTO", rectangleSize);
            case 1306124321:
                if (!adUnitId.equals("/18370792/myshpock_home")) {
                    break;
                }
                return new BannerAdUnit("CRITEO_AD_UNIT_ACCOUNT", bannerSize);
            case 1338462375:
                if (!adUnitId.equals("/18370792/discoverfilter-understitial")) {
                    break;
                }
                return new BannerAdUnit("CRITEO_AD_UNIT_UNDERSTITIAL_FILTERED", interstitialSize);
            case 1697920449:
                if (!adUnitId.equals("/18370792/discoverfilter-banner-native")) {
                    break;
                }
                return new BannerAdUnit("CRITEO_AD_UNIT_MIXED_FILTERED", rectangleSize);
            case 2049544817:
                if (!adUnitId.equals("/18370792/item-banner")) {
                    break;
                }
                return new BannerAdUnit("CRITEO_AD_UNIT_ITEM_BANNER", bannerSize);
            default:
                break;
        }
        // Reached for any path that is not among the fifteen cases above.
        return null;
    }
}
