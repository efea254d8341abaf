/*
 * Binds a chat message that has a comment and media attachments. bind fills the shared message
 * parts through the parent, then the comment text, then a flexbox of media, passing this holder,
 * which is also the OnMapReadyCallback. When a map becomes ready, onMapReady keeps the GoogleMap
 * and draws the message's location on it.
 */
package chat

import android.view.View
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayout
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.peldarex.android.core.common.entity.item.ChatMessage
import app.resources.ChatMessageViewListener
import app.resources.StringCallback
import app.resources.ViewIds
import app.resources.DialogActionHandler

class AttachmentsViewHolder(view: View, callbacks: StringCallback?,
                            private val listener: ChatMessageViewListener, private val linkResolver: DialogActionHandler) :
    MessageViewHolder(view, callbacks), OnMapReadyCallback {

    /**
     * Set only in onMapReady, so it stays null until a map has loaded.
     */
    internal var map: GoogleMap? = null

    override fun bind(chatMessage: ChatMessage, currentUser: Boolean) {
        super.bind(chatMessage, currentUser)
        val commentView = itemView.findViewById<TextView>(ViewIds.activity_detail_comment)
        ChatMessageBinder.bindComment(chatMessage, commentView, currentUser, linkResolver)
        val attachmentsView = itemView.findViewById<FlexboxLayout>(ViewIds.activity_detail_attachments_view)
        ChatMessageBinder.bindMediaLayout(chatMessage, attachmentsView, listener, this)
    }

    override fun bindName(currentUser: Boolean) {
        ChatMessageBinder.bindTitle(chatMessage, nameView, currentUser)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        ChatMessageBinder.showLocation(context, chatMessage.loc, googleMap)
    }
}
