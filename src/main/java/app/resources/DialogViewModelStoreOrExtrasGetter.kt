package app.resources

import com.peldarex.android.feature.dialog.DialogActivity

/**
 * Returns the activity's view model store for even kinds up to 8,
 * its default creation extras otherwise.
 */
class DialogViewModelStoreOrExtrasGetter(val activity: DialogActivity, val kind: Int) :
    () -> Any? {
    override fun invoke(): Any? {
        // Even kinds 0 to 8 return the store; every other value, negatives included, returns the
        // creation extras.
        return when (kind){
            8, 6, 4, 2, 0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }

}
