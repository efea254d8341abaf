/*
 * Binds a plain chat message row: it keeps the message for subclasses and callbacks, then runs the
 * base steps for avatar, date, avatar clicks and seen state, and sets the name.
 */
package chat

import android.view.View
import android.widget.TextView
import com.peldarex.android.core.common.entity.item.ChatMessage
import app.resources.StringCallback
import app.resources.StringResources
import app.resources.ViewIds

open class MessageViewHolder internal constructor(
    itemView: View,
    callbacks: StringCallback?
) : BaseMessageViewHolder(itemView, callbacks) {
    protected val nameView: TextView = itemView.findViewById(ViewIds.activity_detail_text)

    override lateinit var userId: String

    lateinit var chatMessage: ChatMessage

    open fun bind(item: ChatMessage, areOwn: Boolean) {
        chatMessage = item
        // A missing user id becomes an empty string, since the lateinit override cannot hold null.
        userId = item.userId ?: ""

        loadAvatar(item.userProfileImg)
        bindDate(item.date)
        bindAvatarClick()
        bindSeenState(item.seen, areOwn, item.state)
        bindName(areOwn)
    }

    protected open fun bindName(areOwn: Boolean) {
        val name = if (areOwn) context.getString(StringResources.You) else chatMessage.userName
        nameView.text = name
    }
}
