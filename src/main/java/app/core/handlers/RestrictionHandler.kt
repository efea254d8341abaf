/*
 * Gathers many unrelated roles into one class; the constructor used sets kind and fills the
 * untyped slots first, second and third. Its roles include a Retrofit CallAdapter, an RxJava
 * Consumer for clicks and results, a single-thread task queue, a car colour picker binding, Lottie
 * mask animations, and holders of a dispatcher, api and mapper for suspend network calls. Each
 * method casts the slots to what its own kind stores, so calling it on an instance built for
 * another kind throws a ClassCastException. checkRestriction subscribes a kind-27 handler that
 * points back at the kind-28 one. When that handler's accept receives the details, it clears the
 * kind-28 handler's disposables and opens the matching screen. The companion functions take a
 * handler explicitly and read its slots.
 */
package app.core.handlers

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.LifecycleOwner
import ads.AdParamsProvider as AdKeywordsRepository
import com.airbnb.lottie.animation.keyframe.ShapeKeyframeAnimation as PathAnimation
import com.airbnb.lottie.model.content.Mask as ShapeEntry
import com.airbnb.lottie.model.content.ShapeData
import com.airbnb.lottie.value.Keyframe
import app.asynctask.BaseTask
import app.binding2.ColorsBinding
import app.callbacks.RestrictionDetailsDispatcher
import app.carcolors.CarColorsListener
import app.wallet.transfer.ViewActionConsumer
import app.compat.SchedulerProvider
import app.consumers.ViewClickConsumer
import app.resources5.CarPropertyRepository
import app.resources5.ActionCompletionQueue as PeldarexActionDispatcher
import app.resources.SwitchingDialogClickListener
import app.dispatch2.LocationViewHolder
import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import app.error.ErrorUtils
import text.ActionEventSource
import app.compat.ViewUtils2 as UiExtensions
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import app.iap.handlers.CallbackAdapter
import app.itemviews.ItemViewBinding
import db.LifecycleDisposables as DisposableExtensions
import app.listing.ListingCallbacks
import app.location.suggestion.LocationSuggestionViewHolder
import app.mapper.EntityMapper
import app.mapper.RemoteEntityMapper
import app.mapper2.AccountMapper
import app.mapper2.AddressSuggestionMapper
import app.mapper2.BillboardMapper
import app.mapper2.ComponentMapper
import app.mapper2.UserMapper
import wallet.mapper.WalletOrSubscriptionTierMapper
import app.callbacks4.TaskCallback as CallMonitor
import app.network.api.PeldarexApi
import app.network.api.PeldarexApi2
import ads.AdParamsProvider
import app.network.PeldarexCall
import com.peldarex.elisa.network.retrofit.PeldarexService
import Wa.NotificationsOffViewHolder
import app.resources10.Layout2
import app.resources10.StringResources
import app.dispatch.ResponseMapper as RestrictionResponseMapper
import app.restriction.RestrictionUseCase
import app.restriction.PeldarexActionsHandler
import app.routing.Routers
import app.scope.ScopeFinder
import app.dialog.SelectListComponentContent
import app.dialog.SelectionViewModel
import account.SlideshowFlowCoroutine
import com.peldarex.android.core.common.entity.home.RalriVioResults
import app.ui.list2.BannerViewHolder
import app.ui.list2.CarouselViewHolder
import app.res.ViewIds as SupportIds
import app.ids.StringResources as SupportStrings
import app.textwatch.VoucherViewHolder
import wallet.mapper.BankAccountMapper as WalletAccountMapper
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.peldarex.android.core.common.color.CarColor
import com.peldarex.android.core.common.entity.NotificationSettingsItem
import com.peldarex.android.core.common.entity.RestrictionDetails
import com.peldarex.android.core.common.entity.Voucher
import com.peldarex.android.core.common.entity.component.BannerComponent
import com.peldarex.android.core.common.entity.component.ComponentCta
import com.peldarex.android.core.common.entity.inbox.InboxFilter
import com.peldarex.android.core.common.entity.item.Carousel
import com.peldarex.android.core.common.entity.settings.Location
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.entity.iap.RequiredIAP
import com.peldarex.android.core.network.entity.NetworkResponse
import app.mapper.RemoteMapper
import errors.throwApiError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.common.persistence.RepositoryDatabase_Impl
import com.peldarex.android.core.customviews.groupedinputbottomsheet.SingleItemContent
import com.peldarex.android.core.customviews.selectlist.SelectListBottomSheet
import com.peldarex.android.core.network.entity.RemoteAddressSuggestion
import com.peldarex.android.core.network.entity.RemoteCoordinate
import com.peldarex.android.core.network.entity.RemoteLocation
import com.peldarex.android.core.network.entity.PeldarexResponse
import com.peldarex.android.feature.usersupport.restriction.IAgreeActivity
import com.peldarex.android.feature.usersupport.restriction.action.UnrestrictionActionActivity
import com.peldarex.android.feature.usersupport.restriction.email.RestrictedAccountEmailActivity
import com.peldarex.android.myinbox.MyInboxFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.operators.single.SingleObserveOn
import io.reactivex.rxjava3.internal.util.ExceptionHelper
import java.lang.ref.WeakReference
import java.lang.reflect.Type
import java.util.ArrayDeque
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Converter

/**
 * Shared handler whose behaviour is selected by [kind]; the meaning of
 * [first], [second] and [third] depends on the constructor used.
 */
class RestrictionHandler : CallAdapter<Any, Any>, Consumer<Any> {

    /**
     * Every typed constructor fixes kind, while the general one takes it from the caller, and
     * accept branches on it. third is the only mutable slot, because executeNext overwrites it
     * with the running task.
     */
    @JvmField val kind: Int
    /**
     * Holds the main dependency for most kinds: a mapper, an api, a queue, a binding or the view
     * holder whose callback accept calls.
     */
    @JvmField val second: Any?
    @JvmField var third: Any?
    @JvmField val first: Any?

    constructor() {
        // Kind 29 runs tasks one at a time: second is the pending queue, third the task last
        // started and first the executor.
        kind = 29
        second = ArrayDeque<BaseTask>()
        third = null
        val queue = LinkedBlockingQueue<Runnable>()
        // Core and maximum size are both one and the queue is unbounded, so submitted tasks run
        // one after another in order. The one-second keep-alive only covers threads above the core
        // size, and this pool never has any.
        first = ThreadPoolExecutor(1, 1, 1L, TimeUnit.SECONDS, queue)
    }

    /**
     * Used where no typed constructor fits, for example kind 27 in checkRestriction. The caller
     * must put in each slot exactly what that kind later casts it to.
     */
    constructor(first: Any?, kind: Int, second: Any?, third: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    constructor(view: View, listener: CarColorsListener) {
        // Kind 23 backs the colour picker: first is the listener, second the view binding and
        // third the selected colours, which start empty.
        kind = 23
        first = listener
        second = ColorsBinding.bind(view)
        third = ArrayList<CarColor>()
        val clearButton = (second as ColorsBinding).clearButton
        val unit = TimeUnit.MILLISECONDS
        val context = clearButton.context
        val owner = if (context is LifecycleOwner) context else null
        // Clicks on the clear button pass at most once per 2000 ms and go to a ViewClickConsumer
        // of kind 14 that holds this handler. The owner handed to bindTo is the button's context
        // only when that context is a LifecycleOwner, otherwise null.
        val disposable = UiExtensions.clicks(clearButton).throttleFirst(2000L, unit).subscribe(ViewClickConsumer(clearButton, 14, this))
        DisposableExtensions.bindTo(disposable, owner)
        val root = (second as ColorsBinding).root
        val rootContext = root.context
        val rootOwner = if (rootContext is LifecycleOwner) rootContext else null
        // The whole row gets the same 2000 ms throttle, but with a consumer of kind 23.
        val rootDisposable = UiExtensions.clicks(root).throttleFirst(2000L, unit).subscribe(ViewClickConsumer(root, 23, this))
        DisposableExtensions.bindTo(rootDisposable, rootOwner)
        val colorsText = (second as ColorsBinding).colorsText
        // Starts on the prompt text; updateColorsText later switches between this prompt and the
        // list of chosen colours.
        colorsText.text = colorsText.resources.getString(StringResources.tap_here_to_pick_colours)
    }

    constructor(view: View, callbacks: ListingCallbacks) {
        // Kind 22 keeps the listing callbacks and the item binding created from view, with an
        // empty string in third.
        kind = 22
        first = callbacks
        second = ItemViewBinding.bind(view)
        third = ""
    }

    internal constructor(service: PeldarexService, mapper: ComponentMapper, adKeywordsRepository: AdKeywordsRepository) {
        // Kind 21 keeps the service, the component mapper and the ad keywords repository, in that
        // slot order.
        kind = 21
        first = service
        second = mapper
        third = adKeywordsRepository
    }

    constructor(service: PeldarexService, mapper: EntityMapper, dispatcher: RestrictionDetailsDispatcher) {
        // Kind 14 keeps the service, the entity mapper and the restriction details dispatcher.
        kind = 14
        first = service
        second = mapper
        third = dispatcher
    }

    /**
     * Kinds 4 to 12 share this layout: first is the dispatcher that loadRalriVio runs on, second
     * the api, third the mapper or repository.
     */
    internal constructor(dispatcher: CoroutineDispatcher, peldarexApi: PeldarexApi, mapper: ComponentMapper) {
        kind = 6
        first = dispatcher
        second = peldarexApi
        third = mapper
    }

    constructor(dispatcher: CoroutineDispatcher, peldarexApi: PeldarexApi, mapper: RemoteEntityMapper) {
        kind = 8
        first = dispatcher
        second = peldarexApi
        third = mapper
    }

    constructor(dispatcher: CoroutineDispatcher, peldarexApi: PeldarexApi, mapper: WalletAccountMapper) {
        kind = 5
        first = dispatcher
        second = peldarexApi
        third = mapper
    }

    constructor(dispatcher: CoroutineDispatcher, peldarexApi: PeldarexApi, mapper: WalletOrSubscriptionTierMapper) {
        kind = 11
        first = dispatcher
        second = peldarexApi
        third = mapper
    }

    constructor(peldarexService: PeldarexService, mapper: AddressSuggestionMapper, entityMapper: EntityMapper) {
        // Kind 13: toAddressSuggestions reads the address suggestion mapper from second.
        kind = 13
        first = peldarexService
        second = mapper
        third = entityMapper
    }

    constructor(dispatcher: CoroutineDispatcher, peldarexApi: PeldarexApi, mapper: EntityMapper) {
        kind = 12
        first = dispatcher
        second = peldarexApi
        third = mapper
    }

    constructor(dispatcher: CoroutineDispatcher, peldarexApi: PeldarexApi, carPropertyRepository: CarPropertyRepository) {
        kind = 4
        first = dispatcher
        second = peldarexApi
        third = carPropertyRepository
    }

    constructor(dispatcher: CoroutineDispatcher, peldarexApi: PeldarexApi, mapper: AccountMapper) {
        kind = 9
        first = dispatcher
        second = peldarexApi
        third = mapper
    }

    /** Kind 1 loads billboards: first is the service, second the mapper, third the ad params. */
    constructor(service: PeldarexApi2, mapper: BillboardMapper, adParamsProvider: AdParamsProvider) {
        kind = 1
        first = service
        second = mapper
        third = adParamsProvider
    }

    constructor(dispatcher: CoroutineDispatcher, peldarexApi: PeldarexApi, mapper: BillboardMapper) {
        kind = 7
        first = dispatcher
        second = peldarexApi
        third = mapper
    }

    constructor(entries: List<*>) {
        // Kind 17 builds one path animation and one opacity animation for each mask, in mask
        // order. Index i of first and of second therefore both belong to entries[i], and third
        // keeps the masks themselves.
        kind = 17
        third = entries
        first = ArrayList<PathAnimation>(entries.size)
        second = ArrayList<Any?>(entries.size)
        for (index in 0 until entries.size) {
            val animations = first as ArrayList<PathAnimation>
            val path = (entries[index] as ShapeEntry).maskPath
            // Every entry must be a mask, and its path keyframes are cast without a check to shape
            // data keyframes.
            animations.add(PathAnimation(path.keyframes as List<Keyframe<ShapeData>>))
            val value = (entries[index] as ShapeEntry).opacity
            (second as ArrayList<Any?>).add(value.createAnimation())
        }
    }

    constructor(dispatcher: CoroutineDispatcher, peldarexApi: PeldarexApi, mapper: UserMapper) {
        kind = 10
        first = dispatcher
        second = peldarexApi
        third = mapper
    }

    constructor(useCase: RestrictionUseCase, schedulerProvider: SchedulerProvider) {
        // Kind 28 runs the restriction check: first is the scheduler provider, second the use case
        // and third the CompositeDisposable that checkRestriction empties before each request.
        kind = 28
        first = schedulerProvider
        second = useCase
        third = CompositeDisposable()
    }

    constructor(database: RepositoryDatabase_Impl) {
        kind = 0
        first = database
        second = CascaderInsertAdapter(database, 0)
        third = SharedStatement(database, 2)
    }

    /** Kind 0 (the car property DAO): the database and its insert adapter, as the queries read them. */
    val database: Any?
        get() = first
    val insertAdapter: Any?
        get() = second

    constructor(routers: Routers, scopeFinder: ScopeFinder) {
        // Kind 15 stores the routers and scope finder with a new ActionEventSource of its own in
        // third.
        kind = 15
        val source = ActionEventSource()
        first = routers
        second = scopeFinder
        third = source
    }

    /** Kind 28: the CompositeDisposable that the restriction check's subscriptions go into. */
    val disposables: Any?
        get() = third

    /** Kinds 4 to 12: the dispatcher that their api calls run on. */
    val dispatcher: CoroutineDispatcher
        get() = first as CoroutineDispatcher

    /** Kinds 4 to 12: the api their calls go to (second) and the mapper of the answer (third). */
    val api: PeldarexApi
        get() = second as PeldarexApi
    /**
     * Casts third to Mapper without looking at kind; the type arguments are erased, so a mismatch
     * shows up only where a mapped value is used.
     */
    @Suppress("UNCHECKED_CAST")
    val mappers: app.resources5.Mapper<Any, Any>
        get() = third as app.resources5.Mapper<Any, Any>

    /** What the first slot holds: the service (kinds 1, 13, 14, 21) or the dispatcher (kinds 4 to 12). */
    val dependency: Any?
        get() = first

    /** The ZalsaLor repository (its api first, as dependency): the transaction result mapper beside it. */
    val zalsaLorState: Any?
        get() = second

    /**
     * Kinds 4 to 12: the in-app product a category requires for listing, mapped by third (the
     * remote mapper's required-IAP kind 20). A failed answer throws its errors, a missing result
     * the unknown error.
     */
    suspend fun fetchRequiredIAP(categoryId: String): RequiredIAP {
        // A Success with a non-null result is mapped by third. An ApiError goes to throwApiError.
        // Every other path, including a Success whose result is null, ends in the unknown error
        // below.
        val response = (second as PeldarexApi).getRequiredIap(categoryId)
        if (response is NetworkResponse.Success) {
            val result = response.body.result
            if (result != null) {
                return (third as RemoteMapper).map(result) as RequiredIAP
            }
        } else if (response is NetworkResponse.ApiError) {
            throwApiError(response)
        }
        // wrapOrThrow hands back a RuntimeException, the exception itself if it already is one and
        // a wrapper otherwise, and that is what gets thrown.
        throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(PeldarexError().apply {
            type = ErrorDisplayMode.Message
            reason = ErrorKind.Unknown
            message = "Unknown error"
        }))
    }

    /** Kinds 4 to 12: makes the stored location the account's default on the server. */
    suspend fun updateDefaultLocation(location: Location) {
        (second as PeldarexApi).setDefaultLocation(location.id)
    }

    /**
     * Kinds 4 to 12: the server's follow call toggles, so calling it for a followed user unfollows
     * them. A failed answer throws its errors.
     */
    suspend fun unfollowUser(userId: String) {
        // Only an ApiError is acted on, so every other response returns normally.
        val response = (second as PeldarexApi).getFollowedUser(userId)
        if (response is NetworkResponse.ApiError) throwApiError(response)
    }

    /**
     * first must hold the Type that Retrofit uses to choose the converter for the response body.
     */
    override fun responseType(): Type {
        return first as Type
    }

    /**
     * Kinds 1 to 26 come from the general constructor and ignore value: second holds the receiver,
     * and third the item handed to its callback. Here kind 1 means a voucher click, with a voucher
     * view holder in second. Only the fallback uses value, which must be RestrictionDetails.
     */
    override fun accept(value: Any) {
        when (kind) {
            1 -> {
                (second as VoucherViewHolder).callback.voucherCallback.invoke(third as Voucher)
            }
            3 -> {
                (second as LocationSuggestionViewHolder).onClick.invoke(third as Location)
            }
            16 -> {
                val fragment = second as MyInboxFragment
                // The notifications view model must be a SelectionViewModel.
                val viewModel = fragment.notificationsViewModel.value as SelectionViewModel
                val title = fragment.resources.getString(StringResources.Filters)
                val layout = Layout2.list_item_select_title_only
                val subfilters = (third as InboxFilter).subfilters
                // One row per subfilter, in order, carrying its label and key.
                val items = subfilters.map { filter -> SingleItemContent(filter.label, filter.key) }
                // The content has an empty subtitle and uses the title-only list item layout.
                val content = SelectListComponentContent(title, "", ArrayList(items), layout)
                // The content is posted to the view model before the bottom sheet is shown under
                // its tag.
                viewModel.errorLiveData.value = content
                SelectListBottomSheet().show(fragment.childFragmentManager, "tag_list_select_bottom_sheet")
            }
            19 -> {
                (second as LocationViewHolder).onClick.invoke(third as Location)
            }
            20 -> {
                val actions = (third as Carousel).actions
                val handler = second as PeldarexActionsHandler
                // The activity is held weakly, so if it has been collected the carousel actions
                // are dropped.
                val activity = (handler.activityReference as WeakReference<*>).get() as Activity?
                if (activity != null) {
                    (handler.actionDispatcher as PeldarexActionDispatcher).handleActions(activity, actions)
                }
            }
            24 -> {
                (second as BannerViewHolder).onClick.invoke(third as BannerComponent)
            }
            25 -> {
                (second as CarouselViewHolder).onCtaClick.invoke(third as ComponentCta)
            }
            26 -> {
                (second as NotificationsOffViewHolder).onClick.invoke(third as NotificationSettingsItem.NotificationsOffItem)
            }
            else -> {
                // Kind 27, built in checkRestriction: first is the kind-28 handler, whose
                // disposables are cleared once the result arrives. second is the activity and
                // third the launcher, and either may be null.
                val details = value as RestrictionDetails
                ((first as RestrictionHandler).third as CompositeDisposable).clear()
                val activity = second as Activity?
                if (activity != null) {
                    val status = details.status
                    val launcher = third as ActivityResultLauncher<Intent>?
                    when (status.ordinal) {
                        1 -> {
                            // Position 1 opens the agreement screen with the details attached, but
                            // only when a launcher exists.
                            if (launcher != null) {
                                val intent = Intent(activity, IAgreeActivity::class.java)
                                intent.putExtra("extra-restriction-details", details)
                                launcher.launch(intent)
                            }
                        }
                        // Position 0 opens the email screen with a header and the email input
                        // hidden; without a launcher nothing opens.
                        0 -> {
                            val header = activity.resources.getString(SupportStrings.email_header)
                            val intent = Intent(activity, RestrictedAccountEmailActivity::class.java)
                            intent.putExtra("EXTRA_EMAIL_TITLE_HEADER", header)
                            intent.putExtra("EXTRA_HIDE_EMAIL_INPUT", true)
                            launcher?.launch(intent)
                        }
                        // Positions 2 and 3 both use launchUnrestrictionAction, but only position
                        // 2 passes a header text; position 3 passes null.
                        2 -> {
                            val header = activity.getString(SupportStrings.unrestriction_contact_support_email_header_text)
                            launchUnrestrictionAction(activity, details, header, launcher)
                        }
                        3 -> launchUnrestrictionAction(activity, details, null, launcher)
                        4 -> {
                            // Position 4 shows a dialog whose only button is OK, and the button's
                            // listener receives the launcher and the activity.
                            val dialog = MaterialAlertDialogBuilder(activity)
                                .setTitle(activity.resources.getString(SupportStrings.account_restricted))
                                .setMessage(activity.resources.getString(SupportStrings.account_restricted_message))
                                .setNegativeButton(SupportStrings.OK, SwitchingDialogClickListener(10, launcher, activity))
                                .create()
                            dialog.show()
                            // The lookups run after show() because the dialog builds its views
                            // when shown. Either lookup may still return null, and that view is
                            // then left as it is.
                            val messageView = dialog.findViewById<TextView>(android.R.id.message)
                            messageView?.gravity = Gravity.CENTER
                            val titleView = dialog.findViewById<TextView>(SupportIds.alertTitle)
                            titleView?.gravity = Gravity.CENTER
                        }
                    }
                }
            }
        }
    }

    fun executeNext() {
        // poll returns null on an empty queue, and that null is stored in third as well.
        val task = (second as ArrayDeque<*>).poll() as BaseTask?
        third = task
        if (task != null) {
            // Each call starts at most one task; nothing here moves on to the next task by itself.
            task.executeOnExecutor(first as ThreadPoolExecutor)
        }
    }

    /**
     * Joins the localised names of the selected colours with ", " in list order, and an empty list
     * gives "". For example, two colours named Red and Blue give "Red, Blue".
     */
    fun colorsDescription(): String {
        val iterator = (third as ArrayList<*>).iterator()
        var text = ""
        while (iterator.hasNext()) {
            val color = iterator.next() as CarColor
            val length = text.length
            val binding = second as ColorsBinding
            // The separator is added only when text already has content, so the first name has
            // none before it.
            text += if (length == 0) color.getLocalizedName(binding.root.context) else ", " + color.getLocalizedName(binding.root.context)
        }
        return text
    }

    /**
     * Only works when second holds the error body converter and third a CallMonitor, which the
     * general constructor must supply (kind 18, from NetworkResponseCallAdapterFactory).
     */
    override fun adapt(call: Call<Any>): Any {
        // The returned PeldarexCall wraps the Retrofit call with the converter for error bodies
        // and the monitor.
        return PeldarexCall(call, second as Converter<ResponseBody, *>, third as CallMonitor)
    }

    fun checkRestriction(activity: Activity?, launcher: ActivityResultLauncher<Intent>?) {
        val disposables = third as CompositeDisposable
        // Disposing the earlier subscriptions first leaves at most one restriction request active
        // per handler.
        disposables.clear()
        val useCase = second as RestrictionUseCase
        // The details are fetched and mapped on the io scheduler and delivered on the main thread.
        val single = useCase.service.getRestrictionDetails().map(RestrictionResponseMapper(useCase))
        val schedulerProvider = first as SchedulerProvider
        val subscribed = single.subscribeOn(schedulerProvider.io())
        val scheduler = AndroidSchedulers.mainThread()
        val disposable = SingleObserveOn(subscribed, scheduler)
            .subscribe(RestrictionHandler(this, 27, activity, launcher), CallbackAdapter(8, this, activity))
        disposables.add(disposable)
    }

    fun updateColorsText() {
        // With no colours, the prompt is shown and the clear button removed from layout; otherwise
        // the joined names are shown with the button.
        val empty = (third as ArrayList<*>).isEmpty()
        val binding = second as ColorsBinding
        if (empty) {
            val colorsText = binding.colorsText
            colorsText.text = colorsText.resources.getString(StringResources.tap_here_to_pick_colours)
            binding.clearButton.visibility = View.GONE
        } else {
            binding.colorsText.text = colorsDescription()
            binding.clearButton.visibility = View.VISIBLE
        }
    }

    companion object {

        @JvmStatic
        fun toRemoteLocation(handler: RestrictionHandler, location: Location): RemoteLocation {
            // Copies the coordinate and the text fields one to one and takes the inner preset
            // value from location.preset.
            return RemoteLocation(
                coordinate = RemoteCoordinate(location.coordinate.latitude, location.coordinate.longitude),
                primaryLine = location.primaryLine,
                secondaryLine = location.secondaryLine,
                label = location.label,
                preset = location.preset.preset
            )
        }

        @JvmStatic
        fun toAddressSuggestions(handler: RestrictionHandler, response: PeldarexResponse<*>): ArrayList<Any?> {
            // A failed response goes to ErrorUtils.throwErrors; the result is read only for a
            // successful response or when that call returns.
            if (!response.isSuccess) {
                ErrorUtils.throwErrors(response.getErrors())
            }
            // A null result throws the unknown error, while an empty list gives an empty list.
            val result = response.result as List<*>?
            if (result != null) {
                val suggestions = ArrayList<Any?>()
                for (suggestion in result) {
                    // Every element must be a RemoteAddressSuggestion; each is mapped by the
                    // kind-13 mapper in second, and order is kept.
                    suggestions.add((handler.second as AddressSuggestionMapper).map(suggestion as RemoteAddressSuggestion))
                }
                return suggestions
            }
            val error = PeldarexError()
            error.displayMode = ErrorDisplayMode.Message
            error.kind = ErrorKind.Unknown
            error.message = "Unknown error"
            throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(error))
        }

        /** Each bit of [defaults] selects the default value for the matching argument. */
        @JvmStatic
        fun loadRalriVio(
            handler: RestrictionHandler,
            path: String?,
            extra: String?,
            start: Int?,
            count: Int?,
            timestamp: Long?,
            defaults: Int
        ): Flow<*> {
            // Bit 1 replaces the path with screen/slide_shop/, and bits 2, 4, 8 and 16 clear
            // extra, start, count and timestamp. For example, defaults 5 uses the default path and
            // a null start and keeps the rest.
            val resolvedPath = if ((defaults and 1) != 0) "screen/slide_shop/" else path
            val resolvedExtra = if ((defaults and 2) != 0) null else extra
            val resolvedStart = if ((defaults and 4) != 0) null else start
            val resolvedCount = if ((defaults and 8) != 0) null else count
            val resolvedTimestamp = if ((defaults and 0x10) != 0) null else timestamp
            // A missing path or slideshow id is sent empty.
            val block: suspend FlowCollector<RalriVioResults>.() -> Unit = {
                SlideshowFlowCoroutine(this, handler, resolvedPath.orEmpty(), resolvedExtra.orEmpty(), resolvedStart, resolvedCount, resolvedTimestamp)
            }
            // The flow is cold, so its block runs anew for each collector. flowOn moves that work
            // to the dispatcher in first, so handler must be of kinds 4 to 12.
            return flow(block).flowOn(handler.first as CoroutineDispatcher)
        }

        @JvmStatic
        fun launchUnrestrictionAction(
            activity: Activity,
            details: RestrictionDetails,
            headerText: String?,
            launcher: ActivityResultLauncher<Intent>?
        ) {
            // The header may be null and is stored as a null extra.
            val intent = Intent(activity, UnrestrictionActionActivity::class.java)
            intent.putExtra("EXTRA_RESTRICTION_DETAILS", details)
            intent.putExtra("EXTRA_EMAIL_HEADER_TEXT", headerText)
            // Only the first action is attached, cast to Parcelable, and with no actions that
            // extra is omitted; without a launcher nothing opens.
            if (!details.action.isEmpty()) {
                intent.putExtra("EXTRA_BUTTON_ACTION", details.action.first() as Parcelable)
            }
            launcher?.launch(intent)
        }
    }
}
