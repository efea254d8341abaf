/*
 * Handles a ping response. It reads the first ping value from the data repository on that
 * repository's dispatcher, publishes the manual-location setting and feature flags to the owner's
 * subjects, applies push settings, and launches two category-loading jobs. It then hands the
 * response to PingSessionManager.handlePingResponse. Any Throwable along the way goes to
 * handleError, which turns a PeldarexErrorException into a response for networkClient and then
 * broadcasts "ping_done" and fetches stores. Steps that ran before a failure stay applied.
 */
package session

import app.error.ui.ErrorDisplayMode
import app.compat.orFalse
import app.resources5.MessageBroadcasts
import app.util.CommonUtils
import com.peldarex.android.core.common.entity.network.ErrorData
import com.peldarex.android.core.common.entity.network.ErrorDataUser
import com.peldarex.android.core.common.entity.ping.FeatureFlags
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.ResponseListener
import com.peldarex.android.core.network.PeldarexErrorResponse
import com.peldarex.android.core.common.entity.ping.PingData
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PingResponseHandler(
    private val owner: PingSessionManager,
    private val networkClient: ResponseListener<in PingData>,
    private val forceUpdate: Boolean
) {

    /**
     * Loads the ping data, publishes its settings and starts the follow-up jobs.
     * On failure the error is reported to [networkClient] and the ping is marked as done.
     */
    suspend fun run() {
        try {
            // first() takes the current or next emitted value. A null ping throws
            // IllegalStateException, which ends in handleError without calling networkClient.
            val pingResponse = checkNotNull(withContext(owner.dataRepository.dispatcher) {
                owner.dataRepository.observePing().first()
            }) { "No ping data" }

            val allowManualLocation = pingResponse.combinedSettings
                ?.allowManualLocation
                .orFalse()

            owner.notificationStore.manualLocationSubject.onNext(allowManualLocation)

            owner.pushRegistry.applyPingSettings(pingResponse)

            // With no settings or no flags, a default FeatureFlags() is published, so subscribers
            // still receive a value.
            val flags = pingResponse.combinedSettings?.featureFlags ?: FeatureFlags()
            owner.eventTracker.flagsSubject.onNext(flags)

            // Each category load runs in its own coroutine on the owner's scope. It does not hold
            // up handlePingResponse, and its failures do not reach handleError.
            owner.coroutineScope.launch {
                LoadListableCategoriesCascaderContinuation(owner).run()
            }

            owner.coroutineScope.launch {
                LoadListingCategoryCascaderContinuation(owner).run()
            }

            PingSessionManager.handlePingResponse(owner, pingResponse, networkClient, forceUpdate)
        } catch (error: Throwable) {
            handleError(error)
        }
    }

    private fun handleError(error: Throwable) {
        val context = owner.context
        // Only PeldarexErrorException reaches networkClient. Other errors just finish the ping.
        if (error is PeldarexErrorException) {
            val userError = CommonUtils.toUserError(context, error)
            var errorData = ErrorData()
            val peldarexErrorData = userError.data
            if (peldarexErrorData != null) {
                val itemId = peldarexErrorData.itemId
                // Without an item id the empty ErrorData is sent. Null user fields and email become "".
                if (itemId != null) {
                    val user = ErrorDataUser(
                        peldarexErrorData.userId ?: "",
                        peldarexErrorData.username ?: ""
                    )
                    errorData = ErrorData(itemId, peldarexErrorData.email ?: "", user)
                }
            }
            // The Silent display mode becomes the boolean flag, and the original exception is
            // passed along with the title, message and error data.
            networkClient.onError(
                PeldarexErrorResponse(
                    userError.title,
                    userError.message,
                    ErrorDisplayMode.Silent == userError.type,
                    error,
                    errorData
                )
            )
        }
        // Runs for every caught error, after any networkClient report, so a failed ping still
        // signals completion and still triggers a store fetch.
        MessageBroadcasts.broadcastMessage(context, "ping_done")
        owner.syncScheduler.fetchStores()
    }
}
