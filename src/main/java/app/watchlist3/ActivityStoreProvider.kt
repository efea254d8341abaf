/*
 * A no-argument function that reads the fragment's host activity. Kind 0 returns the activity's
 * ViewModelStore, and any other kind returns its default creation extras. The fragment must be
 * attached.
 */
package app.watchlist3

import com.peldarex.android.ui.myshpocktab.fragment.WatchlistFragment
import kotlin.jvm.internal.Lambda

class ActivityStoreProvider(val fragment: WatchlistFragment, val kind: Int) : Lambda<Any>(0), kotlin.jvm.functions.Function0<Any> {

    override fun invoke(): Any {
        return when (kind) {
            0 -> fragment.requireActivity().viewModelStore
            else -> fragment.requireActivity().defaultViewModelCreationExtras
        }
    }

}
