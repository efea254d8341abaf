/*
 * Handles a click from the phone-number dialog, and kind chooses the action. Kind 0 opens country
 * selection through the activity's launcher, passing the current country id upper-cased in
 * Locale.US, or an empty string when no country is selected. Any other kind reads the typed number
 * and then does one of three things: it submits the number, it shows an empty-number error on lead
 * dialogs, or it skips the step. A non-empty number is also saved to the default shared
 * preferences.
 */
package app.itemdialog

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.peldarex.android.dialog.ItemDialogActivity
import com.peldarex.android.paypal.country.CountrySelectionActivity
import app.binding.LayoutBinding as InputFieldBinding
import io.reactivex.rxjava3.functions.Consumer
import java.util.Locale
import kotlinx.coroutines.launch
import app.item.phone.PhoneNumberForm
import app.resources10.StringResources
import state.IapStoreState
import app.livedata.events.LoadState

class DialogClickConsumer(
        val view: View,
        val holder: PhoneNumberForm,
        val kind: Int): Consumer<Unit> {

    override fun accept(it: Unit) {
        when (kind) {
            0 -> {
                // holder.tertiary must be the ItemDialogActivity, because this cast throws
                // otherwise.
                val activity = holder.tertiary as ItemDialogActivity
                val countryCode = activity.selectedCountry?.id ?: ""
                val intent = Intent(activity, CountrySelectionActivity::class.java)
                intent.putExtra("countryType", "allCountries")
                intent.putExtra("preselectedCountryCode", countryCode.uppercase(Locale.US))
                activity.countrySelectionLauncher.launch(intent)
            }
            else -> {
                val activity = holder.tertiary as ItemDialogActivity
                val phoneNumber = ((holder.primary as InputFieldBinding).phoneNumberInput as TextInputEditText).text.toString()

                if (phoneNumber.isNotEmpty()) {
                    val viewModel = activity.viewModel
                    val phoneCode = activity.selectedCountry?.phonePrefix ?: ""
                    // LOADING is posted before the coroutine starts, so observers see the loading
                    // state ahead of any result from submitPhoneNumber. The prefix is empty when
                    // no country is chosen.
                    viewModel.phoneNumberState.postValue(IapStoreState(LoadState.LOADING, null))
                    viewModel.viewModelScope.launch {
                        viewModel.submitPhoneNumber(phoneCode, phoneNumber)
                    }
                } else if (activity.isLeadDialog()) {
                    val error = activity.getString(StringResources.dialog_leads_qualification_phone_number_empty_error)
                    // The error is set only when the lead form presenter exists. Without one,
                    // nothing is shown and nothing is submitted.
                    activity.leadPhoneInputPresenter?.let { form ->
                        val layout = (form.primary as InputFieldBinding).phoneNumberInputLayout as TextInputLayout
                        layout.isErrorEnabled = true
                        layout.error = error
                    }
                } else {
                    // Outside lead dialogs an empty number is allowed, so the step is skipped and
                    // the flag is recorded after the skip call.
                    activity.skipPhoneNumber()
                    activity.phoneNumberSkipped = true
                }

                // This runs after whichever branch ran above, so a non-empty number is stored
                // under "leads_phone_number" even while its submission is still in flight.
                if (!TextUtils.isEmpty(phoneNumber)) {
                    PreferenceManager.getDefaultSharedPreferences(activity).edit()
                            .putString("leads_phone_number", phoneNumber)
                            .apply()
                }
            }
        }
    }
}
