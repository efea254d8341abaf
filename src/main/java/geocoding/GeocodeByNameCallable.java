/*
 * Runs a blocking Geocoder name lookup on call() and returns up to maxResults addresses as a List.
 */
package geocoding;

import android.content.Context;
import android.location.Geocoder;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class GeocodeByNameCallable implements Callable {

    public final String locationName;
    public final int maxResults;
    public final LocationHelper helper;

    public GeocodeByNameCallable(LocationHelper helper, String locationName, int maxResults) {
        this.helper = helper;
        this.locationName = locationName;
        this.maxResults = maxResults;
    }

    @Override public Object call() throws IOException {
        // Throws IOException when the lookup fails. helper.context must be a Context for the cast
        // to succeed.
        return new Geocoder((Context) helper.context).getFromLocationName(locationName, maxResults);
    }
}
