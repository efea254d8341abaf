/*
 * Sends the item to local broadcast receivers under the action
 * com.peldarex.android.peldarexItemUpdate, with the item in the extra peldarex_item. The sender is
 * the host activity reached through owner.hostRef. The block returns Unit once the broadcast is
 * sent, or null when the host reference has been cleared and nothing is sent.
 */
package app.item.question

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.peldarex.android.core.common.entity.item.Item
import app.resources5.MessageBroadcasts
import provider.ActivityProvider as ShpBasicFunctions
import kotlinx.coroutines.CoroutineScope

class ItemUpdateBroadcastCoroutine(val owner: ItemActionListener,
                                   val item: Item) : suspend (CoroutineScope) -> Unit? {
    override suspend fun invoke(scope: CoroutineScope): Unit? {
        // The cast is to nullable, so a cleared reference gives null here rather than an
        // exception.
        val foundHost = owner.hostRef.get() as ShpBasicFunctions?
        return if (foundHost != null) {
            val activity: FragmentActivity = foundHost.getHostActivity()
            val intent = Intent("com.peldarex.android.peldarexItemUpdate")
            intent.putExtra("peldarex_item", item)
            MessageBroadcasts.sendLocalBroadcast(activity, intent)
            Unit
        } else {
            null
        }
    }
}
