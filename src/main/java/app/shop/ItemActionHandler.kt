/*
 * Handles taps on action items in an items list: it copies the item's actions, calls
 * addParamButDontOverride on each with source and action_item, hands them to the
 * ActionCompletionQueue with the fragment's activity, then lets the fragment handle the item at
 * that position. The two branches differ only in the fragment type that the shared fragment is
 * cast to.
 */
package app.shop

import app.resources5.ActionCompletionQueue
import app.ui.list.ItemClickHandler
import com.peldarex.android.core.common.entity.PeldarexAction
import com.peldarex.android.core.common.entity.item.ActionItem
import com.peldarex.android.proseller.ShopWindowItemsFragment
import com.peldarex.android.ui.PeldarexItemsFragment
import com.peldarex.android.ui.profile.ShpUserProfileItemsFragment

class ItemActionHandler(
    private val fragment: PeldarexItemsFragment<*>,
    private val fragmentKind: Int,
) : ItemClickHandler(0) {
    override fun onActionItemClick(item: ActionItem, position: Int) {
        // fragmentKind 0 expects a ShopWindowItemsFragment, any other value a
        // ShpUserProfileItemsFragment. A mismatch fails at the cast.
        when (fragmentKind) {
            0 -> {
                var actions = ArrayList<PeldarexAction>(item.actions)
                val it = actions.iterator()
                while (it.hasNext()) {
                    it.next().addParamButDontOverride("source", "action_item")
                }
                var queue = ActionCompletionQueue.getInstance()
                var shopFragment = fragment as ShopWindowItemsFragment
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // so no actions are queued in that case.
                queue.handleActions(shopFragment.requireActivity(), actions)
                shopFragment.handleActionItem(item, position)
                return
            }
            else -> {
                var actions = ArrayList<PeldarexAction>(item.actions)
                val it = actions.iterator()
                while (it.hasNext()) {
                    it.next().addParamButDontOverride("source", "action_item")
                }
                var queue = ActionCompletionQueue.getInstance()

                // Every fragmentKind other than 0, negatives included, lands here.
                var profileFragment = fragment as ShpUserProfileItemsFragment
                queue.handleActions(profileFragment.requireActivity(), actions)
                profileFragment.handleActionItem(item, position)
            }
        }
    }
}
