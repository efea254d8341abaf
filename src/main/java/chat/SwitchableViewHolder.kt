/*
 * Serves two message layouts from one class. The constructor used fixes kind, and content holds
 * what that kind needs. Kind 0, built with a listener, binds a sent-image thumbnail and its own
 * title. Kind 1, built with a profile opener, shows the message text in the comment view and keeps
 * the parent's name binding.
 */
package chat

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.address.input.ItemDialogProfileOpener
import app.resources.ChatMessageViewListener
import app.resources.StringCallback
import app.resources.ViewIds
import com.peldarex.android.core.common.entity.item.ChatMessage
import app.resources10.ViewIds as CommonViewIds

class SwitchableViewHolder : MessageViewHolder {
    private val kind: Int

    /**
     * Holds a ChatMessageViewListener for kind 0 and the comment TextView for kind 1. bind casts
     * it according to kind.
     */
    private val content: Any

    constructor(view: View, callbacks: StringCallback?, listener: ChatMessageViewListener) : super(view, callbacks) {
        this.kind = 0
        this.content = listener
    }

    constructor(view: View, profileOpener: ItemDialogProfileOpener) : super(view, profileOpener) {
        this.kind = 1
        // Looked up with the id from the other resource set, once at construction.
        this.content = view.findViewById<TextView>(CommonViewIds.activity_detail_comment)
    }

    override fun bind(chatMessage: ChatMessage, currentUser: Boolean) {
        when (kind) {
            0 -> {
                super.bind(chatMessage, currentUser)
                val imageView = itemView.findViewById<ImageView>(ViewIds.activity_detail_sent_image_view)
                ChatMessageBinder.bindThumbnail(chatMessage, imageView, content as ChatMessageViewListener)
            }
            else -> {
                super.bind(chatMessage, currentUser)
                val textView = content as TextView
                textView.setVisibility(View.VISIBLE)
                textView.setText(chatMessage.message)
            }
        }
    }

    override fun bindName(currentUser: Boolean) {
        when (kind) {
            0 -> {
                ChatMessageBinder.bindTitle(chatMessage, nameView, currentUser)
            }
            else -> super.bindName(currentUser)
        }
    }
}
