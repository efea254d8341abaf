package app.country

import android.content.Context
import android.content.Intent
import com.peldarex.android.paypal.country.CountrySelectionActivity
import java.util.Locale

/**
 * Intent for the country picker: countryType picks the list ("allCountries", "billingCountries" or
 * "shippingCountries"), and a non-null code is preselected, upper-cased with Locale.US.
 */
fun createCountryIntent(context: Context, countryType: String, preselectedCountryCode: String?): Intent {
    val intent = Intent(context, CountrySelectionActivity::class.java)
    intent.putExtra("countryType", countryType)
    if (preselectedCountryCode != null) {
        intent.putExtra("preselectedCountryCode", preselectedCountryCode.uppercase(Locale.US))
    }
    return intent
}
