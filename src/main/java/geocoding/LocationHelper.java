package geocoding;

import android.content.Context;

import com.google.android.material.textfield.h;
import com.peldarex.android.feature.location.ui.SelectLocationActivity;

public final class LocationHelper {

    public static final h defaultInstance = new h(14);
    /**
     * Typed Object. The callables cast it to Context, so whatever it holds must be a Context when
     * they run.
     */
    public final Object context;

    public LocationHelper(Context context) {
        this.context = context;
    }

    public LocationHelper(SelectLocationActivity selectLocationActivity) {
        // Holds the application context, which the geocoding callables cast to Context.
        this.context = selectLocationActivity.getApplicationContext();
    }
}
