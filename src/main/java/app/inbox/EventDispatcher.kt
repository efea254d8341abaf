/*
 * Routes many unrelated callbacks through one class: each instance is built with a fixed kind and
 * target, and the interface method that gets called casts target to the type that kind expects.
 * accept switches on kind to drive screens, view models and network calls. Some branches create
 * further EventDispatcher instances, so one flow can continue in another kind: kind 27 subscribes
 * a kind-28 instance to the SMS verification result, and kind 18 enqueues its POST with a kind-18
 * instance as the OkHttp callback. That callback posts a JsonArrayTask to the main thread, with 0
 * for failure and 1 for success. apply maps billboard responses, convert wraps a delegate
 * converter's result in an Optional, and resolveClassDescriptor looks up reflection class
 * descriptors through the target.
 */
package app.inbox

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectJavaClass
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaPackageFragmentProvider
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragment
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragmentAccess
import kotlin.reflect.jvm.internal.impl.load.java.structure.LightClassOriginKind
import acceptoffer.ActivityActionConsumer
import acceptoffer.AcceptOfferViewModel
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.bundleOf
import app.privira.PriviRaViewModel
import app.cars.filtering.FilterCarsAction
import app.compat.IoSchedulerProvider
import app.compat.ViewUtils2
import app.core.handlers.RestrictionHandler
import app.dispatch.ResponseMapper
import app.error.ErrorUtils
import app.error.buildAddressIntent
import com.peldarex.android.core.common.entity.address.AddressInformation
import app.error.ui.ErrorDisplayMode
import app.error.ui.ErrorKind
import app.filter.FilterChangeListener
import com.github.chrisbanes.photoview.OnScaleChangedListener as ZoomListener
import app.handlers.ResponseHandler
import app.json.JsonArrayTask
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.mapper2.BillboardMapper
import app.payment.dropin.ScreenTracker
import app.nav.routes.ParamRoute
import network.ApiClient
import core.app.main.events.StreamNotificationReadEvent as NotificationEvent
import app.resources10.AnimationResIds
import app.resources10.StringResources
import app.resources3.BottomSheetCallback
import app.resources5.MessageBroadcasts
import reflect.proxy.RxViews
import verificationcode.PhoneVerificationViewModel as MapViewModel
import app.util.CommonUtils
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.peldarex.android.cars.filtering.FilterCarsActivity
import com.peldarex.android.core.common.entity.PriviRaData
import com.peldarex.android.core.common.entity.ReportIssueData
import com.peldarex.android.core.common.entity.filter.PeldarexFilterData
import com.peldarex.android.core.common.entity.inbox.InboxItem
import com.peldarex.android.core.common.entity.network.ErrorData
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.error.PeldarexErrorException
import com.peldarex.android.core.common.webview.WebViewActivity
import com.peldarex.android.core.network.ShpInternetConnectionException
import com.peldarex.android.core.network.PeldarexErrorResponse
import com.peldarex.android.core.network.entity.RemoteBillboard
import com.peldarex.android.core.network.entity.PeldarexResponse
import com.peldarex.android.feature.dialog.floatingbottomsheet.FloatingBottomSheetReview
import com.peldarex.android.feature.dialog.makeofferbottomsheet.MakeOfferBottomSheet
import com.peldarex.android.feature.dialog.offer.AcceptOfferActivity
import com.peldarex.android.feature.dialog.postagetutorial.PostageTutorialActivity
import com.peldarex.android.feature.disputeflow.article.ReportIssueArticleActivity
import com.peldarex.android.feature.disputeflow.form.ReportIssueFormActivity
import com.peldarex.android.feature.location.chooselocation.ChooseYourLocationActivity
import com.peldarex.android.feature.location.ui.ChooseLocationActivity
import com.peldarex.android.login.EmailConfirmationActivity
import com.peldarex.android.myinbox.MyInboxFragment
import com.peldarex.android.ui.dialogs.CustomDialogFeedback
import com.peldarex.android.ui.dialogs.CustomDialogFeedbackRateStore
import com.peldarex.android.ui.item.ItemPhotoGalleryActivity
import com.peldarex.android.ui.item.ShpItemDealSuccessActivity
import com.peldarex.android.ui.webview.ShpWebViewActivity
import com.peldarex.android.verification.VerificationCodeInputActivity
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.single.SingleObserveOn
import io.reactivex.rxjava3.internal.util.ExceptionHelper
import java.io.IOException
import java.util.Optional
import okhttp3.Call
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import app.dispatch2.DispatchHandler
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Converter

// Each instance handles one kind of callback, selected by kind, acting on target.
class EventDispatcher :
    Consumer<Any>, FilterChangeListener, Callback, Converter<ResponseBody, Optional<Any>>, Function<Any, Any>,
        BottomSheetCallback, ZoomListener {

    /**
     * Picks which accept branch runs and how the other callbacks treat target; it is fixed once
     * the instance is built.
     */
    val kind: Int
    /**
     * Cast to a different type in each branch, so a target that does not match its kind throws
     * ClassCastException when the callback fires.
     */
    var target: Any?

    constructor() {
        // The no-argument form always gets kind 14 and no target; accept has no case for 14, so it
        // takes the else branch.
        kind = 14
        this.target = null
    }

    constructor(view: View, kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * Same as the three-argument form, but without the view and with target before kind.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * The new baseScale is the old baseScale plus (scale − 1), capped at 2.0 when baseScale +
     * scale reaches 2.0. For example, baseScale 0.5 and scale 1.2 sum to 1.7, so baseScale becomes
     * 0.7. Below 1.0, the shrink (1 − scale) is subtracted instead: baseScale 1.6 and scale 0.9
     * give 1.5, which is at or below the 1.5 limit, so the gallery closes.
     */
    override fun onScaleChange(scale: Float, focusX: Float, focusY: Float) {
        val activity = target as ItemPhotoGalleryActivity
        if (scale >= 1.0f) {
            val currentScale = activity.baseScale
            if (currentScale + scale >= 2.0f) {
                activity.baseScale = 2.0f
            } else {
                activity.baseScale = scale - 1 + currentScale
            }
        } else {
            val reducedScale = activity.baseScale - (1 - scale)
            if (reducedScale <= 1.5f) {
                activity.finish()
            } else {
                activity.baseScale = reducedScale
            }
        }
    }



    /**
     * o is the emitted item. Only kinds 0, 10, 18, 20 and 28 read it; the other kinds ignore its
     * value and act only on target.
     */
    override fun accept(o: Any) {
        when (kind) {
            9 -> {
                val activity = target as ChooseLocationActivity
                val launcher = activity.locationPickerLauncher
                launcher.launch(ChooseYourLocationActivity.createIntent(activity))
            }
            4 -> {
                val apiClient = target as ApiClient
                val request = Request.Builder().get().url("https://ipinfo.io/json").build()
                // Runs the call synchronously, blocking the calling thread until the response
                // arrives.
                val response = FirebasePerfOkHttpClient.execute(apiClient.httpClient.newCall(request))
                response.use {
                    val body = it.body
                    // A missing body is parsed as "{}", so each optString below yields an empty
                    // string rather than throwing.
                    val responseString = if (body != null) body.string() else "{}"
                    val jsonObject = JSONObject(responseString)

                    // Copies the ip, org and country fields of the reply into authToken, baseUrl
                    // and userId, in that order.
                    apiClient.authToken = jsonObject.optString("ip")
                    apiClient.baseUrl = jsonObject.optString("org")
                    apiClient.userId = jsonObject.optString("country")
                }
            }
            0 -> {
                // Any other emitted type is ignored, so only notification events mark an item as
                // seen.
                if (o is NotificationEvent) {
                    val viewModel = (target as MyInboxFragment).getViewModel
                    val event = o
                    // Sends an InboxItem built from the notification id with isSeen set to true,
                    // so the view model updates the matching entry.
                    viewModel.updateItem(InboxItem(event.notificationId, isSeen = true))
                }
            }
            2 -> {
                (target as WebViewActivity).finish()
            }
            3 -> {
                val sheet = target as FloatingBottomSheetReview
                // When the sheet has no view model, nothing is copied.
                sheet.viewModel?.apply {
                    label = (sheet.binding.sixthView as EditText).text.toString()
                    // Runs after the label is set from the sheet's text field.
                    timeoutData.setValue(false)
                }
            }
            5 -> {
                val viewModel = (target as MakeOfferBottomSheet).viewModel
                // The input is reset before validation, so validation checks the cleared offer.
                viewModel.resetOfferInput()
                viewModel.validateOffer()
            }
            12 -> {
                val dialog = target as CustomDialogFeedback
                // A feedbackType of 2 selects the restricted-feedback message; every other type
                // gets the thank-you text.
                val string = if (2 == dialog.feedbackType) {
                    dialog.getString(StringResources.restricted_feedback_sent_message)
                } else {
                    dialog.getString(StringResources.Thank_you_for_your_feedback_smile)
                }
                MessageBroadcasts.showFragmentToastText(dialog, string)
            }
            13 -> {
                val market_url = StringResources.market_url
                val dialog = target as CustomDialogFeedbackRateStore
                val uri = Uri.parse(dialog.getString(market_url))
                dialog.startActivity(Intent(Intent.ACTION_VIEW, uri))
                // Dismissed only after the store intent has been started.
                dialog.dismiss()
            }
            15 -> {
                val exception = ShpInternetConnectionException()
                val data = ErrorData()
                // Builds a connection-failure response with empty strings, false and fresh
                // ErrorData, and hands it to the same onError used for real failures.
                val errorResponse = PeldarexErrorResponse("", "", false, exception, data)
                (target as ResponseHandler).onError(errorResponse)
            }
            7 -> {
                (target as AcceptOfferActivity).viewModel.navigationEvent.value = null
            }
            8 -> {
                val viewModel = target as AcceptOfferViewModel
                // Clears the dismiss event and stops the loading indicator together.
                viewModel.dismissEvent.value = null
                viewModel.loadingState.value = false
            }
            10 -> {
                val throwable = o as Throwable
                // Takes only the first error. If there is none, or it has no message, the dialog
                // shows an empty string.
                val error = CommonUtils.getErrors(throwable).firstOrNull() as PeldarexError?
                val message = error?.message ?: ""
                val activity = target as ShpWebViewActivity
                RxViews.showMessageDialog(activity, message)
                activity.binding.progressBar.visibility = 8
            }
            11 -> {
                (target as PostageTutorialActivity).copyTextToClipboard()
            }
            20 -> {
                // The emitted item must be the loaded PriviRaData; it is published with SUCCESS
                // state.
                val data = o as PriviRaData
                val liveData = (target as PriviRaViewModel).stateLiveData
                val state = LoadState.SUCCESS
                liveData.value = StatusResult(state, data)
            }
            22 -> {
                val activity = target as FilterCarsActivity
                // Sets the result code before finishing, so the caller receives it.
                activity.setResult(-4)
                activity.finish()
            }
            23 -> {
                ((target as RestrictionHandler).dependency as FilterCarsAction).invoke()
            }
            26 -> {
                val intent = Intent(Intent.ACTION_VIEW)
                // Opens the store URL from the string resources in whatever app handles
                // ACTION_VIEW.
                intent.data = Uri.parse((target as ShpItemDealSuccessActivity).getString(StringResources.market_url))
                (target as ShpItemDealSuccessActivity).startActivity(intent)
            }
            27 -> {
                val activity = target as VerificationCodeInputActivity
                val viewModel = activity.viewModelLazy.value as MapViewModel
                val code = activity.binding.codeInput.text.toString()
                val resultLiveData = viewModel.resultLiveData
                val state = LoadState.LOADING
                // LOADING is published before the request starts, so observers see progress right
                // away.
                resultLiveData.value = StatusResult(state, null)
                val repository = viewModel.repository
                // The request runs on the view model's IO scheduler and its result is delivered on
                // the Android main thread. Success goes to a kind-28 dispatcher and errors go to
                // ActivityActionConsumer kind 18.
                val single = repository.api.verifySmsCode(code).map(ResponseMapper.checkSuccessUpdate)
                    .subscribeOn((viewModel.schedulerProvider as IoSchedulerProvider).ioScheduler)
                val scheduler: Scheduler = AndroidSchedulers.mainThread()
                val disposable: Disposable = SingleObserveOn(single, scheduler).subscribe(EventDispatcher(viewModel, 28), ActivityActionConsumer(viewModel, 18))

                val compositeDisposable = viewModel.compositeDisposable
                // Keeping the subscription in the view model's CompositeDisposable lets that
                // container cancel the request when it is cleared.
                compositeDisposable.add(disposable)
                ViewUtils2.hideKeyboard(activity, activity.currentFocus)
            }
            28 -> {
                // The Boolean result of the verification is published as SUCCESS data.
                val verified = o as Boolean
                val resultLiveData = (target as MapViewModel).resultLiveData
                val state = LoadState.SUCCESS
                resultLiveData.value = StatusResult(state, verified)
            }
            18 -> {
                // The event tracker's flush (its flushExecutor): the batch goes as JSON to the tracking
                // endpoint of the API server's setting. The answer comes to onResponse/onFailure of a
                // dispatcher on a handler holding this dispatcher and the batch, which JsonArrayTask reads.
                val url = System.getProperty("peldarex.api.url", "https://www.marketplace.example/") + "shubi/events/"
                // The batch's toString() is sent as the JSON body.
                val body = o.toString().toRequestBody("application/json; charset=utf-8".toMediaType())
                // Uses the shared lazily created client, and enqueue runs the call asynchronously.
                // The callback is a new kind-18 instance whose target is the DispatchHandler.
                trackingClient.newCall(Request.Builder().url(url).post(body).build())
                    .enqueue(EventDispatcher(DispatchHandler(0, this, o), 18))
            }
            else -> {
                // The else branch handles every kind without its own case, including the default
                // kind 14.
                val activity = target as ReportIssueArticleActivity
                val value = activity.reportIssueData
                // Without report data, no form is opened.
                if (value != null) {
                    val intent = Intent(activity, ReportIssueFormActivity::class.java)
                    // Passes the report data to the form under the key "EXTRA_REPORT_ISSUE_DATA".
                    intent.putExtras(bundleOf(Pair("EXTRA_REPORT_ISSUE_DATA", value)))
                    activity.startActivityLauncher.launch(intent)
                }
            }
        }
    }

    /**
     * An unsuccessful response goes through ErrorUtils.throwErrors. A null result throws a
     * PeldarexErrorException with message "Unknown error"; otherwise the billboard is mapped.
     */
    override fun apply(o: Any): Any {
        val response = o as PeldarexResponse<*>
        if (!response.isSuccess) {
            ErrorUtils.throwErrors(response.getErrors())
        }
        val result = response.result as RemoteBillboard?
        if (result != null) {
            // target must be a RestrictionHandler holding its BillboardMapper, or this cast throws
            // ClassCastException.
            val mapper = (target as RestrictionHandler).second as BillboardMapper
            return mapper.toBillboard(result)
        }
        val error = PeldarexError()
        error.type = ErrorDisplayMode.Message
        error.reason = ErrorKind.Unknown
        error.message = "Unknown error"
        // RxJava's wrapOrThrow throws the exception directly if it is unchecked, and otherwise
        // returns a RuntimeException wrapping it, which is then thrown.
        throw ExceptionHelper.wrapOrThrow(PeldarexErrorException(error))
    }

    override fun onFilterChanged(position: Int, extraData: PeldarexFilterData) {
    }

    override fun onStateChanged(state: Int) {
        // Without a context target, no screen is tracked.
        val context = target as FragmentContextWrapper?
        if (context != null) {
            val route = ParamRoute(state, 6)
            ScreenTracker.trackScreen(context, route)
        }
    }

    override fun convert(body: ResponseBody): Optional<Any> {
        // target must be a Converter for the response body. A null converted value becomes
        // Optional.empty() instead of null.
        return Optional.ofNullable((target as Converter<ResponseBody, Any>).convert(body))
    }

    /**
     * For a nested class, the outer class is resolved first by recursion, and the nested class is
     * then looked up by simple name in the outer descriptor's inner-classes scope. For a top-level
     * class, only the first package fragment of the parent package is searched. The result is null
     * if any step finds nothing.
     */
    public fun resolveClassDescriptor(javaClass: ReflectJavaClass): ClassDescriptor? {

        val name = javaClass.fqName
        var result: ClassDescriptor? = null
        if (name != null && LightClassOriginKind.SOURCE == null) {
            return null
        }
        val outerClass = javaClass.element.declaringClass?.let { ReflectJavaClass(it) }
        if (outerClass != null) {
            val outerDescriptor = resolveClassDescriptor(outerClass)
            val innerScope = outerDescriptor?.unsubstitutedInnerClassesScope
            val classifier = innerScope?.getContributedClassifier(javaClass.name, NoLookupLocation.FROM_JAVA_LOADER)
            // A classifier that is not a ClassDescriptor, or a missing outer scope, gives null.
            return if (classifier is ClassDescriptor) classifier else result
        }
        if (name == null) {
            return null
        }
        val parentName = name.parent()
        // target must be the LazyJavaPackageFragmentProvider.
        val fragments = (target as LazyJavaPackageFragmentProvider).getPackageFragments(parentName)
        val fragment = fragments.firstOrNull() as LazyJavaPackageFragment?
        if (fragment != null) {
            result = LazyJavaPackageFragmentAccess.findClassifierByJavaClass(fragment, javaClass)
        }
        return result
    }



    /** Opens the address form for the given address information; its result goes to the launcher. */
    public fun openAddressForm(context: Activity, addressInformation: AddressInformation, activityResultLauncher: ActivityResultLauncher<Intent>) {
        activityResultLauncher.launch(ErrorUtils.buildAddressIntent(context, addressInformation))
    }

    public fun launchEmailConfirmation(context: Activity, email: String?, activityResultLauncher: ActivityResultLauncher<Intent>) {
        // Starts EmailConfirmationActivity with a fade-in animation.
        val intent = EmailConfirmationActivity.createIntent(context, email ?: "")

        // Fade the new screen in without moving the current one
        val compat = ActivityOptionsCompat.makeCustomAnimation(context, AnimationResIds.fadein_short, AnimationResIds.no_move_animation)
        // The new screen's result is delivered to the given launcher, not returned from this
        // method.
        activityResultLauncher.launch(intent, compat)
    }

    override fun onFailure(call: Call, e: IOException) {
        // The failure is handed to the main thread as JsonArrayTask with outcome 0.
        Handler(Looper.getMainLooper()).post(
            JsonArrayTask(this, 0)
        )
    }

    override fun onResponse(call: Call, response: Response) {
        // Only 2xx responses post outcome 1; every other status posts 0, just as a network failure
        // does.
        if (response.isSuccessful) Handler(Looper.getMainLooper()).post(
            JsonArrayTask(this, 1)
        ) else Handler(Looper.getMainLooper()).post(JsonArrayTask(this, 0))
        // The body is never read here; closing the response releases its connection.
        response.close()
    }

    companion object {
        /** The client of the tracker's batches (kind 18). */
        private val trackingClient by lazy { OkHttpClient() }
    }
}
