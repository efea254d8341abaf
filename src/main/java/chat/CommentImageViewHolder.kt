/*
 * Binds a chat row holding a comment and an image thumbnail. After the base holder's bind, it
 * renders the comment text through ChatMessageBinder and loads the first media item into the
 * thumbnail, with taps reported to imageListener.
 */
package chat

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.resources.ChatMessageViewListener
import app.resources.R
import app.resources.StringCallback
import com.peldarex.android.core.common.entity.item.ChatMessage

class CommentImageViewHolder(
	view: View,
	callbacks: StringCallback?,
	private val imageListener: ChatMessageViewListener?,
	private val onLinkResolver: (link: String) -> Unit
) : MessageViewHolder(view, callbacks) {
	
	override fun bind(message: ChatMessage, isMine: Boolean) {
		super.bind(message, isMine)
		val activityDetailComment = itemView.findViewById<TextView>(
			R.id.activity_detail_comment
		)
		
		val activityDetailSendImageView = itemView.findViewById<ImageView>(
			R.id.activity_detail_sent_image_view
		)
		ChatMessageBinder.bindComment(
			message,
			activityDetailComment,
			isMine,
			onLinkResolver)
		ChatMessageBinder.bindThumbnail(message, activityDetailSendImageView, imageListener)
	}
	
	/**
	 * Reads the stored chatMessage rather than a parameter, so that property must already hold the
	 * message to name.
	 */
	override fun bindName(isMine: Boolean) {
		ChatMessageBinder.bindTitle(chatMessage, nameView, isMine)
	}
}
