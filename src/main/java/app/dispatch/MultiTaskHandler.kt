package app.dispatch

import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeChecker.TypeConstructorEquality as c_2
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.lifecycle.viewModelScope
import app.bridge.ActionRouter
import app.ads.AdViewListener
import app.mapper2.BillboardMapper
import app.buttons.ChatResultHandler
import app.ralrivio.LaunchResultHandler
import app.dispatch.CheckoutMapper
import app.compat.ViewUtils2
import app.requests.RemoteAccountContainer
import app.requests.RemoteRatingsContainer
import app.core.ActivityHelper
import app.core.LocaleSettings
import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import app.error.ErrorUtils
import app.geocoding.AddressStore
import geocoding.GeocodeByNameCallable
import app.inbox.InboxToggleConsumer
import app.inbox.SilentErrorConsumer
import makeoffer.ButtonData
import makeoffer.ConfirmOfferCoroutine
import makeoffer.PostOfferCoroutine
import app.mapper2.CheckoutSettingsMapper
import app.mapper2.ComponentMapper
import wallet.mapper.MelviRioMapper
import app.delivery.DeliveryEntityMapper
import app.mapper.RemoteEntityMapper
import app.mapper2.UserRatingsMapper as RemoteMapper2
import app.mapper.EntityMapper
import app.mapper.RemoteMapper
import app.mapper2.PeldarexEntityMapper
import app.network.api.PlacesInterceptor
import app.network.api.PeldarexApi2
import app.cache.UrlRouter
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.ui.DeferredRunnable
import com.google.android.material.card.MaterialCardView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.peldarex.android.R
import com.peldarex.android.ads.appoftheday.AppOfTheDayFragment
import com.peldarex.android.core.common.entity.Account
import com.peldarex.android.core.common.entity.ActionId
import com.peldarex.android.core.common.entity.OfferDTO
import com.peldarex.android.core.common.entity.PeldarexAction
import com.peldarex.android.core.common.entity.UserRatingsList
import com.peldarex.android.core.common.entity.checkout.PaymentResultInformation
import com.peldarex.android.core.common.entity.item.OfferType
import com.peldarex.android.core.common.entity.item.UserRatings
import com.peldarex.android.core.common.entity.location.Suggestion
import com.peldarex.android.core.common.entity.location.Term
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.entity.network.ErrorResult
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.customviews.buttons.ShparkleButton
import com.peldarex.android.core.network.entity.RemoteItemRatings
import com.peldarex.android.core.network.entity.RemotePaymentResultInformation
import com.peldarex.android.core.network.entity.RemoteUser
import com.peldarex.android.core.network.entity.PeldarexResponse
import com.peldarex.android.core.network.retrofit.GooglePlacesApiLimitExceededException
import com.peldarex.android.core.network.retrofit.PlacesApi
import com.peldarex.android.feature.dialog.makeofferbottomsheet.MakeOfferBottomSheet
import com.peldarex.android.feature.location.chooselocation.ChooseYourLocationActivity
import com.peldarex.android.feature.location.pointofsale.PointOfSaleBottomSheet
import com.peldarex.android.feature.location.ui.SelectLocationActivity
import com.peldarex.android.myinbox.MyInboxFragment
import com.peldarex.android.ui.ShpUserProfileActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.maybe.MaybeMap
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable
import io.reactivex.rxjava3.internal.operators.single.SingleJust
import io.reactivex.rxjava3.internal.operators.single.SingleMap
import io.reactivex.rxjava3.internal.util.ExceptionHelper
import kotlin.reflect.jvm.internal.impl.protobuf.WireFormat.FieldType as P_2
import kotlin.reflect.jvm.internal.impl.protobuf.CodedOutputStream
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite.ExtensionDescriptor
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite
import kotlinx.coroutines.launch
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor as V_2
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import Ze.G_2
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor as M_2
import kotlin.reflect.jvm.internal.impl.types.TypeProjection as Q_2
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType as d0_2
import java.lang.ref.WeakReference

/**
 * Shared handler whose behaviour is chosen by [kind]; [primary] and [secondary]
 * hold the collaborators that kind works with.
 */
class MultiTaskHandler : Function<Any, Any>, PlacesRepository, AdViewListener, Consumer<Any>, af.b_2 {
    val kind: Int
    val primary: Any?
    var secondary: Any? = null

    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    constructor(button: ShparkleButton, sheet: MakeOfferBottomSheet, buttonData: ButtonData) {
        kind = 29
        primary = sheet
        secondary = buttonData
    }

    /**
     * The activity is held only weakly, so this handler does not keep it from being collected.
     */
    constructor(helper: ActivityHelper, activity: Activity) {
        kind = 20
        primary = helper
        secondary = WeakReference(activity)
    }

    constructor(peldarexService: PeldarexApi2, router: ActionRouter) {
        kind = 13
        primary = peldarexService
        secondary = router
    }

    /**
     * Each service and mapper pairing gets its own kind. accept and apply switch on that number,
     * so kinds must stay distinct.
     */
    constructor(service: PeldarexApi2, mapper: RemoteEntityMapper) {
        kind = 8
        primary = service
        secondary = mapper
    }

    constructor(peldarexService: PeldarexApi2, mapper: PeldarexEntityMapper) {
        kind = 12
        primary = peldarexService
        secondary = mapper
    }

    constructor(service: PeldarexApi2, mapper: EntityMapper) {
        kind = 15
        primary = service
        secondary = mapper
    }

    constructor(service: PeldarexApi2, mapper: RemoteMapper) {
        kind = 14
        primary = service
        secondary = mapper
    }

    /**
     * The marker's value is never read. It only selects this overload, which sets kind 17.
     */
    constructor(service: PeldarexApi2, mapper: RemoteMapper, marker: Byte) {
        kind = 17
        primary = service
        secondary = mapper
    }

    /**
     * The marker's value is never read. It only selects this overload, which sets kind 18.
     */
    constructor(service: PeldarexApi2, mapper: RemoteMapper, marker: Char) {
        kind = 18
        primary = service
        secondary = mapper
    }

    constructor(peldarexService: PeldarexApi2, mapper: ComponentMapper) {
        kind = 1
        primary = peldarexService
        secondary = mapper
    }

    constructor(peldarexService: PeldarexApi2, mapper: MelviRioMapper) {
        kind = 5
        primary = peldarexService
        secondary = mapper
    }

    constructor(peldarexService: PeldarexApi2, mapper: CheckoutMapper) {
        kind = 3
        primary = peldarexService
        secondary = mapper
    }

    constructor(peldarexService: PeldarexApi2, mapper: BillboardMapper) {
        kind = 2
        primary = peldarexService
        secondary = mapper
    }

    constructor(peldarexService: PeldarexApi2, mapper: DeliveryEntityMapper) {
        kind = 7
        primary = peldarexService
        secondary = mapper
    }

    constructor(service: PeldarexApi2, mapper: RemoteMapper2) {
        kind = 11
        primary = service
        secondary = mapper
    }

    constructor(service: PeldarexApi2, mapper: CheckoutSettingsMapper) {
        kind = 0
        primary = service
        secondary = mapper
    }

    constructor(matchingConstructors: HashMap<M_2, M_2>?, equalityAxioms: c_2) {
        kind = 25
        primary = matchingConstructors
        secondary = equalityAxioms
    }

    /**
     * Kind 9 builds its own Places client. Retrofit resolves relative paths against the base URL,
     * which is why it ends with a slash.
     */
    constructor(activity: SelectLocationActivity) {
        kind = 9
        primary = activity
        val builder = Retrofit.Builder()
        builder.baseUrl("https://maps.googleapis.com/maps/api/place/")
        val client = OkHttpClient.Builder().addInterceptor(PlacesInterceptor()).build()
        builder.client(client)
        builder.addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        // This maps camelCase field names to snake_case JSON keys, e.g. a field placeId reads the
        // key place_id.
        val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
        builder.addConverterFactory(GsonConverterFactory.create(gson))
        secondary = builder.build().create(PlacesApi::class.java)
    }

    /**
     * Kind 21 keeps the entry iterator in primary and the first entry in secondary. That entry
     * stays null when there are no extension fields, and writeUntil relies on exactly this state.
     */
    constructor(message: Je.m_2) {
        kind = 21
        val fieldSet = message.a
        val iterator = (fieldSet.a.entries as dd.y).iterator()
        primary = iterator
        if (iterator.hasNext()) {
            secondary = iterator.next()
        }
    }

    constructor(cardView: MaterialCardView, adCallback: DispatchHandler) {
        kind = 22
        primary = cardView
        secondary = adCallback
    }

    override fun A(type: cf.d_2): Ze.r? {
        return af.g.g(type)
    }

    override fun B(type: cf.e_2): Boolean {
        val simple = af.g.h(type)
        return (if (simple != null) af.g.e(this, simple) else null) != null
    }

    override fun C(typeConstructor: cf.g): Boolean {
        return af.g.x(typeConstructor)
    }

    /**
     * Only the two argument-list types are supported, and any other throws IllegalStateException.
     */
    override fun D(arguments: cf.f, index: Int): Q_2 {
        return when (arguments) {
            is cf.e_2 -> af.g.p(arguments, index)
            is cf.a_2 -> arguments[index] as Q_2
            else -> throw IllegalStateException("unknown type argument list type: $arguments, ${arguments::class}")
        }
    }

    override fun E(typeConstructor: cf.g): Boolean {
        return af.g.D(typeConstructor)
    }

    override fun F(type: cf.d_2): M_2 {
        val simple = af.g.h(type)
        return af.g.W(simple ?: T(type))
    }

    override fun G(first: cf.e_2, second: cf.e_2): Boolean {
        return af.g.w(first, second)
    }

    override fun H(type: cf.e_2): Ze.n_2? {
        return af.g.f(type)
    }

    override fun I(type: cf.d_2): d0_2 {
        return af.g.P(type)
    }

    /**
     * Each coordinate is kept only strictly inside its range, so exactly ±90 or ±180 counts as out
     * of range. An out-of-range part becomes empty, e.g. latitude 91 and longitude 10 give
     * ",10.0".
     */
    override fun searchNearby(query: String, latitude: Double, longitude: Double): SingleMap<*, *> {
        val location = (if (latitude > -90.0 && latitude < 90.0) latitude.toString() else "") + "," +
            (if (longitude > -180.0 && longitude < 180.0) longitude.toString() else "")
        val predictions = (secondary as PlacesApi).getPredictions(query, location, "geocode", 10000)
        return SingleMap(predictions, DispatchHandler(this, 11))
    }

    override fun K(type: cf.d_2): Boolean {
        // This is true when the two bounds chosen by T and e0 have different constructors.
        return af.g.W(T(type)) != af.g.W(e0(type))
    }

    /**
     * Any child already at index 0 is removed first, so the card holds at most one ad layout,
     * always at index 0.
     */
    override fun attachView(layout: FrameLayout) {
        val cardView = primary as MaterialCardView
        if (cardView.getChildAt(0) != null) {
            val childAt = cardView.getChildAt(0)
            if (childAt != null) {
                cardView.removeView(childAt)
            }
        }
        cardView.addView(layout, 0)
        val adCallback = secondary as DispatchHandler
        ViewUtils2.show((adCallback.primary as ShpUserProfileActivity).profileBinding().adContainer)
        // The callback runs in a later main-thread message, after this method has returned.
        Handler(Looper.getMainLooper()).post(DeferredRunnable(adCallback, 10))
    }

    override fun M(type: cf.e_2) {
        af.g.M(type)
    }

    override fun N(type: cf.d_2): Boolean {
        return type is Ae.i_2
    }

    override fun O(type: cf.e_2): Boolean {
        return af.g.y(af.g.W(type))
    }

    override fun P(typeParameter: V_2): cf.i_2 {
        return k1.a_2.j(typeParameter.s())
    }

    override fun Q(type: cf.e_2) {
        af.g.L(type)
    }

    override fun R(type: Me.b_2): Q_2 {
        return af.g.T(type)
    }

    /**
     * Both arguments must be M_2, or require throws IllegalArgumentException. They match if af.g.b
     * or the c_2 axioms say so. Failing both, they match only if the map pairs them in either
     * direction, so a null map means no match.
     */
    override fun S(c1: cf.g, c2: cf.g): Boolean {
        require(c1 is M_2)
        require(c2 is M_2)
        if (!af.g.b(c1, c2)) {
            if (!(secondary as c_2).equals(c1, c2)) {
                @Suppress("UNCHECKED_CAST")
                val matchingConstructors = primary as HashMap<M_2, M_2>?
                if (matchingConstructors != null) {
                    val matchForFirst = matchingConstructors[c1]
                    val matchForSecond = matchingConstructors[c2]
                    if (matchForFirst != null && matchForFirst == c2 || matchForSecond != null && matchForSecond == c1) {
                        return true
                    }
                }
                return false
            }
        }
        return true
    }

    /**
     * This prefers the bound that af.g.N gives for a flexible type and falls back to the simple
     * type. The !! throws NullPointerException when the type is neither.
     */
    override fun T(type: cf.d_2): Ze.B_2 {
        val flexible = af.g.g(type)
        if (flexible != null) {
            val bound = af.g.N(flexible)
            if (bound != null) {
                return bound
            }
        }
        return af.g.h(type)!!
    }

    override fun U(type: cf.c_2): Boolean {
        return type is Me.a_2
    }

    override fun V(type: cf.e_2, status: cf.b_2): Ze.B_2? {
        return af.g.j(type, status)
    }

    override fun W(type: cf.e_2): Boolean {
        return af.g.F(type)
    }

    override fun X(projection: Q_2): cf.i_2 {
        return af.g.t(projection)
    }

    override fun Y(type: cf.e_2): Boolean {
        return af.g.G(F(type)) && !af.g.H(type)
    }

    override fun Z(type: cf.e_2): M_2 {
        return af.g.W(type)
    }

    override fun onAdClicked() {}

    override fun a0(type: cf.d_2): G_2? {
        return af.g.i(type)
    }

    /**
     * The else branch serves kind 29, where primary is the bottom sheet and secondary the
     * ButtonData.
     */
    override fun accept(item: Any) {
        val first = primary
        when (kind) {
            23 -> {
                // A failure while routing the URI is only logged, and the consumer returns
                // normally.
                try {
                    val action = PeldarexAction()
                    action.id = ActionId.INTERNAL_ACTION_OTHER_APP_URL.id()
                    val intent = Intent()
                    intent.data = first as Uri
                    action.addInternalParam("Uri_Intent_Extra", intent)
                    val router = secondary as UrlRouter
                    router.actionHandler.handle(router.context, action)
                } catch (e: Exception) {
                    UrlRouter.logFailure()
                }
                return
            }
            24 -> {
                val viewModel = (secondary as MyInboxFragment).inboxViewModel()
                val filter = viewModel.filter
                val repository = viewModel.repository
                val disposable = repository.service.toggleFilter(filter.groupParam)
                    .map(ResponseFunctions.INBOX_TOGGLE)
                    .subscribeOn(viewModel.schedulers.background())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(InboxToggleConsumer(viewModel), SilentErrorConsumer.INSTANCE)
                // The subscription is added to the view model's composite disposable, so clearing
                // the view model ends it. Errors go to a consumer that ignores them.
                viewModel.compositeDisposable.add(disposable)
                return
            }
            26 -> {
                val sheet = secondary as PointOfSaleBottomSheet
                val context = sheet.context
                // A sheet with no context launches nothing.
                if (context != null) {
                    val intent = ChooseYourLocationActivity.createIntent(context)
                    sheet.chooseLocationLauncher.launch(intent)
                }
                return
            }
            27 -> {
                (secondary as ChatResultHandler).action.invoke()
                return
            }
            28 -> {
                (secondary as LaunchResultHandler).action.invoke()
                return
            }
            else -> {
                val buttonAction = (secondary as ButtonData).action
                val sheet = first as MakeOfferBottomSheet
                // This runs before the action is examined, so every branch below starts with input
                // disabled and loading shown.
                sheet.setInputEnabled(false)
                sheet.setLoading(true)
                val viewModel = sheet.makeOfferViewModel()
                // A postage offer is either an explicit "make_postage_offer" action, or an empty
                // action on an offer whose type is POSTAGE. An empty action with COLLECT, or
                // "open_dialog", confirms the offer instead, and any other non-empty action does
                // nothing further.
                val isPostageOffer = buttonAction == "make_postage_offer" ||
                    (buttonAction.isEmpty() && viewModel.offerInformation?.offerType == OfferType.POSTAGE)
                if (!isPostageOffer) {
                    if (buttonAction != "open_dialog") {
                        if (buttonAction.isNotEmpty()) {
                            return
                        }
                        if (viewModel.offerInformation?.offerType != OfferType.COLLECT) {
                            return
                        }
                    }
                    val info = viewModel.offerInformation
                    val amount = if (viewModel.price.isNotEmpty() && !viewModel.price.isBlank()) {
                        viewModel.price.toDouble()
                    } else {
                        0.0
                    }
                    val dto = OfferDTO(
                        userId = info?.userId ?: "",
                        itemId = info?.itemId ?: "",
                        dealId = info?.dealId ?: "",
                        sourceId = info?.sourceId ?: "",
                        source = info?.source ?: "",
                        amount = amount
                    )
                    // LOADING is posted before the coroutine starts, so observers see it first.
                    viewModel.state.postValue(StatusResult(LoadState.LOADING, null))
                    viewModel.viewModelScope.launch(block = ConfirmOfferCoroutine(viewModel, dto, null))
                    return
                }
                val price = viewModel.price
                // With a blank price only the error message is set, and no offer is posted.
                // Posting also needs postage enabled and payment ready, otherwise the price input
                // opens.
                if (!price.isBlank()) {
                    val info = viewModel.offerInformation
                    if (info != null && info.isPostageEnabled && info.isPaymentReady) {
                        viewModel.prepareOffer()
                        // This is read again after prepareOffer, so the DTO uses whatever state
                        // prepareOffer left. A missing shipping cost is sent as "0".
                        val current = viewModel.offerInformation
                        val dto = OfferDTO(
                            itemId = current?.itemId ?: "",
                            offerId = current?.offerId ?: "",
                            price = viewModel.price,
                            shippingCost = current?.shippingCost ?: "0",
                            currency = current?.currency ?: "",
                            sourceId = current?.sourceId ?: "",
                            source = current?.source ?: "",
                            isShippingIncluded = current != null && current.isShippingIncluded
                        )
                        viewModel.viewModelScope.launch(block = PostOfferCoroutine(viewModel, dto, null))
                    } else {
                        viewModel.openPriceInput()
                    }
                } else {
                    viewModel.errorMessage.value = viewModel.noOfferError
                }
                return
            }
        }
    }

    /**
     * Every branch first throws through ErrorUtils when the response reports failure. Kinds 4 and
     * the default then treat a null result as an "Unknown error" PeldarexErrorException.
     */
    override fun apply(item: Any): Any {
        when (kind) {
            4 -> {
                val response = item as PeldarexResponse<*>
                if (!response.isSuccess) {
                    ErrorUtils.throwErrors(response.getErrors())
                }
                val result = response.result as RemoteUser?
                if (result != null) {
                    val mapper = (primary as AccountRepository).accountMapper
                    val account = secondary as Account
                    return mapper.map(RemoteAccountContainer(account, result)) as Account
                }
                val error = PeldarexError()
                error.displayMode = ErrorDisplayMode.Message
                error.kind = ErrorKind.Unknown
                error.message = "Unknown error"
                throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(error))
            }
            6 -> {
                // Non-empty results become suggestions directly. Only an empty list falls back to
                // a local geocode of the query string held in secondary.
                val results = item as List<*>
                val handler = primary as DispatchHandler
                return if (results.isNotEmpty()) {
                    val suggestions = DispatchHandler.toSuggestions(handler, results)
                    SingleJust(ArrayList(suggestions))
                } else {
                    val store = (handler.primary as AddressStore).local
                    val query = GeocodeByNameCallable(store, secondary as String, 5)
                    SingleFromCallable(query).map(DispatchHandler(handler, 3))
                }
            }
            10 -> {
                val response = item as PeldarexResponse<*>
                if (!response.isSuccess) {
                    ErrorUtils.throwErrors(response.getErrors())
                }
                // When the response carries no info, total and count are -1, and a null result
                // gives an empty ratings list.
                val total = response.info?.total ?: -1
                val count = response.info?.count ?: -1
                val result = response.result as List<*>?
                val ratingsList = result?.map { ratings ->
                    val mapper = (primary as MultiTaskHandler).secondary as RemoteMapper2
                    mapper.map(
                        RemoteRatingsContainer(
                            secondary as String,
                            ratings as RemoteItemRatings,
                            response.opaqueData,
                            response.uiDict,
                            response.uiItemCtas,
                            response.uiOfferSheet,
                            response.uiValidation
                        )
                    ) as UserRatings
                }
                return UserRatingsList(total, count, ratingsList ?: emptyList())
            }
            else -> {
                val response = item as PeldarexResponse<*>
                if (!response.isSuccess) {
                    ErrorUtils.throwErrors(response.getErrors())
                }
                val result = response.result as List<*>?
                if (result != null) {
                    return ListRepository.mapResults(primary as ListRepository, result, secondary as String)
                }
                val error = PeldarexError()
                error.displayMode = ErrorDisplayMode.Message
                error.kind = ErrorKind.Unknown
                error.message = "Unknown error"
                throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(error))
            }
        }
    }

    override fun b(typeConstructor: cf.g): Int {
        return af.g.R(typeConstructor)
    }

    override fun b0(typeConstructor: cf.g): Boolean {
        return af.g.y(typeConstructor)
    }

    override fun c(type: cf.d_2): cf.d_2 {
        return af.g.a0(this, type)
    }

    override fun c0(projection: Q_2): d0_2 {
        return af.g.r(projection)
    }

    override fun d(type: cf.d_2, index: Int): Q_2 {
        return af.g.p(type, index)
    }

    override fun d0(typeConstructor: cf.g): Boolean {
        return af.g.E(typeConstructor)
    }

    /**
     * This mirrors attachView: it removes the index-0 child and hides the profile ad container.
     */
    override fun detachView() {
        val cardView = primary as MaterialCardView
        val childAt = cardView.getChildAt(0)
        if (childAt != null) {
            cardView.removeView(childAt)
        }
        val adCallback = secondary as DispatchHandler
        ViewUtils2.hide((adCallback.primary as ShpUserProfileActivity).profileBinding().adContainer)
    }

    /**
     * This does the same as T, but takes the bound from af.g.Y.
     */
    override fun e0(type: cf.d_2): Ze.B_2 {
        val flexible = af.g.g(type)
        if (flexible != null) {
            val bound = af.g.Y(flexible)
            if (bound != null) {
                return bound
            }
        }
        return af.g.h(type)!!
    }

    override fun f(typeConstructor: cf.g, index: Int): V_2 {
        return af.g.q(typeConstructor, index)
    }

    override fun f0(type: cf.c_2): cf.b_2 {
        return af.g.k(type)
    }

    override fun g(type: cf.e_2, nullable: Boolean): Ze.B_2 {
        return af.g.Z(type, nullable)
    }

    override fun g0(type: cf.c_2): d0_2? {
        return af.g.O(type)
    }

    override fun h(type: cf.d_2) {
        af.g.g(type)
    }

    override fun h0(type: cf.c_2): Boolean {
        return af.g.J(type)
    }

    override fun i(type: cf.c_2): af.i_2 {
        return af.g.X(type)
    }

    /**
     * This accepts the same two argument-list types as D, and any other throws.
     */
    override fun i0(arguments: cf.f): Int {
        return when (arguments) {
            is cf.e_2 -> af.g.c(arguments)
            is cf.a_2 -> arguments.size
            else -> throw IllegalStateException("unknown type argument list type: $arguments, ${arguments::class}")
        }
    }

    override fun j(typeParameter: V_2, typeConstructor: cf.g): Boolean {
        return af.g.v(typeParameter, typeConstructor)
    }

    override fun j0(type: cf.d_2): Int {
        return af.g.c(type)
    }

    override fun k(typeConstructor: cf.g): Boolean {
        return af.g.G(typeConstructor)
    }

    override fun resolveSuggestion(suggestion: Suggestion): MaybeMap<*, *> {
        val details = (secondary as PlacesApi).getPlaceDetails(suggestion.id)
        val mapper = DispatchFunction(this, 7)
        return MaybeMap(details, mapper)
    }

    /**
     * An index outside 0 until the argument count gives null, unlike d, which does no check.
     */
    override fun l(type: cf.e_2, index: Int): Q_2? {
        if (index >= 0 && index < af.g.c(type)) {
            return af.g.p(type, index)
        }
        return null
    }

    override fun l0(type: cf.e_2): cf.f {
        return af.g.d(type)
    }

    override fun m(type: cf.d_2): Ze.B_2? {
        return af.g.h(type)
    }

    override fun m0(typeConstructor: cf.g): Boolean {
        return af.g.z(typeConstructor)
    }

    override fun n(type: Ze.r): Ze.B_2 {
        return af.g.N(type)
    }

    override fun n0(type: Ze.n_2): Ze.B_2 {
        return af.g.Q(type)
    }

    override fun o(first: cf.e_2, second: cf.e_2): d0_2 {
        return af.g.m(this, first, second)
    }

    /**
     * This returns what af.g.Q maps the af.g.f result to, or the type as given when either step
     * yields nothing.
     */
    override fun o0(type: cf.e_2): cf.e_2 {
        val definitelyNotNull = af.g.f(type)
        if (definitelyNotNull != null) {
            val original = af.g.Q(definitelyNotNull)
            if (original != null) {
                return original
            }
        }
        return type
    }

    override fun p(typeConstructor: cf.g): Collection<*> {
        return af.g.V(typeConstructor)
    }

    /**
     * This is true when af.g.F differs between the two bounds chosen by T and e0.
     */
    override fun p0(type: d0_2): Boolean {
        return af.g.F(T(type)) != af.g.F(e0(type))
    }

    override fun q(type: cf.d_2): Boolean {
        val simple = af.g.h(type)
        return (if (simple != null) af.g.f(simple) else null) != null
    }

    override fun q0(projection: Q_2): Boolean {
        return af.g.K(projection)
    }

    override fun r(type: Ze.r): Ze.B_2 {
        return af.g.Y(type)
    }

    override fun s(type: cf.e_2): Collection<*> {
        return af.g.S(this, type)
    }

    override fun t(type: cf.e_2): Boolean {
        return af.g.D(af.g.W(type))
    }

    /**
     * Showing also resets alpha to 1, so a partly transparent placeholder appears fully. The
     * category selector is shown only on request, but hiding always hides all four.
     */
    fun setPlaceholdersVisible(visible: Boolean, includeCategorySelector: Boolean) {
        val root = primary as RelativeLayout
        if (visible) {
            (secondary as AppOfTheDayFragment).appOfTheDayViewModel()
            if (includeCategorySelector) {
                val view = root.findViewById<View>(R.id.categorySelectorPlaceholder)!!
                view.alpha = 1.0f
                view.visibility = View.VISIBLE
            }
            val filterbar = root.findViewById<View>(R.id.filterbarPlaceholder)!!
            filterbar.alpha = 1.0f
            filterbar.visibility = View.VISIBLE
            val discover = root.findViewById<View>(R.id.discoverPlaceholder)!!
            discover.alpha = 1.0f
            discover.visibility = View.VISIBLE
            val itemCarousel = root.findViewById<View>(R.id.itemCarouselPlaceholder)!!
            itemCarousel.alpha = 1.0f
            itemCarousel.visibility = View.VISIBLE
        } else {
            ViewUtils2.hide(root.findViewById<View>(R.id.filterbarPlaceholder))
            ViewUtils2.hide(root.findViewById<View>(R.id.categorySelectorPlaceholder))
            ViewUtils2.hide(root.findViewById<View>(R.id.itemCarouselPlaceholder))
            ViewUtils2.hide(root.findViewById<View>(R.id.discoverPlaceholder))
        }
    }

    override fun u(typeConstructor: cf.g): Boolean {
        return af.g.A(typeConstructor)
    }

    override fun v(type: cf.e_2, typeConstructor: cf.g) {}

    /** Writes the stored extension fields whose number is below [end], advancing the entry iterator. */
    fun writeUntil(end: Int, output: CodedOutputStream) {
        while (true) {
            val entry = secondary as Map.Entry<*, *>?
            if (entry == null || (entry.key as ExtensionDescriptor).getNumber() >= end) {
                return
            }
            val descriptor = entry.key as ExtensionDescriptor
            val value = entry.value
            val fieldType = descriptor.getLiteType()
            val isRepeated = descriptor.isRepeated()
            val number = descriptor.getNumber()
            // Repeated fields are written one tag per element, never as a single packed block.
            if (isRepeated) {
                for (element in value as List<*>) {
                    if (fieldType == P_2.GROUP) {
                        // Groups are framed by start-group (3) and end-group (4) tags.
                        output.writeTag(number, 3)
                        (element as MessageLite).writeTo(output)
                        output.writeTag(number, 4)
                        continue
                    }
                    output.writeTag(number, fieldType.getWireType())
                    Je.i_2.k(output, fieldType, element)
                }
            } else if (fieldType == P_2.GROUP) {
                output.writeTag(number, 3)
                (value as MessageLite).writeTo(output)
                output.writeTag(number, 4)
            } else {
                // Non-group fields take their wire type from fieldType.b(), and the value is then
                // encoded by Je.i_2.k.
                output.writeTag(number, fieldType.getWireType())
                Je.i_2.k(output, fieldType, value)
            }
            // Advancing happens only after the current entry is fully written, so secondary always
            // holds the next unwritten entry or null.
            val iterator = primary as Iterator<*>
            if (iterator.hasNext()) {
                secondary = iterator.next()
                continue
            }
            secondary = null
        }
    }

    override fun w(type: cf.e_2): af.a_2 {
        return af.g.U(this, type)
    }

    override fun x(type: cf.e_2): cf.c_2? {
        return af.g.e(this, type)
    }

    /**
     * An empty list throws, and a single type is returned unchanged. If any type is an error type,
     * the result is an error type carrying the list's text. Otherwise, without flexible types, the
     * types are intersected directly. With at least one flexible type, the lower bounds and the
     * upper bounds are intersected separately and combined into one flexible type.
     */
    override fun y(types: ArrayList<*>): d0_2 {
        val size = types.size
        if (size == 0) {
            throw IllegalStateException("Expected some types")
        }
        val result: d0_2
        if (size != 1) {
            val lowerBounds = ArrayList<Ze.B_2>(types.size)
            var hasErrorType = false
            var hasFlexibleType = false
            for (element in types) {
                val type = element as d0_2
                hasErrorType = hasErrorType || Ze.c_2.j(type)
                // Every element must be a Ze.B_2 or a Ze.r, and anything else throws
                // NoWhenBranchMatchedException.
                val simple: Ze.B_2 = when (type) {
                    is Ze.B_2 -> type
                    is Ze.r -> {
                        val lower = type.b
                        hasFlexibleType = true
                        lower
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                lowerBounds.add(simple)
            }
            if (hasErrorType) {
                result = bf.l_2.c(bf.k_2.INTERSECTION_OF_ERROR_TYPES, types.toString())
            } else {
                val intersector = af.u_2.a
                if (!hasFlexibleType) {
                    result = intersector.b(lowerBounds)
                } else {
                    val upperBounds = ArrayList<Ze.B_2>(types.size)
                    for (element in types) {
                        upperBounds.add(Ze.c_2.D(element as d0_2))
                    }
                    result = Ze.c_2.e(intersector.b(lowerBounds), intersector.b(upperBounds))
                }
            }
        } else {
            result = types.single() as d0_2
        }
        return result
    }

    override fun z(type: cf.e_2): Boolean {
        return af.g.B(type)
    }

    companion object {
        /** Throws the errors of a failed response (CallbackDispatcher2 kind 27). */
        @JvmStatic
        fun throwResponseErrors(handler: MultiTaskHandler, errors: List<ErrorResult>) {
            ErrorUtils.throwErrors(errors)
        }

        /** The "Unknown error" that the kinds above throw for a missing result. */
        @JvmStatic
        fun throwUnknownError(): Nothing {
            val error = PeldarexError()
            error.displayMode = ErrorDisplayMode.Message
            error.kind = ErrorKind.Unknown
            error.message = "Unknown error"
            throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(error))
        }

        @JvmStatic
        fun toPaymentResultInformation(handler: MultiTaskHandler, response: PeldarexResponse<*>): PaymentResultInformation {
            if (!response.isSuccess || response.result == null) {
                ErrorUtils.throwErrors(response.getErrors())
            }
            val information = response.result as RemotePaymentResultInformation
            val opaqueData = response.opaqueData
            // A null action is passed on as null, not as text.
            return PaymentResultInformation(information.id, information.action?.toString(), opaqueData)
        }

        @JvmStatic
        fun reportPlacesError(handler: MultiTaskHandler, status: String?) {
            // Only these three statuses are reported, compared ignoring case. A null status never
            // matches.
            if ("UNKNOWN_ERROR".equals(status, ignoreCase = true) ||
                "OVER_QUERY_LIMIT".equals(status, ignoreCase = true) ||
                "REQUEST_DENIED".equals(status, ignoreCase = true)
            ) {
                val reportedStatus = status ?: ""
                val crashlytics = FirebaseCrashlytics.getInstance()
                // handler.primary must be the SelectLocationActivity, which means the handler is
                // of kind 9.
                val message = "Status = " + reportedStatus + "; Country = " +
                    LocaleSettings.from(handler.primary as SelectLocationActivity).country()
                crashlytics.recordException(GooglePlacesApiLimitExceededException(message))
            }
        }

        @JvmStatic
        fun termValueAt(terms: ArrayList<Term>, index: Int): String {
            // An index at or past the end gives an empty string, while a negative index still
            // throws.
            if (terms.size <= index) {
                return ""
            }
            return terms[index].value
        }
    }
}
