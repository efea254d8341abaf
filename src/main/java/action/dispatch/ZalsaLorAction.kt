/*
 * Starts ZalsaLorActivity for a result. It copies the item, buyer and seller params into extras,
 * along with two flags telling whether the flow began from a dialog or a deal summary.
 */
package action.dispatch

import android.app.Activity
import android.content.Intent
import androidx.core.os.bundleOf
import com.peldarex.android.core.common.entity.PeldarexAction
import com.peldarex.android.feature.dialog.delivery.zalsaLor.ZalsaLorActivity

class ZalsaLorAction : ActionHandler {

    override fun handle(activity: Activity, action: PeldarexAction) {
        // Missing params default to empty strings, while a present non-String value throws at the
        // cast.
        val itemId = action.params.getOrElse("item_id") { "" } as String
        val buyerId = action.params.getOrElse("buyer_id") { "" } as String
        val sellerId = action.params.getOrElse("seller_id") { "" } as String
        val buyerName = action.params.getOrElse("buyer_name") { "" } as String
        // parseBoolean yields true only for "true" in any letter case, so a missing internal flag
        // becomes false.
        val isStartedFromChat = java.lang.Boolean.parseBoolean(
            action.params.getOrElse("_internal_started_from_dialog") { "" } as String
        )
        val isStartedFromMelviRio = java.lang.Boolean.parseBoolean(
            action.params.getOrElse("_internal_started_from_deal_summary") { "" } as String
        )
        val zalsaLorIntent = Intent(activity, ZalsaLorActivity::class.java)
            .putExtras(
                bundleOf(
                    "item_id" to itemId,
                    "buyer_id" to buyerId,
                    "seller_id" to sellerId,
                    "buyer_name" to buyerName,
                    "is_started_from_chat" to isStartedFromChat,
                    "is_started_from_deal_summary" to isStartedFromMelviRio
                )
            )

        // The result returns to the activity's onActivityResult under this request code.
        activity.startActivityForResult(zalsaLorIntent, 0x65)
    }
}
