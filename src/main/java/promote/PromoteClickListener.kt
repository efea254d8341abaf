/*
 * Handles clicks on the promote screen, with kind choosing the action: kind 0 reads the clicked
 * card's Item and opens a consume purchase flow for it, and any other kind dispatches a go-to-sell
 * action through ActionCompletionQueue.
 */
package promote

import android.view.View
import com.peldarex.android.core.common.entity.ActionId
import com.peldarex.android.core.common.entity.PeldarexAction
import com.peldarex.android.core.common.entity.iap.IAPFlowType
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.promote.PromoteItemActivity
import app.resources5.ActionCompletionQueue
import app.iap.IAPActivity as IapLayoutType
import app.iap.ComposeSlideOverlays
import app.resources10.ViewIds

class PromoteClickListener(val activity: PromoteItemActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            // item view click
            0 -> {
                // The tag is set on the card root in PromoteItemAdapter.onBindViewHolder; a view
                // without it makes this cast fail.
                val item = v.getTag(ViewIds.tag_promote_item) as Item
                if (item.isHousingItem && item.inactive) {
                    // Inactive housing items open the overlay flow directly, passing the
                    // "lifetime" argument, the item id and its title.
                    ComposeSlideOverlays
                        .startIAPFlow(
                            IAPFlowType.CONSUME,
                            activity,
                            "lifetime",
                            item.id,
                            IapLayoutType.OVERLAY_ACTIVITY,
                            item.title,
                            ""
                        )
                } else {
                    val itemId = item.id
                    // Other items get an intent instead, so the item id and title can ride along
                    // as extras and the outcome returns through itemLauncher.
                    val intent = ComposeSlideOverlays.createIntent(
                        IAPFlowType.CONSUME,
                        activity,
                        "vip",
                        itemId,
                        IapLayoutType.STORE_ACTIVITY,
                        ""
                    )
                    intent.putExtra("com.peldarex.android.iapitem", itemId)
                    intent.putExtra("IAP_WITH_ITEM_TITLE", item.title)
                    activity.itemLauncher.launch(intent)
                }
            }
            // open the sell flow
            else -> {
                val action = PeldarexAction()
                action.id = ActionId.GOTO_SELL.id()
                ActionCompletionQueue.getInstance().handleAction(activity, action)
            }
        }
    }
}
