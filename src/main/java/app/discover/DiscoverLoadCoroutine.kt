/*
 * Loads the fragment's feed text in a suspending call and passes the result to the fragment's
 * text-loaded handler. If loading throws, it returns early without calling the handler.
 */
package app.discover

import com.peldarex.android.ui.tab.fragment.discover.ShpDiscoverFragment

class DiscoverLoadCoroutine(val fragment: ShpDiscoverFragment) {
    suspend operator fun invoke() {
        val v1 = try {
            val a0 = fragment
            run { a0.feedManager().textLoader.load() }
        } catch (e: Throwable) {
            return
        }
        // Failures are ignored
        try {
            val b0 = fragment
            val c0 = v1
            run { ShpDiscoverFragment.onTextLoaded(b0, c0) }
        } catch (e: Throwable) {
        }
    }

}
