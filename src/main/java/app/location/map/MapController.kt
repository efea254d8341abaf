/*
 * Draws on a GoogleMap for the location picker. showPosition drops a titled pin, showRadius draws
 * a circle of a given size with an optional pin, and focusOnLocation only frames an area.
 * showPosition and showRadius clear the map first, which removes earlier markers and circles.
 * Camera idle and info window clicks go to MapEventListener, which reads zoomLevel,
 * ignoreCameraIdle and listener from here. MarkerInfoWindowAdapter builds the bubble from context.
 */
package app.location.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.core.content.ContextCompat
import app.adapter.CallbackAdapter
import app.compat.ViewUtils
import kotlin.math.roundToInt
import app.resources2.ColorIds
import app.resources2.DrawableIds
import app.util.CommonUtils
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.peldarex.android.core.common.entity.PeldarexGeoPosition

class MapController(val context : Context, val isImperial : Boolean, val map : GoogleMap,
        val listener : CallbackAdapter?) {

    /**
     * While this is true, camera idle events leave zoomLevel unchanged; see MapEventListener.
     */
    var ignoreCameraIdle = true
    var zoomLevel = 12.0f

    init {
        // Two separate listener instances are registered, both bound to this controller.
        this.map.setOnCameraIdleListener(MapEventListener(this))
        this.map.setOnInfoWindowClickListener(MapEventListener(this))
    }

    fun showPosition(geoPosition: PeldarexGeoPosition?, title: String?, description: String?, flag: Boolean) {
        // A null position, or one with latitude and longitude both exactly 0.0, is skipped and
        // leaves the map as it was. A point with only one coordinate at 0.0 is still shown.
        if (geoPosition != null && (!(geoPosition.latitude == 0.0)
                || !(geoPosition.longitude == 0.0))) {
            val zoom : Float
            // flag true gives a wider view at zoom 6 and false gives zoom 12; the value is also
            // kept in zoomLevel.
            if (flag) {
                zoom = 6.0f
            } else {
                zoom = 12.0f
            }
            zoomLevel = zoom
            map.clear()
            this.map.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(geoPosition.latitude, geoPosition.longitude),
                    zoomLevel), 300, null)
            // The adapter renders the bubble for the titled marker added below.
            this.map.setInfoWindowAdapter(MarkerInfoWindowAdapter(this))

            val markerOptions = MarkerOptions().position(LatLng(geoPosition.latitude, geoPosition.longitude))
                    .infoWindowAnchor(0.5f, 0.5f)
                    .title(title)
                    .snippet(description)
                    .icon(BitmapDescriptorFactory.fromResource(DrawableIds.map_marker_edited))

            // This marker carries the title, snippet and edited icon, and its info window opens at
            // once. A second plain marker is then added at the same point.
            val showInfoMarker = map.addMarker(markerOptions)
            showInfoMarker?.showInfoWindow()

            map.addMarker(MarkerOptions().position(LatLng(geoPosition.latitude, geoPosition.longitude)))
        }
    }

    /**
     * Moves the camera to show [distance] km around the point, without a pin or circle. The bounds
     * need the map laid out; before that the camera throws IllegalStateException, which
     * [ignoreErrors] drops.
     */
    fun focusOnLocation(latitude: Double, longitude: Double, distance: Float, ignoreErrors: Boolean = false) {
        val center = LatLng(latitude, longitude)
        // Kilometres to metres: 2.5 becomes 2500.0.
        val radius = distance * 1000.0
        // The bounds span the four points computeDestination returns at 0, 90, 180 and 270 from
        // the center at that radius.
        val bounds = LatLngBounds.Builder().include(CommonUtils.computeDestination(center, radius, 0.0)).include(CommonUtils.computeDestination(center, radius, 90.0)).include(CommonUtils.computeDestination(center, radius, 180.0)).include(CommonUtils.computeDestination(center, radius, 270.0)).build()
        try {
            map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 0))
        } catch (e: IllegalStateException) {
            if (!ignoreErrors) throw e
        }
    }

    fun showRadius(distance : Float, mapPadding : Int, center : LatLng, isShowPin : Boolean) {
        var maxDistance = 1000
        // distance is scaled by 1000 before isImperial can change maxDistance. For example, 5 gives a
        // radius of 5000 m, used for the bounds and the circle.
        val radius = distance * maxDistance
        map.clear()
        if (isShowPin) {
            val markerOptions = MarkerOptions().position(center)
            val markerDrawable = ContextCompat.getDrawable(this.context, DrawableIds.ic_marker_pinned_small)
            markerDrawable?.setBounds(0, 0, markerDrawable.getIntrinsicWidth(), markerDrawable.getIntrinsicHeight())
            // The drawable is drawn into a bitmap of its own intrinsic size so it can serve as a
            // marker icon.
            val bitmap = Bitmap.createBitmap(ViewUtils.unboxInt(markerDrawable?.intrinsicWidth), ViewUtils.unboxInt(markerDrawable?.intrinsicHeight), Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            markerDrawable?.draw(canvas)
            val fromBitmap = BitmapDescriptorFactory.fromBitmap(bitmap)
            map.addMarker(markerOptions.icon(fromBitmap))
        }
        // This runs after radius is set, so it changes only the upper limit for distance:
        // round(1000 / 0.62137) = 1609.
        if (isImperial) {
            maxDistance = (1000 / 0.62137).roundToInt()
        }
        // Out of range, for example 1200 in metric or -1, the camera zooms to 14 on center and no
        // circle is drawn. A pin added above stays.
        if (distance < 0.0f || distance > maxDistance) {
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(center.latitude, center.longitude), 14.0f), 300, null)
            return
        }
        val boundsCenter = LatLng(center.latitude, center.longitude)
        val bounds = LatLngBounds.Builder().include(CommonUtils.computeDestination(boundsCenter, radius.toDouble(), 0.0)).include(CommonUtils.computeDestination(boundsCenter, radius.toDouble(), 90.0)).include(CommonUtils.computeDestination(boundsCenter, radius.toDouble(), 180.0)).include(CommonUtils.computeDestination(boundsCenter, radius.toDouble(), 270.0)).build()
        // In the four-argument form, the second and third values are width and height in pixels.
        // Here mapPadding serves as both, with 8 px of padding inside.
        this.map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, mapPadding, mapPadding, 8))

        // The circle uses the same radius in metres as the bounds, so it matches the framed area.
        val circleOptions = CircleOptions().center(center)
                .radius(radius.toDouble())
                .strokeColor(ContextCompat.getColor(this.context, ColorIds.green_100))
                .strokeWidth(4.0f)
                .fillColor(ContextCompat.getColor(this.context, ColorIds.going_green_50))

        this.map.addCircle(circleOptions)

    }

}
