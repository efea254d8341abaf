/*
 * Sends one local broadcast carrying a freshly fetched item through the host activity;
 * LoadItemCoroutine runs it inside withContext, which picks the thread.
 */
package app.item.question

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import provider.ActivityProvider as ShpBasicFunctions
import app.resources5.MessageBroadcasts
import com.peldarex.android.core.common.entity.item.Item

class BroadcastItemUpdateCoroutine(
    private val activity: ShpBasicFunctions,
    private val item: Item
) {
    suspend operator fun invoke() {
        // The host activity is resolved when the coroutine runs, not when it is built.
        val hostActivity: FragmentActivity = activity.getHostActivity()
        // Sends the item on the local item-update action under "peldarex_item". Nothing here
        // actually suspends.
        MessageBroadcasts.sendLocalBroadcast(
            hostActivity,
            Intent("com.peldarex.android.peldarexItemUpdate").putExtra("peldarex_item", item)
        )
    }
}
