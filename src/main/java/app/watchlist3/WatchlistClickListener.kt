/*
 * Handles clicks on watchlist views according to kind. Kind 0 shows an interstitial ad, kind 1
 * reactivates the item described by the clicked view's tags, and any other kind sends a navigation
 * action through the shared ActionCompletionQueue.
 */
package app.watchlist3

import android.view.View
import app.reactivation.ReactivationViewModel
import app.resources10.ViewIds
import app.resources5.ActionCompletionQueue
import com.peldarex.android.core.common.entity.ActionId
import com.peldarex.android.core.common.entity.PeldarexAction
import com.peldarex.android.ui.myshpocktab.fragment.WatchlistFragment

class WatchlistClickListener(val fragment: WatchlistFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> fragment.showInterstitialAd()
            1 -> {
                val viewModel: ReactivationViewModel = fragment.viewModel
                // The view must carry a String id tag and an Int position tag, because the cast
                // throws if either one is missing or has another type.
                val itemId = view.getTag(ViewIds.tag_id) as String
                val position = view.getTag(ViewIds.tag_item_position) as Int
                viewModel.reactivate(position, itemId)
            }
            else -> {
                // The literal comes first, so a null type falls through to the sell action.
                if ("buy" == fragment.type) {
                    val peldarexAction = PeldarexAction()
                    peldarexAction.id = ActionId.GOTO_DISCOVER.id()
                    ActionCompletionQueue.getInstance().handleAction(fragment.requireActivity(), peldarexAction)
                } else {
                    val peldarexAction = PeldarexAction()
                    peldarexAction.id = ActionId.GOTO_SELL.id()
                    ActionCompletionQueue.getInstance().handleAction(fragment.requireActivity(), peldarexAction)
                }
            }
        }
    }

}
