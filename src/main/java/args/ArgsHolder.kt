package args

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import app.country.createCountryIntent

/**
 * Helper that a screen's injector hands it; [kind] tells which screen it was made for. The
 * screens keep it; the address form starts its country picker through it.
 */
class ArgsHolder(val kind: Int) {

    /**
     * Opens the country picker for the list [countryType] ("billingCountries", "shippingCountries";
     * all countries when null) with [currentCode] preselected; the pick comes back to [launcher].
     */
    fun launch(context: Context, launcher: ActivityResultLauncher<Intent>, countryType: String?, currentCode: String?) {
        launcher.launch(createCountryIntent(context, countryType ?: "allCountries", currentCode))
    }
}
