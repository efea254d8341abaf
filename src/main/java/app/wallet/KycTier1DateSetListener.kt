/*
 * Stores the picked date as a yyyy-MM-dd string on the view model's date-of-birth entry, then
 * posts the KYC to kycValue again.
 */
package app.wallet

import android.app.DatePickerDialog
import android.widget.DatePicker
import com.peldarex.android.feature.wallet.tier1.KYCTier1InputFragment
import java.text.SimpleDateFormat
import java.util.GregorianCalendar
import java.util.Locale

class KycTier1DateSetListener(
    private val fragment: KYCTier1InputFragment
) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // Picker months start at 0, as GregorianCalendar's do, so no shift is needed: 5 March 1990
        // arrives as month 2 and formats as 1990-03-05.
        fragment.viewModel.getKyc().dateOfBirth.tag = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(GregorianCalendar(year, month, dayOfMonth).time)
        fragment.viewModel.kycValue.postValue(fragment.viewModel.getKyc())
    }
}
