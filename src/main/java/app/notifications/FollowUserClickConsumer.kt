/*
 * Rx consumer for clicks on a follow-user row. It passes the row's current user to the holder's
 * selection listener.
 */
package app.notifications

import android.view.View
import io.reactivex.rxjava3.functions.Consumer

class FollowUserClickConsumer(
    @Suppress("unused") private val view: View,
    private val viewHolder: FollowUserViewHolder,
    private val kind: Int
) : Consumer<Unit> {

    override fun accept(t: Unit) {
        // Both branches do the same thing, so kind does not change the outcome. user is lateinit,
        // so a click before it is bound throws.
        when (kind) {
            0 -> {
                val user = viewHolder.user
                viewHolder.onUserProfileClick.onFollowUserSelected(user)
            }

            else -> {
                val user = viewHolder.user
                viewHolder.onUserProfileClick.onFollowUserSelected(user)
            }
        }
    }
}
