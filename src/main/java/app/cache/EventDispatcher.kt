/*
 * One callback object whose integer kind, fixed by the constructor, chooses what it does with two
 * untyped fields, target and argument. accept branches on kind for UI events: voucher checkout,
 * chat send errors, delivery views and the parcel shipping flow. The other interface methods each
 * cast the two fields their own way: response mapping in apply, a qualified-name resolver over two
 * tables, ad and bid callbacks, and a saved login state. No method checks kind before casting, so
 * each object must only be used through the methods its constructor prepared, or a
 * ClassCastException follows. The companion adds two file byte helpers.
 */
package app.cache

import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.SignatureEnhancementBuilderAccess
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.QualifiedNameTable.QualifiedName.Kind as I_2
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.QualifiedNameTable.QualifiedName as J_2
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.QualifiedNameTable as K_2
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.StringTable as L_2
import kotlin.reflect.jvm.internal.impl.load.kotlin.DeserializedDescriptorResolver
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinClassFinder
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinClassFinderKt
import kotlin.reflect.jvm.internal.impl.load.kotlin.MemberSignature
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassData
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassDataFinder
import app.core.handlers.AccountSyncManager
import category.itemdetails.CategoryItemDetailsViewHolder as ItemViewHolder
import app.ads.BannerAdListener
import holder.ApplicationHolder as CriteoBidProvider
import android.content.Context
import android.content.SharedPreferences
import android.widget.ArrayAdapter
import androidx.navigation.fragment.findNavController
import com.peldarex.elisa.network.retrofit.PeldarexService as ShpockService
import holder.ApplicationHolder as CriteoClient
import app.checkout.CheckoutResultConsumer as ViewModelConsumer
import com.criteo.publisher.Bid
import com.criteo.publisher.BidResponseListener
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.admanager.AppEventListener
import com.google.android.gms.ads.formats.OnAdManagerAdViewLoadedListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.switchmaterial.SwitchMaterial
import com.peldarex.android.ads.appoftheday.AppOfTheDayFragment
import com.peldarex.android.core.common.entity.Suggestion
import com.peldarex.android.core.common.entity.item.ChatMessage
import com.peldarex.android.core.common.entity.item.MessageState
import com.peldarex.android.core.common.entity.zalsaLor.ParcelComponent
import com.peldarex.android.core.common.entity.zalsaLor.ParcelComponentType
import com.peldarex.android.core.common.entity.zalsaLor.ZalsaLorAddress
import com.peldarex.android.core.common.entity.zalsaLor.ZalsaLorSender
import com.peldarex.android.core.common.entity.zalsaLor.ZalsaLorShipping
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.customviews.buttons.ShparkleButton
import com.peldarex.android.core.network.entity.RemoteCarModelSuggestion
import com.peldarex.android.core.network.entity.PeldarexResponse
import com.peldarex.android.core.network.request.zalsaLor.RemoteZalsaLorShipping
import com.peldarex.android.feature.buynow.voucher.AvailableVouchersActivity
import com.peldarex.android.feature.buynow.voucher.ManualVoucherActivity
import com.peldarex.android.feature.dialog.delivery.zalsaLor.fragment.ZalsaLorAddressFragment
import com.peldarex.android.feature.dialog.delivery.zalsaLor.fragment.ZalsaLorServicesFragment
import com.peldarex.android.feature.dialog.delivery.zalsaLor.fragment.ZalsaLorSummaryFragment
import com.peldarex.android.feature.dialog.delivery.zalsaLor.fragment.ZalsaLorWeightSizeFragment
import com.peldarex.android.feature.dialog.delivery.zalsaLor.fragment.SelectDataBottomSheet
import com.peldarex.android.feature.listing.ui.CollectionOnlyView
import com.peldarex.android.feature.listing.ui.DeliveryCostView
import com.peldarex.android.feature.listing.ui.UnitValueSecureDeliveryView
import com.peldarex.android.feature.location.chooselocation.WhyWeNeedLocationInfoBottomSheet
import com.peldarex.android.ui.search.views.SearchToolbar
import app.mapper.RemoteMapper as RoyalMailShippingMapper
import melvirio.DismissDialogListener as DialogButtonListener
import app.callbacks.DialogClickListener as DialogItemListener
import app.util.CommonUtils
import app.error.ui.ErrorKind as ErrorCategory
import app.error.ui.ErrorDisplayMode as ErrorDisplay
import errors.ErrorUtils
import app.resources.ChatViewModel
import app.resources10.ViewIds as NavigationIds
import app.listing2.NamedValue
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSubscribe
import io.reactivex.rxjava3.internal.operators.single.SingleDoOnSuccess
import io.reactivex.rxjava3.internal.operators.single.SingleObserveOn
import io.reactivex.rxjava3.internal.operators.single.SingleResumeNext
import io.reactivex.rxjava3.internal.util.ExceptionHelper
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.lang.ref.SoftReference
import java.lang.reflect.Type
import java.net.URLEncoder
import java.util.LinkedList
import kotlin.NoWhenBranchMatchedException
import kotlin.coroutines.Continuation
import state.IapStoreState
import app.livedata.events.LoadState
import logging.TaggedLogger
import app.dispatch.ResponseMapper
import wallet.mapper.BankAccountMapper
import com.peldarex.android.core.customviews.PhoneInputView as PhoneNumberInput
import repositories.RepositoryCallback
import app.dispatch.CheckoutMapper as RepositoryFunction
import app.resources6.StringResources
import app.resources6.StyleIds
import retrofit2.Call
import retrofit2.CallAdapter
import parcel.selection.ZalsaLorViewModel
import parcel.selection.ParcelSelectionViewModel
import parcel.selection.ResultStateConsumer
import parcel.selection.ParcelInputViewModel as SelectDataViewModel
import ui.R
import app.compat.SchedulerProvider
import util.UrlHelper
import app.checkout.CheckoutViewModel as ManualVoucherViewModel
import app.checkout.ErrorHandlerConsumer as VoucherErrorConsumer
import app.network.api.PeldarexApi2
import app.ui.header.ManualVoucherBinding as ActivityManualVoucherBinding

/**
 * Shared callback object; [kind] selects what [accept] does with [target] and [argument].
 */
class EventDispatcher : Consumer<Any>, ClassDataFinder, BidResponseListener, OnAdManagerAdViewLoadedListener, NameResolver,
    CallAdapter<Any, Any>, Function<Any, Any> {

    /**
     * Chosen by the constructor and never changed. accept switches on it, and any value without
     * its own branch, such as 0, 1, 4 or 27, reaches the else branch, which casts argument to
     * SelectDataBottomSheet.
     */
    val kind: Int
    /**
     * Mutable and untyped: each method casts it to what its role expects, so it must hold that
     * type, or be set afterwards, before such a method runs.
     */
    var target: Any? = null
    /**
     * Second role-specific slot, cast per method like target; for kinds 2 and 6 to 24 accept reads
     * the view, fragment or holder from here.
     */
    var argument: Any? = null

    /**
     * Leaves target and argument null, so a method that casts either to a non-null type fails
     * until they are assigned.
     */
    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * General form for the kinds accept handles directly, for example kind 5 with a ChatViewModel
     * as target and the sent text as argument.
     */
    constructor(kind: Int, target: Any?, argument: Any?) {
        this.kind = kind
        this.target = target
        this.argument = argument
    }

    /**
     * Kind 3: accept reads the voucher code from the binding and the view model from the activity.
     */
    constructor(button: ShparkleButton, target: ManualVoucherActivity, binding: ActivityManualVoucherBinding) {
        this.kind = 3
        this.target = target
        this.argument = binding
    }

    /**
     * Kind 1: the "state" preference is read once here. A missing key gives "logged_out", and the
     * elvis also covers a null return. isLoggedIn, isPending and saveState then work on this
     * cached string.
     */
    constructor(target: SharedPreferences) {
        this.kind = 1
        this.target = target
        this.argument = target.getString("state", "logged_out") ?: "logged_out"
    }

    constructor(target: LoggingSource) {
        this.kind = 0
        this.target = target
        // For this class the simple name is "EventDispatcher", 15 characters, so the short branch
        // applies and the tag is "shp_EventDispatcher".
        val simpleName = EventDispatcher::class.java.simpleName
        // The tag keeps at most 25 characters of the class name
        val tag = if (simpleName.length > 26) {
            "shp_" + simpleName.substring(0, 25)
        } else {
            "shp_" + simpleName
        }
        this.argument = TaggedLogger(tag)
    }

    /**
     * Kind 27 pairs the service (target) with a ResponseMapper (argument).
     */
    constructor(service: ShpockService, mapper: ResponseMapper) {
        this.kind = 27
        this.target = service
        this.argument = mapper
    }

    /**
     * Kind 17 serves the NameResolver methods: target is the string table and argument the
     * qualified-name table whose entries point into it.
     */
    constructor(target: L_2, argument: K_2) {
        this.kind = 17
        this.target = target
        this.argument = argument
    }

    /** The bank account sheet's repository: MultiPurposeCallback kind 1 sends through target and maps with argument. */
    constructor(service: PeldarexApi2, mapper: BankAccountMapper) {
        this.kind = 29
        this.target = service
        this.argument = mapper
    }

    /**
     * Kind 28 pairs the service (target) with the shipping mapper (argument).
     */
    constructor(service: ShpockService, mapper: RoyalMailShippingMapper) {
        this.kind = 28
        this.target = service
        this.argument = mapper
    }

    /**
     * Kind 11 keeps the context as target and the phone input as argument.
     */
    constructor(context: Context, target: PhoneNumberInput) {
        this.kind = 11
        this.target = context
        this.argument = target
    }

    /**
     * Kind 9 keeps the holder as target and the slots map as argument; the ids map is not kept.
     */
    constructor(target: CriteoClient, slots: HashMap<*, *>, ids: HashMap<*, *>) {
        this.kind = 9
        this.target = target
        this.argument = slots
    }

    /**
     * The order is reversed from the other two-value constructors: the fragment goes to argument
     * and the context to target.
     */
    constructor(owner: AppOfTheDayFragment, context: Context) {
        this.kind = 18
        this.argument = owner
        this.target = context
    }

    /**
     * Kind 4: defineMethod passes argument as the callbacks and target, cast to String, as the
     * defining class name.
     */
    constructor(callbacks: Any, definingClass: String) {
        this.kind = 4
        this.argument = callbacks
        this.target = definingClass
    }

    /**
     * Delegates to the adapter held in target; together with adapt, this object wraps that
     * adapter.
     */
    override fun responseType(): Type {
        return (target as CallAdapter<*, *>).responseType()
    }

    /**
     * Only kind 5 reads o, as a Throwable; every other branch ignores the emitted value and acts
     * on target or argument.
     */
    override fun accept(o: Any) {
        when (kind) {
            // Kind 2 opens the manual voucher screen on the activity held in argument.
            2 -> with(AvailableVouchersActivity) { (argument as AvailableVouchersActivity).openManualVoucher() }
            3 -> {
                val viewModel = (target as ManualVoucherActivity).viewModelLazy.value as ManualVoucherViewModel
                // The code is whatever is in the field at click time and is sent even when empty.
                val voucherCode = (argument as ActivityManualVoucherBinding).voucherCodeText.editableText.toString()
                val itemId = viewModel.itemId
                val negotiated = viewModel.negotiated
                val repository = viewModel.checkoutRepository
                // The view model's negotiated flag picks the type: true sends
                // "checkout_negotiated", false sends "checkout".
                val checkoutType = if (negotiated) "checkout_negotiated" else "checkout"
                // The request is built on the repository's primary API, mapped by
                // RepositoryFunction with role 1, and subscribed on the background scheduler.
                val subscribeOn = (repository.primary as PeldarexApi2)
                    .getCheckout(itemId, checkoutType, voucherCode, true, null, null)
                    .map(RepositoryFunction(repository, 1))
                    .subscribeOn((viewModel.schedulerProvider as SchedulerProvider).background())
                // VoucherErrorConsumer with role 1 runs on subscribe, before the request starts;
                // role 2 of the same class later takes the error.
                val subscribe = SingleDoOnSubscribe(subscribeOn, VoucherErrorConsumer(viewModel, voucherCode, 1))
                val scheduler = AndroidSchedulers.mainThread()
                // Results are moved to the main thread, so ViewModelConsumer and the error
                // consumer can update UI state directly.
                val disposable = SingleObserveOn(subscribe, scheduler)
                    .subscribe(ViewModelConsumer(viewModel, 1), VoucherErrorConsumer(viewModel, voucherCode, 2))
                // Kept in the view model's disposables, so clearing them cancels a request still
                // in flight.
                viewModel.disposables.add(disposable)
            }
            5 -> {
                val error = o as Throwable
                val viewModel = target as ChatViewModel
                // The pending message is identified as the chat input made it: a counter followed by
                // "temporal", still sending with this text (the newest such, as a retry resends an earlier one).
                val messageId = viewModel.entries.mapNotNull { it.data as? ChatMessage }.lastOrNull {
                    it.getActivityId().endsWith("temporal") && it.state == MessageState.SENDING && it.message == argument
                }?.getActivityId()
                val state = MessageState.ERROR
                // The state is only changed when a pending message matched, and the list is only
                // republished when the update returned non-null. toList posts a copy, so observers
                // do not share the mutable entries.
                if (messageId != null && viewModel.updateMessageState(messageId, argument as String, state) != null) {
                    viewModel.entriesLiveData.postValue(viewModel.entries.toList())
                }
                // Posted whether or not a message matched, so the user sees the error either way.
                viewModel.errorLiveData.postValue(CommonUtils.getErrors(error))
            }
            6 -> {
                val collectionOnlyView = argument as CollectionOnlyView
                MaterialAlertDialogBuilder(collectionOnlyView.context, StyleIds.Elisa_AlertDialog)
                    .setTitle(StringResources.collection_toggle_feature_not_ready_dialog_title)
                    .setMessage(StringResources.collection_toggle_feature_not_ready_dialog_message)
                    .setPositiveButton(StringResources.Got_it, DialogButtonListener(12)).show()
                // The dialog does not block the callback, which runs at once (its value is Unit).
                collectionOnlyView.collectionStatusListener.invoke(Unit)
            }
            // Kind 7: the edit listener may be unset, and then the click does nothing.
            7 -> {
                val onEditClick = (argument as DeliveryCostView).secondRowEditListener
                onEditClick?.invoke()
            }
            8 -> {
                val deliveryView = argument as UnitValueSecureDeliveryView
                val context = deliveryView.context
                // The labels keep the order of units, so a row position in the dialog is a
                // position in units.
                val labels = deliveryView.units.map { it.displayName }
                val adapter = ArrayAdapter(
                    context, android.R.layout.simple_list_item_1,
                    android.R.id.text1, labels
                )
                // The chosen row index goes to DialogItemListener with role 1 for the same view.
                // The cancel button has no listener and only closes the dialog.
                MaterialAlertDialogBuilder(deliveryView.context).setTitle(deliveryView.unitSelectionTitle)
                    .setAdapter(adapter, DialogItemListener(deliveryView, 1))
                    .setNegativeButton(StringResources.Cancel, null).show()
            }
            12 -> {
                val holder = argument as ItemViewHolder
                // The position is read at click time, so it follows moves in the list; a holder no
                // longer bound reports RecyclerView.NO_POSITION (-1).
                holder.onClick.invoke(holder.bindingAdapterPosition)
            }
            16 -> {
                val listener = (argument as SearchToolbar).listener
                // Kind 16: the back click is forwarded only if the toolbar has a listener.
                listener?.onBackClick()
            }
            // Kind 20: dismissAllowingStateLoss still closes the sheet after the host's state has
            // been saved.
            20 -> (argument as WhyWeNeedLocationInfoBottomSheet).dismissAllowingStateLoss()
            21 -> {
                val viewModel = (argument as ZalsaLorAddressFragment).addressViewModel
                // Without a parcel selection the item id is empty; the shipment is still sent with
                // it.
                val itemId = viewModel.parcelSelection?.itemId ?: ""
                val fields = viewModel.fieldMap as Map<*, *>
                // Each sender field is looked up by its dotted key in fieldMap. A missing entry or
                // null tag becomes "", while a tag that is not a String throws ClassCastException.
                val senderName = (fields["sender.name"] as NamedValue?)?.tag as String? ?: ""
                val companyName = (fields["sender.company_name"] as NamedValue?)?.tag as String? ?: ""
                val phone = (fields["sender.phone"] as NamedValue?)?.tag as String? ?: ""
                val email = (fields["sender.email"] as NamedValue?)?.tag as String? ?: ""
                val addressLine = (fields["sender.address.value"] as NamedValue?)?.tag as String? ?: ""
                val optionalLine = (fields["sender.address.optional_line"] as NamedValue?)?.tag as String? ?: ""
                val postcode = (fields["sender.address.postcode"] as NamedValue?)?.tag as String? ?: ""
                val city = (fields["sender.address.city"] as NamedValue?)?.tag as String? ?: ""
                // Address first, then the sender that contains it, then the shipping that contains
                // the sender.
                val address = ZalsaLorAddress(addressLine, optionalLine, postcode, city)
                val sender = ZalsaLorSender(senderName, companyName, phone, email, address)
                // An empty id is sent when no service is selected or no parcel selection exists.
                val serviceId = viewModel.parcelSelection?.findSelectedShippingService()?.id ?: ""
                val weightShared = viewModel.parcelSelection
                val weightRangeId: String?
                if (weightShared != null) {
                    // The weight range is taken from the current deal state's data through
                    // findSelectData; with no parcel selection it stays null.
                    val value = weightShared.dealStateLiveData.value
                    val item = ParcelSelectionViewModel.findSelectData(
                        value?.data,
                        ParcelComponentType.SelectData.WeightRange
                    )
                    weightRangeId = item?.id
                } else {
                    weightRangeId = null
                }
                val formatShared = viewModel.parcelSelection
                val packageFormatId: String?
                if (formatShared != null) {
                    // Same lookup as for the weight range, for the package format.
                    val value = formatShared.dealStateLiveData.value
                    val item = ParcelSelectionViewModel.findSelectData(
                        value?.data,
                        ParcelComponentType.SelectData.PackageFormat
                    )
                    packageFormatId = item?.id
                } else {
                    packageFormatId = null
                }
                // Missing weight range or package format ids become "", so the shipping object
                // never holds null ids.
                val shipping = ZalsaLorShipping(sender, serviceId, weightRangeId ?: "", packageFormatId ?: "")
                val repository = viewModel.repository
                // The repository's secondary object maps the domain shipping to its remote request
                // form.
                val remoteShipping =
                    (repository.secondary as RoyalMailShippingMapper).map(shipping) as RemoteZalsaLorShipping
                // The response goes through checkSuccessTrue before any subscriber sees it.
                val map = repository.api.createZalsaLorShipment(itemId, remoteShipping)
                    .map(ResponseMapper.checkSuccessTrue)
                // ResultStateConsumer role 0 runs on subscribe and role 1 takes errors;
                // RepositoryCallback with role 27 takes success. Unlike kind 3 there is no
                // observeOn, so these run on whatever thread the source emits on.
                val onSubscribe = ResultStateConsumer(viewModel, 0)
                val disposable = SingleDoOnSubscribe(map, onSubscribe)
                    .subscribeOn(viewModel.schedulerProvider.background())
                    .subscribe(RepositoryCallback(viewModel, 27), ResultStateConsumer(viewModel, 1))
                // Tied to the view model's disposables, like the voucher request in kind 3.
                viewModel.disposables.add(disposable)
            }
            // Kind 22: services screen to address screen. Together with kind 24 this sets the flow
            // order: weight/size, then services, then address.
            22 -> (argument as ZalsaLorServicesFragment).findNavController()
                .navigate(NavigationIds.action_zalsaLorServicesFragment_to_zalsaLorAddressFragment)
            23 -> {
                // The summary's pay step: its view model creates the payment transaction for the
                // flow's item (this version has no separate shipping purchase call).
                (argument as ZalsaLorSummaryFragment).summaryViewModel.onPayClicked()
            }
            // Kind 24: weight/size screen to services screen.
            24 -> (argument as ZalsaLorWeightSizeFragment).findNavController()
                .navigate(NavigationIds.action_zalsaLorWeightSizeFragment_to_zalsaLorServicesFragment)
            else -> {
                val sheet = argument as SelectDataBottomSheet
                val viewModel = sheet.viewModelLazy.value as SelectDataViewModel
                // The sheet's current input; a null value means nothing was chosen, and the sheet
                // then closes without a result.
                val selected = viewModel.inputMutable.value as ParcelComponent?
                if (selected != null) {
                    val shared = viewModel.repository
                    if (shared != null) {
                        // setValue, unlike the postValue used in kind 5, must be called on the
                        // main thread.
                        shared.selectionResultLiveData.setValue(selected)
                    }
                }
                // Runs in every case, so the sheet closes even when no result was stored.
                sheet.dismiss()
            }
        }
    }

    /**
     * Turns a car-model suggestion response into an Array<Suggestion>. argument holds the query
     * string that is copied into each suggestion's first field.
     */
    override fun apply(o: Any): Any {
        val response = o as PeldarexResponse<*>
        if (!response.isSuccess) {
            ErrorUtils.throwErrors(response.getErrors())
        }
        // An empty list gives an empty array, not an error; only a null result reaches the
        // "Unknown error" path below.
        val result = response.result as List<*>?
        if (result != null) {
            return result.map { element ->
                val suggestion = element as RemoteCarModelSuggestion
                // Missing display, make or model text becomes "", while the make and model ids are
                // passed as they come.
                val display = suggestion.display ?: ""
                val make = suggestion.make ?: ""
                val model = suggestion.model ?: ""
                Suggestion(argument as String, suggestion.getMakeId(), suggestion.getModelId(), make, model, display)
            }.toTypedArray()
        }
        val error = PeldarexError()
        error.type = ErrorDisplay.Message
        error.reason = ErrorCategory.Unknown
        error.message = "Unknown error"
        // wrapOrThrow returns the exception unchanged if it is unchecked, wraps a checked one in a
        // RuntimeException, and throws Errors itself; the result is then thrown here.
        throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(error))
    }

    /**
     * True when any entry on the chain from index up to its root has kind LOCAL.
     */
    override fun isLocalClassName(index: Int): Boolean {
        return resolveNameParts(index).third
    }

    /**
     * Packages are joined with '/' and classes with '.', for example packages [kotlin,
     * collections] and classes [Map, Entry] give "kotlin/collections/Map.Entry". With no packages
     * only the class part is returned.
     */
    override fun getQualifiedClassName(index: Int): String {
        val parts = resolveNameParts(index)
        val packageNames = parts.first
        val className = parts.second.joinToString(".")
        return if (!packageNames.isEmpty()) packageNames.joinToString("/") + "/" + className else className
    }

    /**
     * kotlin-reflect's ClassEnhancementBuilder.function: the callback fills in the parameters and return type
     * before they are read. The map key is the internal class name, a '.', then name(params)return. Defining
     * the same signature again replaces the earlier entry.
     */
    fun defineMethod(token: String, returnType: String, callback: (Any) -> Unit) {
        // Needs the kind 4 setup: target must be the defining class name string, or the cast
        // fails.
        SignatureEnhancementBuilderAccess.function(argument, target as String, token, returnType, callback)
    }

    /**
     * Any other stored state, including "logged_out" or "pending", gives false.
     */
    fun isLoggedIn(): Boolean {
        return argument == "logged_in"
    }

    fun isPending(): Boolean {
        return argument == "pending"
    }

    /**
     * The wrapped adapter must return a Single, since its result is cast to one.
     */
    override fun adapt(call: Call<Any>): Any {
        @Suppress("UNCHECKED_CAST")
        val single = (target as CallAdapter<Any, Any>).adapt(call) as Single<Any>
        // The success step and the error fallback that this role wrapped around the call are not
        // in the tree, and nothing builds this adapter; the wrapped adapter's single goes out as is.
        return single
    }

    /**
     * Direct index into the string table; an index out of range throws.
     */
    override fun getString(index: Int): String {
        return (target as L_2).stringList.get(index) as String
    }

    /**
     * Follows parentQualifiedName links from start until -1. For example 5 (class Entry) → 3
     * (class Map) → 1 (package collections) → 0 (package kotlin) → -1. addFirst reverses the walk,
     * so both lists run outermost first: [kotlin, collections] and [Map, Entry].
     */
    fun resolveNameParts(start: Int): Triple<List<String>, List<String>, Boolean> {
        val packageNames = LinkedList<String>()
        val classNames = LinkedList<String>()
        var local = false
        var index = start
        while (index != -1) {
            val qualifiedName = (argument as K_2).getQualifiedName(index) as J_2
            val shortName = (target as L_2).stringList.get(qualifiedName.shortName) as String
            // A null kind throws at the !!, and a kind outside the three handled ones throws
            // NoWhenBranchMatchedException.
            when (qualifiedName.kind!!) {
                I_2.CLASS -> classNames.addFirst(shortName)
                I_2.PACKAGE -> packageNames.addFirst(shortName)
                // LOCAL names count as class segments and also mark the whole name as local.
                I_2.LOCAL -> {
                    classNames.addFirst(shortName)
                    local = true
                }
                else -> throw NoWhenBranchMatchedException()
            }
            index = qualifiedName.parentQualifiedName
        }
        return Triple(packageNames, classNames, local)
    }

    /**
     * Builds the member signature from the name's string form and the JVM descriptor, then passes
     * it, with this dispatcher, to AccountSyncManager.
     */
    fun visitMethod(name: Name, desc: String): AccountSyncManager {
        val methodName = name.asString()
        val signature = (MemberSignature.Companion as MemberSignature.Companion).fromMethodNameAndDesc(methodName, desc)
        return AccountSyncManager(this, signature)
    }

    /**
     * Synchronized on this instance. apply writes in the background, and a null argument makes
     * putString remove the key, so the next read falls back to "logged_out".
     */
    @Synchronized
    fun saveState() {
        (target as SharedPreferences).edit().putString("state", argument as String?).apply()
    }

    /**
     * The view is styled, tagged and given the target's app event listener before the listener
     * sees it. The listener is held through a SoftReference and is skipped once it has been
     * collected.
     */
    override fun onAdManagerAdViewLoaded(adManagerAdView: AdManagerAdView) {
        val responseInfo = adManagerAdView.responseInfo
        responseInfo?.mediationAdapterClassName
        adManagerAdView.setBackgroundResource(R.color.shp_main_color_black)
        adManagerAdView.setTag("ad")
        adManagerAdView.setAppEventListener(target as AppEventListener)
        val listener = (argument as SoftReference<*>).get() as BannerAdListener?
        listener?.onBannerAdLoaded(adManagerAdView)
    }

    /**
     * The bid's keys are written into a fresh map. The display URL, after UrlHelper.normalize, is
     * encoded twice: "a b" becomes "a+b", then "a%2Bb". All entries are then passed as pairs to
     * the waiting continuation.
     */
    override fun onResponse(bid: Bid?) {
        val config = HashMap<String, Any?>()
        (target as CriteoBidProvider).getCriteo().enrichAdObjectWithBid(config, bid)
        val displayUrl = config["crt_displayUrl"] as String?
        if (displayUrl != null) {
            config["crt_displayUrl"] =
                URLEncoder.encode(URLEncoder.encode(UrlHelper.normalize(displayUrl), "UTF-8"), "UTF-8")
        }
        val pairs = config.entries.map { Pair(it.key, it.value) }
        @Suppress("UNCHECKED_CAST")
        val continuation = argument as Continuation<List<Pair<String, Any?>>>
        // Resumes the continuation stored in argument, so this must run once per waiting call.
        continuation.resumeWith(Result.success(pairs))
    }

    /**
     * Looks up the class through the finder in target, using the metadata version from the
     * resolver in argument; returns null when no Kotlin class is found.
     */
    override fun findClassData(classId: ClassId): ClassData? {
        val resolver = argument as DeserializedDescriptorResolver
        val configuration = resolver.components.configuration
        val metadataVersion = configuration.metadataVersion
        val kotlinClass = KotlinClassFinderKt.findKotlinClass(target as KotlinClassFinder, classId, metadataVersion) ?: return null
        kotlinClass.classId.equals(classId)
        // kotlin-reflect's classes carry no Kotlin metadata, so its internal readClassData is seen under its JVM name.
        return resolver.`readClassData$descriptors_jvm`(kotlinClass)
    }

    companion object {
        @JvmStatic
        fun readAllBytes(inputStream: FileInputStream, bufSize: Int): ByteArray {
            val buffer = ByteArrayOutputStream()
            try {
                val data = ByteArray(if (bufSize <= 0) 4096 else bufSize)
                while (true) {
                    val read = inputStream.read(data)
                    if (read < 0) {
                        break
                    }
                    buffer.write(data, 0, read)
                }
            } catch (e: IOException) {
                throw e
            } finally {
                try {
                    inputStream.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            return buffer.toByteArray()
        }

        @JvmStatic
        fun writeBytesToFile(outputFile: File, content: ByteArray): Boolean {
            return try {
                BufferedOutputStream(FileOutputStream(outputFile)).use { stream ->
                    stream.write(content)
                    stream.flush()
                }
                true
            } catch (e: Exception) {
                false
            }
        }
    }
}
