/*
 * Shows a chat message that carries attachments: the plain message bind runs first, then the media
 * views are filled, and the location is drawn once the map reports ready. The title comes from the
 * shared binder instead of the plain name text.
 */
package chat

import android.view.View
import com.google.android.flexbox.FlexboxLayout
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.peldarex.android.core.common.entity.item.ChatMessage
import app.resources.ChatMessageViewListener
import app.resources.StringCallback
import app.resources.ViewIds

class AttachmentViewHolder internal constructor(
    itemView: View,
    callbacks: StringCallback?,
    private val attachmentCallbacks: ChatMessageViewListener
) : MessageViewHolder(itemView, callbacks), OnMapReadyCallback {
    internal var map: GoogleMap? = null

    override fun bind(item: ChatMessage, areOwn: Boolean) {
        super.bind(item, areOwn)

        val mediaLayout: FlexboxLayout = itemView.findViewById(ViewIds.activity_detail_attachments_view)
        // The layout is looked up again on each bind, and this holder is passed along with the
        // listener.
        ChatMessageBinder.bindMediaLayout(item, mediaLayout, attachmentCallbacks, this)
    }

    override fun bindName(areOwn: Boolean) {
        ChatMessageBinder.bindTitle(chatMessage, nameView, areOwn)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        // chatMessage is lateinit, so a map callback that arrives before the first bind would
        // throw.
        val chatMessage = chatMessage
        val location = chatMessage.loc
        ChatMessageBinder.showLocation(context, location, googleMap)
    }
}
