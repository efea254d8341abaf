/*
 * Returns the activity's view model store when mode is 0, and its default view model creation
 * extras for any other mode.
 */
package app.accounts

import com.peldarex.android.ui.ShpUserProfileActivity

class ActivityViewModelSupplier(
    val activity: ShpUserProfileActivity,
    val mode: Int
) : () -> Any {
    override fun invoke(): Any {
        when (mode) {
            0 -> return activity.viewModelStore
            else -> return activity.defaultViewModelCreationExtras
        }
    }
}
