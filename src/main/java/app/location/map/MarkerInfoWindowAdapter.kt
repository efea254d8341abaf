/*
 * Builds a marker's info bubble from bubble_layout, filled with the marker's title and snippet.
 */
package app.location.map

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.resources.LayoutIds
import app.resources2.ViewIds
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

class MarkerInfoWindowAdapter(private val controller: MapController) : GoogleMap.InfoWindowAdapter {

    /**
     * getInfoWindow always returns a view, so the map uses that view for the whole window and
     * never calls this.
     */
    override fun getInfoContents(marker: Marker): View? {
        return null
    }

    override fun getInfoWindow(marker: Marker): View {
        val inflate = LayoutInflater.from(this.controller.context).inflate(LayoutIds.bubble_layout, null)
        (inflate.findViewById(ViewIds.textInfoTitle) as TextView).text = marker.title
        (inflate.findViewById(ViewIds.textInfoCaption) as TextView).text = marker.snippet
        return inflate
    }
}
