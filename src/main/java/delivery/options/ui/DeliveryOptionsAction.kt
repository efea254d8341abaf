package delivery.options.ui

import com.peldarex.android.feature.dialog.delivery.options.DialogDeliveryOptionsActivity

// kind 1 closes the screen (the toolbar's navigation); the others read one launch extra:
// 3 item id, 4 buyer id, 5 seller id, 6 chat id, 7 activity id, 8 started from the chat,
// 0 started from the deal summary. Extras are named as the deal's action params are.
internal class DeliveryOptionsAction(
  val activity : DialogDeliveryOptionsActivity,
  val kind : Int
) : Function0<Any?> {
  override fun invoke() : Any? {
    val intent = activity.intent
    return when (kind) {
      1 -> activity.finish()
      3 -> intent.getStringExtra("item_id")
      4 -> intent.getStringExtra("buyer_id")
      5 -> intent.getStringExtra("seller_id")
      6 -> intent.getStringExtra("chat_id")
      7 -> intent.getStringExtra("activity_id")
      8 -> intent.getBooleanExtra("is_started_from_chat", false)
      else -> intent.getBooleanExtra("is_started_from_deal_summary", false)
    }
  }
}
