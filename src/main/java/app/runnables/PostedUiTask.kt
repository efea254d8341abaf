package app.runnables

import android.view.View
import android.widget.ScrollView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.dialogs.NetworkErrorHandler
import app.watchlist2.WatchlistAdapter
import com.peldarex.android.ui.login.ShpLoginEmailVerificationActivity
import com.peldarex.android.ui.myshpocktab.fragment.WatchlistFragment
import java.lang.ref.WeakReference

/**
 * Steps that screens post to a thread or the main looper, chosen by [kind], on [target]:
 * 22 (on a background thread, after an email verification went through) fetches the ping again
 * with the verification screen's ping manager, as a login does; 23 scrolls a ScrollView to its
 * end; 25 has the watchlist adapter redraw its fresh copy of the list; any other kind (26) stops
 * the watchlist's refresh spinner once the list is loaded.
 */
class PostedUiTask(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            22 -> with(target as ShpLoginEmailVerificationActivity) {
                tracker.fetchPing(false, NetworkErrorHandler(WeakReference(this), null, false, null, false, tracker))
            }
            23 -> (target as ScrollView).fullScroll(View.FOCUS_DOWN)
            25 -> (target as WatchlistAdapter).notifyDataSetChanged()
            else -> ((target as WatchlistFragment).binding?.root as SwipeRefreshLayout?)?.isRefreshing = false
        }
    }
}
