/*
 * Shows the chat entry for a cancelled deal. bind first fills the common avatar, date, seen state
 * and avatar click from the message, then picks the headline by whether the current user
 * cancelled. A cancellation without a message gets an icon beside the headline and hides the
 * comment. One with a message drops the icon and shows the message below it.
 */
package chat

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.resources.DrawableIds
import app.resources.StringCallback
import app.resources.StringResources
import app.resources.ViewIds
import app.util.CommonUtils
import com.peldarex.android.core.common.entity.item.ChatMessage

class CancelledDealViewHolder(itemView: View, callbacks: StringCallback?) :
    BaseMessageViewHolder(itemView, callbacks) {

    @JvmField
    val detailText: TextView

    @JvmField
    val commentText: TextView

    fun bind(chatMessage: ChatMessage, isCurrentUser: Boolean) {
        // A missing id or image falls back to an empty string, so the lateinit userId is set
        // before bindAvatarClick runs.
        userId = chatMessage.userId ?: ""
        loadAvatar(chatMessage.userProfileImg ?: "")
        bindDate(chatMessage.date)
        bindSeenState(chatMessage.wasSeen(), isCurrentUser, chatMessage.state)
        bindAvatarClick()
        val userName = chatMessage.userName ?: ""
        val messageText = chatMessage.message
        detailText.text = if (isCurrentUser) detailText.context.getString(StringResources.You_cancelled_the_deal)
        else detailText.context.getString(StringResources.Other_user_cancelled_the_deal, userName)
        if (messageText == null) {
            val icon = ContextCompat.getDrawable(detailText.context, DrawableIds.cancelled_dark)
            // The icon goes on the left for the current user's own entry and on the right for the
            // other user's entry.
            if (isCurrentUser) detailText.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
            else detailText.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null)
            CommonUtils.setVisibleOrGone(commentText, false)
        } else {
            // A reused holder may still carry the icon from an earlier bind, so it is cleared
            // here.
            detailText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            commentText.text = messageText
            CommonUtils.setVisibleOrGone(commentText, true)
        }
    }

    override lateinit var userId: String

    init {
        detailText = itemView.findViewById(ViewIds.activity_detail_text)
        commentText = itemView.findViewById(ViewIds.activity_detail_comment)
    }
}
