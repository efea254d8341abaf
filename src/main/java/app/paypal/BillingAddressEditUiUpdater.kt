package app.paypal

import android.widget.TextView
import app.resources10.StringResources
import app.util.CommonUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.peldarex.android.core.common.country.Country
import com.peldarex.android.core.common.entity.Account
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.paypal.BillingAddressEditActivity

/**
 * Type picks the target: 0 account, 1 progress, 2 country, 3 save state, anything else an error
 * dialog.
 */
internal class BillingAddressEditUiUpdater(
  private val activity: BillingAddressEditActivity,
  private val type: Int
) : (Any?) -> Unit {
  override fun invoke(arg: Any?) {
    when (type) {
      0 -> {
        (arg as? Account)?.let { account ->
          activity.binding.emailEditText.setText(account.email, TextView.BufferType.EDITABLE)
          // A saved billing address overrides the account email set just above.
          account.billingAddress?.let { address ->
            with(activity.binding) {
              emailEditText.setText(address.email, TextView.BufferType.EDITABLE)
              nameEditText.setText(address.name, TextView.BufferType.EDITABLE)
              streetEditText.setText(address.street, TextView.BufferType.EDITABLE)
              postcodeEditText.setText(address.postcode, TextView.BufferType.EDITABLE)
              cityEditText.setText(address.city, TextView.BufferType.EDITABLE)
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
          activity.binding.countryInputLayout.isErrorEnabled = false
          activity.binding.countryEditText.setText(country.name, TextView.BufferType.EDITABLE)
        }
      }
      3 -> {
        (arg as? Boolean)?.let {
          // Ignored until the options menu exists; a value arriving earlier is dropped here.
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
