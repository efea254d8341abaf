/*
 * Routes many unrelated jobs through one object: the constructor fixes an integer kind, and the
 * untyped slots primary and secondary hold that job's collaborators. Methods cast the slots back
 * to what their kind's constructor stored, so a mismatched kind ends in a failed cast. The jobs
 * include mapping responses in apply, reacting to clicks in accept, querying the Places API
 * through a Retrofit client, swapping a profile card's ad layout, writing protobuf extension
 * fields, and acting as a Kotlin type-system context whose constructor equality also consults a
 * map. secondary is the only mutable slot, and writeUntil uses it as a cursor across calls.
 */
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
import app.accounts.ViewAttachable as AdViewListener
import app.mapper2.BillboardMapper
import app.location.pointofsale.PointOfSaleFooterAdapter as ChatResultHandler
import app.dispatch2.FooterAdapter as LaunchResultHandler
import app.dispatch.CheckoutMapper
import app.compat.ViewUtils2
import app.requests.RemoteAccountContainer
import app.requests.RemoteRatingsContainer
import activityutils.ActivityHelper
import app.resources5.pingSettings
import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import app.error.ErrorUtils
import geocoding.LocationHelper as AddressStore
import geocoding.GeocodeByNameCallable
import app.inbox.InboxToggleConsumer
import app.inbox.SilentErrorConsumer
import makeoffer.ButtonData
import makeoffer.confirmOffer
import makeoffer.postOffer
import app.mapper2.CheckoutSettingsMapper
import app.mapper2.ComponentMapper
import wallet.mapper.MelviRioMapper
import app.delivery.DeliveryEntityMapper
import app.mapper.RemoteEntityMapper
import app.mapper2.UserRatingsMapper as RemoteMapper2
import app.mapper.EntityMapper
import app.mapper.RemoteMapper
import app.mapper2.RemoteEntityMapper2
import app.callbacks.CallbackDispatcher2
import processing.ResponseProcessor
import com.peldarex.android.core.common.entity.item.ZalreTraContent
import com.peldarex.android.core.network.entity.zalretra.RemoteCancelReasons
import app.mapper2.PeldarexEntityMapper
import app.network.api.PlacesInterceptor
import app.network.api.PeldarexApi2
import app.cache.UrlRouter
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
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
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionWriterAccess
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite
import kotlinx.coroutines.launch
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor as V_2
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import kotlin.reflect.jvm.internal.impl.resolve.calls.inference.CapturedType
import kotlin.reflect.jvm.internal.impl.types.FlexibleType
import kotlin.reflect.jvm.internal.impl.types.FlexibleTypesKt
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory
import kotlin.reflect.jvm.internal.impl.types.KotlinTypeKt
import kotlin.reflect.jvm.internal.impl.types.RawType
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.TypeCheckerState
import kotlin.reflect.jvm.internal.impl.types.checker.ClassicTypeSystemContext
import kotlin.reflect.jvm.internal.impl.types.checker.ClassicTypeSystemContext.DefaultImpls as Defaults
import kotlin.reflect.jvm.internal.impl.types.checker.SimpleClassicTypeSystemContext
import kotlin.reflect.jvm.internal.impl.types.checker.TypeIntersector
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils as TypeErrorUtils
import kotlin.reflect.jvm.internal.impl.types.model.ArgumentList
import kotlin.reflect.jvm.internal.impl.types.model.CaptureStatus
import kotlin.reflect.jvm.internal.impl.types.model.CapturedTypeConstructorMarker
import kotlin.reflect.jvm.internal.impl.types.model.CapturedTypeMarker
import kotlin.reflect.jvm.internal.impl.types.model.DefinitelyNotNullTypeMarker
import kotlin.reflect.jvm.internal.impl.types.model.FlexibleTypeMarker
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker
import kotlin.reflect.jvm.internal.impl.types.model.RigidTypeMarker
import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker
import kotlin.reflect.jvm.internal.impl.types.model.TypeArgumentListMarker
import kotlin.reflect.jvm.internal.impl.types.model.TypeArgumentMarker
import kotlin.reflect.jvm.internal.impl.types.model.TypeConstructorMarker
import kotlin.reflect.jvm.internal.impl.types.model.TypeParameterMarker
import kotlin.reflect.jvm.internal.impl.types.model.TypeSystemContextKt
import kotlin.reflect.jvm.internal.impl.types.model.TypeVariance
import kotlin.reflect.jvm.internal.impl.types.model.TypeVariableTypeConstructorMarker
import kotlin.reflect.jvm.internal.impl.types.model.DynamicTypeMarker
import kotlin.reflect.jvm.internal.impl.types.model.TypeSubstitutorMarker
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.FqNameUnsafe
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor as M_2
import kotlin.reflect.jvm.internal.impl.types.TypeProjection as Q_2
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType as d0_2
import java.lang.ref.WeakReference

/**
 * Shared handler whose behaviour is chosen by [kind]; [primary] and [secondary]
 * hold the collaborators that kind works with.
 */
class MultiTaskHandler : Function<Any, Any>, LocationSuggestionApi, AdViewListener, Consumer<Any>,
    ClassicTypeSystemContext {
    /**
     * Chooses the branch in accept and apply, and is fixed once constructed. In accept, kinds 23,
     * 24, 26, 27 and 28 have their own branches, and every other kind, such as 29, runs the
     * make-offer branch. In apply, kinds 4, 6 and 10 have branches, and every other kind runs the
     * list-mapping branch.
     */
    val kind: Int
    /**
     * Never reassigned after construction. For kind 21 it is the extension iterator, and for kind
     * 25 the map of matching constructors, which may be null. For most other kinds it is the API
     * service or the view that the methods act on.
     */
    val primary: Any?
    var secondary: Any? = null

    /** The API service that the service-and-mapper constructors keep as primary. */
    val api: PeldarexApi2
        get() = primary as PeldarexApi2

    /**
     * The cancel-deal screen's rows from a cancellation reasons response (CallbackDispatcher2 kind
     * 23), each reason mapped by a new cancel reason mapper (RemoteMapper kind 28).
     */
    fun mapDealCancellationReasonsToOptions(response: PeldarexResponse<RemoteCancelReasons>): ZalreTraContent =
        CallbackDispatcher2(ResponseProcessor(RemoteMapper(RemoteEntityMapper2(7), 28)), 23).apply(response) as ZalreTraContent

    /**
     * Accepts any kind with any slot values, and is the only way to reach kinds that no typed
     * constructor sets, such as 4, 6, 10, 23, 24, 26, 27 and 28. The caller must store exactly
     * what that kind's branch casts. Kind 23 needs a Uri in primary and a UrlRouter in secondary,
     * kind 24 a MyInboxFragment in secondary, and setPlaceholdersVisible a RelativeLayout and an
     * AppOfTheDayFragment.
     */
    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * The button itself is not stored; only the sheet and the button's data are kept. Kind 29
     * sends accept to its make-offer branch, which reads the activity id from that data.
     */
    internal constructor(button: ShparkleButton, sheet: MakeOfferBottomSheet, buttonData: ButtonData) {
        kind = 29
        primary = sheet
        secondary = buttonData
    }

    /**
     * The activity is held through a WeakReference, so this handler does not keep it from being
     * garbage collected, and anything reading it later must allow for a cleared reference.
     */
    constructor(helper: ActivityHelper, activity: Activity) {
        kind = 20
        primary = helper
        secondary = WeakReference(activity)
    }

    /**
     * Kind 13 pairs the service with an action router instead of a mapper.
     */
    constructor(peldarexService: PeldarexApi2, router: ActionRouter) {
        kind = 13
        primary = peldarexService
        secondary = router
    }

    /**
     * Each service-and-mapper constructor below differs from the others only in the mapper's type,
     * which picks the kind. For example, a RemoteEntityMapper gives kind 8 and a
     * CheckoutSettingsMapper gives kind 0. For any of them, the api property reads the service
     * back from primary.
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
     * The marker's value is never read. Its Byte type only selects this overload, so a
     * RemoteMapper can be stored under kind 17 instead of kind 14.
     */
    constructor(service: PeldarexApi2, mapper: RemoteMapper, marker: Byte) {
        kind = 17
        primary = service
        secondary = mapper
    }

    /**
     * Works like the Byte overload, with a Char marker selecting kind 18.
     */
    constructor(service: PeldarexApi2, mapper: RemoteMapper, marker: Char) {
        kind = 18
        primary = service
        secondary = mapper
    }

    internal constructor(peldarexService: PeldarexApi2, mapper: ComponentMapper) {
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

    /**
     * Apply's kind 10 branch fetches the user ratings mapper stored here by casting its own
     * primary to a MultiTaskHandler and reading that handler's secondary.
     */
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

    /**
     * Kind 25 makes this instance a type-system context. areEqualTypeConstructors reads the map
     * from primary and the axioms from secondary.
     */
    constructor(matchingConstructors: HashMap<M_2, M_2>?, equalityAxioms: c_2) {
        kind = 25
        primary = matchingConstructors
        secondary = equalityAxioms
    }

    /**
     * Builds the Places client that searchNearby and resolveSuggestion use, so both need an
     * instance made here.
     */
    constructor(activity: SelectLocationActivity) {
        kind = 9
        primary = activity
        val builder = Retrofit.Builder()
        // Retrofit resolves the relative endpoint paths declared in PlacesApi against this base,
        // and it rejects a base URL that does not end in a slash.
        builder.baseUrl("https://maps.googleapis.com/maps/api/place/")
        // The interceptor is applied to every request this client sends.
        val client = OkHttpClient.Builder().addInterceptor(PlacesInterceptor()).build()
        builder.client(client)
        // The RxJava 3 adapter lets the PlacesApi calls return reactive sources, which
        // searchNearby wraps in SingleMap and resolveSuggestion in MaybeMap.
        builder.addCallAdapterFactory(RxJava3CallAdapterFactory.create())
        // Lower-case-with-underscores naming maps a Kotlin field such as placeId to the JSON key
        // place_id, in both directions.
        val gson = GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create()
        builder.addConverterFactory(GsonConverterFactory.create(gson))
        // The generated PlacesApi proxy goes into secondary, the slot both Places methods cast.
        secondary = builder.build().create(PlacesApi::class.java)
    }

    /**
     * Primes secondary with the first extension entry, so writeUntil can compare its field number
     * before advancing. A message with no extensions leaves secondary null, and writeUntil then
     * writes nothing.
     */
    constructor(message: GeneratedMessageLite.ExtendableMessage<*>) {
        kind = 21
        val iterator = ExtensionWriterAccess.extensionIterator(message)
        primary = iterator
        if (iterator.hasNext()) {
            secondary = iterator.next()
        }
    }

    /**
     * Kind 22 serves attachView and detachView, which swap the ad layout in the card and notify
     * the callback.
     */
    internal constructor(cardView: MaterialCardView, adCallback: ShpUserProfileActivity.ProfileAdCallback) {
        kind = 22
        primary = cardView
        secondary = adCallback
    }

    override fun asFlexibleType(type: KotlinTypeMarker): FlexibleTypeMarker? {
        return Defaults.asFlexibleType(this, type)
    }

    /**
     * Only a rigid type can be captured, so a flexible type gives false without further checks.
     */
    override fun isCapturedType(type: KotlinTypeMarker): Boolean {
        val simple = Defaults.asRigidType(this, type)
        return (if (simple != null) Defaults.asCapturedType(this, simple) else null) != null
    }

    override fun isAnyConstructor(typeConstructor: TypeConstructorMarker): Boolean {
        return Defaults.isAnyConstructor(this, typeConstructor)
    }

    /**
     * For an ArgumentList, an out-of-range index throws IndexOutOfBoundsException from the list
     * itself; getArgumentOrNull is the range-checked read for rigid types.
     */
    override fun get(arguments: TypeArgumentListMarker, index: Int): TypeArgumentMarker {
        return when (arguments) {
            is SimpleTypeMarker -> Defaults.getArgument(this, arguments, index)
            is ArgumentList -> arguments[index]
            else -> throw IllegalStateException("unknown type argument list type: $arguments, ${arguments::class}")
        }
    }

    override fun isIntegerLiteralTypeConstructor(typeConstructor: TypeConstructorMarker): Boolean {
        return Defaults.isIntegerLiteralTypeConstructor(this, typeConstructor)
    }

    /**
     * A flexible type has no rigid form, so its constructor is taken from its lower bound. For a
     * platform type String! that is the constructor of String.
     */
    override fun typeConstructor(type: KotlinTypeMarker): TypeConstructorMarker {
        val simple = Defaults.asRigidType(this, type)
        return Defaults.typeConstructor(this, simple ?: lowerBoundIfFlexible(type))
    }

    override fun identicalArguments(first: RigidTypeMarker, second: RigidTypeMarker): Boolean {
        return Defaults.identicalArguments(this, first, second)
    }

    override fun asDefinitelyNotNullType(type: RigidTypeMarker): DefinitelyNotNullTypeMarker? {
        return Defaults.asDefinitelyNotNullType(this, type)
    }

    override fun makeDefinitelyNotNullOrNotNull(type: KotlinTypeMarker): KotlinTypeMarker {
        // This one-argument form always passes false for preserveAttributes; the two-argument
        // overload near the end of the class lets the caller choose.
        return Defaults.makeDefinitelyNotNullOrNotNull(this, type, false)
    }

    /**
     * Builds the location as "latitude,longitude" and replaces any coordinate outside the open
     * range with an empty string. For example, latitude 91.0 and longitude 13.4 give ",13.4".
     * Exactly 90.0 also counts as out of range, because the bounds are strict.
     */
    override fun searchNearby(query: String, latitude: Double, longitude: Double): SingleMap<*, *> {
        val location = (if (latitude > -90.0 && latitude < 90.0) latitude.toString() else "") + "," +
            (if (longitude > -180.0 && longitude < 180.0) longitude.toString() else "")
        val predictions = (secondary as PlacesApi).searchAutoComplete(query, location, "geocode", 10000)
        // Each successful response is mapped by DispatchHandler kind 11, while an error from the
        // call passes through SingleMap unchanged.
        return SingleMap(predictions, DispatchHandler(this, 11))
    }

    override fun isFlexibleWithDifferentTypeConstructors(type: KotlinTypeMarker): Boolean {
        // This is true when the two bounds chosen by lowerBoundIfFlexible and upperBoundIfFlexible have
        // different constructors.
        return Defaults.typeConstructor(this, lowerBoundIfFlexible(type)) != Defaults.typeConstructor(this, upperBoundIfFlexible(type))
    }

    /**
     * Replaces whatever sits at index 0 of the card with the new layout, so each attach takes the
     * place of the previous first child. A card with no children simply gains the layout.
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
        // Shows the profile's ad container and posts the items list's ad slot to a later
        // main-thread message, after this method has returned.
        (secondary as ShpUserProfileActivity.ProfileAdCallback).onAdLoaded()
    }

    override fun isStubTypeForBuilderInference(type: RigidTypeMarker): Boolean {
        return Defaults.isStubTypeForBuilderInference(this, type)
    }

    /**
     * Only the classic RawType class counts; any other marker implementation gives false.
     */
    override fun isRawType(type: KotlinTypeMarker): Boolean {
        return type is RawType
    }

    override fun isClassType(type: RigidTypeMarker): Boolean {
        return Defaults.isClassTypeConstructor(this, Defaults.typeConstructor(this, type))
    }

    /**
     * The parameter must be the classic TypeParameterDescriptor (V_2), or the cast throws
     * ClassCastException. Its variance is then converted to the model's TypeVariance.
     */
    override fun getVariance(typeParameter: TypeParameterMarker): TypeVariance {
        return TypeSystemContextKt.convertVariance((typeParameter as V_2).variance)
    }

    override fun isStubType(type: RigidTypeMarker): Boolean {
        return Defaults.isStubType(this, type)
    }

    override fun projection(type: CapturedTypeConstructorMarker): TypeArgumentMarker {
        return Defaults.projection(this, type)
    }

    /**
     * Both arguments must be M_2, or require throws IllegalArgumentException. They match if the
     * library's default check or the c_2 axioms say so. Failing both, they match only if the map pairs them in either
     * direction, so a null map means no match.
     */
    override fun areEqualTypeConstructors(c1: TypeConstructorMarker, c2: TypeConstructorMarker): Boolean {
        require(c1 is M_2)
        require(c2 is M_2)
        // The cheapest test runs first: the library's default comparison, then the axioms, and
        // only then the map. With a map holding A to B, comparing A with B matches through the
        // first lookup, B with A matches through the second, and A with C returns false.
        if (!Defaults.areEqualTypeConstructors(this, c1, c2)) {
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
     * This prefers the lower bound of a flexible type and falls back to the simple
     * type. The !! throws NullPointerException when the type is neither.
     */
    override fun lowerBoundIfFlexible(type: KotlinTypeMarker): RigidTypeMarker {
        val flexible = Defaults.asFlexibleType(this, type)
        if (flexible != null) {
            val bound = Defaults.lowerBound(this, flexible)
            if (bound != null) {
                return bound
            }
        }
        return Defaults.asRigidType(this, type)!!
    }

    override fun isOldCapturedType(type: CapturedTypeMarker): Boolean {
        return type is CapturedType
    }

    override fun captureFromArguments(type: RigidTypeMarker, status: CaptureStatus): RigidTypeMarker? {
        return Defaults.captureFromArguments(this, type, status)
    }

    override fun isMarkedNullable(type: KotlinTypeMarker): Boolean {
        return Defaults.isMarkedNullable(this, type)
    }

    override fun getVariance(projection: TypeArgumentMarker): TypeVariance {
        return Defaults.getVariance(this, projection)
    }

    /**
     * Nullability is checked too, so Nothing? is not treated as Nothing even though both share the
     * Nothing constructor.
     */
    override fun isNothing(type: KotlinTypeMarker): Boolean {
        return Defaults.isNothingConstructor(this, typeConstructor(type)) && !Defaults.isNullableType(this, type)
    }

    /**
     * Rigid types already have a constructor, so this overload skips the flexible-bound fallback
     * of the KotlinTypeMarker version.
     */
    override fun typeConstructor(type: RigidTypeMarker): TypeConstructorMarker {
        return Defaults.typeConstructor(this, type)
    }

    override fun refresh() {}

    override fun asTypeArgument(type: KotlinTypeMarker): TypeArgumentMarker {
        return Defaults.asTypeArgument(this, type)
    }

    /**
     * The item passed in is never read. Every branch works only from the slots, so the same
     * handler reacts identically to any emitted value.
     */
    override fun accept(item: Any) {
        val first = primary
        when (kind) {
            // Opens the Uri held in primary. The Uri is wrapped in an Intent and attached to an
            // internal action of the other-app-URL type, which goes to the router's action manager
            // together with the router's activity.
            23 -> {
                try {
                    val action = PeldarexAction()
                    action.id = ActionId.INTERNAL_ACTION_OTHER_APP_URL.id()
                    val intent = Intent()
                    intent.data = first as Uri
                    action.addInternalParam("Uri_Intent_Extra", intent)
                    val router = secondary as UrlRouter
                    router.peldarexActionManager.handleAction(router.activity, action)
                } catch (e: Exception) {
                    UrlRouter.logger.logFailure()
                }
                return
            }
            24 -> {
                // Marks the currently selected inbox filter's group as read.
                val viewModel = (secondary as MyInboxFragment).getViewModel
                val filter = viewModel.selectedFilter
                val repository = viewModel.repository
                // The request runs on the view model's io scheduler, and its result is observed on
                // the main thread. The response passes through checkSuccessTrue before
                // InboxToggleConsumer sees it, and errors go to SilentErrorConsumer.SILENT_ERRORS.
                val disposable = repository.service.markInboxAsRead(filter.groupParam)
                    .map(ResponseMapper.checkSuccessTrue)
                    .subscribeOn(viewModel.schedulers.ioScheduler)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(InboxToggleConsumer(viewModel) as Consumer<Any>, SilentErrorConsumer.SILENT_ERRORS)
                // Adding the disposable to the view model's disposables lets the view model
                // dispose of it along with its other subscriptions, rather than leaving it to this
                // handler.
                viewModel.disposables.add(disposable)
                return
            }
            26 -> {
                val sheet = secondary as PointOfSaleBottomSheet
                val context = sheet.context
                // A sheet with no context launches nothing, and the click is dropped.
                if (context != null) {
                    val intent = ChooseYourLocationActivity.createIntent(context)
                    sheet.activityLauncher.launch(intent)
                }
                return
            }
            // Kinds 27 and 28 only run the footer click callback of the adapter in secondary, with
            // each adapter type under its own kind.
            27 -> {
                (secondary as ChatResultHandler).onFooterClick.invoke()
                return
            }
            28 -> {
                (secondary as LaunchResultHandler).onFooterClick.invoke()
                return
            }
            else -> {
                // The make-offer branch runs for kind 29 and every other unlisted kind, and the
                // button's activity id decides the path. "make_postage_offer", or an empty id with
                // a POSTAGE offer type, posts a postage offer. "open_dialog", or an empty id with
                // a COLLECT offer type, confirms an offer. Any other id, or an empty id with
                // another type, returns without sending anything.
                val buttonAction = (secondary as ButtonData).activityId
                val sheet = first as MakeOfferBottomSheet
                // This happens before the path is chosen, so it applies to every path, including
                // the early returns below.
                sheet.setButtonsEnabled(false)
                sheet.setFirstButtonLoading(true)
                val viewModel = sheet.viewModel
                // An activity id of "open_dialog" is not a postage offer even with a POSTAGE offer
                // type, because the type is only consulted when the id is empty.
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
                    val amount = if (viewModel.messageInput.isNotEmpty() && !viewModel.messageInput.isBlank()) {
                        viewModel.messageInput.toDoubleOrNull() ?: 0.0
                    } else {
                        0.0
                    }
                    // Missing offer information fields are sent as empty strings. The raw text
                    // goes in offer and the parsed number in legacyOffer, so both forms travel
                    // together.
                    val dto = OfferDTO(
                        ownUserId = info?.ownUserId ?: "",
                        itemId = info?.itemId ?: "",
                        chatId = info?.chatId ?: "",
                        requestId = info?.requestId ?: "",
                        trackingSource = info?.trackingSource ?: "",
                        offer = viewModel.messageInput,
                        legacyOffer = amount
                    )
                    // LOADING is posted before the coroutine is launched, so observers of
                    // offerResult are put into the loading state ahead of the confirm call's
                    // outcome.
                    viewModel.offerResult.postValue(StatusResult(LoadState.LOADING, null))
                    // Launching in viewModelScope cancels confirmOffer if the view model is
                    // cleared before it finishes.
                    viewModel.viewModelScope.launch { viewModel.confirmOffer(dto) }
                    return
                }
                val price = viewModel.messageInput
                // With a blank price only the "enter your offer" error is shown, and no offer is
                // posted. Posting also needs the offer information, otherwise the postage step
                // opens again.
                if (!price.isBlank()) {
                    val info = viewModel.offerInformation
                    if (info != null) {
                        viewModel.applyPriceInput()
                        // This is read again after applyPriceInput, so the DTO uses whatever state
                        // applyPriceInput left. A missing shipping cost is sent as "0".
                        val current = viewModel.offerInformation
                        val dto = OfferDTO(
                            itemId = current?.itemId ?: "",
                            activityId = current?.respondToActivityId ?: "",
                            offer = price,
                            postage = current?.shippingPrice ?: "0",
                            legacyOffer = price.toDouble(),
                            requestId = current?.requestId ?: "",
                            trackingSource = current?.trackingSource ?: ""
                        )
                        // Like confirmOffer, postOffer runs in viewModelScope and is cancelled
                        // along with the view model.
                        viewModel.viewModelScope.launch { viewModel.postOffer(dto) }
                    } else {
                        viewModel.selectPostageOffer()
                    }
                } else {
                    sheet.showError(viewModel.originalPriceText)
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
                // A non-null user is merged with the current Account from secondary by the helper
                // mapper of the ServiceConfig in primary, and the mapped value is cast to Account.
                val result = response.result as RemoteUser?
                if (result != null) {
                    val mapper = (primary as ServiceConfig).helper
                    val account = secondary as Account
                    return mapper.map(RemoteAccountContainer(account, result)) as Account
                }
                val error = PeldarexError()
                error.displayMode = ErrorDisplayMode.Message
                error.kind = ErrorKind.Unknown
                error.message = "Unknown error"
                // Rx's wrapOrThrow returns the exception unchanged when it is unchecked and wraps
                // it in a RuntimeException otherwise, so apply can throw it without declaring
                // checked exceptions.
                throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(error))
            }
            6 -> {
                // Kind 6 returns a Single in both cases, which suits a flatMap. Non-empty results
                // become suggestions at once, while an empty list falls back to geocoding the
                // query String held in secondary.
                val results = item as List<*>
                val handler = primary as DispatchHandler
                return if (results.isNotEmpty()) {
                    val suggestions = DispatchHandler.toSuggestions(handler, results)
                    SingleJust(ArrayList(suggestions))
                } else {
                    val store = (handler.primary as AddressStore).context as AddressStore
                    // The geocoding runs lazily inside SingleFromCallable, only when the returned
                    // Single is subscribed to. Its output is then mapped by a kind 3
                    // DispatchHandler that wraps the same handler.
                    val query = GeocodeByNameCallable(store, secondary as String, 5)
                    SingleFromCallable(query).map(DispatchHandler(handler, 3))
                }
            }
            10 -> {
                val response = item as PeldarexResponse<*>
                if (!response.isSuccess) {
                    ErrorUtils.throwErrors(response.getErrors())
                }
                // In kind 10, missing paging info gives -1 for total and count, and a null result
                // gives an empty list rather than an error, unlike kind 4 and the default branch.
                // For example, no info and three ratings give UserRatingsList(-1, -1, a list of
                // 3).
                val total = response.info?.total ?: -1
                val count = response.info?.count ?: -1
                // The mapper is read from the secondary of the handler in primary, such as one
                // built by the kind 11 constructor. Here, secondary holds the String put into each
                // container, alongside the response's opaque data and UI fields.
                val result = response.result as List<*>?
                val ratingsList = result?.map { ratings ->
                    val mapper = (primary as MultiTaskHandler).secondary as RemoteMapper2
                    mapper.map(
                        RemoteRatingsContainer(
                            secondary as String,
                            ratings as RemoteItemRatings,
                            emptyList(),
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
                // The default branch fails the same way as kind 4, on an unsuccessful response or
                // a missing result.
                val response = item as PeldarexResponse<*>
                if (!response.isSuccess) {
                    ErrorUtils.throwErrors(response.getErrors())
                }
                val result = response.result as List<*>?
                if (result != null) {
                    // Hands the non-null list and the String in secondary to
                    // ListRepository.mapResults with the repository from primary, and returns that
                    // result as it is.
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

    override fun parametersCount(typeConstructor: TypeConstructorMarker): Int {
        return Defaults.parametersCount(this, typeConstructor)
    }

    override fun isClassTypeConstructor(typeConstructor: TypeConstructorMarker): Boolean {
        return Defaults.isClassTypeConstructor(this, typeConstructor)
    }

    override fun withNullability(type: KotlinTypeMarker, nullable: Boolean): KotlinTypeMarker {
        return Defaults.withNullability(this, type, nullable)
    }

    override fun getType(projection: TypeArgumentMarker): KotlinTypeMarker? {
        return Defaults.getType(this, projection)
    }

    /**
     * Does no range check; getArgumentOrNull is the checked variant for rigid types.
     */
    override fun getArgument(type: KotlinTypeMarker, index: Int): TypeArgumentMarker {
        return Defaults.getArgument(this, type, index)
    }

    override fun isIntersection(typeConstructor: TypeConstructorMarker): Boolean {
        return Defaults.isIntersection(this, typeConstructor)
    }

    /**
     * Mirrors attachView: it empties index 0 of the card and hides the profile's ad container
     * through the callback's activity binding.
     */
    override fun detachView() {
        val cardView = primary as MaterialCardView
        val childAt = cardView.getChildAt(0)
        if (childAt != null) {
            cardView.removeView(childAt)
        }
        val adCallback = secondary as ShpUserProfileActivity.ProfileAdCallback
        ViewUtils2.hide(adCallback.activity.binding.userProfileAdsContainer)
    }

    /**
     * This does the same as lowerBoundIfFlexible, but takes the upper bound.
     */
    override fun upperBoundIfFlexible(type: KotlinTypeMarker): RigidTypeMarker {
        val flexible = Defaults.asFlexibleType(this, type)
        if (flexible != null) {
            val bound = Defaults.upperBound(this, flexible)
            if (bound != null) {
                return bound
            }
        }
        return Defaults.asRigidType(this, type)!!
    }

    override fun getParameter(typeConstructor: TypeConstructorMarker, index: Int): TypeParameterMarker {
        return Defaults.getParameter(this, typeConstructor, index)
    }

    override fun captureStatus(type: CapturedTypeMarker): CaptureStatus {
        return Defaults.captureStatus(this, type)
    }

    override fun withNullability(type: RigidTypeMarker, nullable: Boolean): SimpleTypeMarker {
        return Defaults.withNullability(this, type, nullable)
    }

    override fun lowerType(type: CapturedTypeMarker): KotlinTypeMarker? {
        return Defaults.lowerType(this, type)
    }

    /**
     * Only a flexible type can be dynamic, so a rigid type gives false.
     */
    override fun isDynamic(type: KotlinTypeMarker): Boolean {
        val flexible = Defaults.asFlexibleType(this, type)
        return (if (flexible != null) Defaults.asDynamicType(this, flexible) else null) != null
    }

    override fun isProjectionNotNull(type: CapturedTypeMarker): Boolean {
        return Defaults.isProjectionNotNull(this, type)
    }

    override fun typeConstructor(type: CapturedTypeMarker): CapturedTypeConstructorMarker {
        return Defaults.typeConstructor(this, type)
    }

    /**
     * This accepts the same two argument-list types as get, and any other throws.
     */
    override fun size(arguments: TypeArgumentListMarker): Int {
        return when (arguments) {
            is SimpleTypeMarker -> Defaults.argumentsCount(this, arguments)
            is ArgumentList -> arguments.size
            else -> throw IllegalStateException("unknown type argument list type: $arguments, ${arguments::class}")
        }
    }

    override fun hasRecursiveBounds(typeParameter: TypeParameterMarker, typeConstructor: TypeConstructorMarker?): Boolean {
        return Defaults.hasRecursiveBounds(this, typeParameter, typeConstructor)
    }

    override fun argumentsCount(type: KotlinTypeMarker): Int {
        return Defaults.argumentsCount(this, type)
    }

    override fun isNothingConstructor(typeConstructor: TypeConstructorMarker): Boolean {
        return Defaults.isNothingConstructor(this, typeConstructor)
    }

    override fun resolveSuggestion(suggestion: Suggestion): MaybeMap<*, *> {
        // Fetches place details for the suggestion's id through the client in secondary. MaybeMap
        // applies ActionDispatcher kind 7 to a success value, while an empty or failed Maybe
        // passes through unmapped.
        val details = (secondary as PlacesApi).getPlaceDetails(suggestion.id)
        val mapper = ActionDispatcher(this, 7)
        return MaybeMap(details, mapper)
    }

    /**
     * An index outside 0 until the argument count gives null, unlike getArgument, which does no check.
     */
    override fun getArgumentOrNull(type: RigidTypeMarker, index: Int): TypeArgumentMarker? {
        // For a type with two arguments, indexes 0 and 1 return the argument, while 2 or -1 return
        // null.
        if (index >= 0 && index < Defaults.argumentsCount(this, type)) {
            return Defaults.getArgument(this, type, index)
        }
        return null
    }

    override fun asArgumentList(type: RigidTypeMarker): TypeArgumentListMarker {
        return Defaults.asArgumentList(this, type)
    }

    override fun asRigidType(type: KotlinTypeMarker): SimpleTypeMarker? {
        return Defaults.asRigidType(this, type)
    }

    override fun isCommonFinalClassConstructor(typeConstructor: TypeConstructorMarker): Boolean {
        return Defaults.isCommonFinalClassConstructor(this, typeConstructor)
    }

    override fun lowerBound(type: FlexibleTypeMarker): SimpleTypeMarker {
        return Defaults.lowerBound(this, type)
    }

    override fun original(type: DefinitelyNotNullTypeMarker): SimpleTypeMarker {
        return Defaults.original(this, type)
    }

    override fun createFlexibleType(lowerBound: RigidTypeMarker, upperBound: RigidTypeMarker): KotlinTypeMarker {
        return Defaults.createFlexibleType(this, lowerBound, upperBound)
    }

    /**
     * This returns the original of the definitely-not-null type, or the type as given when either step
     * yields nothing.
     */
    override fun originalIfDefinitelyNotNullable(type: RigidTypeMarker): SimpleTypeMarker {
        val definitelyNotNull = Defaults.asDefinitelyNotNullType(this, type)
        if (definitelyNotNull != null) {
            val original = Defaults.original(this, definitelyNotNull)
            if (original != null) {
                return original
            }
        }
        // When there is nothing to unwrap, the given type must itself be a SimpleTypeMarker, or
        // the cast throws ClassCastException.
        return type as SimpleTypeMarker
    }

    override fun supertypes(typeConstructor: TypeConstructorMarker): Collection<KotlinTypeMarker> {
        return Defaults.supertypes(this, typeConstructor)
    }

    /**
     * This is true when isMarkedNullable differs between the two bounds chosen by lowerBoundIfFlexible
     * and upperBoundIfFlexible.
     */
    override fun hasFlexibleNullability(type: KotlinTypeMarker): Boolean {
        return Defaults.isMarkedNullable(this, lowerBoundIfFlexible(type)) != Defaults.isMarkedNullable(this, upperBoundIfFlexible(type))
    }

    override fun isDefinitelyNotNullType(type: KotlinTypeMarker): Boolean {
        val simple = Defaults.asRigidType(this, type)
        return (if (simple != null) Defaults.asDefinitelyNotNullType(this, simple) else null) != null
    }

    override fun isStarProjection(projection: TypeArgumentMarker): Boolean {
        return Defaults.isStarProjection(this, projection)
    }

    override fun upperBound(type: FlexibleTypeMarker): SimpleTypeMarker {
        return Defaults.upperBound(this, type)
    }

    override fun possibleIntegerTypes(type: RigidTypeMarker): Collection<KotlinTypeMarker> {
        return Defaults.possibleIntegerTypes(this, type)
    }

    /**
     * Runs the same test as isIntegerLiteralTypeConstructor, applied to the rigid type's
     * constructor.
     */
    override fun isIntegerLiteralType(type: RigidTypeMarker): Boolean {
        return Defaults.isIntegerLiteralTypeConstructor(this, Defaults.typeConstructor(this, type))
    }

    fun setPlaceholdersVisible(visible: Boolean, includeCategorySelector: Boolean) {
        // Expects the root RelativeLayout in primary and an AppOfTheDayFragment in secondary,
        // which only the general constructor can store.
        val root = primary as RelativeLayout
        if (visible) {
            (secondary as AppOfTheDayFragment).showPlaceholder()
            // When showing, the category selector placeholder is turned on only on request. When
            // hiding, all four are hidden, the category selector included, whatever
            // includeCategorySelector says. For example, (true, false) shows the fragment's
            // placeholder plus three layout placeholders, and (false, false) hides four.
            if (includeCategorySelector) {
                // The !! throws NullPointerException when the layout lacks this id. Alpha is reset
                // to 1.0 so that a view left transparent becomes fully visible again.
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

    override fun isDenotable(typeConstructor: TypeConstructorMarker): Boolean {
        return Defaults.isDenotable(this, typeConstructor)
    }

    override fun fastCorrespondingSupertypes(type: RigidTypeMarker, constructor: TypeConstructorMarker): List<SimpleTypeMarker>? {
        // Returns null for every input, so this context never supplies a shortcut list of
        // corresponding supertypes.
        return null
    }

    /** Writes the stored extension fields whose number is below [end], advancing the entry iterator. */
    fun writeUntil(end: Int, output: CodedOutputStream) {
        // Works as a resumable writer: secondary is the pending entry and primary the iterator
        // behind it. With entries numbered 5, 8 and 12, writeUntil(10) writes 5 and 8 and leaves
        // 12 pending, and writeUntil(20) then writes 12 and sets secondary to null. Stopping early
        // is only correct when entries arrive in ascending field number.
        while (true) {
            val entry = secondary as Map.Entry<*, *>?
            if (entry == null || ExtensionWriterAccess.getNumber(entry.key) >= end) {
                return
            }
            val descriptor = entry.key
            val value = entry.value
            val fieldType = ExtensionWriterAccess.getLiteType(descriptor)
            val isRepeated = ExtensionWriterAccess.isRepeated(descriptor)
            val number = ExtensionWriterAccess.getNumber(descriptor)
            if (isRepeated) {
                // Each element of a repeated field gets its own tag, so the elements are written
                // unpacked, one tag and value per element.
                for (element in value as List<*>) {
                    if (fieldType == P_2.GROUP) {
                        // Groups are framed by start-group (3) and end-group (4) tags.
                        output.writeTag(number, 3)
                        (element as MessageLite).writeTo(output)
                        output.writeTag(number, 4)
                        continue
                    }
                    // The tag's wire type comes from the field type, and writeElementNoTag then
                    // writes only the value.
                    output.writeTag(number, fieldType.getWireType())
                    ExtensionWriterAccess.writeElementNoTag(output, fieldType, element)
                }
            } else if (fieldType == P_2.GROUP) {
                output.writeTag(number, 3)
                (value as MessageLite).writeTo(output)
                output.writeTag(number, 4)
            } else {
                // Non-group fields take their wire type from the field type, and the value is then
                // encoded by FieldSet.writeElementNoTag.
                output.writeTag(number, fieldType.getWireType())
                ExtensionWriterAccess.writeElementNoTag(output, fieldType, value)
            }
            // The cursor advances only after the current entry is fully written, so an exception
            // mid-write leaves that entry pending.
            val iterator = primary as Iterator<*>
            if (iterator.hasNext()) {
                secondary = iterator.next()
                continue
            }
            // An exhausted iterator leaves secondary null, so this call and every later one return
            // at once.
            secondary = null
        }
    }

    override fun substitutionSupertypePolicy(type: RigidTypeMarker): TypeCheckerState.SupertypesPolicy {
        return Defaults.substitutionSupertypePolicy(this, type)
    }

    override fun asCapturedType(type: SimpleTypeMarker): CapturedTypeMarker? {
        return Defaults.asCapturedType(this, type)
    }

    override fun intersectTypes(types: Collection<KotlinTypeMarker>): KotlinTypeMarker {
        val size = types.size
        // An empty collection throws IllegalStateException, and a single type is returned
        // unchanged without any check.
        if (size == 0) {
            throw IllegalStateException("Expected some types")
        }
        val result: d0_2
        if (size != 1) {
            val lowerBounds = ArrayList<SimpleType>(types.size)
            var hasErrorType = false
            var hasFlexibleType = false
            for (element in types) {
                val type = element as d0_2
                // An error type is noted but the loop continues, so every element must still be a
                // SimpleType or FlexibleType before the error result is built.
                hasErrorType = hasErrorType || KotlinTypeKt.isError(type)
                // Every element must be a SimpleType or a FlexibleType, and anything else throws
                // NoWhenBranchMatchedException.
                val simple: SimpleType = when (type) {
                    is SimpleType -> type
                    is FlexibleType -> {
                        val lower = type.lowerBound
                        hasFlexibleType = true
                        lower
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                lowerBounds.add(simple)
            }
            if (hasErrorType) {
                // Any error element turns the whole result into an error type described by the
                // collection's toString.
                result = TypeErrorUtils.createErrorType(ErrorTypeKind.INTERSECTION_OF_ERROR_TYPES, types.toString())
            } else {
                val intersector = TypeIntersector.INSTANCE
                // Without flexible elements the lower bounds are the types themselves, so one
                // intersection is enough.
                if (!hasFlexibleType) {
                    result = intersector.`intersectTypes$descriptors`(lowerBounds)
                } else {
                    // With any flexible element the result is flexible, and a simple element
                    // stands for both of its bounds. For example, String! and Int intersect
                    // {String, Int} for the lower bound and {String?, Int} for the upper.
                    val upperBounds = ArrayList<SimpleType>(types.size)
                    for (element in types) {
                        upperBounds.add(FlexibleTypesKt.upperIfFlexible(element as d0_2))
                    }
                    result = KotlinTypeFactory.flexibleType(intersector.`intersectTypes$descriptors`(lowerBounds), intersector.`intersectTypes$descriptors`(upperBounds))
                }
            }
        } else {
            result = types.single() as d0_2
        }
        return result
    }

    override fun isError(type: KotlinTypeMarker): Boolean {
        return Defaults.isError(this, type)
    }

    // The rest of the type-system context (kind 25) forwards to the library's own bodies, as
    // OverridingUtilTypeSystemContext does; the four that have no static body use the library's
    // stateless context.
    override fun getTypeParameter(constructor: TypeVariableTypeConstructorMarker): TypeParameterMarker? = Defaults.getTypeParameter(this, constructor)
    override fun asDynamicType(type: FlexibleTypeMarker): DynamicTypeMarker? = Defaults.asDynamicType(this, type)
    override fun isNotNullTypeParameter(type: KotlinTypeMarker): Boolean = Defaults.isNotNullTypeParameter(this, type)
    override fun getArguments(type: KotlinTypeMarker): List<TypeArgumentMarker> = Defaults.getArguments(this, type)
    override fun getParameters(typeConstructor: TypeConstructorMarker): List<TypeParameterMarker> = Defaults.getParameters(this, typeConstructor)
    override fun getUpperBounds(typeParameter: TypeParameterMarker): List<KotlinTypeMarker> = Defaults.getUpperBounds(this, typeParameter)
    override fun getTypeConstructor(typeParameter: TypeParameterMarker): TypeConstructorMarker = Defaults.getTypeConstructor(this, typeParameter)
    override fun isSingleClassifierType(type: RigidTypeMarker): Boolean = Defaults.isSingleClassifierType(this, type)
    /**
     * Passing this as the context means the new state's checks reach this instance's overrides,
     * such as areEqualTypeConstructors.
     */
    override fun newTypeCheckerState(errorTypesEqualToAnything: Boolean, stubTypesEqualToAnything: Boolean, dnnTypesEqualToAnything: Boolean): TypeCheckerState =
        Defaults.newTypeCheckerState(this, errorTypesEqualToAnything, stubTypesEqualToAnything, dnnTypesEqualToAnything)
    override fun nullableAnyType(): SimpleTypeMarker = Defaults.nullableAnyType(this)
    override fun getBuiltIns(): KotlinBuiltIns = Defaults.getBuiltIns(this)
    override fun makeDefinitelyNotNullOrNotNull(type: KotlinTypeMarker, preserveAttributes: Boolean): KotlinTypeMarker =
        Defaults.makeDefinitelyNotNullOrNotNull(this, type, preserveAttributes)
    override fun isNullableType(type: KotlinTypeMarker): Boolean = Defaults.isNullableType(this, type)
    override fun safeSubstitute(substitutor: TypeSubstitutorMarker, type: KotlinTypeMarker): KotlinTypeMarker = Defaults.safeSubstitute(this, substitutor, type)
    override fun isPrimitiveType(type: SimpleTypeMarker): Boolean = Defaults.isPrimitiveType(this, type)
    override fun arrayType(componentType: KotlinTypeMarker): SimpleTypeMarker = Defaults.arrayType(this, componentType)
    override fun isArrayOrNullableArray(type: KotlinTypeMarker): Boolean = Defaults.isArrayOrNullableArray(this, type)
    override fun hasAnnotation(type: KotlinTypeMarker, fqName: FqName): Boolean = Defaults.hasAnnotation(this, type, fqName)
    override fun getTypeParameterClassifier(typeConstructor: TypeConstructorMarker): TypeParameterMarker? = Defaults.getTypeParameterClassifier(this, typeConstructor)
    override fun isInlineClass(typeConstructor: TypeConstructorMarker): Boolean = Defaults.isInlineClass(this, typeConstructor)
    override fun getRepresentativeUpperBound(typeParameter: TypeParameterMarker): KotlinTypeMarker = Defaults.getRepresentativeUpperBound(this, typeParameter)
    override fun getUnsubstitutedUnderlyingType(type: KotlinTypeMarker): KotlinTypeMarker? = Defaults.getUnsubstitutedUnderlyingType(this, type)
    override fun typeSubstitutorForUnderlyingType(map: Map<TypeConstructorMarker, KotlinTypeMarker>): TypeSubstitutorMarker =
        Defaults.typeSubstitutorForUnderlyingType(this, map)
    override fun getPrimitiveType(typeConstructor: TypeConstructorMarker): PrimitiveType? = Defaults.getPrimitiveType(this, typeConstructor)
    override fun getPrimitiveArrayType(typeConstructor: TypeConstructorMarker): PrimitiveType? = Defaults.getPrimitiveArrayType(this, typeConstructor)
    override fun isUnderKotlinPackage(typeConstructor: TypeConstructorMarker): Boolean = Defaults.isUnderKotlinPackage(this, typeConstructor)
    override fun getClassFqNameUnsafe(typeConstructor: TypeConstructorMarker): FqNameUnsafe? = Defaults.getClassFqNameUnsafe(this, typeConstructor)
    override fun isTypeVariableType(type: KotlinTypeMarker): Boolean = Defaults.isTypeVariableType(this, type)
    override fun isK2(): Boolean = Defaults.isK2(this)
    /**
     * These four run on the shared stateless instance, so any calls they make back into a context
     * do not reach this instance's constructor map.
     */
    override fun asCapturedTypeUnwrappingDnn(type: RigidTypeMarker): CapturedTypeMarker? = SimpleClassicTypeSystemContext.INSTANCE.asCapturedTypeUnwrappingDnn(type)
    override fun isFlexible(type: KotlinTypeMarker): Boolean = SimpleClassicTypeSystemContext.INSTANCE.isFlexible(type)
    override fun isDefinitelyNotNullType(type: RigidTypeMarker): Boolean = SimpleClassicTypeSystemContext.INSTANCE.isDefinitelyNotNullType(type)
    override fun makeNullable(type: KotlinTypeMarker): KotlinTypeMarker = SimpleClassicTypeSystemContext.INSTANCE.makeNullable(type)

    companion object {
        /** Throws the errors of a failed response (CallbackDispatcher2 kind 27). */
        @JvmStatic
        fun throwResponseErrors(handler: MultiTaskHandler, errors: List<ErrorResult>) {
            ErrorUtils.throwErrors(errors)
        }

        /** The "Unknown error" that the kinds above throw for a missing result. */
        @JvmStatic
        fun throwUnknownError(): Nothing {
            // Builds the same Message-mode, Unknown-kind error that apply's kind 4 and default
            // branches build inline, and throws it through wrapOrThrow.
            val error = PeldarexError()
            error.displayMode = ErrorDisplayMode.Message
            error.kind = ErrorKind.Unknown
            error.message = "Unknown error"
            throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(error))
        }

        @JvmStatic
        fun toPaymentResultInformation(handler: MultiTaskHandler, response: PeldarexResponse<*>): PaymentResultInformation {
            // A successful response with a null result takes the error path too, since the cast
            // below needs a result.
            if (!response.isSuccess || response.result == null) {
                ErrorUtils.throwErrors(response.getErrors())
            }
            val information = response.result as RemotePaymentResultInformation
            val opaqueData = response.opaqueData
            // A null action stays null instead of becoming the string "null", because of the safe
            // call before toString.
            return PaymentResultInformation(information.id, information.action?.toString(), opaqueData)
        }

        @JvmStatic
        fun reportPlacesError(handler: MultiTaskHandler, status: String?) {
            // Only these three statuses are reported, and they are compared case-insensitively.
            // For example, "over_query_limit" is reported and "ZERO_RESULTS" is not, while a null
            // status matches none of them.
            if ("UNKNOWN_ERROR".equals(status, ignoreCase = true) ||
                "OVER_QUERY_LIMIT".equals(status, ignoreCase = true) ||
                "REQUEST_DENIED".equals(status, ignoreCase = true)
            ) {
                val reportedStatus = status ?: ""
                val crashlytics = FirebaseCrashlytics.getInstance()
                // The country code comes from the SelectLocationActivity in primary, so the
                // handler must be a kind 9 instance.
                val message = "Status = " + reportedStatus + "; Country = " +
                    (handler.primary as SelectLocationActivity).pingSettings().getCountryCode()
                // recordException files a non-fatal Crashlytics report with this message, and
                // nothing is thrown to the caller.
                crashlytics.recordException(GooglePlacesApiLimitExceededException(message))
            }
        }

        @JvmStatic
        fun termValueAt(terms: ArrayList<Term>, index: Int): String {
            // An index at or past the end gives "", so with two terms, index 2 returns "". A
            // negative index passes this check and throws IndexOutOfBoundsException from the list.
            if (terms.size <= index) {
                return ""
            }
            return terms[index].value
        }
    }
}
