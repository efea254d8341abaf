/*
 * Reacts to values observed by the delivery options screen, choosing the work by action. Action 0
 * opens a link in a web view, and 1 returns the chosen delivery setup as the activity result and
 * finishes. Action 2 puts an error on the price field, 3 sets the collection switch, and any other
 * code sets the delivery switch. Each branch casts value to its expected type, so a mismatched
 * value throws.
 */
package deliveryoptions

import android.app.Activity
import android.content.Intent
import app.bridge.ActionRouter
import com.peldarex.android.feature.listing.deliveryoptions.DeliveryOptionsActivity
import java.math.BigDecimal

public class DeliveryResultHandler(
  public final val activity: DeliveryOptionsActivity,
  public final val action: Int
) : (Any?) -> Unit {

  // The action selects which of the activity's observed values this handles
  override fun invoke(value: Any?) {
    val activity = this.activity
    when (this.action) {
      0 -> {
        val link = value as String
        ActionRouter.openWebView(activity, link)
      }
      1 -> {
        val result = value as Triple<*, *, *>
        val collectionEnabled = result.first as Boolean
        val deliveryEnabled = result.second as Boolean
        val deliveryPrice = result.third as BigDecimal
        val intent = Intent()
        intent.putExtra("extra_collection_enabled", collectionEnabled)
        intent.putExtra("extra_delivery_enabled", deliveryEnabled)
        // The price travels as text, keeping its scale: a BigDecimal of 4.50 becomes "4.50".
        intent.putExtra("extra_delivery_price", deliveryPrice.toString())
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
      }
      2 -> {
        val error = value as Pair<*, *>
        val messageId = (error.first as Number).toInt()
        activity.binding.priceLayout.setError(activity.getString(messageId, error.second as String))
      }
      3 -> {
        activity.binding.collectSwitch.setChecked(value as Boolean)
      }
      else -> {
        activity.binding.deliverSwitch.setChecked(value as Boolean)
      }
    }
  }
}
