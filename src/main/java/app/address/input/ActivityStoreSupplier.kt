/*
 * Lazily supplies the activity's view model store when selector is 0, or its default creation
 * extras for any other selector.
 */
package app.address.input

import com.peldarex.android.dialog.ItemDialogActivity

class ActivityStoreSupplier(private val activity: ItemDialogActivity, private val selector: Int) :
    () -> Any {
    override fun invoke(): Any {
        return when (selector) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
