/*
 * Each tap on the watch button flips the watch state of the item the base listener holds. A
 * signed-in tap launches one repository call in the lifecycle scope. When that call succeeds, the
 * local flag is updated, the item screen's buttons are redrawn and the change is broadcast. When
 * it throws, only a toast is shown.
 */
package app.item.question

import com.peldarex.android.ui.item.ShpItemActivity
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.LifecycleCoroutineScope
import app.account.SessionManager2
import app.discover4.DiscoverRepository2
import app.resources5.MessageBroadcasts
import app.util.CommonUtils
import auth.BaseLoginClickListener
import kotlinx.coroutines.launch
import provider.ActivityProvider as ShpBasicFunctions
import java.lang.ref.WeakReference

/**
 * The item screen's watch button (its favoriteHelper): a signed-in user's tap puts the item on the
 * watchlist, or takes a watched item off it, and tells the watchlist ("watching_item" /
 * "unwatched_item"); a refusal shows the server's message.
 */
class WatchItemClickListener(
    activity: WeakReference<*>,
    launcher: ActivityResultLauncher<Intent>,
    private val scope: LifecycleCoroutineScope,
    private val watchlistApi: DiscoverRepository2,
    authState: SessionManager2
) : BaseLoginClickListener(activity as WeakReference<ShpBasicFunctions>, activity, launcher, authState) {

    override fun onClick(view: View?) {
        if (requireLogin(launcher)) return
        val item = item ?: return
        // The direction is fixed at tap time: a watched item (flag true) gives watch = false, so
        // the removal call is made.
        val watch = !item.isWatchedByTheViewer
        scope.launch {
            try {
                val done = if (watch) watchlistApi.addToWatchlist(item.id) else watchlistApi.removeFromWatchlist(item.id)
                // The flag changes only on a true result; a false result changes nothing and shows
                // no message.
                if (done) {
                    item.isWatchedByTheViewer = watch
                    (activityRef.get() as? ShpItemActivity)?.updateButtons()
                    activityRef.get()?.let { MessageBroadcasts.broadcastMessageWithObject(it.getHostActivity(), if (watch) "watching_item" else "unwatched_item", item) }
                }
            } catch (e: Throwable) {
                // A thrown error shows its first message as a toast; nothing is shown once the
                // screen reference is cleared.
                activityRef.get()?.let { MessageBroadcasts.showMessageToast(it.getHostActivity(), CommonUtils.getErrors(e).firstOrNull()?.message) }
            }
        }
    }
}
