/*
 * On a click, reads the Item passed to the shipping-address activity, or a default Item if absent,
 * starts PayPal checkout with it under the same extra key, and finishes the shipping screen.
 */
package app.paypal

import android.content.Intent
import androidx.core.content.IntentCompat
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.paypal.PayPalCheckoutActivity
import com.peldarex.android.paypal.ShippingAddressActivity
import io.reactivex.rxjava3.functions.Consumer

internal class CheckoutItemConsumer(
  private val activity: ShippingAddressActivity
) : Consumer<Unit> {
  override fun accept(t: Unit) {
    val item = IntentCompat.getParcelableExtra(
      activity.intent,
      "extra_item",
      Item::class.java
    ) ?: Item()
    activity.intent = Intent(activity, PayPalCheckoutActivity::class.java).apply {
      putExtra("extra_item", item)
    }
    activity.startActivity(activity.intent)
    activity.finish()
  }
}
