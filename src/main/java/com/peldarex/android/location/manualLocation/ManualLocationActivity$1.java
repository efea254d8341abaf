/*
 * Finishes map setup once the map is ready. The my-location layer is enabled only when location
 * permission is held, and my-location-button and map clicks are routed to the activity. The
 * built-in my-location button is hidden, and the activity's LocationMapView is created, whose
 * location-selected callback confirms the location. A null map leaves mapView unassigned.
 */
package com.peldarex.android.location.manualLocation;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.peldarex.android.location.callbacks.LocationCallback;
import com.peldarex.android.ui.search.location.views.LocationMapView;

import permissions.PermissionHelper;

final class ManualLocationActivity$1 implements OnMapReadyCallback {
  final ManualLocationActivity activity;

  ManualLocationActivity$1(ManualLocationActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onMapReady(GoogleMap googleMap) {
    if (googleMap != null) {
        if (PermissionHelper.hasLocationPermission(activity)) {
            googleMap.setMyLocationEnabled(true);
        }
        googleMap.setOnMyLocationButtonClickListener(activity);
        googleMap.setOnMapClickListener(activity);
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);

        activity.mapView = new LocationMapView(activity, googleMap, new LocationCallback() {
              @Override
              public final void onLocationSelected() {
                activity.confirmLocation();
              }
        });
    }
  }
}
