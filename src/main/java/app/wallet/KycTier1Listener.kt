/*
 * Runs one form action for each event this consumer receives, chosen by the type fixed at
 * construction. Type 0 opens a birth-date picker and type 1 shows the country dialog. Every other
 * type submits bank details, and type 2 does so only once the form holds a KYC. All state is read
 * from and stored on the fragment and its viewModel.
 */
package app.wallet

import android.app.DatePickerDialog
import android.view.View
import com.peldarex.elisa.address.DeliveryAddressDialogFragment
import com.peldarex.android.feature.wallet.tier1.KYCTier1InputFragment
import app.resources7.StyleIds
import io.reactivex.rxjava3.functions.Consumer
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import app.resources.SuggestionAdapter
import app.resources.SwitchingDialogClickListener

// type selects the action run for each emitted event
class KycTier1Listener<T : Any>(private val view: View, private val fragment: KYCTier1InputFragment, private val type: Int) : Consumer<T> {

    override fun accept(t: T) {
        when (type) {
            0 -> {
                val myViewModel = fragment.viewModel
                val calendar = GregorianCalendar()
                // The stored birth date is read from the field's tag as a yyyy-MM-dd string, and a
                // null or empty date starts the picker at today.
                val date = myViewModel.kycValue.value?.dateOfBirth?.tag as String?
                if (date != null && date.isNotEmpty()) {
                    val format = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                    calendar.time = format.parse(date)
                } else {
                    calendar.time = Date()
                }
                val year = calendar.get(Calendar.YEAR)
                // For example, "1990-04-15" gives year 1990, month 3 and day 15, because Calendar
                // months count from 0.
                val month = calendar.get(Calendar.MONTH)
                val day = calendar.get(Calendar.DAY_OF_MONTH)
                val context = fragment.context
                // Without an attached context no picker is shown.
                if (context != null) {
                    val datePickerDialog = DatePickerDialog(context, StyleIds.ShparkleDatePickerStyle, KycTier1DateSetListener(fragment), year, month, day)
                    // clicks the picker's first touchable view before the dialog is shown
                    datePickerDialog.datePicker.touchables[0].performClick()
                    datePickerDialog.show()
                }
            }
            1 -> {
                // A dialog already added under this tag is reused, and only otherwise is a new one
                // created and stored on the fragment.
                val existingFragment = fragment.childFragmentManager.findFragmentByTag("deliveryAddressCountriesFragment") as DeliveryAddressDialogFragment?
                fragment.apply {
                    deliveryAddressFragment = existingFragment ?: DeliveryAddressDialogFragment()
                }

                val validCountries = fragment.viewModel.countries
                // The adapter shows names in the same order as validCountries, which the click
                // listener also receives.
                val options = validCountries.map { it.name }
                val countryAdapter = SuggestionAdapter(fragment.requireContext(), android.R.layout.simple_list_item_1, options, 3)
                val onClickListener = SwitchingDialogClickListener(13, validCountries, fragment)
                fragment.deliveryAddressFragment?.apply {
                    adapter = countryAdapter
                    clickListener = onClickListener
                }
                fragment.deliveryAddressFragment?.show(fragment.childFragmentManager, "deliveryAddressCountriesFragment")
            }
            2 -> {
                // Type 2 submits only when kycLive holds a value, while types 3 and above and
                // negative types submit at once.
                if (fragment.viewModel.kycLive.value != null) {
                    KYCTier1InputFragment.submitBankDetails(fragment)
                }
            }
            3 -> KYCTier1InputFragment.submitBankDetails(fragment)
            else -> KYCTier1InputFragment.submitBankDetails(fragment)
        }
    }
}
