/*
 * Routes many unrelated callbacks through one class: an Int kind fixed at construction picks the
 * branch that accept runs, and the two untyped slots first and second hold whatever that branch
 * casts them to. The same slots also back three keyed registries: threads per purpose
 * (startThread, interruptThread), request managers per lifecycle (getRequestManager), and named
 * entry lists (getOrCreateList, findHandlersFor). Each registry method casts the slots to the
 * exact shapes stored by one constructor, so it may only be called on an instance built that way;
 * any other instance throws ClassCastException on the first cast. Only the kind-1 and kind-25
 * branches of accept read the value passed in; every other branch works purely from the stored
 * slots.
 */
@file:Suppress("UNCHECKED_CAST")

package app.binding4

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.collection.ArrayMap
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import app.cash.paykit.core.utils.ThreadPurpose
import app.ui.binding.MultiLayoutBinding
import app.mellevan.ui.TrendingSearchListener as ItemCallbacks
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.peldarex.android.core.common.entity.ReportReason
import com.peldarex.android.core.common.entity.SignUpResponse
import com.peldarex.android.core.common.entity.SignUpType
import com.peldarex.android.core.common.entity.UserSignupData
import com.peldarex.android.core.common.entity.iap.IAPProductGroup
import com.peldarex.android.core.common.entity.inbox.InboxCta
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.onboarding.phototips.PhotoTipsBottomSheet
import com.peldarex.android.feature.buynow.paymentsuccess.PaymentSuccessActivity
import com.peldarex.android.feature.listing.deliverypriceestimator.DeliveryPriceEstimatorActivity
import com.peldarex.android.feature.listing.itemprice.ItemNewPriceFragment
import com.peldarex.android.feature.listing.location.PointOfSaleFragment
import com.peldarex.android.feature.listing.photos.PhotosFragment
import com.peldarex.android.feature.location.pointofsale.PointOfSaleBottomSheet
import com.peldarex.android.iap.ListingIAPActivity
import com.peldarex.android.iap.ListingSubscriptionActivity
import com.peldarex.android.iap.StoreAggressiveDesignActivity
import com.peldarex.android.item.ItemViewModel
import com.peldarex.android.item.PromotedListingBottomSheet
import com.peldarex.android.report.dto.FlagDTO
import com.peldarex.android.report.message.MessageReportFragment
import common.R
import app.resources10.WrappedException as RxException
import config.ConfigEntries
import config.ConfigSource
import logging.TaggedLogger as CrashLogger
import com.bumptech.glide.provider.ResourceDecoderRegistryAccess as DecoderEntry
import delayed.DelayedValueViewModel
import melvirio.DismissDialogListener as DismissListener
import failures.FailureConsumer
import com.bumptech.glide.util.Util as ThreadChecks
import app.inbox.list.InboxItemViewHolder as InboxCtaHolder
import io.reactivex.rxjava3.exceptions.UndeliverableException
import io.reactivex.rxjava3.functions.Consumer
import app.listing.viewholder.ItemViewHolder as ItemOptionsViewHolder
import java.io.IOException
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.launch
import com.bumptech.glide.manager.LifecycleLifecycleAccess
import com.bumptech.glide.manager.LifecycleListener
import com.bumptech.glide.manager.RequestManagerTreeNode
import logging.TaggedLogger
import app.callbacks.DialogClickListener
import com.bumptech.glide.manager.RequestManagerRetriever.RequestManagerFactory as ManagerFactory
import requests.RequestViewModel
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.FqNamesUtilKt
import state.IapStoreState
import app.livedata.events.LoadState
import results.ResultConsumer
import schedulers.RxSchedulers
import app.help.viewmodel.RatingViewModel as AppleSignUpViewModel
import app.livedata.events.StatusResult
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager
import app.cash.paykit.core.utils.ThreadManager

/**
 * Shared callback holder: [kind] selects the behaviour of [accept], and depending on the
 * constructor used it also keeps threads per purpose, request managers per lifecycle or
 * decoder entries per bucket.
 */
class EventDispatcher : Consumer<Any>, ThreadManager {
    /**
     * Fixed per instance; only accept switches on it, and a kind with no branch of its own falls
     * through to the final else.
     */
    val kind: Int
    /**
     * Untyped slot whose meaning comes from the constructor used, for example a listener, a
     * logger, a view model or a registry map.
     */
    val first: Any?
    val second: Any?

    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    // The view is not used.
    constructor(view: View, first: Any?, second: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    /**
     * Kind 21: keeps the callbacks in first and, in second, the binding result that
     * MultiLayoutBinding builds from the view.
     */
    constructor(view: View, callbacks: ItemCallbacks) {
        kind = 21
        first = callbacks
        second = MultiLayoutBinding.bindTrendingSearch(view)
    }

    /**
     * Kind 25: the handler kept in second receives the errors that accept forwards for the
     * uncaught-exception path.
     */
    constructor(logger: CrashLogger, handler: Thread.UncaughtExceptionHandler) {
        kind = 25
        first = logger
        second = handler
    }

    /**
     * Kind 11 builds the name list and per-name map that getOrCreateList and findHandlersFor cast
     * to; every other kind gets an empty AtomicReference and ArrayMap instead.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            11 -> {
                first = ArrayList<String>()
                second = HashMap<String, MutableList<Any>>()
            }
            else -> {
                first = AtomicReference<Any>()
                second = ArrayMap<Any, Any>()
            }
        }
    }

    /**
     * Kind 22: an empty insertion-ordered purpose-to-thread map in second is what startThread and
     * interruptThread cast to, and the logger in first is used only when an interrupt fails.
     */
    constructor(logger: TaggedLogger) {
        kind = 22
        first = logger
        second = LinkedHashMap<ThreadPurpose, Thread?>()
    }

    /**
     * Kind 7: first caches one request manager per Lifecycle, and the factory in second builds
     * managers on a cache miss in getRequestManager.
     */
    constructor(factory: ManagerFactory) {
        kind = 7
        first = HashMap<Lifecycle, RequestManager>()
        second = factory
    }

    /**
     * Kind 8: second becomes a memoized lookup, so each FqName's result, null included, is
     * computed once and then served from the storage manager's cache.
     */
    constructor(states: Map<*, *>) {
        kind = 8
        first = states
        second = LockBasedStorageManager("Java nullability annotation states").createMemoizedFunctionWithNullableValues { fqName: FqName ->
            // The state of the most specific listed package that holds fqName.
            FqNamesUtilKt.findValueForMostSpecificFqname(fqName, first as Map<FqName, Any>)
        }
    }

    /**
     * Kind 16: keeps the source and entries as given.
     */
    constructor(source: ConfigSource, entries: ConfigEntries) {
        kind = 16
        first = source
        second = entries
    }

    /** Interrupts any thread already running for [purpose] and registers a new one. */
    override fun startThread(purpose: ThreadPurpose, runnable: Runnable): Thread {
        // Replacing a purpose interrupts its old thread first and clears its slot, so at most one
        // thread per purpose stays registered.
        interruptThread(purpose)
        // The thread is created but not started; the caller must start it. Its name is the purpose
        // name.
        val thread = Thread(runnable, purpose.name)
        (second as LinkedHashMap<ThreadPurpose, Thread?>)[purpose] = thread
        return thread
    }

    /**
     * Every branch casts first and second to the types its constructor stored, so a wrong pairing
     * of kind and slots fails with ClassCastException here.
     */
    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                val fragment = second as ItemNewPriceFragment
                val context = fragment.context
                // A fragment detached from its context has a null context, and then no activity is
                // launched.
                if (context != null) {
                    fragment.startActivity(Intent(context, DeliveryPriceEstimatorActivity::class.java))
                }
            }
            // The stored sign-up data and the APPLE type are paired with the incoming response in
            // one SUCCESS result on the view model's errorState.
            1 -> {
                val response = value as SignUpResponse
                val viewModel = first as AppleSignUpViewModel
                viewModel.errorState.value = StatusResult(
                    LoadState.SUCCESS,
                    Triple(response, second as UserSignupData, SignUpType.APPLE)
                )
            }
            3 -> {
                val fragment = second as PointOfSaleFragment
                val location = fragment.location
                val sheet = PointOfSaleBottomSheet()
                // The bottom sheet reads the fragment's current location from its arguments under
                // this key.
                sheet.arguments = bundleOf("extra_location" to location)
                sheet.show(fragment.parentFragmentManager, null)
            }
            4 -> {
                val fragment = second as MessageReportFragment
                // A fresh FlagDTO is used when the view model holds none, so the typed message
                // always has somewhere to go.
                val flag = fragment.flagViewModel.flagDto ?: FlagDTO()
                val binding = fragment.binding!!
                flag.message = (binding.thirdView as EditText).text.toString()
                val viewModel = fragment.flagViewModel
                val reason = fragment.getReason() ?: ReportReason.NONE
                val reportState = viewModel.reportState
                // Reasons that require a message block submission when it is null or empty and
                // publish an ERROR state with a single error instead.
                if (reason.requireMessage) {
                    val current = flag.message
                    if (current == null || current.isEmpty()) {
                        val errors = listOf(PeldarexError(message = "Message is required"))
                        reportState.value = IapStoreState(LoadState.ERROR, null, errors.toMutableList())
                        return
                    }
                }
                // Nulls become empty strings before submission, here for the message and below for
                // the transaction ids.
                val message = flag.message ?: ""
                val type = flag.source
                // Only the sources "chat_txn" and "deal_txn" go through the transaction report
                // call; every other source, null included, sets LOADING and submits via a
                // coroutine in the view model scope.
                if (type != "chat_txn" && type != "deal_txn") {
                    reportState.value = IapStoreState(LoadState.LOADING, null)
                    viewModel.viewModelScope.launch { viewModel.submitReport(flag, message) }
                } else {
                    // The Rx chain runs on the view model's schedulers, and its success and
                    // failure handlers both update that same view model.
                    val disposable = viewModel.repository.reportTransaction(
                        flag.dialogId ?: "",
                        flag.messageId ?: "",
                        flag.itemId ?: "",
                        flag.userId ?: "",
                        flag.activityId,
                        message
                    )
                        .compose((viewModel.schedulers as RxSchedulers).applySchedulers())
                        .subscribe(ResultConsumer(viewModel, 26), FailureConsumer(viewModel, 9))
                    // Adding the subscription to the view model's composite disposable ties it to
                    // that view model's own disposal.
                    viewModel.compositeDisposable.add(disposable)
                }
            }
            // postValue lets this branch run off the main thread; hasInput is true only for a
            // non-null, non-empty text, so both "" and null give false.
            5 -> {
                val viewModel = first as RequestViewModel
                val text = second as String?
                viewModel.hasInput.postValue(!text.isNullOrEmpty())
                viewModel.requestState.postValue(IapStoreState(LoadState.LOADING, null))
            }
            6 -> {
                val fragment = second as PhotosFragment
                PhotoTipsBottomSheet().show(fragment.childFragmentManager, "tag_photo_tips")
            }
            // Posts the stored string, so the text update may come from any thread.
            12 -> (first as DelayedValueViewModel).textValue.postValue(second as String)
            // Hiding the bottom sheet goes through its behavior; kinds 14 and 23 do the same on
            // the other activities.
            13 -> BottomSheetBehavior.from((second as ListingIAPActivity).binding.bottomSheet).state =
                BottomSheetBehavior.STATE_HIDDEN
            14 -> BottomSheetBehavior.from((second as ListingSubscriptionActivity).binding.bottomSheet).state =
                BottomSheetBehavior.STATE_HIDDEN
            // A group with a null id changes nothing. Example: with group "a" selected, tapping
            // "a" clears the selection, while tapping "b" selects "b" if the loaded feature list
            // contains it.
            15 -> {
                val id = (first as IAPProductGroup).id
                if (id != null) {
                    val viewModel = (second as StoreAggressiveDesignActivity).viewModel
                    val selectedGroup = viewModel.selectedGroup
                    // This comparison decides between clearing the current selection and selecting
                    // a new group.
                    val isSelected = selectedGroup.value?.id == id
                    val selectedProducts = viewModel.selectedProducts
                    val selectedGroupData = viewModel.selectedGroupData
                    if (isSelected) {
                        // Tapping the selected group again clears the selection.
                        if (selectedGroup.value?.id == id) {
                            selectedGroupData.value = IAPProductGroup.noneProductGroup()
                            selectedProducts.value = null
                        }
                    } else {
                        // If features have not loaded or no group has this id, the selection is
                        // left as it was.
                        val groups = viewModel.featuresLiveData.value?.data as List<IAPProductGroup>?
                        if (groups != null) {
                            val group = groups.firstOrNull { it.id == id }
                            if (group != null) {
                                selectedGroupData.value = group
                                // The selected products are a new list copied from the group, not
                                // the group's own collection.
                                selectedProducts.value = group.products.toList()
                            }
                        }
                    }
                }
            }
            17 -> {
                val sheet = second as PhotoTipsBottomSheet
                sheet.dismissAllowingStateLoss()
                // After the sheet is dismissed, its view model's dismissEvent is sent so observers
                // can react to it.
                sheet.viewModel.dismissEvent.value = Unit
            }
            // Invokes the stored listener with the stored view; a null listener is skipped.
            18 -> (second as View.OnClickListener?)?.onClick(first as View)
            19 -> {
                val holder = second as ItemOptionsViewHolder
                val builder = MaterialAlertDialogBuilder((holder.binding.root as ConstraintLayout).context)
                    .setTitle(R.string.please_select_an_action)
                val item = holder.item
                // Dialog rows follow the order of the item's moreOptions, so a clicked row index
                // maps to the option at that same position.
                val labels = item.moreOptions.map { option -> option.text }
                builder.setItems(labels.toTypedArray(), DialogClickListener(holder, 26))
                    .setNegativeButton(R.string.popup_dismiss, DismissListener(25))
                    .show()
            }
            // Calls the holder's CTA callback with the stored CTA.
            20 -> ((first as InboxCtaHolder).onCtaClicked as (InboxCta) -> Unit).invoke(second as InboxCta)
            23 -> BottomSheetBehavior.from((second as PaymentSuccessActivity).binding.bottomSheet).state =
                BottomSheetBehavior.STATE_HIDDEN
            // An UndeliverableException is unwrapped to its cause before being classified, so a
            // wrapped IOException is ignored too and a wrapped NullPointerException reaches the
            // handler.
            25 -> {
                var error = value as Throwable
                if (error is UndeliverableException) {
                    val cause = error.cause
                    if (cause != null) {
                        error = cause
                    }
                }
                // I/O errors and interruptions are ignored; programming errors go to the thread's handler.
                if (error !is IOException && error !is InterruptedException) {
                    if (error !is NullPointerException && error !is IllegalArgumentException &&
                        error !is IllegalStateException
                    ) {
                        // All other errors are wrapped in RxException and recorded with
                        // Crashlytics instead of reaching the thread handler.
                        FirebaseCrashlytics.getInstance().recordException(RxException(error))
                    } else {
                        (second as Thread.UncaughtExceptionHandler).uncaughtException(Thread.currentThread(), error)
                    }
                }
            }
            // The stored string is posted as a SUCCESS chat state on the item view model.
            26 -> (first as ItemViewModel).chatState.postValue(IapStoreState(LoadState.SUCCESS, second as String))
            else -> (second as PromotedListingBottomSheet).dismissAllowingStateLoss()
        }
    }

    /** Returns the entry list for [name], registering the name and list if missing. */
    @Synchronized
    fun getOrCreateList(name: String): MutableList<Any> {
        // Both collections are guarded by the instance monitor through @Synchronized; the name
        // list keeps first-registration order and holds no duplicates.
        val names = first as ArrayList<String>
        // Example: getOrCreateList("a"), then "b", then "a" leaves names as [a, b] and returns the
        // same list for both calls with "a".
        if (!names.contains(name)) {
            names.add(name)
        }
        val lists = second as HashMap<String, MutableList<Any>>
        var list = lists[name]
        if (list == null) {
            list = ArrayList()
            lists[name] = list
        }
        return list
    }

    /** Returns the request manager for [lifecycle], creating and registering one if needed. */
    fun getRequestManager(
        context: Context,
        glide: Glide,
        lifecycle: Lifecycle,
        fragmentManager: FragmentManager,
        z: Boolean
    ): RequestManager {
        // The cache is a plain HashMap read and written without locking, so all access is kept on
        // the main thread.
        ThreadChecks.assertMainThread()
        ThreadChecks.assertMainThread()
        val managers = first as HashMap<Lifecycle, RequestManager>
        var requestManager = managers[lifecycle]
        if (requestManager == null) {
            // The adapter lets the request manager, and the destroy listener below, follow the
            // Android lifecycle.
            val lifecycleAdapter = LifecycleLifecycleAccess.newLifecycleLifecycle(lifecycle)
            // The tree node finds the request managers of the child fragments, recursively.
            val treeNode = object : RequestManagerTreeNode {
                override fun getDescendants(): Set<RequestManager> {
                    val result = HashSet<RequestManager>()
                    collectChildManagers(fragmentManager, result)
                    return result
                }

                // Depth-first over the fragment tree: grandchildren are visited before the child
                // itself, and a fragment appears only if its lifecycle already has a cached
                // manager.
                fun collectChildManagers(manager: FragmentManager, result: MutableSet<RequestManager>) {
                    for (child in manager.fragments) {
                        collectChildManagers(child.childFragmentManager, result)
                        managers[child.lifecycle]?.let { result.add(it) }
                    }
                }
            }
            // Built only on a cache miss; later calls with the same lifecycle return this manager
            // untouched.
            requestManager = (second as ManagerFactory).build(glide, lifecycleAdapter, treeNode, context)
            managers[lifecycle] = requestManager
            // Registering the listener after caching ensures the destroy callback removes the
            // entry that was just stored.
            lifecycleAdapter.addListener(object : LifecycleListener {
                override fun onStart() {}

                override fun onStop() {}

                // A destroyed lifecycle's manager is dropped from the cache.
                override fun onDestroy() {
                    managers.remove(lifecycle)
                }
            })
            // Only a newly built manager is started, and only when z is true; a cached manager is
            // never restarted here.
            if (z) {
                requestManager.onStart()
            }
        }
        return requestManager
    }

    /** Collects the distinct resource classes of all entries matching both types, in bucket order. */
    @Synchronized
    fun findHandlersFor(type: Class<*>, type2: Class<*>): ArrayList<Class<*>> {
        // Example: for type FileInputStream, an entry with data class InputStream matches, and its
        // resource class is kept only if type2 is the same class or a supertype of it.
        val result = ArrayList<Class<*>>()
        // Names are walked in registration order, which gives the order of the result; a name
        // without a list is skipped.
        for (name in first as ArrayList<String>) {
            val entries = (second as HashMap<String, MutableList<Any>>)[name] ?: continue
            for (entry in entries) {
                // contains makes the result distinct, so a resource class found in several buckets
                // appears once, at its first position.
                if (DecoderEntry.dataClass(entry).isAssignableFrom(type) && type2.isAssignableFrom(DecoderEntry.resourceClass(entry)) &&
                    !result.contains(DecoderEntry.resourceClass(entry))
                ) {
                    result.add(DecoderEntry.resourceClass(entry))
                }
            }
        }
        return result
    }

    /** Interrupts the thread registered for [purpose], if any, and clears its slot. */
    override fun interruptThread(purpose: ThreadPurpose) {
        val threads = second as LinkedHashMap<ThreadPurpose, Thread?>
        try {
            // A purpose never registered yields null and nothing is interrupted.
            val thread = threads[purpose]
            thread?.interrupt()
        } catch (e: Exception) {
            (first as TaggedLogger).logError("SingleThreadManager", "Failed to interrupt thread: " + purpose.name, e)
        } finally {
            // The slot is cleared even if interrupting throws, so a failed interrupt still leaves
            // no thread registered for the purpose.
            threads[purpose] = null
        }
    }
}
