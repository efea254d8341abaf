/*
 * Applies one ViewModel value to the billing-address screen, chosen by a type code: 0 shows or
 * hides the progress overlay, 1 and 2 fill email and name, 3 shows a country and clears its error,
 * 4 closes the activity, and any other code shows the select-country error when true.
 */
package app.paypal

import android.widget.TextView
import app.resources10.StringResources
import app.util.CommonUtils
import com.peldarex.android.core.common.country.Country
import com.peldarex.android.paypal.BillingAddressActivity

internal class BillingAddressUiUpdater(
    private val activity: BillingAddressActivity,
    private val type: Int
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (type) {
            0 -> {
                val visible = arg as? Boolean ?: return
                CommonUtils.setVisibleOrGone(activity.binding.progressBarHolder, visible)
            }
            1 -> {
                val email = arg as? String ?: return
                activity.binding.emailInput.setText(email, TextView.BufferType.EDITABLE)
            }
            2 -> {
                val name = arg as? String ?: return
                activity.binding.nameInput.setText(name, TextView.BufferType.EDITABLE)
            }
            3 -> {
                val country = arg as? Country ?: return
                activity.binding.countryLayout.isErrorEnabled = false
                activity.binding.countryInput.setText(country.name, TextView.BufferType.EDITABLE)
            }
            4 -> {
                // Any Boolean, true or false, closes the activity; only a null or non-Boolean
                // value is ignored.
                arg as? Boolean ?: return
                activity.finish()
            }
            else -> {
                // Unlike the other branches this cast is unchecked, so a null or non-Boolean
                // argument throws.
                if (arg as Boolean) {
                    activity.binding.countryLayout.isErrorEnabled = true
                    activity.binding.countryLayout
                        .error = activity.getString(StringResources.address_validation_please_select_country)
                }
            }
        }
    }
}
