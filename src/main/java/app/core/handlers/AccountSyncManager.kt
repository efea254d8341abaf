/*
 * Bundles several unrelated jobs behind four untyped fields whose meaning depends on which
 * constructor built the instance. Each method casts those fields back to the types its constructor
 * stored, so a method only works on an instance made by the matching constructor; on any other
 * instance the cast throws ClassCastException. The no-argument constructor builds a weak-reference
 * map of active resources. The location constructor runs geocoding on a one-thread executor, and
 * the store paths turn Play Billing purchases and product queries into RxJava Singles and
 * Completables. The token paths keep the device token and notification setting in shared
 * preferences, and the companion helpers take the manager as an explicit argument.
 */
package app.core.handlers

import androidx.room.RoomDatabase
import android.content.Context
import android.location.Geocoder
import android.text.TextUtils
import androidx.core.app.NotificationManagerCompat
import androidx.preference.PreferenceManager
import app.activity.flow.PurchaseBillingRepository
import kotlin.reflect.jvm.internal.impl.load.kotlin.AbstractBinaryClassAnnotationLoader
import kotlin.reflect.jvm.internal.impl.load.kotlin.AbstractBinaryClassAnnotationLoaderAccess as ApiClient
import app.billing.ProductDetailsRequest
import app.cache.EventDispatcher
import app.compat.ViewUtils2 as BooleanDefaults
import app.compat.IoSchedulerProvider
import app.compat.ViewUtils2 as PrimitiveDefaults
import app.compat.SchedulerProvider
import app.dispatch.IapUnifiedStoreMapper
import app.dispatch.PremiumStoreMapper
import app.dispatch.ResponseMapper
import app.dispatch.ShippingAddressService
import app.network.api.PeldarexApi2 as StoreApi
import app.ping.PrefsStore
import app.profile.helper.ContextHolder
import app.session.ResultConsumer
import app.sync.TrackingId
import com.bumptech.glide.load.engine.Engine
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.google.android.gms.maps.model.LatLng
import com.peldarex.android.core.common.entity.Account
import com.peldarex.android.core.common.entity.SearchAddress
import com.peldarex.android.core.common.entity.iap.IAPProductGroup
import com.peldarex.android.core.common.entity.iap.IAPStatus
import com.peldarex.android.core.common.entity.iap.SubscriptionState
import com.peldarex.android.core.common.entity.iap.SubscriptionTier
import com.peldarex.android.core.common.persistence.RepositoryDatabase_Impl
import com.peldarex.android.core.network.entity.RemoteSession
import com.peldarex.android.feature.location.ui.SelectLocationActivity
import com.bumptech.glide.load.engine.ActiveResourcesAccess
import app.bridge.ListConverters as Converters
import com.bumptech.glide.load.engine.Resource as CacheResource
import com.bumptech.glide.load.Key as ResourceKey
import java.lang.ref.WeakReference as ResourceReference
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.operators.completable.CompletableAndThenCompletable
import io.reactivex.rxjava3.internal.operators.completable.CompletableDefer
import io.reactivex.rxjava3.internal.operators.completable.CompletableFromCallable
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapCompletable
import io.reactivex.rxjava3.internal.operators.single.SingleSubscribeOn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import location.geocode.AddressLookupTask
import app.resources5.MessageBroadcasts
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass.AnnotationArgumentVisitor as Entries
import kotlin.reflect.jvm.internal.impl.load.kotlin.MemberSignature as MemberKey
import app.billing2.CompletionCallable
import app.billing2.DeferredAction
import app.billing2.ProductCallable
import app.billing2.PurchaseCallable
import account.AddressRepository
import kotlin.reflect.jvm.internal.impl.name.ClassId as RequestConfig
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement as ResponseHandler
import session.DeviceTokenStore
import session.PingSessionManager
import app.resources2.TaskRunnable
import app.resources10.clearToken
import java.io.IOException
import java.lang.ref.ReferenceQueue
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

class AccountSyncManager {
    /**
     * repository and fileStore stay var because geocoding fills repository after construction and
     * lookupLocation swaps fileStore for its newest Future. messageBus and imageLoader are val, so
     * every constructor must assign each of them exactly once.
     */
    @JvmField var repository: Any? = null
    @JvmField val messageBus: Any?
    @JvmField val imageLoader: Any?
    @JvmField var fileStore: Any? = null

    // Room roles of the database constructor: the database, its insert adapter and its delete-all statement.
    val database: RoomDatabase
        get() = repository as RoomDatabase
    /**
     * Like database, these getters only cast, so reading them on an instance not built from
     * RepositoryDatabase_Impl throws. deleteAllStatement reads fileStore, not messageBus.
     */
    val insertAdapter: EntityInsertAdapter
        get() = messageBus as EntityInsertAdapter
    val deleteAllStatement: SharedStatement
        get() = fileStore as SharedStatement

    /**
     * Stores the four arguments in parameter order without any cast or check; the names do not
     * line up with the fields, so the fourth argument lands in fileStore, not messageBus.
     */
    constructor(saveRequestHandler: Any?, fbLoginTracker: Any?, uploadHandler: Any?, messageBus: Any?) {
        this.repository = saveRequestHandler
        this.messageBus = fbLoginTracker
        this.imageLoader = uploadHandler
        this.fileStore = messageBus
    }

    /**
     * Shape expected by updateDeviceToken: repository is the TrackingId, messageBus the token
     * store and fileStore the scope that launches clearToken.
     */
    constructor(trackingId: TrackingId, deviceToken: DeviceTokenStore, tokenService: AddressRepository?, coroutineScope: CoroutineScope) {
        this.repository = trackingId
        this.messageBus = deviceToken
        this.imageLoader = tokenService
        this.fileStore = coroutineScope
    }

    /**
     * Shape expected by syncNotificationPreference, which reads repository for the context,
     * imageLoader for the mute service and fileStore as an IoSchedulerProvider, so the scheduler
     * provider passed here must also be one.
     */
    constructor(contextHolder: ContextHolder?, deviceToken: DeviceTokenStore, addressService: ShippingAddressService?, schedulerProvider: SchedulerProvider) {
        this.repository = contextHolder
        this.messageBus = deviceToken
        this.imageLoader = addressService
        this.fileStore = schedulerProvider
    }

    /**
     * imageLoader becomes a single-thread executor, so address lookups run one at a time off the
     * caller's thread; messageBus keeps the owner activity.
     */
    constructor(activity: SelectLocationActivity, owner: SelectLocationActivity) {
        this.imageLoader = Executors.newSingleThreadExecutor()
        if (this.repository as Geocoder? == null) {
            // The Geocoder uses the device's default locale, so lookup results come back in the
            // user's language settings.
            this.repository = Geocoder(activity, Locale.getDefault())
        }
        this.messageBus = owner
    }

    /**
     * messageBus maps keys to weak references, imageLoader is the queue the garbage collector puts
     * cleared references on, and repository is the executor.
     */
    constructor() {
        val taskExecutor = Executors.newSingleThreadExecutor(ActiveResourcesAccess.newThreadFactory())
        this.messageBus = HashMap<Any?, Any?>()
        this.imageLoader = ReferenceQueue<Any?>()
        // All three fields are set before the TaskRunnable bound to this instance is submitted, so
        // the background task never sees them null.
        this.repository = taskExecutor
        (this.repository as Executor).execute(TaskRunnable(this, 8))
    }

    /**
     * The insert adapter and delete-all statement are both built from the same database and tied
     * to this instance; imageLoader holds a Converters instance.
     */
    constructor(database: RepositoryDatabase_Impl) {
        this.imageLoader = Converters(18)
        this.repository = database
        this.messageBus = EntityInsertAdapter(this, database, 6)
        this.fileStore = SharedStatement(database, 7)
    }

    /**
     * The dispatcher fills both fileStore and imageLoader, so loadEntries and submitLocationLookup
     * reach the same argument map; messageBus starts as an empty list.
     */
    constructor(dispatcher: EventDispatcher?, key: MemberKey?) {
        this.fileStore = dispatcher
        this.imageLoader = dispatcher
        this.repository = key
        this.messageBus = ArrayList<Any?>()
    }

    @Synchronized
    fun cacheResource(key: ResourceKey?, resource: CacheResource<*>?) {
        // Glide's default: active resources are not retained once their last user lets go.
        val reference = ActiveResourcesAccess.newResourceWeakReference(key, resource, this.imageLoader as ReferenceQueue<Any>, false)
        // put hands back any earlier reference for the same key, and resetting it drops its
        // resource so a later dequeue of that old reference cannot release it. Example: caching
        // key K twice leaves only the second reference in the map.
        val previous = (this.messageBus as HashMap<ResourceKey?, ResourceReference<*>>).put(key, reference)
        if (previous != null) {
            ActiveResourcesAccess.reset(previous)
        }
    }

    /**
     * Removes the entry under the same lock as cacheResource, then builds the engine resource and
     * tells the Engine of the release outside the lock, so the Engine call never holds this
     * monitor.
     */
    fun evictResource(reference: ResourceReference<*>) {
        val local: CacheResource<*> = synchronized(this) {
            (this.messageBus as HashMap<ResourceKey?, ResourceReference<*>>).remove(ActiveResourcesAccess.key(reference))
            // The entry is removed even here; non-cacheable references, or those whose resource is
            // already gone, end without the Engine being told.
            if (!ActiveResourcesAccess.isCacheable(reference)) return
            ActiveResourcesAccess.resource(reference) ?: return
        }
        // The flags mark the wrapped resource as memory-cacheable but not recyclable, letting the
        // Engine move it into its memory cache on release.
        val resource = ActiveResourcesAccess.newEngineResource(local, true, false, ActiveResourcesAccess.key(reference), this.fileStore as Engine)
        ActiveResourcesAccess.onResourceReleased(this.fileStore as Engine, ActiveResourcesAccess.key(reference), resource)
    }

    /**
     * Asks the store API, the first element of the ActionHandler in repository, to consume
     * productId. IapUnifiedStoreMapper maps the reply, and ProductCallable then turns it into a
     * Completable. Nothing is sent until subscribed.
     */
    fun deleteContact(productType: String?, productId: String): SingleFlatMapCompletable<*> {
        val handler = this.repository as ActionHandler
        val map = (handler.first as StoreApi).consumeStoreProduct(productId, productType)
            .map(IapUnifiedStoreMapper(handler, 1))
        val callable = ProductCallable(this, 0)
        return SingleFlatMapCompletable(map, callable)
    }

    /**
     * Returns the first match for locationName, or null when the geocoder finds nothing, is null,
     * or throws IOException; a null name is looked up as an empty string.
     */
    fun geocodeAddress(locationName: String?): SearchAddress? {
        var address: SearchAddress? = null
        try {
            val results = (this.repository as Geocoder?)?.getFromLocationName(locationName ?: "", 1)
            // An empty list returns null at once; a null result list falls through to the same
            // null.
            if (results != null && results.isEmpty()) return null
            if (results != null) {
                results.firstOrNull()?.let { addr ->
                    address = SearchAddress(addr)
                }
            }
        } catch (e: IOException) {
        }
        return address
    }

    /**
     * Queries details for this single product id, then maps the id-to-details map with
     * ProductDetailsRequest for the same id. The query is subscribed on the I/O scheduler taken
     * from fileStore and stays lazy until subscribed.
     */
    fun queryProductDetails(productId: String, productType: String?): SingleSubscribeOn<*> {
        val list = listOf(productId)
        @Suppress("UNCHECKED_CAST")
        val detailsById = (this.imageLoader as PurchaseBillingRepository)
            .queryProductDetails(productType, list) as Single<Map<String, ProductDetails>>
        return detailsById
            .map(ProductDetailsRequest(productId, false))
            .subscribeOn((this.fileStore as IoSchedulerProvider).getIoScheduler()) as SingleSubscribeOn<*>
    }

    /**
     * Cancels a still-running lookup with interruption before submitting the new
     * AddressLookupTask, so only the latest coordinates are worked on; the new Future is kept in
     * fileStore for the next call.
     */
    fun lookupLocation(locationLatLng: LatLng, withLocation: Boolean) {
        // fileStore is null before the first lookup, hence the safe call.
        val pending = this.fileStore as Future<*>?
        pending?.cancel(true)
        this.fileStore = (this.imageLoader as ExecutorService).submit(
            AddressLookupTask(this, locationLatLng, withLocation)
        )
    }

    /**
     * Does the same server registration as registerPurchase, then runs a PurchaseCallable wrapped
     * in CompletableDefer, so it is built only after registration completes. If registration
     * fails, the second step never runs.
     */
    fun verifyPurchase(purchase: Purchase): CompletableAndThenCompletable {
        // Only the first product is sent; a purchase with an empty product list throws
        // IndexOutOfBoundsException here.
        val productId = purchase.products[0]
        val token = purchase.purchaseToken
        val json = purchase.orderId
        // A null or empty order id is sent to the server as null rather than as an empty string.
        val str = if (TextUtils.isEmpty(json)) null else json
        val handler = this.repository as ActionHandler
        val map = (handler.first as StoreApi)
            .buyStoreProduct(productId, "com.example.android", token, str)
            .map(PremiumStoreMapper(handler, 1))
        val completable = SingleFlatMapCompletable(map, CompletionCallable(this, 2))
        val defer = CompletableDefer(PurchaseCallable(this, purchase, 2))
        return CompletableAndThenCompletable(completable, defer)
    }

    /**
     * Registers a Play purchase with the store server (its first product, token and order id) and
     * saves the IAP status the server answers with; nothing is acknowledged here.
     */
    fun registerPurchase(purchase: Purchase): SingleFlatMapCompletable<*> {
        val orderId = purchase.orderId
        val handler = this.repository as ActionHandler
        val map = (handler.first as StoreApi)
            .buyStoreProduct(purchase.products[0], "com.example.android", purchase.purchaseToken, if (TextUtils.isEmpty(orderId)) null else orderId)
            .map(PremiumStoreMapper(handler, 1))
        // Unlike verifyPurchase, completes as soon as CompletionCallable finishes, with no
        // follow-up step.
        return SingleFlatMapCompletable(map, CompletionCallable(this, 2))
    }

    /**
     * Keeps the previous token as the old token when a different one arrives. It then saves the
     * new token in the store and in default shared preferences, and finally launches clearToken
     * when a tracking id exists.
     */
    fun updateDeviceToken(newToken: String) {
        if (newToken.length == 0) return
        val mgr: DeviceTokenStore = this.messageBus as DeviceTokenStore
        val currentToken = mgr.getDeviceToken()
        if (currentToken != null && newToken != currentToken) {
            mgr.setOldDeviceToken(mgr.getDeviceToken())
        }
        val token = mgr.getDeviceToken()
        // True when nothing is stored yet or the stored token differs, so an identical token skips
        // both writes. Example: stored A, new B gives old token A and saved token B.
        if (token == null || token.length == 0 || newToken != mgr.getDeviceToken()) {
            mgr.setDeviceToken(newToken)
            PreferenceManager.getDefaultSharedPreferences(mgr.context)
                .edit()
                .putString("android_device_token", newToken)
                .apply()
        }
        // clearToken is launched even when the token did not change, as long as the tracking id is
        // non-empty.
        if ((this.repository as TrackingId).value().length > 0) {
            (this.fileStore as CoroutineScope).launch { clearToken(this@AccountSyncManager, newToken) }
        }
    }

    /**
     * Compares the system notification setting with the value last saved under
     * are_notifications_enabled, where 1 is on, 0 is off and 2 means nothing saved yet.
     */
    fun syncNotificationPreference(context: Context) {
        val enabled =
            if (NotificationManagerCompat.from((this.repository as ContextHolder).context).areNotificationsEnabled()) 1 else 0
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        val oldEnabled = prefs.getInt("are_notifications_enabled", 2)
        // The first check only records the current value and sends nothing to the server.
        if (oldEnabled == 2) {
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt("are_notifications_enabled", enabled).apply()
        } else if (oldEnabled != enabled) {
            // The new value is saved before the server call, so a failed call is not repeated on
            // the next check because the values then match.
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt("are_notifications_enabled", enabled).apply()
            val deviceToken = (this.messageBus as DeviceTokenStore).getDeviceToken()
            if (deviceToken != null && !deviceToken.isBlank()) {
                val service = this.imageLoader as ShippingAddressService
                // Mute is the inverse of enabled: off sends "1" and on sends "0". The reply passes
                // ResponseMapper.checkSuccessFlag on the I/O scheduler, and the subscription is
                // not kept, so it cannot be cancelled.
                service.peldarexService.toggleDeviceMute(deviceToken, if (enabled == 0) "1" else "0")
                    .map(ResponseMapper.checkSuccessFlag)
                    .subscribeOn((this.fileStore as IoSchedulerProvider).getIoScheduler())
                    .subscribe(ResultConsumer.BOOLEAN_CONSUMER, ResultConsumer.THROWABLE_CONSUMER)
            }
        }
    }

    /**
     * Stores the collected list in the dispatcher's argument map under the MemberKey in
     * repository, only when it has entries, so an empty list never overwrites an earlier one.
     */
    fun submitLocationLookup() {
        val cached: Collection<*> = this.messageBus as ArrayList<*>
        if (!cached.isEmpty()) {
            ((this.imageLoader as EventDispatcher).argument as HashMap<MemberKey?, Any?>).put(this.repository as MemberKey?, cached)
        }
    }

    /**
     * Derives a per-parameter key from the stored method key and cacheKey, then finds or creates
     * its list in the dispatcher's argument map. That list goes to loadAnnotationIfNotSpecial, so
     * loaded entries build up per parameter index. Example: indexes 0 and 1 of one method get two
     * separate lists.
     */
    fun loadEntries(cacheKey: Int, request: RequestConfig?, callback: ResponseHandler?): Entries? {
        val memberKey = this.repository as MemberKey
        val key = (MemberKey.Companion as MemberKey.Companion).fromMethodSignatureAndParameterIndex(memberKey, cacheKey)
        val dispatcher = this.fileStore as EventDispatcher
        var mapping = (dispatcher.argument as HashMap<MemberKey, MutableList<Any?>>).get(key)
        // A missing key gets a fresh list stored before loading, so later calls with the same
        // index add to that same list.
        if (mapping == null) {
            mapping = ArrayList()
            (dispatcher.argument as HashMap<MemberKey, MutableList<Any?>>).put(key, mapping)
        }
        return ApiClient.loadAnnotationIfNotSpecial(dispatcher.target as AbstractBinaryClassAnnotationLoader<Any?, *>, request, callback, mapping)
    }

    companion object {
        @JvmStatic
        fun applyProductPrices(manager: AccountSyncManager, products: List<IAPProductGroup>, handler: Map<String, ProductDetails>) {
            for (group in products) {
                for (product in group.products) {
                    val result = handler[product.productId]
                    if (result != null) {
                        product.price = result.oneTimePurchaseOfferDetails?.formattedPrice
                        product.priceCurrencyCode = result.oneTimePurchaseOfferDetails?.priceCurrencyCode
                        product.priceMicro = PrimitiveDefaults.orZero(result.oneTimePurchaseOfferDetails?.priceAmountMicros)
                    }
                }
            }
        }

        @JvmStatic
        fun syncUserCounts(manager: AccountSyncManager, response: RemoteSession, account: Account) {
            val sessionManager: PingSessionManager = manager.repository as PingSessionManager
            var changed = false
            // hasCounts guards both the bought and sold counts, and hasRatings guards both the
            // ratings count and the average.
            if (response.hasCounts()) {
                val serverCount = response.itemsBoughtCount
                if (account.user.itemsBoughtCount != serverCount) {
                    account.user.itemsBoughtCount = serverCount
                    sessionManager.updateAccount(account)
                    changed = true
                }
            }
            if (response.hasCounts()) {
                val soldCount = response.itemsSoldCount
                if (account.user.itemsSoldCount != soldCount) {
                    account.user.itemsSoldCount = soldCount
                    sessionManager.updateAccount(account)
                    changed = true
                }
            }
            if (response.hasRatings()) {
                val ratingsCount = response.ratingsCount
                if (account.user.ratingsCount != ratingsCount) {
                    account.user.ratingsCount = ratingsCount
                    sessionManager.updateAccount(account)
                    changed = true
                }
            }
            if (response.hasRatings()) {
                val serverAvg = response.averageRating
                if (account.user.averageRating != serverAvg) {
                    account.user.averageRating = serverAvg
                    sessionManager.updateAccount(account)
                    // A changed average broadcasts and returns at once, skipping the final
                    // broadcast so the reload is sent once. Example: bought count and average both
                    // change, giving two saves and one broadcast.
                    MessageBroadcasts.send(
                        (manager.messageBus as ContextHolder).context,
                        "reload_user_profile"
                    )
                    return
                }
            }
            // Any other changed count still asks for a profile reload
            if (!changed) return
            MessageBroadcasts.send(
                (manager.messageBus as ContextHolder).context,
                "reload_user_profile"
            )
        }

        @JvmStatic
        fun buildStatusUpdate(manager: AccountSyncManager, iapStatus: IAPStatus): CompletableFromCallable {
            val store = manager.messageBus as PrefsStore
            return CompletableFromCallable(
                DeferredAction(0, store, iapStatus)
            )
        }

        @JvmStatic
        fun applySubscriptionDetails(details: SubscriptionTier, productDetails: ProductDetails, account: Purchase?) {
            val offers = productDetails.subscriptionOfferDetails
            if (offers != null) {
                val offer = offers.firstOrNull()
                if (offer != null) {
                    val phaseList = offer.pricingPhases
                    if (phaseList != null) {
                        val phases = phaseList.pricingPhaseList
                        if (phases != null) {
                            val first = phases.firstOrNull()
                            if (first != null) {
                                details.isFreeTrialEnabled = 0L == first.priceAmountMicros
                            }
                            val last = phases.lastOrNull()
                            if (last != null) {
                                details.formattedPrice = last.formattedPrice
                                details.priceMicro = last.priceAmountMicros
                            }
                        }
                    }
                }
            }
            // A purchase that is not auto-renewing gives CANCELLED, and an auto-renewing one gives
            // ACTIVE. Without a purchase, the state comes from isTrue(null) and from whether now
            // is at or past expiresAt.
            details.state = when {
                BooleanDefaults.isTrue(if (account != null) !account.isAutoRenewing else null) ->
                    SubscriptionState.CANCELLED
                !BooleanDefaults.isTrue(if (account != null) account.isAutoRenewing else null) &&
                    !Date().before(details.subscription.expiresAt) -> SubscriptionState.NONE
                else -> SubscriptionState.ACTIVE
            }
        }
    }
}
