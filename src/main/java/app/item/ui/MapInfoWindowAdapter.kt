/*
 * Supplies the map's info-window adapter, which fills the bubble layout with a marker's title and
 * snippet. getInfoWindow returns null, so the map keeps its default frame and asks getInfoContents
 * for the inner view.
 */
package app.item.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.resources10.Layout2 as Layouts
import app.resources10.ViewIds
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.peldarex.android.ui.item.PeldarexMapViewActivity

@Suppress("FunctionName")
fun MapInfoWindowAdapter(activity: PeldarexMapViewActivity): GoogleMap.InfoWindowAdapter {
    return object : GoogleMap.InfoWindowAdapter {
        override fun getInfoContents(m: Marker): View? {
            val view = activity.layoutInflater.inflate(Layouts.bubble_layout_map, null, false)
            // id always holds the ID being looked up, so the exception below names whichever view
            // was missing: the caption is checked first, then the title.
            var id = ViewIds.textInfoCaption
            val textCaption = ViewBindings.findChildViewById<TextView>(view, id)
            if (textCaption != null) {
                id = ViewIds.textInfoTitle
                val textTitle = ViewBindings.findChildViewById<TextView>(view, id)
                if (textTitle != null) {
                    // The root of the bubble layout is cast to LinearLayout and returned as the
                    // content view.
                    val layout = view as LinearLayout
                    textTitle.text = m.title
                    textCaption.text = m.snippet
                    return layout
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }

        override fun getInfoWindow(m: Marker): View? {
            return null
        }
    }
}
