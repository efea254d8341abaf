/*
 * Keeps the country code field and the activity's default country code matched to the country
 * picked in the spinner. Both values are read from the activity's countries list at the picked
 * position.
 */
package app.login

import android.view.View
import android.widget.AdapterView
import com.peldarex.android.ui.login.ShpLoginSmsVerificationActivity

class CountrySelectionListener (
    val activity: ShpLoginSmsVerificationActivity
): AdapterView.OnItemSelectedListener{

    override fun onItemSelected(
        parent: AdapterView<*>?,
        selectedItemView: View?,
        position: Int,
        id: Long
    ) {
        activity.binding.countryCodeInput.setText(if (activity.countries != null) activity.countries!!.get(position)?.phonePrefix else null)
        // Stays null when the list is absent. The SMS click listener uses this value as the region
        // when it parses the phone number.
        activity.defaultCountryCode = if (activity.countries != null) activity.countries!!.get(position)?.id else null
        if (activity.countries != null) activity.countries!!.get(position)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {

    }
}
