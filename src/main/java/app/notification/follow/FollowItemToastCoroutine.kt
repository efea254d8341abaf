/*
 * Follows an item from a notification. RemoteFetchLambda runs on the watchlist API's own
 * dispatcher, and then a confirmation toast is built on the receiver's dispatcher. If anything
 * fails, an error toast is built on that dispatcher instead.
 */
package app.notification.follow

import android.content.Context
import android.widget.Toast
import app.discover4.RemoteFetchLambda
import com.peldarex.android.receiver.FollowItemFromNotificationReceiver
import kotlinx.coroutines.withContext

suspend fun followItemToastCoroutine(
    receiver: FollowItemFromNotificationReceiver,
    itemId: String,
    context: Context
) {
    try {
        val watchlistApi = receiver.watchlistApi
        withContext(watchlistApi.dispatcher, RemoteFetchLambda(watchlistApi, itemId, false, null))
        val dispatcher = receiver.dispatcher
        val toast =
            withContext(dispatcher, MakeToastCoroutine(context, null)) as Toast
    } catch (e: Throwable) {
        val dispatcher = receiver.dispatcher
        val toast =
            withContext(dispatcher, ShowErrorToastCoroutine(context, e, null)) as Toast
    }
}
