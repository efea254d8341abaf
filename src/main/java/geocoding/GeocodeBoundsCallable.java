/*
 * Geocodes a place name on call(), with the search limited to a latitude/longitude rectangle and
 * at most 5 matches returned. Running it as a Callable lets the blocking lookup run off the
 * calling thread.
 */
package geocoding;

import android.content.Context;
import android.location.Geocoder;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class GeocodeBoundsCallable implements Callable {

    public final String locationName;
    public final double upperLatitude;
    public final double upperLongitude;
    public final double lowerLatitude;
    public final double lowerLongitude;
    public final LocationHelper helper;

    public GeocodeBoundsCallable(LocationHelper helper, String locationName, double lowerLatitude, double lowerLongitude, double upperLatitude, double upperLongitude) {
        this.helper = helper;
        this.locationName = locationName;
        this.lowerLatitude = lowerLatitude;
        this.lowerLongitude = lowerLongitude;
        this.upperLatitude = upperLatitude;
        this.upperLongitude = upperLongitude;
    }

    @Override public Object call() throws IOException {
        // helper.context must hold an Android Context, or this cast throws ClassCastException.
        Geocoder geocoder = new Geocoder((Context) helper.context);
        // The argument order is lower-left latitude and longitude, then upper-right latitude and
        // longitude. A network or service failure surfaces as IOException, and the result list may
        // be empty.
        return geocoder.getFromLocationName(locationName, 5, lowerLatitude, lowerLongitude, upperLatitude, upperLongitude);
    }
}
