/*
 * Returns either the main activity's view model store or its default creation extras, typed as
 * Any, so each caller must cast to what its kind gives.
 */
package ui.home.search

import com.peldarex.android.ui.tab.MainActivity

class ViewModelStoreOrExtrasProvider(
    private val activity: MainActivity,
    private val kind: Int,
) : () -> Any {

    override fun invoke(): Any {
        // Kinds 0 to 12 alternate, with even kinds giving the store and odd kinds the extras; 13,
        // 16 and 18 give the store, 14, 15 and 17 give the extras, and any other kind gives the
        // extras.
        when (kind) {
            0 -> return activity.viewModelStore
            1 -> return activity.defaultViewModelCreationExtras
            2 -> return activity.viewModelStore
            3 -> return activity.defaultViewModelCreationExtras
            4 -> return activity.viewModelStore
            5 -> return activity.defaultViewModelCreationExtras
            6 -> return activity.viewModelStore
            7 -> return activity.defaultViewModelCreationExtras
            8 -> return activity.viewModelStore
            9 -> return activity.defaultViewModelCreationExtras
            10 -> return activity.viewModelStore
            11 -> return activity.defaultViewModelCreationExtras
            12 -> return activity.viewModelStore
            13 -> return activity.viewModelStore
            14 -> return activity.defaultViewModelCreationExtras
            15 -> return activity.defaultViewModelCreationExtras
            16 -> return activity.viewModelStore
            17 -> return activity.defaultViewModelCreationExtras
            18 -> return activity.viewModelStore
            else -> return activity.defaultViewModelCreationExtras
        }
    }
}
