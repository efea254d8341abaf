// Stand-in for the MoPub SDK (com.mopub:mopub-sdk), which no registry serves here:
// a loaded static native ad (none is ever loaded): its texts, images and rating, with the extras kept alongside it.
package com.mopub.nativeads;

import java.util.HashMap;
import java.util.Map;

public abstract class StaticNativeAd extends BaseNativeAd {
    private final Map<String, Object> extras = new HashMap<>();
    private String mainImageUrl, iconImageUrl, text;
    private Double starRating;

    public final String getMainImageUrl() {
        return mainImageUrl;
    }

    public final String getIconImageUrl() {
        return iconImageUrl;
    }

    public final String getText() {
        return text;
    }

    public final Double getStarRating() {
        return starRating;
    }

    public final Object getExtra(String key) {
        return extras.get(key);
    }

    public final void addExtra(String key, Object value) {
        extras.put(key, value);
    }
}
