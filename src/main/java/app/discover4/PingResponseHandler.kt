/*
 * Turns a server ping response into app state and a mapped PingData. processResponse does the
 * shared work. It routes remote messages to terms, popup, toast or queue handling, and stores ad
 * keywords, the UI dictionary, the badge count and the pass-on JSON. It then maps the payload
 * through the ping mapper, persists combined settings, applies a changed tracking id, and starts
 * or stops periodic image-loading reporting. handleErrors and markPingSucceeded both run
 * processResponse first and then add their own step: error flags on the returned PingData, or
 * keep-alive bookkeeping.
 */
package app.discover4

import android.app.backup.BackupManager
import android.content.Context
import analytics.EventTracker
import analytics.TrackedEvent
import app.badges.BadgesCounter
import kotlinx.coroutines.CoroutineDispatcher as Dispatcher
import app.compat.orFalse
import app.compat.orZero
import app.core.handlers.AccountSyncManager
import app.ralrozo.DynamicPopupManager
import network.ApiClient
import app.inbox.EventDispatcher
import app.image.ImageLoadingMonitoring
import app.mapper2.PopupSpecMapper
import app.mapper2.PeldarexEntityMapper
import app.mapping.ping.PingDataMapper
import app.network.NetworkMetricsReporter
import app.network.api.PeldarexApi
import ping.sync.KeepAliveTracker
import app.repository.schema.RoomItemConditions
import app.requests.RemotePingContainer
import app.resources10.AdEligibility
import app.resources10.MessageDraft
import app.resources10.R
import app.resources5.AvailableConditionRepository
import app.resources5.BuyNowSettingsRepository
import app.resources5.MessageBroadcasts
import app.resources5.ShippingSettingsRepository
import app.resources5.UiDictStore
import session.DeviceTokenStore
import session.JsonPayloadHolder
import app.sync.TrackingId
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.peldarex.android.core.common.entity.PeldarexMessage
import com.peldarex.android.core.common.entity.PeldarexMessageQueue
import com.peldarex.android.core.common.entity.UiDict
import com.peldarex.android.core.common.entity.buynow.BuyNowSettings
import com.peldarex.android.core.common.entity.ping.PingData
import com.peldarex.android.core.common.entity.settings.ShippingSettings
import com.peldarex.android.core.network.entity.PeldarexResponse
import com.peldarex.android.core.network.entity.RemoteUser
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.operators.observable.ObservableInterval
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Objects
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime
import org.json.JSONObject

class PingResponseHandler(
    val context: Context,
    private val dispatcher: Dispatcher,
    val peldarexApi: PeldarexApi,
    val deviceToken: DeviceTokenStore,
    val adsManager: AdEligibility,
    private val pingRepository: PingDataMapper,
    private val messageMapper: PeldarexEntityMapper,
    private val popupSpecMapper: PopupSpecMapper,
    private val buyNowSettingsRepository: BuyNowSettingsRepository,
    private val itemConditionRepository: AvailableConditionRepository,
    private val shippingSettingsRepository: ShippingSettingsRepository,
    private val uiDictionary: UiDictStore,
    private val messageManager: MessageDraft,
    private val dynamicPopupManager: DynamicPopupManager,
    private val badgesCount: BadgesCounter,
    private val passOn: JsonPayloadHolder,
    private val trackingId: TrackingId,
    private val pingSession: KeepAliveTracker,
    private val pushTokenStore: AccountSyncManager,
    private val myNetworkData: ApiClient,
    val imageLoadingMonitoring: ImageLoadingMonitoring,
    private val peldarexMessageQueue: PeldarexMessageQueue) {

    /**
     * One listener instance is kept so that the same reference can be added to and later removed
     * from NetworkMetricsReporter.listeners across pings.
     */
    private val monitorListener = ImageLoadErrorLogger(this)

    /**
     * Holds the current interval subscription, so repeated pings with monitoring enabled start a
     * new timer only when this is null or already disposed.
     */
    private var monitorDisposable: Disposable? = null

    /**
     * Processes the response, then checks every error code. 201 marks the session expired, 204
     * flags email verification, and 229, 231, 234 and 235 record the code plus its data. Any other
     * code is ignored. When several verification errors arrive, the last one's errorData is what
     * stays on the result.
     */
    suspend fun handleErrors(response: PeldarexResponse<*>): PingData {
        val proxyPayload = processResponse(response);
        // error codes are handled here
        for (error in response.getErrors()) {
            val errorCode = error.code;
            when (errorCode) {
                201 -> {
                    proxyPayload.setSessionExpired();
                }
                204 -> {
                    proxyPayload.isEmailVerificationNeeded = true;
                }
                229, 231, 234, 235 -> {
                    proxyPayload.setNeedsEmailVerification(error.code)
                    proxyPayload.errorData = error.data;
                }
            }
        }
        return proxyPayload
    }

    /**
     * Used after a successful ping: after the shared processing it clears the forced-expiry flag
     * and stamps the keep-alive time with the current time.
     */
    suspend fun markPingSucceeded(response: PeldarexResponse<*>): PingData {
        val proxyPayload = processResponse(response)
        this.pingSession.forceExpired = false
        this.pingSession.setLastKeepAlive(DateTime.now())
        val oldDeviceToken = this.deviceToken.getOldDeviceToken()
        // A non-blank old device token is dropped once a ping succeeds; a null or blank one is
        // left untouched.
        if (oldDeviceToken != null && !oldDeviceToken.isBlank()) {
            this.deviceToken.setOldDeviceToken(null)
        }
        return proxyPayload
    }

    suspend fun processResponse(response: PeldarexResponse<*>): PingData {
        // handle messages
        for (remoteMessage in response.remoteMessages.filterNotNull()) {
            // Each message takes exactly one branch, checked in this order: terms, then dynamic
            // popup or fullscreen, then toast, otherwise the queue. A message flagged as both
            // terms and toast is handled only as terms.
            if (remoteMessage.isTerms) {
                val peldarexMessage = this.messageMapper.map(remoteMessage) as PeldarexMessage
                val manager = messageManager
                // terms without actions are only reported, otherwise they get default texts
                if (peldarexMessage.actions.isEmpty()) {
                    val event = TrackedEvent("send_crashlytics_message")
                    event.properties["method"] = "Privacy Popup No Actions"
                    EventTracker.getInstance().track(event)
                } else {
                    manager.termsMessage = peldarexMessage
                    peldarexMessage.shouldShow = true
                    // orFalse turns a missing termsMessage or title into false, so only an empty,
                    // non-null title is replaced; the body check below works the same way.
                    if (manager.termsMessage?.title?.isEmpty().orFalse()) {
                        manager.termsMessage?.title = manager.context.getString(R.string.privacy_policy_alert_title)
                    }
                    if (manager.termsMessage?.body?.isEmpty().orFalse()) {
                        manager.termsMessage?.body = manager.context.getString(R.string.privacy_policy_alert_description)
                    }
                    if (manager.acceptLabel.length == 0) {
                        manager.acceptLabel = manager.context.getString(R.string.Accept)
                    }
                }
                // Set even when the message had no actions, in which case termsMessage still holds
                // whatever terms message was stored earlier.
                manager.termsPending = true

                // the acceptable action gives the accept label, the others are collected
                val otherLabels = ArrayList<String?>()
                var index = 0
                // The index counts every action, not only the non-acceptable ones, so actions
                // [decline, accept] give acceptIndex 1. If several actions are acceptable, the
                // last one's label and index win. With no stored termsMessage the loop does
                // nothing.
                for (action in manager.termsMessage?.actions ?: emptyList()) {
                    if (action.acceptable) {
                        manager.acceptLabel = action.label ?: ""
                        manager.acceptIndex = index
                    } else {
                        otherLabels.add(action.label)
                    }
                    index++
                }

            } else if (remoteMessage.isDynamicPopup || remoteMessage.isFullscreen) {
                val popupSpec = popupSpecMapper.map(remoteMessage)
                dynamicPopupManager.enqueue(popupSpec)
            } else if (remoteMessage.isToast) {
                val peldarexMessage = this.messageMapper.map(remoteMessage) as PeldarexMessage
                MessageBroadcasts.showMessageToast(
                    context,
                    peldarexMessage.body ?: ""
                )
            } else {
                val peldarexMessage = this.messageMapper.map(remoteMessage) as PeldarexMessage
                peldarexMessageQueue.add(peldarexMessage)
            }
        }

        // handle ads keywords
        val adKw: List<String>? = response.ads?.kw
        // Only a present keyword list replaces the base params; a missing ads block keeps the
        // previous keywords.
        if (adKw != null) {
            this.adsManager.adKeywordsRepository.baseParams = adKw
        }

        // handle seg property
        val adSeg: String? = response.ads?.seg100
        if (adSeg != null) {
            EventTracker.getInstance().putSuperProperty(adSeg, "seg_100")
        }

        // A fresh dictionary is filled from ui, settings and userSettings in that order, then
        // saved whole on every call, even when all three are absent.
        val uiDict = UiDict()

        // remote dicts
        response.ui?.dict?.let { dict ->
            for ((key, value) in dict) {
                uiDict.put(key, value)
            }
        }
        response.settings?.dict?.let { dict ->
            for ((key, value) in dict) {
                uiDict.put(key, value)
            }
        }
        response.userSettings?.dict?.let { dict ->
            for ((key, value) in dict) {
                uiDict.put(key, value)
            }
        }

        this.uiDictionary.saveUiDict(uiDict)

        // badge
        this.badgesCount.update(response.badges?.stream.orZero());

        // passOn
        val passOnJson = JSONObject()
        // The pass-on JSON is rebuilt on every ping, so keys missing from this response are
        // dropped, and a response without passOn leaves an empty object.
        response.passOn?.let { map ->
            for ((key, value) in map) {
                passOnJson.put(key as String, value)
            }
        }
        this.passOn.json = passOnJson

        // Only these parts of the response reach the ping mapper; result is cast to RemoteUser and
        // may be null.
        val pingResponse = RemotePingContainer(
            response.isSuccess,
            response.getErrors(),
            response.filters,
            response.tags,
            response.paypalSettings,
            response.combinedSettings,
            response.session,
            response.result as RemoteUser?

        )
        val processedResponse =
            this.pingRepository.map(pingResponse) as PingData

        // persist combined settings
        val shippingSettings: ShippingSettings? = processedResponse.combinedSettings?.shippingSettings
        if (shippingSettings != null) {
            val repo = this.shippingSettingsRepository
            // Only this save goes through runCatching; failures in the buy-now or item condition
            // saves propagate out of processResponse.
            runCatching { repo.saveShippingSettings(shippingSettings) }
        }

        // persist combined settings
        val buyNowSettings: BuyNowSettings? =
            processedResponse.combinedSettings?.buyNowSettings
        if (buyNowSettings != null) {
            this.buyNowSettingsRepository.saveSettings(buyNowSettings)
        }

        // persist item condition
        val itemCondition = processedResponse.combinedSettings?.itemCondition
        // The excluded categories and available conditions are copied into one Room row and saved.
        if (itemCondition != null) {
            val repo = this.itemConditionRepository
            val otherCategories = itemCondition.excludedCategories
            val conditions = itemCondition.availableConditions
            val dbConditions = RoomItemConditions("", otherCategories, conditions)
            repo.saveAvailableConditions(dbConditions)
        }

        // session
        val session = response.session
        if (session != null) {
            val id = session.trackingId
            if (id != null) {
                val trackingIdStore = this.trackingId

                // tracking id changed
                if (id.length != 0 && !trackingIdStore.loadTrackingId().equals(id, true)) {
                    // The in-memory value, the preference write and the backup notice happen under
                    // the store's lock, so concurrent updates on the same store do not interleave.
                    synchronized(trackingIdStore) {
                        trackingIdStore.value = id
                        if (id.length > 0) {
                            trackingIdStore.preferences.edit().putString("tracking_id", trackingIdStore.value).apply()
                        }
                        BackupManager.dataChanged("com.peldarex.android")
                    }
                    EventTracker.getInstance().putSuperProperty(id, "tracking_id")

                    // A changed tracking id makes the current device token get re-sent through the
                    // account sync manager; this is skipped when no token is stored.
                    val deviceToken = this.deviceToken.getDeviceToken()
                    if (deviceToken != null) {
                        this.pushTokenStore.updateDeviceToken(deviceToken)
                    }

                    // Listeners are told after the store and the push token are updated; the
                    // Crashlytics user id is set last.
                    for (listener in trackingIdStore.listeners) {
                        listener.onTrackingIdChanged(id)
                    }

                    FirebaseCrashlytics.getInstance().setUserId(id)
                }
            }
        }

        // start image loading monitoring if enabled
        val enabled: Boolean? = response.combinedSettings?.imageLoadingMonitoringEnabled
        val networkData = this.myNetworkData
        // Only an explicit true enables monitoring; null and false both take the else branch.
        if (enabled == true) {
            // report every 5 minutes
            val unit = TimeUnit.MINUTES
            val scheduler: Scheduler = Schedulers.computation()
            Objects.requireNonNull(unit, "unit is null")
            Objects.requireNonNull(scheduler, "scheduler is null")
            val observable: Observable<Long> =
                ObservableInterval(Math.max(0L, 0L), Math.max(0L, 5L), unit, scheduler)
            val monitorScheduler = networkData.scheduler
            if (monitorDisposable?.isDisposed != false) {
                // Each tick goes to an EventDispatcher built from the network data; errors are
                // swallowed by the empty handler.
                val disposable: Disposable = observable.subscribeOn(monitorScheduler).observeOn(monitorScheduler)
                    .subscribe(EventDispatcher(networkData, 4), { })
                networkData.disposables.add(disposable)
                monitorDisposable = disposable
            }
            NetworkMetricsReporter.listeners = NetworkMetricsReporter.listeners + monitorListener
        } else {
            // Disabling clears every disposable held by the network data, not only the monitor's,
            // and detaches the image-load listener.
            networkData.disposables.clear()
            NetworkMetricsReporter.listeners = NetworkMetricsReporter.listeners - monitorListener
        }
        return processedResponse
    }
}
