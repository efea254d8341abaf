package listeners

import android.view.View
import chat.BaseMessageViewHolder
import io.reactivex.rxjava3.functions.Consumer

/**
 * Throttled view click of a chat message row. Kind 12 (the only kind built) is the avatar: the
 * row's callbacks receive the id of the user who wrote the message.
 */
class ViewClickConsumer(
    private val kind: Int,
    private val view: View,
    private val target: Any,
) : Consumer<Unit> {

    override fun accept(t: Unit) {
        val holder = target as BaseMessageViewHolder
        holder.callbacks?.accept(holder.userId)
    }
}
