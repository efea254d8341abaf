/*
 * Dispatches callbacks by an integer code: one object is an RxJava Consumer, an RxJava Function
 * and a Kotlin-metadata AnnotationVisitor, and the type chosen at construction picks which branch
 * of accept, apply or toString runs against the object held in target. accept handles UI-side
 * reactions, such as dialogs, LiveData state, new activities and Custom Tabs. apply turns a
 * PeldarexResponse into a domain object. Unsuccessful responses go to ErrorUtils, and a missing
 * result becomes a generic unknown error. The ad-view helpers treat target as a ViewGroup, and
 * resolveImageFile treats it as a CallbackAdapter. Since target is untyped and mutable, every
 * caller must pair a type code with a target of the class that branch casts to, or the cast throws
 * ClassCastException.
 */
package app.callbacks

import action.dispatch.PeldarexActionPerformer
import app.iap.handlers.CallbackAdapter
import app.actions.performActions
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import app.mapper.RemoteMapper as CancelReasonMapper
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.peldarex.android.account.TermsConditionsActivity
import com.peldarex.android.ads.BasicDFPAdView
import com.peldarex.android.ads.DfpBannerAdViewWrapper
import com.peldarex.android.core.common.entity.ActionId
import com.peldarex.android.core.common.entity.PriviRaData
import com.peldarex.android.core.common.entity.HelpCenterData
import com.peldarex.android.core.common.entity.component.Component
import com.peldarex.android.core.common.entity.component.UnknownComponent
import com.peldarex.android.core.common.entity.item.CancelBigTitle
import com.peldarex.android.core.common.entity.item.CancelBody
import com.peldarex.android.core.common.entity.item.ZalreTraContent
import com.peldarex.android.core.common.entity.item.ZalreTraRow
import com.peldarex.android.core.common.entity.item.CancelReason
import com.peldarex.android.core.common.entity.item.CancelTitle
import com.peldarex.android.core.common.entity.item.CarSpecs
import com.peldarex.android.core.common.entity.item.Chat
import com.peldarex.android.core.common.entity.item.TransferImage
import com.peldarex.android.core.common.entity.ping.PingData
import com.peldarex.android.core.common.entity.wallet.BankAccount
import com.peldarex.android.core.common.entity.wallet.MelviRio
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.network.entity.RemotePriviRa
import com.peldarex.android.core.network.entity.RemoteChat
import com.peldarex.android.core.network.entity.PeldarexResponse
import com.peldarex.android.core.network.entity.zalretra.RemoteCancelReasons
import com.peldarex.android.core.network.entity.component.RemoteComponentList
import com.peldarex.android.core.network.entity.wallet.RemoteBankAccount
import com.peldarex.android.core.network.entity.wallet.RemoteMelviRio
import com.peldarex.android.feature.buynow.voucher.AvailableVouchersActivity
import com.peldarex.android.feature.dialog.delivery.options.DialogDeliveryOptionsActivity
import com.peldarex.android.feature.location.chooselocation.ChooseYourLocationActivity
import com.peldarex.android.item.carspecs.CarSpecsActivity
import com.peldarex.android.settings.follow.FacebookFollowingActivity
import com.peldarex.android.settings.follow.FollowingActivity
import com.peldarex.android.shipping.BuyPostageLabelActivity
import com.peldarex.android.ui.search.search.ShpSearchActivity
import com.peldarex.android.ui.tab.MainActivity
import app.resources5.FileDirectory
import app.resources5.ImageCompressionTask
import app.resources5.MessageBroadcasts
import common.SearchNavigator
import delivery.options.ui.DeliveryOptionsViewModel
import app.compat.ViewUtils2
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue as LiteralValue
import kotlin.coroutines.CoroutineContext as WorkContext
import app.dispatch.ChatService
import app.dispatch.MultiTaskHandler
import app.dispatch.ShippingAddressService
import app.error.ErrorUtils
import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import reflect.proxy.RxViews
import app.handlers.ResponseHandler
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.util.ExceptionHelper
import java.io.File
import kotlinx.coroutines.withContext
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.mapper2.ComponentMapper
import app.kotlin.metadata.AnnotationVisitor
import app.kotlin.metadata.ArrayVisitor
import kotlin.reflect.jvm.internal.impl.name.ClassId as ClassReference
import kotlin.reflect.jvm.internal.impl.name.Name as Identifier
import org.joda.time.DateTime
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragment as PackageFragment
import processing.ResponseProcessor
import app.reactivation.ReactivationViewModel
import app.requests.RemoteChatContainer
import app.resources10.ColorResources
import app.resources10.StringResources
import suggestions.SearchSuggestionViewHolder
import app.util.CommonUtils
import visitors.DelegatingArrayVisitor
import wallet.mapper.BankAccountMapper
import wallet.mapper.MelviRioMapper

/**
 * Multi-purpose callback whose behaviour is selected by [type]; [target] holds the object it acts on.
 */
class CallbackDispatcher2 :
    Consumer<Any>,
    AnnotationVisitor,
    Function<Any, Any> {
        /**
         * Fixed at construction and read by accept, apply and toString. accept handles 0–3, 5–8
         * and 13–17, so any other code (for example 4 or 9–12) reaches its else branch, which
         * presses back on a ChooseYourLocationActivity. apply handles 21–28, and any other code
         * maps a chat exactly like 25.
         */
        val type: Int
        /**
         * Its required class depends on type. For example, type 7 needs a CarSpecsActivity, and
         * type 21 needs a ResponseProcessor whose delegate is a BankAccountMapper. setPingData can
         * replace it later, and the int-only constructor may preset it to a map.
         */
        var target: Any? = null


        // Constructors
        constructor(view: View, type: Int, target: Any?) {
            this.type = type
            this.target = target
        }

        /**
         * Takes its arguments as (target, type), the reverse of the three-argument constructor's
         * (type, target) order.
         */
        constructor(target: Any?, type: Int) {
            this.type = type
            this.target = target
        }

        /**
         * Branches 0, 2, 3, 8, 13, 14, 16 and else ignore t and act only on target. The others
         * cast t first: to Throwable for 1 and 6, Boolean for 5, CarSpecs for 7 and String for 15.
         * Branch 17 checks t with is instead of casting.
         */
        override fun accept(t: Any) {
            when (type) {
                0 -> {
                    val activity = target as TermsConditionsActivity
                    // Type 0: a cancel-signup confirmation. The positive button gets a
                    // DialogClickListener holding the activity, and the negative button gets a
                    // DialogClickListener2 with no activity.
                    val dialog: AlertDialog? = MaterialAlertDialogBuilder(activity).setTitle(StringResources.Cancel_signup_for_Peldarex)
                        .setMessage(StringResources.decline_signup_peldarex)
                        .setPositiveButton(StringResources.yes_cancel_signup, DialogClickListener(activity, 0))
                        .setNegativeButton(StringResources.go_back, DialogClickListener2(0)).create()
                    if (dialog != null) {
                        dialog.show()
                        // The button colours are set after show() because an AlertDialog creates
                        // its buttons only when shown, and getButton returns null before that.
                        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(activity, ColorResources.sweet_salmon))
                        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(activity, ColorResources.peldarex_green))
                    }
                }
                1 -> {
                    val viewModel = target as ReservationViewModel
                    // CommonUtils turns the throwable into a list of errors, which is published as
                    // an ERROR state. Assigning .value requires the main thread, unlike the
                    // postValue used in type 13.
                    val errors = CommonUtils.getErrors(t as Throwable)
                    viewModel.stateLiveData.value = StatusResult(LoadState.ERROR, errors = errors.toMutableList())
                }
                2 -> {
                    val activity = target as AvailableVouchersActivity
                    val callbacks = activity.activityDependency
                    // The help-center category comes from the vouchers parsed out of the
                    // activity's intent. A null helpcenter gives HelpCenterData a null category
                    // id.
                    val helpcenter = AvailableVouchersActivity.getVouchersFromIntent(activity.intent).helpcenter
                    callbacks.openHelpCenter(activity, HelpCenterData(helpcenter?.voucherCategoryId))
                }
                3 -> {
                    val viewModel = target as ReactivationViewModel
                    // Type 3 only publishes LOADING with .value, so it must run on the main
                    // thread.
                    viewModel.statusLiveData.value = StatusResult(LoadState.LOADING, null)
                }
                5 -> {
                    val result = t as Boolean
                    // Only true shows the toast and broadcasts "reload_referral"; false does
                    // nothing. target is cast only on the true path, so its class matters only
                    // then.
                    if (result) {
                        val performer = target as PeldarexActionPerformer
                        Toast.makeText(performer.context, StringResources.code_redeemed_success, Toast.LENGTH_LONG).show()
                        MessageBroadcasts.broadcastMessage(performer.context, "reload_referral")
                    }
                }
                6 -> {
                    val throwable = t as Throwable
                    // isAppInForeground is cleared on every call of this branch, even when the
                    // activity is not a FragmentActivity and no dialog is shown.
                    MainActivity.isAppInForeground = false
                    val activity = target as Activity
                    if (activity is FragmentActivity) {
                        val error: PeldarexError? = CommonUtils.getErrors(throwable).firstOrNull()
                        val message = error?.message
                        // Only the first error's message is shown. An empty error list or a null
                        // message gives the dialog an empty string.
                        RxViews.showMessageDialog(activity, message ?: "", null)
                    }
                }
                7 -> {
                    val carSpecs = t as CarSpecs
                    val activity = target as CarSpecsActivity
                    // The specs are stored on the adapter before updateFragments runs, so the
                    // fragments it refreshes see the new value. The activity keeps its own copy as
                    // well.
                    activity.binding.loadingProgressBar.visibility = View.GONE
                    activity.carSpecs = carSpecs
                    val adapter = activity.fragmentPagerAdapter
                    adapter.carSpecs = carSpecs
                    adapter.updateFragments()
                }
                8 -> {
                    val activity = target as FollowingActivity
                    activity.startActivity(Intent(activity, FacebookFollowingActivity::class.java))
                }
                13 -> {
                    val viewModel = target as DeliveryOptionsViewModel
                    // postValue lets this run off the main thread. Observers receive LOADING
                    // later, on the main thread.
                    viewModel.resultState.postValue(StatusResult(LoadState.LOADING, null))
                }
                14 -> {
                    val activity = target as DialogDeliveryOptionsActivity
                    // The submit button goes into loading and is disabled before the actions
                    // start.
                    activity.binding.submitButton.setLoading(true)
                    activity.binding.submitButton.isEnabled = false
                    val viewModel = activity.viewModel
                    // toMutableList copies the list but not the action objects in it, so the
                    // addParam calls below act on the same actions the selected option holds.
                    val actions = viewModel.selectedOption.value?.actions?.toMutableList()
                    if (actions != null) {
                        for (action in actions) {
                            // Only GOTO_SHIPPING_INSTRUCTIONS actions get the activity, chat and
                            // item ids. Every action gets the buyer and seller ids and the two
                            // internal flags as strings. For example, fromChat = true is added as
                            // "true".
                            if (action.actionId == ActionId.GOTO_SHIPPING_INSTRUCTIONS) {
                                action.addParam("activity_id", viewModel.activityId)
                                action.addParam("chat_id", viewModel.chatId)
                                action.addParam("item_id", viewModel.itemId)
                            }
                            action.addParam("buyer_id", viewModel.buyerId)
                            action.addParam("seller_id", viewModel.sellerId)
                            action.addParam("_internal_started_from_dialog", viewModel.fromChat.toString())
                            action.addParam("_internal_started_from_deal_summary", viewModel.fromMelviRio.toString())
                        }
                    }
                    // A null selected option or a null actions list performs nothing.
                    if (actions != null) {
                        performActions(activity, actions)
                    }
                }
                15 -> {
                    val url = t as String
                    val activity = target as BuyPostageLabelActivity
                    activity.binding.progressBar.visibility = View.GONE
                    // Type 15 hides the progress bar and opens t as a URL in a Custom Tab with a
                    // white toolbar.
                    val params = CustomTabColorSchemeParams.Builder()
                        .setToolbarColor(ContextCompat.getColor(activity, ColorResources.white)).build()
                    val customTabsIntent = CustomTabsIntent.Builder().setDefaultColorSchemeParams(params).build()
                    customTabsIntent.intent.putExtra("android.intent.extra.REFERRER",
                        Uri.parse("android-app://" + activity.packageName))
                    customTabsIntent.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                    customTabsIntent.intent.setData(Uri.parse(url))
                    // shouldLoadItem is cleared before launch, so it is already false when the
                    // launcher's result comes back.
                    activity.shouldLoadItem = false
                    activity.resultLauncher.launch(customTabsIntent.intent)
                }
                16 -> {
                    val holder = target as SearchSuggestionViewHolder
                    val fragment = holder.fragment
                    if (fragment != null) {
                        val suggestionType = holder.suggestionType
                        // suggestionType 1 submits the holder's query to ShpSearchActivity if it
                        // is non-empty. Type 2 opens results for the holder's items, or an empty
                        // list when they are null. Any other value does nothing, as does a null
                        // fragment.
                        if (suggestionType != 1) {
                            if (suggestionType == 2) {
                                val items = holder.items ?: emptyList()
                                SearchNavigator.Companion.getInstance().openResults(fragment.requireActivity(), items)
                            }
                        } else {
                            val query = holder.query
                            val callbacks = fragment.callbacks
                            if (callbacks != null) {
                                // The fragment's callbacks are cast to ShpSearchActivity, so this
                                // branch works only when that activity hosts the fragment.
                                val activity = callbacks as ShpSearchActivity
                                if (!TextUtils.isEmpty(query)) {
                                    activity.submitSearch(query)
                                }
                            }
                        }
                    }
                }
                17 -> {
                    // A value that is not a PeldarexResponse is dropped without notice.
                    if (t is PeldarexResponse<*>) {
                        ((target as ResponseProcessor).delegate as ResponseHandler).handle(t)
                    }
                }
                else -> {
                    (target as ChooseYourLocationActivity).onBackPressedDispatcher.onBackPressed()
                }
            }
        }

        /**
         * Branches 21, 23, 24, 25, 28 and else share one shape. They pass an unsuccessful
         * response's errors to ErrorUtils.throwErrors, map a non-null result, and throw a generic
         * error for a null result. Branch 22 passes the whole response to ChatService without
         * these checks. Branch 26 returns an empty list instead of throwing. Branch 27 uses
         * MultiTaskHandler.throwUnknownError for its failures.
         */
        override fun apply(t: Any): Any {
            when (type) {
                21 -> {
                    val response = t as PeldarexResponse<*>
                    if (!response.isSuccess) {
                        ErrorUtils.throwErrors(response.getErrors())
                    }
                    // The cast to RemoteBankAccount? lets a null result through, and the if below
                    // catches it. A result of any other class throws ClassCastException here.
                    val result = response.result as RemoteBankAccount?
                    if (result != null) {
                        return ((target as ResponseProcessor).delegate as BankAccountMapper).map(result) as BankAccount
                    }
                    // A successful response with no result becomes a PeldarexError with display
                    // mode Message, kind Unknown and the text "Unknown error". The same block is
                    // repeated in branches 23, 24, 25, 28 and else.
                    val error = PeldarexError()
                    error.setDisplayMode(ErrorDisplayMode.Message)
                    error.setKind(ErrorKind.Unknown)
                    error.message = "Unknown error"
                    // RxJava's wrapOrThrow returns a RuntimeException, wrapping the exception if
                    // it is checked, so it can be thrown from apply, which declares no checked
                    // exceptions.
                    throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(error))
                }
                22 -> {
                    val response = t as PeldarexResponse<*>
                    // Type 22 does no success or null check of its own. Because of erasure, the
                    // cast to PeldarexResponse<RemoteChat> cannot fail here, so whatever the
                    // response holds is passed straight to mapChat.
                    return (target as ChatService).mapChat(response as PeldarexResponse<RemoteChat>)
                }
                23 -> {
                    val response = t as PeldarexResponse<*>
                    if (!response.isSuccess) {
                        ErrorUtils.throwErrors(response.getErrors())
                    }
                    val result = response.result as RemoteCancelReasons?
                    if (result != null) {
                        val uiDict = response.uiDict
                        val processor = target as ResponseProcessor
                        // The rows are added in a fixed order: large title, title, body, list
                        // header (as a second CancelTitle), then the mapped reasons. Each missing
                        // uiDict entry is skipped. For example, with only a title, a list header
                        // and 3 reasons, the list is [CancelTitle, CancelTitle, r1, r2, r3].
                        val list = ArrayList<ZalreTraRow>()
                        val bigTitle = uiDict.get("ui.dict.item_detail.cancellation_reason.title_large")
                        if (bigTitle != null) {
                            list.add(CancelBigTitle(bigTitle))
                        }
                        val title = uiDict.get("ui.dict.item_detail.cancellation_reason.title")
                        if (title != null) {
                            list.add(CancelTitle(title))
                        }
                        val body = uiDict.get("ui.dict.item_detail.cancellation_reason.body")
                        if (body != null) {
                            list.add(CancelBody(body))
                        }
                        val listHeader = uiDict.get("ui.dict.item_detail.cancellation_reason.list_header")
                        if (listHeader != null) {
                            list.add(CancelTitle(listHeader))
                        }
                        // A null reasons list adds no rows. Each reason goes through the
                        // processor's delegate, which must be the remote cancel-reason mapper.
                        val reasons = result.reasons?.map { reason ->
                            (processor.delegate as CancelReasonMapper).map(reason) as CancelReason
                        }
                        list.addAll(reasons ?: emptyList())
                        // The uiDict is also passed on with the rows.
                        return ZalreTraContent(list, uiDict)
                    }
                    val error = PeldarexError()
                    error.setDisplayMode(ErrorDisplayMode.Message)
                    error.setKind(ErrorKind.Unknown)
                    error.message = "Unknown error"
                    throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(error))
                }
                24 -> {
                    val response = t as PeldarexResponse<*>
                    if (!response.isSuccess) {
                        ErrorUtils.throwErrors(response.getErrors())
                    }
                    val result = response.result as RemotePriviRa?
                    if (result != null) {
                        // The imported, exported and insurance-claim values are copied unchanged.
                        val imported = result.imported
                        val exported = result.exported
                        val insuranceClaim = result.insuranceClaim
                        // A missing check date falls back to the current time and a missing
                        // purchase URL to an empty string, so PriviRaData never gets nulls for
                        // these two.
                        val dateChecked = result.dateChecked ?: DateTime.now()
                        val purchaseUrl = result.purchaseUrl ?: ""
                        return PriviRaData(imported, exported, insuranceClaim, dateChecked, purchaseUrl)
                    }
                    val error = PeldarexError()
                    error.setDisplayMode(ErrorDisplayMode.Message)
                    error.setKind(ErrorKind.Unknown)
                    error.message = "Unknown error"
                    throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(error))
                }
                25 -> {
                    val response = t as PeldarexResponse<*>
                    if (!response.isSuccess) {
                        ErrorUtils.throwErrors(response.getErrors())
                    }
                    val result = response.result as RemoteChat?
                    if (result != null) {
                        // The chat is wrapped with the response's banners and offer sheet in a
                        // RemoteChatContainer before it is mapped.
                        val chatMapper = (target as ChatService).mapper
                        return chatMapper.map(RemoteChatContainer(result, response.uiBanners, response.uiOfferSheet)) as Chat
                    }
                    val error = PeldarexError()
                    error.setDisplayMode(ErrorDisplayMode.Message)
                    error.setKind(ErrorKind.Unknown)
                    error.message = "Unknown error"
                    throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(error))
                }
                26 -> {
                    val response = t as PeldarexResponse<*>
                    if (!response.isSuccess) {
                        ErrorUtils.throwErrors(response.getErrors())
                    }
                    // A null result or content gives an empty list and not an exception.
                    val result = response.result as RemoteComponentList?
                    // Components that fail to map are replaced by an empty UnknownComponent
                    val components = result?.content?.map { component ->
                        val service = target as ShippingAddressService
                        // Each component is mapped in its own try, so one failure does not lose
                        // the rest. For example, 5 components where the third throws give 5 items,
                        // with UnknownComponent("") at index 2. target is cast per element, so an
                        // empty or null content list never casts it.
                        try {
                            (service.mapper as ComponentMapper).map(component) as Component
                        } catch (e: Exception) {
                            UnknownComponent("")
                        }
                    }
                    return components ?: emptyList<Component>()
                }
                27 -> {
                    val response = t as PeldarexResponse<*>
                    if (!response.isSuccess) {
                        ErrorUtils.throwErrors(response.getErrors())
                    }
                    // A null result goes to throwUnknownError before any parsing.
                    if (response.result == null) {
                        MultiTaskHandler.throwUnknownError()
                    }
                    try {
                        // The result must be a String. Any other class fails the cast, and the
                        // catch below sends that to throwUnknownError too.
                        return Uri.parse(response.result as String)
                    } catch (e: Exception) {
                        MultiTaskHandler.throwUnknownError()
                    }
                }
                28 -> {
                    val response = t as PeldarexResponse<*>
                    if (!response.isSuccess) {
                        ErrorUtils.throwErrors(response.getErrors())
                    }
                    val result = response.result as RemoteMelviRio?
                    if (result != null) {
                        // The ShippingAddressService mapper is cast to MelviRioMapper here, but to
                        // ComponentMapper in type 26, so the service's mapper must match the code
                        // in use.
                        return ((target as ShippingAddressService).mapper as MelviRioMapper).map(result) as MelviRio
                    }
                    val error = PeldarexError()
                    error.setDisplayMode(ErrorDisplayMode.Message)
                    error.setKind(ErrorKind.Unknown)
                    error.message = "Unknown error"
                    throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(error))
                }
                else -> {
                    // Identical to type 25, so any apply code outside 21–28 maps a chat and needs
                    // a ChatService target.
                    val response = t as PeldarexResponse<*>
                    if (!response.isSuccess) {
                        ErrorUtils.throwErrors(response.getErrors())
                    }
                    val result = response.result as RemoteChat?
                    if (result != null) {
                        val chatMapper = (target as ChatService).mapper
                        return chatMapper.map(RemoteChatContainer(result, response.uiBanners, response.uiOfferSheet)) as Chat
                    }
                    val error = PeldarexError()
                    error.setDisplayMode(ErrorDisplayMode.Message)
                    error.setKind(ErrorKind.Unknown)
                    error.message = "Unknown error"
                    throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(error))
                }
            }
        }

        /**
         * A null image gives FileDirectory(null), and a photo that exists and is not new keeps its
         * file unchanged. Otherwise, including when photo is null, the file is compressed on
         * adapter.secondary. That context must be a CoroutineContext, and the call must run inside
         * a coroutine.
         */
        suspend fun resolveImageFile(image: TransferImage?): FileDirectory {
            if (image == null) {
                return FileDirectory(null)
            }
            val photo = image.photo
            if (photo != null && !photo.isNew) {
                return FileDirectory(image.file)
            }
            val imageFile = image.file
            val adapter = target as CallbackAdapter
            // New photos go through ImageCompressionTask on the adapter's context first
            val file = withContext(adapter.secondary as WorkContext) { ImageCompressionTask(imageFile, adapter).compress() }
            return FileDirectory(file)
        }

        /**
         * Any existing tagged ad is removed before the new view is inserted at index 0, so the ad
         * becomes the first child. A null argument leaves the current ad in place. The new view
         * must carry the tag "ad" for findAdView, removeAdView and destroyAdView to find it later.
         */
        fun setAdView(adView: FrameLayout?) {
            if (adView != null) {
                removeAdView()
                (target as ViewGroup).addView(adView, 0)
            }
        }

        constructor(packageFragment: PackageFragment) {
            this.type = 9
            this.target = packageFragment
        }

        /**
         * The ad is removed from the container before its SDK resources are released. A
         * DfpBannerAdViewWrapper's AdManagerAdView, the first child of its binding's frame, is
         * destroyed. A BasicDFPAdView gets destroyAd. Any other tagged view is only removed, and
         * no tagged view means nothing happens.
         */
        fun destroyAdView() {
            findAdView()?.let { adView ->
                val holder = target as ViewGroup
                holder.removeView(adView)
                if (adView is DfpBannerAdViewWrapper) {
                    val frame = adView.binding.child as FrameLayout
                    val child = frame.getChildAt(0)
                    if (child is AdManagerAdView) {
                        child.destroy()
                    }
                } else if (adView is BasicDFPAdView) {
                    adView.destroyAd()
                }
            }
        }

        /**
         * Only direct children are searched, and the first match wins. The comparison uses equals,
         * so the tag must be the String "ad". Returns null when there is no match.
         */
        fun findAdView(): View? {
            val root = target as ViewGroup
            return root.children.find { "ad" == it.tag }
        }

        /** The view group an ad is shown in (the banner presenter's target). */
        val container: ViewGroup
            get() = target as ViewGroup

        /**
         * Hands the whole target ViewGroup to ViewUtils2.clear.
         */
        fun clearViews() {
            ViewUtils2.clear(target as ViewGroup)
        }

        /**
         * For every type except 12, target starts as an empty LinkedHashMap. For type 12 it stays
         * null until assigned.
         */
        constructor(type: Int) {
            this.type = type
            if (type != 12) {
                target = LinkedHashMap<Any, Any>()
            }
        }

        // Overrides
        override fun visitEnd() {}

        /**
         * The visitor callbacks here record nothing. visitAnnotation returns null, so nested
         * annotations are not visited.
         */
        override fun visitMethod(name: Identifier, value: LiteralValue) {}

        override fun visitAnnotation(classReference: ClassReference, name: Identifier): AnnotationVisitor? {
            return null
        }

        override fun visitArray(name: Identifier): ArrayVisitor? {
            // Only an array argument named exactly "b" gets a visitor: a DelegatingArrayVisitor
            // given this object and 2. Every other array is skipped.
            return if ("b" == name.asString()) DelegatingArrayVisitor(this, 2) else null
        }

        override fun visitEnumEntry(name: Identifier, enumClass: ClassReference, entryName: Identifier) {}

        override fun visitValue(name: Identifier, value: Any?) {}

        /**
         * Returns early when there is no tagged child, so calling it with no ad is harmless.
         */
        fun removeAdView() {
            val adView = findAdView() ?: return
            (target as ViewGroup).removeView(adView)
        }

        override fun toString(): String {
            // Only type 9, which the PackageFragment constructor sets, prints the fragment and its
            // binary-class keys. Every other type falls back to Any.toString.
            if (type == 9) {
                val packageFragment = target as PackageFragment
                // kotlin-reflect's KotlinJvmBinaryPackageSourceElement.toString; its classes carry no Kotlin
                // metadata, so the fragment's internal binaryClasses is seen under its JVM name.
                return "$packageFragment: ${packageFragment.`getBinaryClasses$descriptors_jvm`().keys}"
            }
            return super.toString()
        }

    /**
     * target is replaced before onUpdated runs, so the callback sees the new PingData. Any later
     * branch that casts target to another class will then fail.
     */
    fun setPingData(pingData: PingData, onUpdated: (() -> Unit)?) {
        target = pingData
        onUpdated?.invoke()
    }
}
