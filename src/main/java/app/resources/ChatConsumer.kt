/*
 * Routes a successful chat result to the view model by kind. Kind 0 takes a chat paired with a map
 * and posts its on_success list to dismissEvent. Kind 7 only reloads, and its cast throws on a
 * non-Chat. Kind 8 also posts success, and every other kind applies the chat.
 */
package app.resources

import com.peldarex.android.core.common.entity.item.Chat
import io.reactivex.rxjava3.functions.Consumer

class ChatConsumer(val owner: ChatViewModel, val kind: Int) : Consumer<Any> {
    override fun accept(arg: Any) {
        when (kind) {
            0 -> {
                val pair = arg as Pair<Chat, Map<String, List<*>>>
                owner.applyChat(pair.first)
                pair.second["on_success"]?.let { owner.dismissEvent.postValue(it) }
            }
            1, 2, 3, 4, 5, 6 -> owner.applyChat(arg as Chat)
            7 -> {
                arg as Chat
                owner.reload()
            }
            8 -> {
                val c = arg as Chat
                owner.applyChat(c)
                owner.successEvent.postValue(true)
            }
            else -> owner.applyChat(arg as Chat)
        }
    }
}
