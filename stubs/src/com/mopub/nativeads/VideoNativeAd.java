// Stand-in for the MoPub SDK (com.mopub:mopub-sdk), which no registry serves here:
// a loaded video native ad (none is ever loaded), with the extras kept alongside it.
package com.mopub.nativeads;

import java.util.HashMap;
import java.util.Map;

public abstract class VideoNativeAd extends BaseNativeAd {
    private final Map<String, Object> extras = new HashMap<>();

    public final Object getExtra(String key) {
        return extras.get(key);
    }

    public final void addExtra(String key, Object value) {
        extras.put(key, value);
    }
}
