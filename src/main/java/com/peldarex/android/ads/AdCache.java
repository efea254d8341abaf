package com.peldarex.android.ads;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Loaded ads kept under a key (the full-screen ad under "fullscreen_aotd") until they expire, so
 * that a screen can show one without loading it again.
 */
public final class AdCache {

    /** One cached ad; ad is null when the key holds none or it expired. */
    public static final class Entry {
        public final ShpAd ad;
        public final Date expires;
        public final long maxAge;

        Entry(ShpAd ad, Date expires, long maxAge) {
            this.ad = ad;
            this.expires = expires;
            this.maxAge = maxAge;
        }
    }

    private static final Map<String, Entry> entries = new HashMap<>();

    private AdCache() {
    }

    /** Keeps the ad under the key until expires (maxAge milliseconds from now). */
    public static synchronized void put(ShpAd ad, Date expires, long maxAge, String key) {
        entries.put(key, new Entry(ad, expires, maxAge));
    }

    /** The entry under the key; an empty one (ad null) when there is none or it has expired. */
    public static synchronized Entry get(String key) {
        Entry entry = entries.get(key);
        if (entry == null || entry.expires.getTime() <= System.currentTimeMillis()) {
            entries.remove(key);
            return new Entry(null, new Date(0L), 0L);
        }
        return entry;
    }

    public static synchronized void remove(String key) {
        entries.remove(key);
    }
}
