/*
 * Shows a shared-location chat message as a title line plus a MapView. bind fills the common
 * parts, creates the MapView and requests the map asynchronously. onMapReady then stores the map
 * and draws the location only when the message has one. bindName picks one title for the current
 * user and another naming the sender.
 */
package chat

import android.view.View
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import app.resources.StringCallback
import app.resources.StringResources
import app.resources.ViewIds
import adyen.ach.ids.StringUtils
import com.peldarex.android.core.common.entity.item.ChatMessage

class LocationViewHolder(view: View, callbacks: StringCallback?) : MessageViewHolder(view, callbacks),
    OnMapReadyCallback {
    private val mapView: MapView = view.findViewById(ViewIds.map)
    internal var map: GoogleMap? = null

    override fun bind(chatMessage: ChatMessage, currentUser: Boolean) {
        super.bind(chatMessage, currentUser)
        // Passes null as saved state, so the MapView starts fresh on every bind.
        mapView.onCreate(null)
        mapView.getMapAsync(this)
    }

    override fun bindName(currentUser: Boolean) {
        var text: String
        if (currentUser) {
            text = context.getString(StringResources.share_location_message_title_you)
        } else {
            text = context.getString(StringResources.share_location_message_title, chatMessage.userName)
            // The empty check keeps text[0] from throwing on an empty resource string.
            if (text.isNotEmpty()) {
                val firstChar = text[0]
                // Hebrew/Arabic first character: wrap the text in direction marks
                if (firstChar in '\u0590'..'\u06ff') {
                    text = StringUtils.concat("\u200e\u200f", text, "\u200e")
                }
            }
        }
        nameView.text = text
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        if (chatMessage.hasLocationMessage()) {
            ChatMessageBinder.showLocation(context, chatMessage.loc, googleMap)
        }
    }
}
