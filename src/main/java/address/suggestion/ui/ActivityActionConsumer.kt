/*
 * An RxJava consumer for the address suggestion screen whose action depends on which constructor
 * built it. The two-argument form (classId 0) puts the manual-entry button into a loading,
 * disabled state and launches the address form. The one-argument form (classId 1) runs the
 * activity's address search again. The emitted value is ignored in both cases.
 */
package address.suggestion.ui

import app.error.ErrorUtils
import app.error.buildAddressIntent
import com.peldarex.android.core.customviews.buttons.ShparkleButton
import com.peldarex.android.feature.address.suggestion.AddressSuggestionActivity
import io.reactivex.rxjava3.functions.Consumer

class ActivityActionConsumer : Consumer<Any> {
    val classId: Int
    val activity: AddressSuggestionActivity

    constructor(button: ShparkleButton, activity: AddressSuggestionActivity) {
        classId = 0
        this.activity = activity
    }

    constructor(activity: AddressSuggestionActivity) {
        classId = 1
        this.activity = activity
    }

    override fun accept(value: Any) {
        when (classId) {
            0 -> {
                // The button is disabled before the launch so that further taps do nothing while
                // it shows the loading state.
                activity.binding.manualEntryButton.setLoading(true)
                activity.binding.manualEntryButton.isEnabled = false
                val intent = activity.intent
                // The form is prefilled with address information read from the intent that opened
                // this activity, and its result returns through activityResultLauncher.
                val addressIntent = ErrorUtils.buildAddressIntent(
                    activity,
                    with(AddressSuggestionActivity) { intent.getAddressInformation() }
                )
                activity.activityResultLauncher.launch(addressIntent)
            }
            else -> activity.searchAddresses()
        }
    }
}
