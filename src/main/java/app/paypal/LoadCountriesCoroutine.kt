package app.paypal

import android.view.View
import com.peldarex.android.paypal.ShippingAddressActivity
import kotlinx.coroutines.flow.first

/**
 * With no saved address, the country field starts at the settings' country; an unknown code
 * leaves it empty. The progress view started by loadShippingAddress is hidden either way.
 */
internal suspend fun ShippingAddressActivity.loadCountries() {
  try {
    val country = addressService.countryFlow(countryPicker.getCountryCode()).first()
    if (country != null) {
      countryCode = country.id
      countryName = country.name
      binding.countryText.setText(countryName)
    }
  } finally {
    binding.progressView.visibility = View.GONE
  }
}
