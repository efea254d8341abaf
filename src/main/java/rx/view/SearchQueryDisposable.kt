/*
 * Forwards each SearchView query-text change to the observer until it is disposed, and on disposal
 * detaches itself as the view's query listener.
 */
package rx.view

import androidx.appcompat.widget.SearchView
import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.core.Observer

internal class SearchQueryDisposable(
    private val searchView: SearchView,
    private val observer: Observer<in String>?
) : MainThreadDisposable(), SearchView.OnQueryTextListener {

    override fun onDispose() {
        searchView.setOnQueryTextListener(null)
    }

    /**
     * Returning false leaves submit handling to the SearchView.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        return false
    }

    override fun onQueryTextChange(s: String): Boolean {
        if (!isDisposed) {
            observer!!.onNext(s)
            return true
        }
        return false
    }

}
