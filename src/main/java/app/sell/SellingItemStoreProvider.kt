/*
 * Supplies one ViewModel input of the activity, chosen by branch. Even indices 0 to 12 return
 * viewModelStore, while odd indices and every other index return defaultViewModelCreationExtras.
 * The result is typed Any, so callers must cast it.
 */
package app.sell

import com.peldarex.android.feature.listing.sell.SellingItemActivity

class SellingItemStoreProvider(private val activity: SellingItemActivity, private val branch: Int) : Function0<Any> {
    override fun invoke(): Any = when (branch) {
        0 -> activity.viewModelStore
        1 -> activity.defaultViewModelCreationExtras
        2 -> activity.viewModelStore
        3 -> activity.defaultViewModelCreationExtras
        4 -> activity.viewModelStore
        5 -> activity.defaultViewModelCreationExtras
        6 -> activity.viewModelStore
        7 -> activity.defaultViewModelCreationExtras
        8 -> activity.viewModelStore
        9 -> activity.defaultViewModelCreationExtras
        10 -> activity.viewModelStore
        11 -> activity.defaultViewModelCreationExtras
        12 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
