/*
 * Shows a chat message that carries a location as a small, non-interactive map with a marker. The
 * constructor starts the MapView without saved state and asks for the GoogleMap asynchronously, so
 * the map may arrive before or after a message is bound. bind draws only when the map already
 * exists, and onMapReady draws for the message bound at that time. showLocation recentres and
 * marks the map, locks its gestures, and installs a tap handler that opens the point in Google
 * Maps. For other users' messages the name line is built from a format string holding their name.
 */
package com.peldarex.elisa.dialog.viewholder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.peldarex.android.R;
import com.peldarex.elisa.core.entity.item.ChatMessage;
import com.peldarex.elisa.core.entity.item.LocationMessage;
import com.peldarex.elisa.item.viewholder.OfferActionListener;
import com.peldarex.elisa.util.PriceFormatters;

public class LocationMessageViewHolder extends BaseMessageViewHolder implements OnMapReadyCallback {

    @BindView(R.id.map)
    MapView mapView;

    public GoogleMap map;
    /**
     * Zoom used by moveCamera each time a location is drawn.
     */
    private float zoomLevel = 15f;

    public LocationMessageViewHolder(View itemView, OfferActionListener listener) {
        super(itemView, listener);
        ButterKnife.bind(this, itemView);
        if (mapView != null) {
            // onCreate(null) starts the MapView with no saved state; getMapAsync later calls
            // onMapReady on this holder.
            mapView.onCreate(null);
            mapView.getMapAsync(this);
        }
    }

    @Override
    public final void bind(ChatMessage message, boolean ownMessage) {
        super.bind(message, ownMessage);
        // Until onMapReady has run, map is null and drawing is left to onMapReady.
        if (map != null) {
            if (chatMessage.isLocationMessage())
                showLocation(chatMessage.locationMessage, map);
        }
    }

    @Override
    public final void bindUserName(TextView userNameTextView, ChatMessage chatItem, boolean ownMessage) {
        if (ownMessage) {
            userNameTextView.setText(R.string.share_location_message_title_you);
        } else {
            final Context context = userNameTextView.getContext();
            String userName = chatItem.userName;
            String text = context.getString(R.string.share_location_message_title, userName);
            // The user's name is inserted into the resource's format string, and the result goes
            // through PriceFormatters.INSTANCE.format before being shown.
            userNameTextView.setText(PriceFormatters.INSTANCE.format(text));
        }
    }

    @Override
    public void onMapReady(final GoogleMap map) {
        // Initializes the Maps SDK with the application context before the map is stored and drawn
        // on.
        MapsInitializer.initialize(mapView.getContext().getApplicationContext());
        this.map = map;
        if (chatMessage.isLocationMessage()) {
            showLocation(chatMessage.locationMessage, this.map);
        }
    }

    private void showLocation(@NonNull LocationMessage locationMessage, @NonNull final GoogleMap map) {
        final LatLng latLng = new LatLng(locationMessage.latitude, locationMessage.longitude);
        // Captured so the click listener below can reach mapView and its context.
        final LocationMessageViewHolder holder = this;

        // bind can run again on the same holder, so markers and state from the previous message
        // are cleared first.
        map.clear();
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel));
        Marker marker = map.addMarker(new MarkerOptions().position(latLng));
        marker.showInfoWindow();
        map.addMarker(new MarkerOptions().position(latLng));
        UiSettings settings = map.getUiSettings();
        // With all gestures off, the map stays a fixed preview of the point; taps still reach the
        // click listener.
        settings.setAllGesturesEnabled(false);
        settings.setMapToolbarEnabled(false);

        // Tapping the map opens the location in Google Maps
        map.setOnMapClickListener(new GoogleMap.OnMapClickListener() {

            @Override
            public final void onMapClick(LatLng point) {
                // Uses the message's point, not the tapped point. Example: latitude 52.52 and
                // longitude 13.405 give "geo:52.52,13.405?q=52.52,13.405".
                String coordinates = latLng.latitude + "," + latLng.longitude;
                Uri uri = Uri.parse("geo:" + coordinates + "?q=" + coordinates);
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                // NEW_TASK is needed because the activity is started from the application context,
                // not from an activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The intent is limited to the Google Maps package; startActivity throws
                // ActivityNotFoundException when no installed app handles it.
                intent.setPackage("com.google.android.apps.maps");
                holder.mapView.getContext().getApplicationContext().startActivity(intent);
            }
        });
    }
}
