/*
 * Checks the shipping address screen of ShippingAddressActivity and, when it passes, replaces that
 * screen with the PayPal checkout. Every empty field is marked in one pass before any decision is
 * made, so one tap shows all problems at once. The item extra the screen was started with goes on
 * to checkout.
 */
package app.paypal

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.IntentCompat
import com.peldarex.android.core.common.entity.Address
import com.peldarex.android.core.common.entity.AddressUsage
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.paypal.PayPalCheckoutActivity
import com.peldarex.android.paypal.ShippingAddressActivity
import io.reactivex.rxjava3.functions.Consumer

/**
 * The shipping address screen's continue button: each empty field is marked and a missing country shows
 * its error; with every field given, the item and the address go on to the PayPal checkout.
 */
internal class CountryChangeObserver(
  private val activity: ShippingAddressActivity
) : Consumer<Unit> {
  override fun accept(t: Unit) {
    with(activity) {
      // Each input is paired with its filled flag, so one list drives both the marking and the
      // final check.
      val fields = listOf(binding.nameInput to hasName(), binding.streetInput to hasStreet(),
        binding.postcodeInput to hasPostcode(), binding.cityInput to hasCity())
      // A field whose parent isn't a ViewGroup stays unmarked but still blocks continuing.
      fields.filterNot { it.second }.forEach { (input, _) ->
        (input.parent as? ViewGroup)?.let { ShippingAddressActivity.markFieldInvalid(it, input) }
      }
      val code = countryCode
      binding.countryError.visibility = if (code == null) View.VISIBLE else View.GONE
      // The country error is already set above, so a missing country and empty fields both show in
      // one tap.
      if (code == null || fields.any { !it.second }) return
      val address = Address(name = binding.nameInput.text.toString().trim(), street = binding.streetInput.text.toString().trim(),
        city = binding.cityInput.text.toString().trim(), postcode = binding.postcodeInput.text.toString().trim(),
        countryCode = code, country = countryName.orEmpty(), usage = AddressUsage.SHIPPING)
      startActivity(Intent(this, PayPalCheckoutActivity::class.java)
        .putExtra("extra_item", IntentCompat.getParcelableExtra(intent, "extra_item", Item::class.java))
        .putExtra("extra_address", address))
      // Finishing drops the address screen, so going back from checkout skips it.
      finish()
    }
  }
}
