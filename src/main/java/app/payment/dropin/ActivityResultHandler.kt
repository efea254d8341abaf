/*
 * Routes activity results for several screens, with type choosing how host is cast and how the
 * result is read, so a host of the wrong class for its type throws ClassCastException. Type 0
 * resumes a pending permission request held by a dialog fragment. Types 1 to 3 copy intent extras
 * into a filter bar, an SMS verification screen or an address suggestion screen. Type 4 shows a
 * refresh indicator and launches WatchlistReload, and every other value may complete a profile;
 * debug messages go through the checkout library's logger.
 */
package app.payment.dropin

import access.PermissionResult
import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.IntentCompat
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.adyen.checkout.dropin.internal.ui.ActionComponentDialogFragment
import com.peldarex.android.core.common.country.Country
import com.peldarex.android.core.common.entity.Address
import com.peldarex.android.core.common.entity.filter.Filter
import com.peldarex.android.feature.address.suggestion.AddressSuggestionActivity
import com.peldarex.android.filtering.FilterBarFragment
import com.peldarex.android.ui.login.SMSVerificationRequestActivity
import com.peldarex.android.ui.myshpocktab.fragment.WatchlistFragment
import com.peldarex.android.ui.profile.ProfileCompletionActivity
import kotlinx.coroutines.launch
import com.adyen.checkout.core.AdyenLogLevel as LogLevel
import com.adyen.checkout.core.AdyenLogger as LoggerHolder
import watchlist.WatchlistReload
import kotlin.coroutines.resume

class ActivityResultHandler(val host: Any, val type: Int) : ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        when (type) {
            0 -> {
                // The result maps each permission name to its granted flag; an empty map makes
                // firstNotNullOf throw NoSuchElementException, since no entry yields a value.
                val fragment = host as ActionComponentDialogFragment
                @Suppress("UNCHECKED_CAST")
                val permissions = result as Map<String, Boolean>
                // Only the first permission of the request is evaluated.
                permissions.firstNotNullOf { (key, granted) ->
                    if (granted) {
                        debugLog("Permission $key granted")
                        val request = fragment.h
                        if (request != null) {
                            // Only WRITE_EXTERNAL_STORAGE counts as granted, and any other granted
                            // permission resumes with WRONG_PERMISSION; when fragment.h is null
                            // the outcome is logged but nothing is resumed.
                            if (key == "android.permission.WRITE_EXTERNAL_STORAGE") {
                                request.continuation.resume(PermissionResult.PERMISSION_GRANTED)
                            } else {
                                request.continuation.resume(PermissionResult.WRONG_PERMISSION)
                            }
                        }
                    } else {
                        debugLog("Permission $key denied")
                        val request = fragment.h
                        if (request != null) {
                            request.continuation.resume(PermissionResult.PERMISSION_DENIED)
                        }
                    }
                    // Cleared in both branches, so a later result finds nothing to resume.
                    fragment.h = null
                    // The lambda yields a non-null Unit, which is what makes firstNotNullOf stop
                    // after the first entry.
                    Unit
                }
            }
            1 -> {
                val activityResult = result as ActivityResult
                val data = activityResult.data
                // A result without data is ignored, and the result code is never checked on this
                // path.
                if (data != null) {
                    val fragment = host as FilterBarFragment
                    val selectedValue = data.getStringExtra("SELECTED_CASCADER_VALUE_KEY")
                    val value = Filter.Value.SimpleString(data.getStringExtra("FILTER_NAME") ?: "", selectedValue)
                    // A null or empty selection clears the current selection first and the value
                    // is still applied; e.g. an empty SELECTED_CASCADER_VALUE_KEY clears, then
                    // applies SimpleString(name, "").
                    if (selectedValue == null || selectedValue.length == 0) {
                        fragment.filterViewModel.filterData.clearSelectedFilter()
                    }
                    fragment.filterViewModel.applyFilter(value)
                }
            }
            2 -> {
                val activityResult = result as ActivityResult
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val data = activityResult.data
                    val activity = host as SMSVerificationRequestActivity
                    if (data != null) {
                        val country = IntentCompat.getParcelableExtra(data, "chosenCountry", Country::class.java)
                        if (country != null) {
                            activity.selectedCountry = country
                        }
                    }
                    // The prefix comes from whichever country is current, so a result without
                    // chosenCountry still writes the earlier country's prefix; nothing is written
                    // when there is no country or no prefix.
                    val selectedCountry = activity.selectedCountry
                    if (selectedCountry != null) {
                        val dialingCode = selectedCountry.phonePrefix
                        if (dialingCode != null) {
                            activity.binding.countryCodeView.setText(dialingCode)
                        }
                    }
                }
            }
            3 -> {
                val activityResult = result as ActivityResult
                if (Activity.RESULT_OK == activityResult.resultCode) {
                    val data = activityResult.data
                    val address = if (data != null) {
                        IntentCompat.getParcelableExtra(data, "EXTRA_ADDRESS_RESULT", Address::class.java)
                    } else {
                        null
                    }
                    // The address is handed back to this screen's caller as RESULT_OK and the
                    // screen closes; with no address, or any other result code, it stays open.
                    if (address != null) {
                        val intent = Intent().putExtra("EXTRA_ADDRESS_RESULT", address)
                        val activity: Activity = host as AddressSuggestionActivity
                        activity.setResult(Activity.RESULT_OK, intent)
                        activity.finish()
                    }
                }
            }
            4 -> {
                val fragment = host as WatchlistFragment
                (fragment.binding?.root as SwipeRefreshLayout?)?.isRefreshing = true
                // The result value is never read here, and the coroutine runs in the fragment's
                // lifecycle scope, so it is cancelled when the fragment is destroyed.
                fragment.lifecycleScope.launch(block = WatchlistReload(fragment, null))
            }
            else -> {
                // Reached by every type other than 0 to 4; result code 3001 is accepted alongside
                // RESULT_OK, and any other code does nothing.
                val activityResult = result as ActivityResult
                if (activityResult.resultCode == 3001 || activityResult.resultCode == Activity.RESULT_OK) {
                    (host as ProfileCompletionActivity).completeProfile()
                }
            }
        }
    }

    // The tag is the simple name of the dialog fragment class, prefixed with "CO.".
    private fun debugLog(message: String) {
        val level = LogLevel.DEBUG
        if (LoggerHolder.logger.shouldLog(level)) {
            val name = ActionComponentDialogFragment::class.java.name
            // Traced: the class name has no '$', so the text after its last dot gives
            // ActionComponentDialogFragment, no Kt suffix is removed, and the tag is
            // CO.ActionComponentDialogFragment; it is built only when DEBUG is enabled.
            val outerName = name.substringBefore('$')
            val simpleName = outerName.substringAfterLast('.', outerName)
            val tag = "CO." + if (simpleName.length != 0) simpleName.removeSuffix("Kt") else name
            LoggerHolder.logger.log(level, tag, message, null)
        }
    }
}
