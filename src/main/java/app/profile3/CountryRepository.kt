package app.profile3

import android.content.SharedPreferences
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.peldarex.android.core.common.country.Country
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapNotNull
import java.util.Locale

/**
 * The countries the app offers (every ISO region with its calling code, named in the device
 * language), the billing countries that the ping settings allow, and the country the user picked,
 * kept in preferences under "selected_country_name".
 */
class CountryRepository(val preferences: SharedPreferences) {

    val prefs: SharedPreferences
        get() = preferences

    val items: MutableStateFlow<List<Country>> = MutableStateFlow(allCountries())

    var billingCountryIds: Set<String> = preferences.getStringSet("billing_country_ids", null) ?: emptySet()

    val allowedCountryIds: Set<String>
        get() = billingCountryIds

    /** The picked country, again each time the pick changes; nothing while none is picked. */
    val countries: Flow<Country> = callbackFlow {
        trySend(preferences.getString(KEY_SELECTED, null))
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { prefs, key ->
            if (key == KEY_SELECTED) trySend(prefs.getString(KEY_SELECTED, null))
        }
        preferences.registerOnSharedPreferenceChangeListener(listener)
        awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }.mapNotNull { name -> items.value.firstOrNull { it.name == name } }

    /** The country with the ISO code, or null for a null or unknown code. */
    fun countryFlow(countryCode: String?): Flow<Country?> =
        flowOf(items.value.firstOrNull { it.id.equals(countryCode, ignoreCase = true) })

    private fun allCountries(): List<Country> {
        val phoneNumbers = PhoneNumberUtil.getInstance()
        return Locale.getISOCountries().map { code ->
            val callingCode = phoneNumbers.getCountryCodeForRegion(code)
            Country(code, Locale("", code).displayCountry, if (callingCode > 0) "+$callingCode" else "")
        }.sortedBy { it.name }
    }

    private companion object {
        const val KEY_SELECTED = "selected_country_name"
    }
}
