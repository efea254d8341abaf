package app.paypal

import android.view.View
import android.view.ViewGroup
import com.peldarex.android.paypal.ShippingAddressActivity

/**
 * Focus listener of the shipping address fields; index picks the field: 0 name, 1 street,
 * 2 postcode, 3 city. When the field loses focus, its container is marked valid when the field
 * holds text, and invalid otherwise.
 */
internal class FocusListener(
  private val activity: ShippingAddressActivity,
  private val index: Int
) : View.OnFocusChangeListener {
  override fun onFocusChange(view: View, hasFocus: Boolean) {
    if (hasFocus) return
    val (input, filled) = when (index) {
      0 -> activity.binding.nameInput to activity.hasName()
      1 -> activity.binding.streetInput to activity.hasStreet()
      2 -> activity.binding.postcodeInput to activity.hasPostcode()
      else -> activity.binding.cityInput to activity.hasCity()
    }
    val group = input.parent as? ViewGroup ?: return
    if (filled) {
      activity.markFieldValid(group, input)
    } else {
      ShippingAddressActivity.markFieldInvalid(group, input)
    }
  }
}
