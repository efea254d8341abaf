package geocoding;

import android.content.Context;

import com.peldarex.android.feature.location.ui.SelectLocationActivity;

public final class LocationHelper {

    // A shrinker-made lambda group of the design library, h(14), stood here as defaultInstance; the
    // library holds no such class and nothing read the field.
    /**
     * Typed Object. The callables cast it to Context, so whatever it holds must be a Context when
     * they run.
     */
    public final Object context;

    public LocationHelper(Context context) {
        this.context = context;
    }

    public LocationHelper(SelectLocationActivity selectLocationActivity) {
        Context applicationContext = selectLocationActivity.getApplicationContext();

        // Wraps a helper built from the application context
        this.context = new LocationHelper(selectLocationActivity.getApplicationContext());
    }
}
