/*
 * Builds the intent that launches the delivery options dialog. Each id is passed as a non-null
 * String, and the two flags tell the dialog which screen opened it.
 */
package navigation

import android.content.Context
import android.content.Intent
import com.peldarex.android.feature.dialog.delivery.options.DialogDeliveryOptionsActivity

/**
 * Intents of the delivery screens. The extras are the ones DialogDeliveryOptionsActivity reads at
 * start (through DeliveryOptionsAction).
 */
object DeliveryIntents {

    /**
     * Each key must match the one the dialog reads. Renaming a key on only one side leaves the
     * dialog without that value.
     */
    @JvmStatic
    fun createOptionsIntent(
        context: Context,
        itemId: String,
        buyerId: String,
        sellerId: String,
        chatId: String,
        activityId: String,
        isStartedFromChat: Boolean,
        isStartedFromDealSummary: Boolean,
    ): Intent =
        Intent(context, DialogDeliveryOptionsActivity::class.java)
            .putExtra("item_id", itemId)
            .putExtra("buyer_id", buyerId)
            .putExtra("seller_id", sellerId)
            .putExtra("chat_id", chatId)
            .putExtra("activity_id", activityId)
            .putExtra("is_started_from_chat", isStartedFromChat)
            .putExtra("is_started_from_deal_summary", isStartedFromDealSummary)
}
