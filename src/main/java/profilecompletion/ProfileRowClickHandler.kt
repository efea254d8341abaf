package profilecompletion

import android.view.View
import com.peldarex.android.ui.profile.ProfileCompletionActivity
import io.reactivex.rxjava3.functions.Consumer

/**
 * Handles a tap on a profile completion row: [kind] 0 opens the gender choice. The Facebook (1)
 * and Google (2) rows connect through those sign-in services, which this build does not have, so
 * their taps do nothing.
 */
class ProfileRowClickHandler(
    private val view: View,
    private val activity: ProfileCompletionActivity,
    private val kind: Int
) : Consumer<Unit> {

    override fun accept(unit: Unit) {
        if (kind == 0) {
            activity.showGenderDialog()
            // A dialog that is already showing under the tag is only refreshed, not shown twice.
            activity.genderDialogFragment?.takeIf { !it.isAdded }?.show(activity.supportFragmentManager, "genderFragment")
        }
    }
}
