/*
 * Returns, on each call, the activity's view model store for mode 0 and its default view model
 * creation extras for any other mode, typed as Any.
 */
package app.iap

import com.peldarex.android.iap.ListingIAPActivity

class ViewModelStoreProvider(val viewModelStoreOwner: ListingIAPActivity, val mode: Int) : () -> Any {

    override fun invoke(): Any {
        return when (mode) {
            0 -> viewModelStoreOwner.viewModelStore
            else -> viewModelStoreOwner.defaultViewModelCreationExtras
        }
    }
}
