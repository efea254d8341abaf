package app.sync;

import android.content.SharedPreferences;

/**
 * What the sell flow's tracking keeps between listing attempts: a temporary listing id and the
 * attempt count, both in preferences ("sell.tracking.*").
 */
public final class SellProcessTracking {
    public final SharedPreferences preferences;
    // -1 until the count has been read from preferences.
    public int attempts = -1;

    public SellProcessTracking(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public SharedPreferences getPrefs() {
        return preferences;
    }
}
