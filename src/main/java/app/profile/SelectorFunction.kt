/*
 * Packs many small one-argument lambdas into one Function1 class, choosing the body by the index
 * fixed at construction. Several cases only cast the argument and return Unit, index 0 returns it
 * unchanged, sixteen return one field of an address form, 26 tests a view tag, and every other
 * index removes the logs preference from an editor. An argument of the wrong type for the chosen
 * index throws ClassCastException.
 */
package app.profile

import android.content.SharedPreferences
import android.view.View
import app.resources8.AddressFormFields
import com.peldarex.android.core.common.entity.item.AvailableCondition
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.core.common.entity.search.Suggestion
import com.peldarex.android.core.customviews.groupedinputbottomsheet.SingleItemContent

// Each index selects a separate one-argument function.
internal class SelectorFunction(private val caseIndex: Int): Function1<Any?, Any?> {
    override operator fun invoke(it: Any?): Any? {
        return when(caseIndex) {
            0 -> {
                // Identity cast: UserViewModel maps userLiveData through this case, so the same
                // Item passes on.
                it as Item
                return it
            }
            1 -> {
                it as SingleItemContent
                Unit
            }
            2 -> {
                it as String
                Unit
            }
            3 -> {
                it as String
                Unit
            }
            4 -> {
                it as String
                Unit
            }
            5 -> {
                it as String
                Unit
            }
            6 -> {
                it as String
                Unit
            }
            7 -> {
                it as String
                Unit
            }
            // Indices 8–15 and 18–25 return the same eight fields in two orders, so emailField
            // comes from both 10 and 18.
            8 -> (it as AddressFormFields).phoneField
            9 -> (it as AddressFormFields).phoneCountryCodeField
            10 -> (it as AddressFormFields).emailField
            11 -> (it as AddressFormFields).nameField
            12 -> (it as AddressFormFields).streetField
            13 -> (it as AddressFormFields).cityField
            14 -> (it as AddressFormFields).postcodeField
            15 -> (it as AddressFormFields).countryField
            16 -> {
                it as AvailableCondition
                Unit
            }
            17 -> {
                it as Suggestion
                Unit
            }
            18 -> (it as AddressFormFields).emailField
            19 -> (it as AddressFormFields).nameField
            20 -> (it as AddressFormFields).streetField
            21 -> (it as AddressFormFields).cityField
            22 -> (it as AddressFormFields).postcodeField
            23 -> (it as AddressFormFields).countryField
            24 -> (it as AddressFormFields).phoneField
            25 -> (it as AddressFormFields).phoneCountryCodeField
            // Uses equals, so a null tag gives false; only the cast can throw.
            26 -> (it as View).tag == "tag_View"
            else -> {
                (it as SharedPreferences.Editor).remove("pref_logs")
                Unit
            }
        }
    }
}
