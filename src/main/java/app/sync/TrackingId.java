package app.sync;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The install's tracking id: made once as a random UUID and kept in preferences, then sent with
 * requests and ad requests.
 */
public final class TrackingId {
    private static final String KEY = "tracking_id";

    private final Context context;
    private final SharedPreferences prefs;

    public TrackingId(Context context, SharedPreferences prefs) {
        this.context = context;
        this.prefs = prefs;
    }

    public synchronized String getId() {
        String id = prefs.getString(KEY, null);
        if (id == null || id.isEmpty()) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY, id).apply();
        }
        return id;
    }

    public String id() {
        return getId();
    }

    public String value() {
        return getId();
    }
}
