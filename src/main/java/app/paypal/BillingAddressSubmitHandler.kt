/*
 * Handles a click on the billing-address form: type 0 validates and submits, and any other type
 * closes the activity. Submission first clears every field error, then checks name, email, street,
 * city, postcode and country, marking each failing layout so all problems show at once. Only when
 * every check passes does it read the trimmed values and set loading. It then either flags a
 * missing country on the ViewModel or builds an Address and refreshes PayPal status in the
 * ViewModel's coroutine scope.
 */
package app.paypal

import android.util.Patterns
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import app.resources10.StringResources
import com.peldarex.android.core.common.entity.Address
import com.peldarex.android.paypal.BillingAddressActivity
import io.reactivex.rxjava3.functions.Consumer
import kotlinx.coroutines.launch

internal class BillingAddressSubmitHandler(
  @Suppress("UNUSED_PARAMETER") view: TextView,
  private val activity: BillingAddressActivity,
  private val type: Int // 0=submit, otherwise finish
) : Consumer<Unit> {
  override fun accept(t: Unit) {
    when (type) {
      0 -> {
        // Set by any failing check, but the checks keep running after a failure so every invalid
        // field gets its own message.
        var hasError = false
        with(activity) {
          // Errors from a previous attempt are cleared first; otherwise a field fixed since then
          // would still show its old message.
          binding.nameLayout.isErrorEnabled = false
          binding.emailLayout.isErrorEnabled = false
          binding.addressLayout.isErrorEnabled = false
          binding.cityLayout.isErrorEnabled = false
          binding.postalCodeLayout.isErrorEnabled = false
          binding.countryLayout.isErrorEnabled = false
          if (!BillingAddressActivity.hasText(binding.nameInput)) {
            hasError = true
            with(binding.nameLayout) {
              isErrorEnabled = true
              error = getString(StringResources.address_validation_name_cannot_be_empty)
            }
          }
          if (!BillingAddressActivity.hasText(binding.emailInput) ||
            !Patterns.EMAIL_ADDRESS.matcher(binding.emailInput.text.toString().trim()).matches()
          ) {
            hasError = true
            with(binding.emailLayout) {
              isErrorEnabled = true
              error = getString(StringResources.address_validation_invalid_email)
            }
          }
          if (!BillingAddressActivity.hasText(binding.addressInput)) {
            hasError = true
            with(binding.addressLayout) {
              isErrorEnabled = true
              error = getString(StringResources.address_validation_address_cannot_be_empty)
            }
          }
          if (!BillingAddressActivity.hasText(binding.cityInput)) {
            hasError = true
            with(binding.cityLayout) {
              isErrorEnabled = true
              error = getString(StringResources.address_validation_city_cannot_be_empty)
            }
          }
          if (!BillingAddressActivity.hasText(binding.postalCodeInput)) {
            hasError = true
            with(binding.postalCodeLayout) {
              isErrorEnabled = true
              error = getString(StringResources.address_validation_postcode_cannot_be_empty)
            }
          }
          // Country uses a plain null-or-empty check on the input text rather than hasText.
          val countryText = binding.countryInput.text
          if (countryText == null || countryText.isEmpty()) {
            hasError = true
            with(binding.countryLayout) {
              isErrorEnabled = true
              error = getString(StringResources.address_validation_please_select_country)
            }
          }
        }
        if (!hasError) {
          val vm = activity.viewModel
          // Each value is trimmed, so leading and trailing spaces never reach the Address.
          val name = activity.binding.nameInput.text?.toString()?.trim().toString()
          val email = activity.binding.emailInput.text?.toString()?.trim().toString()
          val street = activity.binding.addressInput.text?.toString()?.trim().toString()
          val city = activity.binding.cityInput.text?.toString()?.trim().toString()
          val postcode = activity.binding.postalCodeInput.text?.toString()?.trim().toString()
          // Loading is switched on before the country check and switched back off at once if no
          // country is selected.
          vm.loading.value = true
          // Checks the ViewModel's selected country rather than the text field, since the Address
          // takes its id as countryCode and its name as country.
          if (vm.selectedCountry.value == null) {
            // No country chosen yet: ask the screen to show the country error
            vm.loading.value = false
            vm.showCountryError.value = true
          } else {
            // This form has no second street line, so secondStreet is always empty.
            val address = Address(
              email = email,
              name = name,
              street = street,
              secondStreet = "",
              city = city,
              postcode = postcode,
              countryCode = vm.selectedCountry.value?.id ?: "",
              country = vm.selectedCountry.value?.name ?: ""
            )
            // Runs in the ViewModel's scope, so the refresh is tied to the ViewModel's lifetime
            // rather than to this handler.
            vm.viewModelScope.launch { vm.refreshPayPalStatus(address) }
          }
        }
      }
      else -> activity.finish()
    }
  }
}
