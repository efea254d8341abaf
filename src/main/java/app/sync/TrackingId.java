package app.sync;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The tracking id that the server hands out in a response's session, kept in memory and in
 * preferences under "tracking_id", and sent back with requests and ad requests. Empty until the
 * server has sent one.
 */
public final class TrackingId {
    private static final String KEY = "tracking_id";

    public final Context context;
    public final SharedPreferences preferences;
    // Null until first read from preferences or set from a response.
    public String value;
    // Told by the ping response handler when the server hands out a new id.
    public final java.util.List<Listener> listeners = new java.util.concurrent.CopyOnWriteArrayList<>();

    public interface Listener {
        void onTrackingIdChanged(String id);
    }

    public TrackingId(Context context, SharedPreferences preferences) {
        this.context = context;
        this.preferences = preferences;
    }

    public synchronized String loadTrackingId() {
        if (value == null) {
            value = preferences.getString(KEY, "");
        }
        return value;
    }

    public String getId() {
        return loadTrackingId();
    }

    public String id() {
        return loadTrackingId();
    }

    public String value() {
        return loadTrackingId();
    }
}
