/*
 * Pushes one kind of state into the billing-address edit form, chosen by the type code fixed at
 * construction: 0 fills the inputs from an Account, 1 toggles the web-view progress bar, 2 shows a
 * selected Country, 3 updates the save title and form enablement, and any other code shows an
 * error dialog. Each branch casts its argument with as? and does nothing when it is null or of
 * another type.
 */
package app.paypal

import android.widget.TextView
import app.resources10.StringResources
import app.util.CommonUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.peldarex.android.core.common.country.Country
import com.peldarex.android.core.common.entity.Account
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.paypal.BillingAddressEditActivity

internal class BillingAddressEditUiUpdater(
  private val activity: BillingAddressEditActivity,
  private val type: Int
) : (Any?) -> Unit {
  override fun invoke(arg: Any?) {
    when (type) {
      0 -> {
        (arg as? Account)?.let { account ->
          activity.binding.emailInput.setText(account.email, TextView.BufferType.EDITABLE)
          // When a billing address exists, its email replaces the account email set just above;
          // with no address, only the account email is shown.
          account.billingAddress?.let { address ->
            with(activity.binding) {
              emailInput.setText(address.email, TextView.BufferType.EDITABLE)
              nameInput.setText(address.name, TextView.BufferType.EDITABLE)
              addressInput.setText(address.street, TextView.BufferType.EDITABLE)
              postalCodeInput.setText(address.postcode, TextView.BufferType.EDITABLE)
              cityInput.setText(address.city, TextView.BufferType.EDITABLE)
            }
          }
        }
      }
      1 -> {
        (arg as? Boolean)?.let { loading ->
          CommonUtils.setVisibleOrGone(activity.binding.webviewProgressBar, loading)
        }
      }
      2 -> {
        (arg as? Country)?.let { country ->
          activity.binding.countryLayout.isErrorEnabled = false
          activity.binding.countryInput.setText(country.name, TextView.BufferType.EDITABLE)
        }
      }
      3 -> {
        (arg as? Boolean)?.let {
          // Skipped until optionsMenu exists, so a value that arrives before the menu is created
          // is dropped.
          if (activity.optionsMenu != null) {
            activity.updateSaveTitle(it)
            activity.setFormEnabled(it)
          }
        }
      }
      else -> {
        (arg as? PeldarexError)?.let { error ->
          MaterialAlertDialogBuilder(activity)
            .setTitle(error.title)
            .setMessage(error.message)
            .setCancelable(true)
            .setNegativeButton(StringResources.OK, null)
            .show()
        }
      }
    }
  }
}
