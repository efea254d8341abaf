/*
 * Location source that always reports one fixed latitude and longitude given at construction,
 * tagged with a manual provider name. startUpdates does nothing. requestUpdate hands the fixed
 * location to the inherited listener. stopUpdates does the same and also sends a local broadcast
 * with the location update action so other parts of the app can react.
 */
package app.location;

import app.resources2.LocationPresenter;
import app.resources5.MessageBroadcasts;

import android.content.Context;
import android.content.Intent;
import android.location.Location;

public final class ManualLocation extends LocationPresenter {
    public final Context context;
    public final Location location;

    public ManualLocation(double latitude, double longitude, Context context) {
        super(LocationPresenter.defaultCallbacks);
        this.context = context;
        // The provider name given to Location is the same tag passed alongside it in every
        // onLocation call.
        Location location = new Location("LOCATION_PROVIDER_MANUAL_LOCATION");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        this.location = location;
    }

    @Override
    public final void startUpdates() {
    }

    @Override
    public final void stopUpdates() {
        // The listener receives this same Location object on every call, not a fresh copy.
        listener.onLocation(this.location, "LOCATION_PROVIDER_MANUAL_LOCATION");
        // Tell the rest of the app that the current location changed
        Intent intent = new Intent();
        // The intent carries only the action and no extras, so receivers must ask for the location
        // themselves.
        intent.setAction("com.peldarex.android.feature.location.ShpLocationManager.ACTION_LOCATION_UPDATE");
        MessageBroadcasts.sendLocalBroadcast(this.context, intent);
    }

    @Override
    public final void requestUpdate() {
        listener.onLocation(this.location, "LOCATION_PROVIDER_MANUAL_LOCATION");
    }
}
