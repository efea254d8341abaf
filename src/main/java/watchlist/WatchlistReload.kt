package watchlist

import com.peldarex.android.ui.myshpocktab.fragment.WatchlistFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the watchlist of the fragment again from its first page, as a pull to refresh does.
 * Nothing happens while the fragment has no adapter.
 */
class WatchlistReload(val fragment: WatchlistFragment, val completion: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.adapter?.listHelper?.load(true)
    }
}
