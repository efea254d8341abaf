/*
 * Bundles many unrelated callbacks and helpers into one class whose behavior is picked by the
 * integer kind each constructor sets, with two untyped slots, primary and secondary, holding that
 * behavior's collaborators. The same object can act as an RxJava Consumer and Function, a Play
 * Billing connection listener and a billing logger, and it also offers builders for billing
 * parameters, currency and distance defaults, type upper-bound erasure and per-key id allocation.
 * Control enters through accept or apply, which switch on kind, or through a direct method call
 * that assumes a matching constructor was used. Every reader casts the slots, so pairing a
 * constructor with the wrong method fails only at the cast. defaultCurrency shares state with
 * other code through CurrencyCache.current.
 */
package app.iap.handlers

import app.bridge.ActionRouter as ActionParser
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.Toast
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineDispatcher as TaskDispatcher
import badges.BusinessBadgeBinder
import app.activity.flow.ActivityFlow as RxBillingClient
import app.activity.flow.ActivityFlow as RxBillingConnection
import com.android.billingclient.api.BillingFlowParams.SubscriptionUpdateParams.Builder as SubscriptionUpdateBuilder
import okio.Options as ByteOptions
import com.squareup.moshi.JsonUtf8WriterAccess
import okio.Buffer as ByteQueue
import okio.ByteString as ImmutableBytes
import cache.ValueCache
import callbacks.IndexedLambda
import app.zalretra.CancelReasonViewFilter as ReasonRowFilter
import app.cancelitem.CancelItemViewModel
import app.paypal.setShippingAddress
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.BillingFlowParamsAccess
import com.android.billingclient.api.BillingLoggerAccess as J_2
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.AcknowledgePurchaseParams as a_2
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import util.ActivityUtils
import com.google.android.datatransport.Encoding
import com.google.android.datatransport.cct.CCTDestination
import com.google.android.datatransport.runtime.TransportRuntime
import com.google.android.gms.internal.play_billing.zzbe
import com.google.android.gms.internal.play_billing.zzco
import com.google.android.gms.internal.play_billing.zze
import com.google.android.gms.internal.play_billing.zzjz
import com.google.android.gms.internal.play_billing.zzkd
import com.google.android.gms.internal.play_billing.zzku
import com.google.android.gms.internal.play_billing.zzli
import com.google.android.gms.internal.play_billing.zzlk
import com.google.android.gms.internal.play_billing.zzlq
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.peldarex.android.core.common.entity.Address
import com.peldarex.android.core.common.entity.iap.IAPStatus
import com.peldarex.android.core.common.entity.iap.PremiumStore
import com.peldarex.android.core.common.entity.item.ZalreTraContent
import com.peldarex.android.core.common.entity.item.CancelReason
import com.peldarex.android.feature.iap.rxbilling.BillingExceptionFactory
import com.peldarex.android.paypal.PayPalCheckoutActivity
import com.peldarex.android.paypal.settings.PayPalSettingsActivity
import com.peldarex.android.ui.item.cancel.CancelItemMsgActivity
import com.peldarex.android.ui.item.cancel.RadioOptionsView
import com.peldarex.android.ui.item.cancel.zalreTra.ZalreTraActivity
import com.android.billingclient.api.QueryProductDetailsParams as BillingQueryParams
import app.resources5.Currencies
import app.resources5.pingSettings
import app.resources10.StringResources as CoreStrings
import kotlinx.coroutines.launch
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor as ClassDeclaration
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor as TypeParameter
import app.dispatch3.DialogClickListener
import app.dispatch3.DismissDialogListener
import kotlin.reflect.jvm.internal.impl.types.TypeParameterErasureOptions as ErasureSettings
import kotlin.reflect.jvm.internal.impl.types.ErasureTypeAttributes
import kotlin.reflect.jvm.internal.impl.types.error.ErrorType as ErrorTypeValue
import com.android.billingclient.api.BillingFlowParams as PurchaseFlowParams
import app.billing2.IapController
import app.billing2.SubscriptionDetailsMapper
import iapbilling.SubscriptionToProductId
import app.billing2.updateStatus
import io.reactivex.rxjava3.core.FlowableEmitter
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.functions.ObjectHelper
import io.reactivex.rxjava3.internal.operators.flowable.FlowableJust
import io.reactivex.rxjava3.internal.operators.observable.ObservableFromIterable
import io.reactivex.rxjava3.internal.operators.observable.ObservableMap
import io.reactivex.rxjava3.internal.operators.observable.ObservableToListSingle
import io.reactivex.rxjava3.internal.operators.single.SingleCreate
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap
import java.io.IOException
import java.util.Currency
import java.util.Locale
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlin.NoWhenBranchMatchedException
import lambdas.StateSource
import listeners.OptionListenerAdapter
import com.android.billingclient.api.BillingTransportAccess as BillingTransport
import kotlin.reflect.jvm.internal.impl.storage.MemoizedFunctionToNotNull as MemoizedFunction
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager as StorageManager
import money.CurrencyCache
import app.resources5.ActionCompletionQueue as Navigator
import app.core.handlers.RestrictionHandler as PremiumScreenHandler
import app.core.handlers.AccountSyncManager as PremiumStoreRepository
import app.resources9.ColorResources as ColorRes
import app.resources10.StringResources as StringRes
import app.ads.DispatchCallback as BillingCallSource
import app.livedata.events.StatusResult
import app.livedata.events.LoadState
import kotlin.reflect.jvm.internal.impl.types.FlexibleType as BoundedRangeType
import kotlin.reflect.jvm.internal.impl.types.TypeParameterUpperBoundEraserAccess as ErasureKey
import kotlin.reflect.jvm.internal.impl.types.TypeParameterUpperBoundEraser
import kotlin.reflect.jvm.internal.impl.types.ErasureProjectionComputer
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils as TypeErrorUtils
import kotlin.reflect.jvm.internal.impl.types.SimpleType as PlainType
import kotlin.reflect.jvm.internal.impl.types.Variance as ProjectionVariance
import kotlin.reflect.jvm.internal.impl.types.KotlinType as ResolvedType
import kotlin.reflect.jvm.internal.impl.types.StarProjectionImpl as StarArgument
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes as TypeAttributeSet
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory
import kotlin.reflect.jvm.internal.impl.types.TypeAttribute
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutionKt
import kotlin.reflect.jvm.internal.impl.types.TypeWithEnhancementKt
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType
import kotlin.reflect.jvm.internal.impl.types.KotlinType as TypeRef
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor
import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt as TypeUtils
import app.compat.ViewUtils2 as Checks
import app.ui.binding3.ZalreTraInputRowBinding as ZalreTraMessageBinding
import app.ui.binding3.MultiLayoutBinding as CancelReasonRowBinding

/**
 * The constructor and the method later called must agree on what they put in and take out of
 * primary and secondary; nothing checks this up front, and a mismatch surfaces as a
 * ClassCastException or NullPointerException at first use.
 */
class CallbackAdapter : Consumer<Any>, Function<Any, Any>, BillingClientStateListener, J_2 {
    /**
     * Kind 9 prepares the map and counter that idFor reads. Every other kind gets a ValueCache in
     * primary and an IndexedLambda over that same cache, with argument 26, in secondary.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            9 -> {
                // idFor casts primary to this map and secondary to this counter, so ids handed out
                // start at 0.
                primary = ConcurrentHashMap<String, Int>()
                secondary = AtomicInteger(0)
            }
            else -> {
                val cache = ValueCache()
                primary = cache
                secondary = IndexedLambda(cache, 26)
            }
        }
    }

    /**
     * Stores both slots exactly as given; optionsOf uses this form with kind 0.
     */
    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Only secondary is filled; primary stays null.
     */
    constructor(handler: PremiumScreenHandler) {
        kind = 20
        secondary = handler
    }

    /**
     * The product list goes to primary, where buildFlowParams looks for it, and the billing result
     * goes to secondary.
     */
    constructor(result: BillingResult, products: ArrayList<*>) {
        kind = 27
        primary = products
        secondary = result
    }

    constructor(context: Context, clientInfo: zzku) {
        kind = 26
        // The billing library's log sender sets up its transport and, when that fails, only marks
        // itself unavailable, so this constructor never throws from transport setup.
        val a = BillingTransport.create(context)
        // logFailure, logSuccess and logSessionEvent send through this transport in secondary and
        // stamp each message with the client info kept in primary.
        secondary = a
        primary = clientInfo
    }

    constructor(source: StateSource) {
        kind = 14
        // Only a fresh MutableLiveData is kept, in secondary; primary stays null.
        secondary = MutableLiveData<Any?>()
    }

    constructor(context: Context) {
        kind = 12
        // defaultCurrency and distanceUnit both read primary as this Context.
        primary = context
        // The pound sterling becomes the last fallback of defaultCurrency.
        secondary = Currencies.poundSterling
    }

    constructor(context: Context, dispatcher: TaskDispatcher) {
        kind = 11
        primary = context
        secondary = dispatcher
    }

    /**
     * Fixed at construction; only accept and apply branch on it, and the other methods ignore it.
     */
    val kind: Int
    /**
     * Untyped slots whose meaning depends on the constructor used; every reader casts them, so a
     * wrong type is only detected when read.
     */
    var primary: Any? = null
    var secondary: Any? = null

    constructor(settings: ErasureSettings) {
        kind = 10
        // The string passed here only labels the storage manager.
        val storageManager = StorageManager("Type parameter upper bound erasure results")
        // Created on first use only, when defaultType finds no usable default type; the error
        // type's message comes from this adapter's toString.
        primary = lazy { TypeErrorUtils.createErrorType(ErrorTypeKind.CANNOT_COMPUTE_ERASED_BOUND, this.toString()) }
        // Each key is erased by the library's own eraser with the same options.
        val eraser = TypeParameterUpperBoundEraser(ErasureProjectionComputer(), settings)
        // The memoized function caches each result by key, so erasedUpperBound computes a given
        // parameter and attribute pair once and returns the stored type afterwards.
        secondary = storageManager.createMemoizedFunction { key: Any -> ErasureKey.erasedUpperBound(eraser, key) }
    }

    constructor(target: Any?) {
        kind = 4
        primary = target
        // Records the thread that built the instance alongside the target.
        secondary = Thread.currentThread()
    }

    companion object {
        /**
         * The list cast is unchecked, so an element that is not a TypeAttribute only fails when
         * the attribute set reads it.
         */
        @JvmStatic
        fun attributesOf(list: List<Any?>): TypeAttributeSet =
            (TypeAttributeSet.Companion as TypeAttributeSet.Companion).create(list as List<TypeAttribute<*>>)

        @JvmStatic
        fun imageSizeFor(context: Context): Int =
            if (Checks.isLowResolution(context)) 900 else 1536

        // Encodes every option as a quoted, escaped JSON string.
        @JvmStatic
        fun optionsOf(vararg strings: String): CallbackAdapter {
            try {
                // One encoded entry per input string and in the same order, so an index into the
                // resulting Options matches an index into strings.
                val encoded = arrayOfNulls<ImmutableBytes>(strings.size)
                // A single buffer is reused for all strings; each pass drains it fully through
                // readByte and readByteString, so it is empty again when the next string starts.
                val buffer = ByteQueue()
                for (i in strings.indices) {
                    val string = strings[i]
                    // The table maps ASCII characters to their escape text; a null entry means the
                    // character is copied unchanged.
                    val replacements = JsonUtf8WriterAccess.replacementChars()
                    buffer.writeByte(34)
                    val length = string.length
                    var last = 0
                    for (index in 0 until length) {
                        val ch = string[index]
                        val replacement: String
                        // ASCII characters are escaped only where the table has an entry, U+2028
                        // and U+2029 always get a unicode escape, and every other non-ASCII
                        // character is copied as is.
                        if (ch < '\u0080') {
                            replacement = replacements[ch.code] ?: continue
                        } else if (ch == '\u2028') {
                            replacement = "\\u2028"
                        } else {
                            if (ch != '\u2029') {
                                continue
                            }
                            replacement = "\\u2029"
                        }
                        // The unescaped run since the previous escape is copied in one call before
                        // the replacement is written. For a"b, the loop writes a and then the
                        // table's replacement for the quote, and b is copied after the loop.
                        if (last < index) {
                            buffer.writeUtf8(string, last, index)
                        }
                        buffer.writeUtf8(replacement)
                        last = index + 1
                    }
                    if (last < length) {
                        buffer.writeUtf8(string, last, length)
                    }
                    buffer.writeByte(34)
                    // Drops the leading quote byte written above, so each stored byte string is
                    // the escaped text followed by the closing quote.
                    buffer.readByte()
                    encoded[i] = buffer.readByteString(buffer.size)
                }
                // The strings are copied into primary and the encoded Options go to secondary;
                // requireNoNulls cannot fail here because the loop fills every index.
                return CallbackAdapter(0, strings.clone(), ByteOptions.of(*encoded.requireNoNulls()))
            } catch (e: IOException) {
                // Any IOException from the buffer is rethrown as an AssertionError, so callers
                // handle no checked exception.
                throw AssertionError(e)
            }
        }

        @JvmStatic
        fun currencyFromCode(code: String): Currency? {
            val length = code.length
            var currency: Currency? = null
            // An empty code returns null without calling Currency.getInstance.
            if (length == 0) {
                return null
            }
            try {
                // An unknown code makes getInstance throw; that exception is swallowed and null is
                // returned.
                currency = Currency.getInstance(code)
            } catch (_: Exception) {
            }
            return currency
        }
    }

    override fun onBillingSetupFinished(result: BillingResult) {
        val responseCode = result.responseCode
        RxBillingConnection::class.simpleName
        // Expects the billing client in secondary and the flowable emitter in primary.
        val client = secondary as BillingClient
        client.isReady
        val emitter = primary as FlowableEmitter<Any>
        // Response code 0 is the billing library's OK code: the ready client is emitted. Any other
        // code becomes an error from BillingExceptionFactory.
        if (!emitter.isCancelled && responseCode == 0) {
            emitter.onNext(client)
        } else if (!emitter.isCancelled) {
            emitter.onError(BillingExceptionFactory.createException(result))
        } else if (client.isReady) {
            client.endConnection()
        }
    }

    /**
     * Dispatches on kind; any kind not listed falls to the last branch, which requires secondary
     * to be a no-argument function.
     */
    override fun accept(value: Any) {
        when (kind) {
            1 -> {
                // Kind 1 reacts to a radio option in the cancel message screen; nothing changes
                // when the options view has no listener.
                val button = primary as RadioButton
                val isChecked = button.isChecked
                val listener = (secondary as RadioOptionsView).listener
                if (listener != null) {
                    val id = button.tag as String
                    val adapter = listener as OptionListenerAdapter
                    val viewModel =
                        (adapter.activity as CancelItemMsgActivity).viewModel as CancelItemViewModel
                    val otherSelected = viewModel.otherSelected
                    // otherSelected is true only when this button is checked and its tag is "ot".
                    otherSelected.value = isChecked && "ot" == id
                    // Submitting is allowed when the other option is not selected, or when at
                    // least 5 characters of text were entered; for example, other selected with 4
                    // characters gives false.
                    viewModel.canSubmit.value =
                        otherSelected.value == false || viewModel.text.length >= 5
                }
            }
            2 -> {
                val activity = secondary as ZalreTraActivity
                val zalreTraViewModel = activity.viewModel
                val groupLayout = primary as LinearLayout?
                zalreTraViewModel.detailText = groupLayout?.tag as String

                // allowed stays null whenever the state, its data, the rows or the matching
                // reason's message is missing.
                var allowed: Boolean? = null
                val resource = zalreTraViewModel.contentState.value as StatusResult<*>?
                if (resource != null) {
                    val content = resource.data as ZalreTraContent?
                    if (content != null) {
                        val rows = content.rows
                        if (rows != null) {
                            // first throws NoSuchElementException when no CancelReason row has
                            // this reason, so the selected tag must match a loaded row.
                            val reason = rows
                                .filterIsInstance<CancelReason>()
                                .first { it.reason == zalreTraViewModel.detailText }
                            val message = reason.message
                            if (message != null) {
                                allowed = message.allowed
                            }
                        }
                    }
                }
                val mayResponse = Checks.isTrue(allowed)

                val initial = zalreTraViewModel.formState.value == true
                val dialogue = zalreTraViewModel.formState

                // formState is written only when it disagrees with mayResponse, so a matching
                // value triggers no extra LiveData update.
                when {
                    !initial && mayResponse -> dialogue.value = true
                    initial && !mayResponse -> dialogue.value = false
                }

                zalreTraViewModel.messageAllowed.value = mayResponse
                zalreTraViewModel.submitEnabled.value = zalreTraViewModel.canSubmit()

                // Runs updateReasonRow again for each child of the content container that
                // ReasonRowFilter accepts, after the view model has been updated.
                val reasonRows = activity.binding.contentContainer.children.filter(ReasonRowFilter)
                for (reasonRow in reasonRows) {
                    activity.updateReasonRow(CancelReasonRowBinding.bindCancelReasonDivider(reasonRow))
                }
            }
            3 -> {
                val value1 = value as CharSequence
                val activity = primary as ZalreTraActivity
                val zalreTraViewModel = activity.viewModel
                // The stored reason text is trimmed, but the counter below uses the untrimmed
                // length.
                zalreTraViewModel.reasonText = value1.toString().trim()
                zalreTraViewModel.submitEnabled.value = zalreTraViewModel.canSubmit()
                (secondary as ZalreTraMessageBinding)
                    .charCounterTextView
                    .setText(
                        (
                            activity.getString(
                                StringRes.cancel_deal_message_charcount
                            ).toInt() - value1.length
                        ).toString()
                    )
            }
            7 -> {
                val value1 = value as IAPStatus
                val controller = primary as IapController
                // Membership is updated first. The per-product status update then runs in the
                // controller's coroutine scope without blocking, and the same status is stored as
                // JSON under "iap_status".
                IapController.updatePremiumMembership(controller, value1)
                val productId = (secondary as ProductDetails).productId
                controller.scope.launch { controller.updateStatus(productId, value1) }
                val statusStore = controller.statusProvider
                val adapter = statusStore.gson.toJson(value1)
                val prefsEdit = statusStore.preferences.edit()
                prefsEdit.putString("iap_status", adapter)
                // apply writes the preferences asynchronously, so the write may finish before or
                // after the coroutine launched above.
                prefsEdit.apply()
            }
            8 -> {
                val handler = primary as PremiumScreenHandler
                // With no activity, nothing happens; otherwise pending subscriptions are cleared
                // and a short error toast is shown.
                val activity2 = secondary as Activity?
                if (activity2 != null) {
                    (handler.disposables as CompositeDisposable).clear()
                    Toast.makeText(
                        activity2,
                        CoreStrings.unknown_error,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            13 -> {
                val value1 = value as Uri
                val activity = primary as PayPalCheckoutActivity
                activity.apply {
                    // Kind 13 receives the checkout URL: the progress bar is hidden, the URL opens
                    // in a custom tab with the green toolbar, and the activity finishes.
                    binding.progressBar.visibility = View.GONE
                    val customTabsColorSchemeParams =
                        CustomTabsIntent.Builder().setDefaultColorSchemeParams(
                            CustomTabColorSchemeParams
                                .Builder()
                                .setToolbarColor(ContextCompat.getColor(this, ColorRes.peldarex_green))
                                .build()
                        ).build()
                    // Assignment replaces any flags already on the intent, leaving only
                    // NO_HISTORY.
                    customTabsColorSchemeParams.intent.flags =
                        Intent.FLAG_ACTIVITY_NO_HISTORY
                    // The referrer is this app's own package, given as an android-app URI.
                    customTabsColorSchemeParams.intent.putExtra(
                        Intent.EXTRA_REFERRER,
                        Uri.parse("android-app://" + packageName)
                    )
                    customTabsColorSchemeParams.launchUrl(this, value1)
                    finish()
                }

                // The shipping address in secondary is passed to setShippingAddress in the
                // activity's lifecycle scope; a null address skips the call.
                activity.lifecycleScope.launch { (secondary as Address?)?.let { activity.setShippingAddress(it) } }
            }
            21 -> {
                val activity = secondary as PayPalSettingsActivity
                // Shows a cancelable dialog whose negative button carries
                // DialogClickListener(activity, 0), while the positive button only dismisses.
                MaterialAlertDialogBuilder(activity)
                    .setTitle(StringRes.disconnect_paypal_title)
                    .setMessage(StringRes.disconnect_paypal_message)
                    .setCancelable(true)
                    .setNegativeButton(
                        StringRes.OK,
                        DialogClickListener(activity, 0)
                    )
                    .setPositiveButton(
                        StringRes.Cancel,
                        DismissDialogListener.instance
                    )
                    .show()
            }
            22 -> {
                val binder = secondary as BusinessBadgeBinder
                val itemDescriptionFragment = binder.fragment
                val badge = binder.badge
                val article = badge.article
                // A badge without an article does nothing.
                if (article != null) {
                    // Deep links are parsed into actions and handed to the Navigator singleton;
                    // any other article opens in a web view.
                    if (ActivityUtils.isDeepLink(article)) {
                        // fails early when the parser was never injected
                        itemDescriptionFragment.featureFlags
                        val actions = ActionParser.parseActionsFromUrl(article)
                        val activity = itemDescriptionFragment.requireActivity()
                        Navigator.getInstance().handleActions(activity, actions)
                    } else {
                        val activity = itemDescriptionFragment.requireActivity()
                        ActionParser.openWebView(activity, article)
                    }
                }
            }
            else -> (secondary as Function0<*>).invoke()
        }
    }

    override fun apply(observable: Any): Any {
        when (kind) {
            // Kind 6 maps each subscription of the store to its product id, collects the ids into
            // a list and flat-maps that list through SubscriptionDetailsMapper.
            6 -> {
                val store = observable as PremiumStore
                val subscriptions = store.subscriptions
                val repository = primary as PremiumStoreRepository
                // A null subscription list fails right here with a NullPointerException carrying
                // "source is null", before any reactive chain is built.
                Objects.requireNonNull(subscriptions, "source is null")
                val iterable = ObservableFromIterable(subscriptions)
                val map = ObservableMap(iterable, SubscriptionToProductId.INSTANCE)
                ObjectHelper.verifyPositive(16, "capacityHint")
                // 16 only sizes the initial list; more ids are still collected.
                val single = ObservableToListSingle(map, 16)
                // Mode 1 of the mapper returns the Single of the details query.
                @Suppress("UNCHECKED_CAST")
                val mapper = SubscriptionDetailsMapper(repository, store, secondary as Purchase?, 1) as Function<Any, io.reactivex.rxjava3.core.SingleSource<Any>>
                return SingleFlatMap(single, mapper)
            }
            16 -> {
                val client = observable as BillingClient
                // Kinds 16, 17 and 18 each wrap BillingCallSource in SingleCreate, with modes 4, 5
                // and 6 and acknowledge params, a string or query params in primary. SingleCreate
                // runs the source again for each subscriber.
                return SingleCreate(BillingCallSource(client, 4, primary as a_2, secondary as RxBillingClient))
            }
            17 -> {
                val client = observable as BillingClient
                return SingleCreate(BillingCallSource(client, 5, primary as String, secondary as RxBillingClient))
            }
            18 -> {
                val client = observable as BillingClient
                return SingleCreate(
                    BillingCallSource(client, 6, primary as BillingQueryParams, secondary as RxBillingClient)
                )
            }
            else -> {
                // Unlike the other branches, the billing flow starts as soon as apply runs, not on
                // subscription; FlowableJust only carries the result already returned.
                val client = observable as BillingClient
                val billingResult = client.launchBillingFlow(
                    primary as Activity,
                    secondary as PurchaseFlowParams
                )
                return FlowableJust(billingResult)
            }
        }
    }

    override fun onBillingServiceDisconnected() {
        RxBillingConnection::class.simpleName
        // Expects the emitter in primary; a disconnect completes the stream unless it was already
        // cancelled.
        val e = primary as FlowableEmitter<*>
        if (!e.isCancelled) {
            e.onComplete()
        }
    }

    fun buildFlowParams(): PurchaseFlowParams {
        val products = primary as ArrayList<*>?
        val hasProducts: Int
        // A null or empty product list in primary is rejected with IllegalArgumentException before
        // anything is built.
        if (products != null && !products.isEmpty()) {
            hasProducts = 1
        } else {
            hasProducts = 0
        }
        if (hasProducts == 0) {
            throw IllegalArgumentException("Details of the products must be provided.")
        }
        (primary as ArrayList<*>).forEach(BillingFlowParamsAccess.productParamsCheck())
        val params = BillingFlowParamsAccess.newParams()
        // hasProducts is already 1 here, so the flag is false only when the value reached from the
        // first entry's details is empty.
        BillingFlowParamsAccess.setFirstProductFlag(params,
            if (hasProducts == 0 || ((primary as ArrayList<*>)[0] as BillingFlowParams.ProductDetailsParams).zza().zza().isEmpty()) false else true)
        // Expects a subscription update builder in secondary.
        val updateBuilder = secondary as SubscriptionUpdateBuilder
        val noOldToken = TextUtils.isEmpty(BillingFlowParamsAccess.oldPurchaseToken(updateBuilder) as String?)
        var hasOldPurchase = 1
        // hasOldPurchase drops to 0 only when the builder has no old purchase token.
        if (noOldToken && TextUtils.isEmpty(null)) {
            hasOldPurchase = 0
        }
        val noExternalId = TextUtils.isEmpty(null)
        if (hasOldPurchase != 0 && !noExternalId) {
            throw IllegalArgumentException(
                "Please provide Old SKU purchase information(token/id) or original external transaction id, not both."
            )
        }
        // Without an old token, the builder must allow a missing old purchase, or this throws. For
        // example, a builder without a token that doesn't allow one fails with the "must be
        // provided" message.
        if (!BillingFlowParamsAccess.allowsNoOldPurchase(updateBuilder) && hasOldPurchase == 0 && noExternalId) {
            throw IllegalArgumentException(
                "Old SKU purchase information(token/id) or original external transaction id must be provided."
            )
        }
        // The update carries the builder's old token and replacement mode.
        val update = BillingFlowParamsAccess.newSubscriptionUpdate(
            BillingFlowParamsAccess.oldPurchaseToken(updateBuilder) as String?,
            BillingFlowParamsAccess.replacementMode(updateBuilder)
        )
        BillingFlowParamsAccess.setSubscriptionUpdate(params, update)
        // The SKU list is always set empty; products come only from primary.
        BillingFlowParamsAccess.setSkuDetailsList(params, ArrayList<Any?>())
        val productList = primary as ArrayList<*>?
        BillingFlowParamsAccess.setProductDetailsParams(params, if (productList != null) zzco.zzk(productList) else zzco.zzl())
        return params
    }

    fun buildProductDetailsParams(): BillingFlowParams.ProductDetailsParams {
        // Product details are always required; an offer token only when those details have
        // subscription offers.
        zzbe.zzc(
            primary as ProductDetails?,
            "ProductDetails is required for constructing ProductDetailsParams."
        )
        // A product counts as a subscription when it has subscriptionOfferDetails.
        if ((primary as ProductDetails).subscriptionOfferDetails != null) {
            zzbe.zzc(
                secondary as String?,
                "offerToken is required for constructing ProductDetailsParams for subscriptions."
            )
        }
        val builder = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(primary as ProductDetails)
        (secondary as String?)?.let { builder.setOfferToken(it) }
        return builder.build()
    }

    fun buildProduct(): QueryProductDetailsParams.Product {
        // Checks run in order: the "first_party" type first, then a null id, then a null type. For
        // example, id "x" with type "subs" passes and is built.
        if ("first_party" == secondary as String?) {
            throw IllegalArgumentException(
                "Serialized doc id must be provided for first party products."
            )
        }
        if (primary as String? == null) {
            throw IllegalArgumentException("Product id must be provided.")
        }
        if (secondary as String? == null) {
            throw IllegalArgumentException("Product type must be provided.")
        }
        return QueryProductDetailsParams.Product.newBuilder()
            .setProductId(primary as String)
            .setProductType(secondary as String)
            .build()
    }

    fun defaultCurrency(): Currency? {
        // A cached currency wins. Otherwise the lookup tries the settings' country code, then the
        // SIM country, then the fallback in secondary, storing each result in
        // CurrencyCache.current so later calls return early.
        val cached = CurrencyCache.current
        if (cached != null) {
            return cached
        }
        val context = primary as Context
        val country = context.pingSettings().getCountryCode()
        var currency: Currency? = null
        var locale: Locale? = null
        try {
            // A country code that Locale rejects leaves locale null, which skips straight to the
            // SIM lookup.
            locale = Locale("", country)
        } catch (_: Exception) {
        }
        val instance: Currency?
        if (locale != null) {
            // Currency.getInstance throws for a country without a supported currency; that case
            // becomes null. For example, "DE" resolves to EUR and is cached.
            instance = try {
                Currency.getInstance(locale)
            } catch (_: Exception) {
                null
            }
        } else {
            instance = null
        }
        // Stored even when null; the steps below overwrite it.
        CurrencyCache.current = instance
        if (instance == null) {
            // "phone" is the telephony service name; a missing service leaves currency null.
            val telephonyManager = context.getSystemService("phone") as TelephonyManager?
            if (telephonyManager != null) {
                val simCountryIso = telephonyManager.simCountryIso
                // the SIM reports a country code, so resolve it through a locale
                currency = try {
                    Currency.getInstance(Locale("", simCountryIso))
                } catch (_: Exception) {
                    null
                }
            }
            CurrencyCache.current = currency
        }
        val resolved = CurrencyCache.current
        val fallback = secondary as Currency?
        if (resolved == null) {
            // The fallback is cached only when both lookups failed.
            CurrencyCache.current = fallback
        }
        val result = CurrencyCache.current
        // Since the fallback was just cached, the elvis returns it only when the cache is still
        // null, which happens only when secondary is null too.
        return result ?: fallback
    }

    fun defaultType(attributes: ErasureTypeAttributes): ResolvedType {
        // The default type, with its arguments replaced by star projections, is preferred; the
        // lazily built error type in primary is used only when no such type comes out.
        val argumentTypes = attributes.defaultType
        var type: ResolvedType?
        if (argumentTypes != null) {
            type = TypeUtils.replaceArgumentsWithStarProjections(argumentTypes)
            if (type != null) {
                return type
            }
        }
        type = (primary as Lazy<*>).value as ErrorTypeValue
        return type
    }

    fun distanceUnit(): String =
        if ((primary as Context).pingSettings().isGbCountry()) "mi" else "km"

    fun erasedUpperBound(typeParameter: TypeParameter, typeAttr: ErasureTypeAttributes): TypeRef =
        (secondary as MemoizedFunction<Any, Any>)
            .invoke(
                ErasureKey.key(typeParameter, typeAttr)
            ) as TypeRef

    // Hands out one stable sequential id per key.
    fun idFor(key: String): Int {
        // The first lookup is lock-free. On a miss, the map is checked again under its lock and
        // only then is a new id drawn, so each key consumes exactly one counter value. For
        // example, "a", "b", then "a" again give 0, 1, 0.
        val ids =
            primary as ConcurrentHashMap<String, Int>
        with(ids[key]) {
            if (null != this) {
                return this
            }
            synchronized(ids) {
                return ids[key]
                    ?: (secondary as AtomicInteger)
                        .getAndIncrement()
                        .apply {
                            // putIfAbsent inside the lock always stores here, because the re-check
                            // just found no entry.
                            ids.putIfAbsent(key, this)
                        }
            }
        }
    }

    fun setProductDetails(productDetails: ProductDetails) {
        // primary always takes the details. secondary is replaced only when a one-time offer
        // exists and yields a non-null value; otherwise the earlier secondary is kept.
        primary = productDetails
        if (productDetails.oneTimePurchaseOfferDetails != null) {
            val offerToken = productDetails.oneTimePurchaseOfferDetails!!.zzb()
            if (offerToken != null) {
                secondary = offerToken
            }
        }
    }

    fun erasedBounds(
        substitutor: TypeSubstitutor,
        bounds: List<TypeRef>,
        attributes: ErasureTypeAttributes
    ): Set<TypeRef> = buildSet {
        // Looks at the first entry of bounds only; an empty list gives an empty set.
        val iterator = bounds.iterator()
        if (iterator.hasNext()) {
            val bound = iterator.next()
            val declaration = bound.constructor.declarationDescriptor
            // For a class bound, a type argument is kept only when it exists, its parameter is not
            // in visitedTypeParameters and the substitution has an entry for its type; every other
            // position becomes a star projection. For example, List<T> with T visited becomes
            // List<*>.
            if (declaration is ClassDeclaration) {
                val visited = attributes.visitedTypeParameters
                val unwrapped = bound.unwrap()
                val replaced: UnwrappedType = when (unwrapped) {
                    is BoundedRangeType -> {
                        var lower = unwrapped.lowerBound
                        if (!lower.constructor.parameters.isEmpty() &&
                            lower.constructor.declarationDescriptor != null
                        ) {
                            val arguments = lower.constructor.parameters.map { parameter ->
                                val argument = bound.arguments.getOrNull(parameter.index)
                                val isVisited = visited != null && visited.contains(parameter)
                                if (argument != null && !isVisited &&
                                    substitutor.substitution.get(argument.type) != null
                                ) {
                                    argument
                                } else {
                                    StarArgument(parameter)
                                }
                            }
                            lower = TypeSubstitutionKt.replace(lower, arguments, lower.attributes)
                        }
                        var upper = unwrapped.upperBound
                        if (!upper.constructor.parameters.isEmpty() &&
                            upper.constructor.declarationDescriptor != null
                        ) {
                            val arguments = upper.constructor.parameters.map { parameter ->
                                val argument = bound.arguments.getOrNull(parameter.index)
                                val isVisited = visited != null && visited.contains(parameter)
                                if (argument != null && !isVisited &&
                                    substitutor.substitution.get(argument.type) != null
                                ) {
                                    argument
                                } else {
                                    StarArgument(parameter)
                                }
                            }
                            upper = TypeSubstitutionKt.replace(upper, arguments, upper.attributes)
                        }
                        KotlinTypeFactory.flexibleType(lower, upper)
                    }
                    is PlainType -> {
                        // A plain type without parameters, or without a declaration, is kept
                        // unchanged.
                        if (!unwrapped.constructor.parameters.isEmpty() &&
                            unwrapped.constructor.declarationDescriptor != null
                        ) {
                            val arguments = unwrapped.constructor.parameters.map { parameter ->
                                val argument = bound.arguments.getOrNull(parameter.index)
                                val isVisited = visited != null && visited.contains(parameter)
                                if (argument != null && !isVisited &&
                                    substitutor.substitution.get(argument.type) != null
                                ) {
                                    argument
                                } else {
                                    StarArgument(parameter)
                                }
                            }
                            TypeSubstitutionKt.replace(unwrapped, arguments, unwrapped.attributes)
                        } else {
                            unwrapped
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                // The rewritten type keeps the original's enhancement and is substituted in the
                // out position.
                add(
                    substitutor.safeSubstitute(
                        TypeWithEnhancementKt.inheritEnhancement(replaced, unwrapped),
                        ProjectionVariance.OUT_VARIANCE
                    )
                )
            } else if (declaration is TypeParameter) {
                val visited = attributes.visitedTypeParameters
                // A parameter that was already visited yields defaultType instead of recursing, so
                // a cycle of bounds stops there; otherwise erasure continues through its own upper
                // bounds.
                if (visited != null && visited.contains(declaration)) {
                    add(defaultType(attributes))
                } else {
                    val upperBounds = declaration.upperBounds
                    addAll(erasedBounds(substitutor, upperBounds, attributes))
                }
            }
        }
    }

    override fun logFailure(event: zzjz?) {
        // A null event is ignored. Any failure while building or sending, including a null
        // transport, is logged under "BillingLogger" and never rethrown.
        if (event == null) {
            return
        }
        try {
            val builder: zzli = zzlk.zzc()
            builder.zzo(primary as zzku)
            builder.zza(event)
            BillingTransport.send(secondary!!, builder.zzf() as zzlk)
        } catch (e: Throwable) {
            zze.zzm("BillingLogger", "Unable to log.", e)
        }
    }

    override fun logSuccess(event: zzkd?) {
        // Same path as logFailure, but the event is attached as a success entry.
        if (event == null) {
            return
        }
        try {
            val builder: zzli = zzlk.zzc()
            builder.zzo(primary as zzku)
            builder.zzm(event)
            BillingTransport.send(secondary!!, builder.zzf() as zzlk)
        } catch (e: Throwable) {
            zze.zzm("BillingLogger", "Unable to log.", e)
        }
    }

    override fun logSessionEvent(event: zzlq) {
        try {
            // The event here cannot be null, but a missing transport still throws inside the try
            // and is only logged.
            val transport = secondary!!
            val builder: zzli = zzlk.zzc()
            builder.zzo(primary as zzku)
            builder.zzp(event)
            BillingTransport.send(transport, builder.zzf() as zzlk)
        } catch (e: Throwable) {
            zze.zzm("BillingLogger", "Unable to log.", e)
        }
    }
}
