/*
 * Loads the account's shipping address and fills the form with it; with no address and no
 * countryName yet, it shows progress and loads countries in a new coroutine.
 */
package app.paypal

import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.peldarex.android.paypal.ShippingAddressActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

internal suspend fun ShippingAddressActivity.loadShippingAddress() {
  try {
    val address = payPalHelper.loadAccount().shippingAddress
    when (address) {
      null -> {
        if (countryName == null) {
          binding.progressView.visibility = View.VISIBLE
          lifecycleScope.launch { loadCountries() }
        }
      }
      else -> {
        ShippingAddressActivity.fillAddress(this, address)
      }
    }
  } catch (e: CancellationException) {
    // Rethrown so cancellation propagates instead of showing the error toast.
    throw e
  } catch (e: Throwable) {
    Toast.makeText(this, app.R.string.generic_error, Toast.LENGTH_LONG).show()
  }
}
