/*
 * An RxJava consumer for click events that reports each emission to the listener as a click on
 * imageView carrying the stored message. A null listener drops the click.
 */
package chat

import android.widget.ImageView
import app.resources.ChatMessageViewListener
import com.peldarex.android.core.common.entity.item.ChatMessage
import io.reactivex.rxjava3.functions.Consumer

internal class ImageClickConsumer(
	view: ImageView,
	private val listener: ChatMessageViewListener?,
	private val imageView: ImageView,
	private val message: ChatMessage,
	private val mode: Int
) : Consumer<Unit> {
	
	override fun accept(t: Unit) {
		when (mode) {
			0 -> listener?.onChatMessageClicked(imageView, message)
			else -> listener?.onChatMessageClicked(imageView, message)
		}
	}
}
