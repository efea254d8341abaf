/*
 * With i at 0 returns the activity's ViewModelStore, and any other i returns its default creation
 * extras, both typed as Any.
 */
package app.location.suggestion

import com.peldarex.android.feature.location.chooselocation.ChooseYourLocationActivity

/**
 * viewmodel providers
 */
internal class ViewModelStoreProvider(val activity: ChooseYourLocationActivity, val i: Int) : () -> Any {
    override fun invoke(): Any {
        return when (i) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }

}
