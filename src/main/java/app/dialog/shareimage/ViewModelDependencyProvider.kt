/*
 * Supplies ViewModel plumbing from the activity on demand: index 0 returns its ViewModelStore, any
 * other index its default creation extras.
 */
package app.dialog.shareimage

import com.peldarex.android.feature.dialog.shareimage.DialogShareImageActivity

class ViewModelDependencyProvider(private val activity: DialogShareImageActivity, private val index: Int) : () -> Any? {
    override fun invoke(): Any? {
        if (index != 0) {
            return activity.defaultViewModelCreationExtras
        } else {
            return activity.viewModelStore
        }
    }
}
