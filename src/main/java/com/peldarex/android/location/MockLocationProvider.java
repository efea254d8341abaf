package com.peldarex.android.location;

import android.content.Context;
import android.content.Intent;
import android.location.Location;

import com.peldarex.android.devtools.MockLocationHolder;

import app.resources2.LocationPresenter;
import app.resources5.MessageBroadcasts;

/**
 * Location source of the developer settings: instead of real fixes it reports the location set by
 * hand in the holder, whenever that changes and whenever a fix is asked for, and tells the app as a
 * real change would.
 */
public final class MockLocationProvider extends LocationPresenter {
    private final Context context;
    private final MockLocationHolder holder;

    public MockLocationProvider(Context context, MockLocationHolder holder) {
        super(LocationPresenter.defaultCallbacks);
        this.context = context;
        this.holder = holder;
        holder.listener = this::requestUpdate;
    }

    @Override
    public void startUpdates() {
    }

    @Override
    public void stopUpdates() {
        // As the manual location does, stopping reports the fixed location once more.
        requestUpdate();
    }

    @Override
    public void requestUpdate() {
        Location location = holder.location;
        if (location == null) {
            return;
        }
        listener.onLocation(location, location.getProvider());
        MessageBroadcasts.sendLocalBroadcast(context, new Intent("com.peldarex.android.feature.location.ShpLocationManager.ACTION_LOCATION_UPDATE"));
    }
}
