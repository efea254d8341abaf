/*
 * On each call, returns the default ViewModel factory of the fragment's host activity, so the
 * fragment must be attached by then.
 */
package app.watchlist3

import com.peldarex.android.ui.myshpocktab.fragment.WatchlistFragment
import kotlin.jvm.internal.Lambda

class ActivityViewModelFactoryProvider(val fragment: WatchlistFragment) : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any {
        return fragment.requireActivity().defaultViewModelProviderFactory;
    }
}
