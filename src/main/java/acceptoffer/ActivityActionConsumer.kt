/*
 * Gathers many screens' reactions into one RxJava Consumer. Each instance pairs a target object
 * with an integer id. accept casts the target to the class that id belongs to and runs that
 * screen's step with the emitted value. Callers such as AcceptOfferViewModel create one instance
 * per subscription and pass an id constant from the companion object. The id fixes both the
 * target's type and the type accept expects for its argument, so a mismatch fails with a
 * ClassCastException. The class also implements AppModule's Play services check, for which the
 * target must be an Application, and it builds a JSON object describing the device's output
 * status.
 */
package acceptoffer

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import android.view.View
import android.widget.RadioButton
import android.widget.Toast
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.peldarex.android.cars.PriviRaActivity
import com.peldarex.android.cars.filtering.FilterCarsActivity
import com.peldarex.android.core.common.HelpArticleWebViewData
import com.peldarex.android.help.HelpArticleWebViewActivity
import com.peldarex.android.core.common.entity.PriviRaData
import com.peldarex.android.core.common.entity.NotificationSettingsItem
import com.peldarex.android.core.common.entity.SourceType
import com.peldarex.android.core.common.entity.item.CancellationItem
import com.peldarex.android.core.common.entity.ping.FeatureFlags
import com.peldarex.android.core.common.network.ShpServerException
import com.peldarex.android.feature.location.ui.ChooseLocationActivity
import com.peldarex.android.feature.location.ui.LocationMapActivity
import com.peldarex.android.feature.usersupport.restriction.IAgreeActivity
import com.peldarex.android.notification.settings.NotificationSettingsActivity
import com.peldarex.android.onboarding.registration.EmailRegistrationActivity
import com.peldarex.android.onboarding.registration.Step2PasswordFragment
import com.peldarex.android.onboarding.registration.Step3NameFragment
import com.peldarex.android.ui.dialogs.CustomDialogFeedback
import com.peldarex.android.ui.dialogs.CustomDialogFeedbackRateStore
import com.peldarex.android.ui.errors.ShpErrorVersionExpiredActivity
import com.peldarex.android.ui.item.DelistItemActivity
import com.peldarex.android.ui.item.ShpRatingActivity
import com.peldarex.android.ui.item.cancel.CancelItemMsgActivity
import com.peldarex.android.ui.webview.ShpWebViewActivity
import com.peldarex.android.fenretra.BlockUserActivity
import com.peldarex.android.fenretra.ReportUnjustifiedBlockingActivity
import io.reactivex.rxjava3.functions.Consumer
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import app.resources3.AppModule
import app.callbacks.DialogClickListener
import app.item.ui.DelistItemCoroutine
import app.item.ui.RatingCancelListener
import app.resources5.MessageBroadcasts
import app.resources5.FeatureFlagsStore
import app.resources.ActionRunnable
import app.resources10.StringResources
import app.resources10.ColorResources
import app.util.CommonUtils
import com.peldarex.android.utils.AppUtils as ViewHelpers
import com.iab.omid.library.amazon.utils.OmidDevice
import app.compat.ViewUtils2 as ViewUtils
import app.privira.PriviRaViewModel
import verificationcode.PhoneVerificationViewModel as MapViewModel
import app.notifications.settings.NotificationSettingsViewModel
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.hilt.activity.AgreeViewModel
import app.fenretra.ReportUnjustifiedCoroutine
import app.core.handlers.RestrictionHandler
import location.permission.LocationPermissionFlow
import location.model.LocationRequestSource
import errors.ErrorDialogs
import report.form.ReportIssueFormViewModel
import com.iab.omid.library.amazon.utils.DeviceCategory as ModeType
import com.iab.omid.library.amazon.utils.OutputDeviceStatus as DetectionType

/**
 * Consumer shared by several screens: [actionId] selects the action that is run on [target].
 */
class ActivityActionConsumer(
    val target: Any,
    val actionId: Int
) : Consumer<Any>, AppModule {

    /**
     * Only target and actionId are stored; the view argument is dropped.
     */
    constructor(view: View, actionId: Int, target: Any) : this(target, actionId)

    /**
     * The actionId passed in is replaced by SHP_RATING_ACTIVITY_ACTION_RATING1, so accept always
     * runs the rating branch for these instances.
     */
    constructor(activity: ShpRatingActivity, actionId: Int) : this(activity as Any, SHP_RATING_ACTIVITY_ACTION_RATING1)

    /**
     * Builds the instance used for checkPlayServices, whose target must be an Application.
     */
    constructor(application: Application) : this(application, PLAY_SERVICES_CHECKER)

    /**
     * Returns OmidDevice's rect object for zero origin and size, with one extra boolean,
     * noOutputDevice. The flag is true only when the UI mode category is CTV and OmidDevice
     * reports its output device as NOT_DETECTED.
     */
    fun buildOutputDeviceJson(
        display: View
    ): JSONObject {
        val json = OmidDevice.createRect(0, 0, 0, 0)
        var noOutputDevice = false

        val uiModeManager = OmidDevice.uiModeManager
        // Without a UiModeManager the category falls back to OTHER, so the status is never looked
        // up and noOutputDevice stays false.
        val deviceCategory = if (uiModeManager != null) {
            when (uiModeManager.currentModeType) {
                1 -> ModeType.MOBILE
                4 -> ModeType.CTV
                else -> ModeType.OTHER
            }
        } else {
            ModeType.OTHER
        }

        // The output device status is only known for connected TVs.
        val deviceType = if (deviceCategory != ModeType.CTV) DetectionType.UNKNOWN else OmidDevice.outputDeviceStatus

        if (deviceType == DetectionType.NOT_DETECTED) {
            noOutputDevice = true
        }

        // A failed put is logged, and the object is returned without the flag.
        try {
            json.put("noOutputDevice", noOutputDevice)

        } catch (e: JSONException) {
            OmidDevice.logError("Error with setting output device status", e)
        }
        return json
    }

    /**
     * o is the emitted item, and its expected type follows actionId. Click branches ignore it; the
     * others cast it to a String, Throwable, Boolean, List or FeatureFlags. A wrong target type or
     * value type throws ClassCastException.
     */
    override fun accept(o: Any) {
        when (actionId) {
            // This branch handles success of AcceptOfferViewModel.loadOffer. The emitted
            // activities are not read; only the error event and the loading flag are reset.
            ACCEPT_OFFER_VIEW_MODEL_SUCCESS -> {
                val viewModel = target as AcceptOfferViewModel
                viewModel.errorEvent.value = null
                viewModel.loadingState.value = false
            }
            CHOOSE_LOCATION_ACTIVITY_LOCATION_SETTINGS_CLICKED -> {
                val activity = target as ChooseLocationActivity
                val permissionFlow = LocationPermissionFlow(activity)
                permissionFlow.source = LocationRequestSource.PERMISSION_REQUEST
                permissionFlow.start()
            }
            // Goes through the back dispatcher, so any enabled back callbacks of the map screen
            // run just as they would for a real back press.
            LOCATION_MAP_ACTIVITY_NATIVE_MAP_LAYOUT_CLICKED ->
                (target as LocationMapActivity).onBackPressedDispatcher.onBackPressed()

            // o is the page's HTML. It is loaded with a null base URL, so the page gets an
            // about:blank origin and relative links have nothing to resolve against.
            SHP_WEB_VIEW_ACTIVITY_ITEM_DETAIL_PAGE_LOADED -> {
                val html = o as String
                val activity = target as ShpWebViewActivity
                activity.binding.webview.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
                activity.binding.webview.settings.javaScriptEnabled = true
            }
            CUSTOM_DIALOG_FEEDBACK_HANDLE_ERROR -> {
                val error = o as Throwable
                val feedback = target as CustomDialogFeedback
                // Errors that fail this class check are dropped without a dialog. Anything thrown
                // while handling one, such as requireActivity on a detached fragment, goes to
                // the feedback logger instead.
                try {
                    if (ShpServerException::class.java.isAssignableFrom(error.javaClass)) {
                        val activity = feedback.requireActivity()
                        val identityManager = feedback.analyticsTracker!!
                        ErrorDialogs.handleServerException(activity, error as ShpServerException, identityManager)
                    }
                } catch (e: Exception) {
                    feedback.logger.logError()
                }
            }
            CUSTOM_DIALOG_FEEDBACK_RATE_STORE_DISMISS_CLICKED ->
                (target as CustomDialogFeedbackRateStore).dismiss()

            // o is the block failure. The progress bar is hidden and the first parsed error's
            // message is shown; the message is empty when there is no error or the error has no
            // message.
            BLOCK_USER_ACTIVITY_ACTION_BLOCK_USER_FAILED -> {
                val error = o as Throwable
                val activity = target as BlockUserActivity
                CommonUtils.setVisibleOrGone(activity.binding.progressBar, false)
                val peldarexError = CommonUtils.getErrors(error).firstOrNull()
                val message = peldarexError?.message
                MessageBroadcasts.showMessage(activity, message ?: "")
            }
            // A message under two characters only marks the field. For example, "a" marks it,
            // while "ok" clears the mark and starts ReportUnjustifiedCoroutine in lifecycleScope,
            // which cancels the coroutine if the activity is destroyed.
            REPORT_UNJUSTIFIED_BLOCKING_ACTIVITY_ACTION_MAIN -> {
                val activity = target as ReportUnjustifiedBlockingActivity
                val message = activity.binding.editTextMessage.text.toString()
                val isValid = message.length >= 2
                if (isValid) {
                    ViewHelpers.clearError(activity.binding.editTextMessage)
                } else {
                    ViewHelpers.markError(activity.binding.editTextMessage)
                }
                if (isValid) {
                    activity.lifecycleScope.launch(block = ReportUnjustifiedCoroutine(activity, message))
                }
            }
            SHP_ERROR_VERSION_EXPIRED_ACTIVITY_ACTION_MAIN -> {
                val intent = Intent("android.intent.action.VIEW")
                intent.data = Uri.parse("market://details?id=com.example.app")
                (target as ShpErrorVersionExpiredActivity).startActivity(intent)
            }

            // Opens the loaded report's purchase URL in a Custom Tab with the app's green toolbar.
            // Nothing happens while the state or its data is null.
            CAR_HISTORY_ACTIVITY_PURCHASE_BUTTON_CLICKED -> {
                val activity = target as PriviRaActivity
                val state = activity.viewModel.stateLiveData.value as StatusResult<*>?
                if (state != null) {
                    val priviRa = state.data as PriviRaData?
                    if (priviRa != null) {
                        val purchaseUrl = priviRa.purchaseUrl
                        val params = CustomTabColorSchemeParams.Builder()
                            .setToolbarColor(ContextCompat.getColor(activity, ColorResources.peldarex_green)).build()
                        val intent = CustomTabsIntent.Builder().setDefaultColorSchemeParams(params).build()
                        intent.intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
                        intent.intent.putExtra(
                            "android.intent.extra.REFERRER",
                            Uri.parse("android-app://" + activity.packageName)
                        )
                        // A failed launch, for example when no app can open the URL, becomes a
                        // short unknown error toast.
                        try {
                            intent.launchUrl(activity, Uri.parse(purchaseUrl))
                        } catch (e: Exception) {
                            Toast.makeText(activity, StringResources.unknown_error, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
            // o is the load error, and its parsed errors become an ERROR state. The state is set
            // with value, unlike the postValue used by other error branches, so this id must be
            // consumed on the main thread.
            CAR_HISTORY_ACTIVITY_ERROR_UPDATE -> {
                val errors = CommonUtils.getErrors(o as Throwable)
                (target as PriviRaViewModel).stateLiveData.value =
                    StatusResult(LoadState.ERROR, errors = errors.toList())
            }

            FILTER_CARS_ACTIVITY_APPLY_BUTTON_CLICKED -> {
                val activity = target as FilterCarsActivity
                // readFilterFromViews runs first so the returned extra carries the current input. -1 is
                // RESULT_OK.
                activity.readFilterFromViews()
                val intent = Intent()
                intent.putExtra("extra_cars_filter", activity.filter)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
            // Empties the handler's third collection, which must be an ArrayList, before
            // updateColorsText redraws from it.
            RESTRICTION_HANDLER_ACTION_CLICKED -> {
                val handler = target as RestrictionHandler
                (handler.third as ArrayList<*>).clear()
                handler.updateColorsText()
            }
            DELIST_ITEM_ACTIVITY_CONFIRM_DELISTING -> {
                val activity = target as DelistItemActivity
                ViewUtils.hideKeyboard(activity, activity.binding.reportText)
                val checkedRadioButtonId = activity.binding.reasonsGroup.checkedRadioButtonId
                // -1 is RadioGroup's value for no selection, so nothing happens until a reason is
                // picked.
                if (checkedRadioButtonId != -1) {
                    val button = activity.binding.reasonsGroup.findViewById<View>(checkedRadioButtonId) as RadioButton
                    val indexOfChild = activity.binding.reasonsGroup.indexOfChild(button)
                    if (button.isChecked) {
                        // codes must list the reasons in the same order as the radio buttons in
                        // reasonsGroup, because the child index picks the entry.
                        activity.selectedReason = DelistItemActivity.codes[indexOfChild]
                        // The sixth option is the free text reason.
                        if (indexOfChild == 5) {
                            // For example, checking the sixth button stores codes[5] and copies
                            // the free text. Any other index leaves otherReason as it was.
                            activity.otherReason = activity.binding.reportText.text.toString()
                        }
                        // While delisting is true, further confirmations do not launch
                        // DelistItemCoroutine again.
                        if (!activity.delisting) {
                            activity.delisting = true
                            val item = activity.item
                            if (item != null) {
                                activity.lifecycleScope.launch(block = DelistItemCoroutine(activity, item))
                            }
                        }
                    }
                }
            }
            SHP_RATING_ACTIVITY_ACTION_RATING1 -> {
                // o is the rating response. True moves the flow on; false only logs to Crashlytics
                // and hides the loading view.
                val result = o as Boolean
                val activity = target as ShpRatingActivity
                if (result) {
                    ShpRatingActivity.hideLoading(activity)
                    // On the last step, ratings opened from a dialog or relist return
                    // rated_item_id at once with RESULT_OK. Other sources first show a Review
                    // submitted dialog, whose button and cancel listeners decide what follows.
                    if (activity.isLastStep) {
                        val sourceType = activity.sourceType
                        if (sourceType != SourceType.DIALOG && sourceType != SourceType.RELIST) {
                            ViewUtils.hideKeyboard(activity, activity.ratingFragment.binding?.rateComment)
                            MaterialAlertDialogBuilder(activity).setTitle(StringResources.Review_submitted)
                                .setMessage(StringResources.your_review_was_successfully_submitted)
                                .setPositiveButton(StringResources.OK, DialogClickListener(activity, 11))
                                .setOnCancelListener(RatingCancelListener(activity, 0)).create().show()
                        } else {
                            val intent = Intent()
                            intent.putExtra("rated_item_id", activity.ratingItem?.itemId)
                            activity.setResult(Activity.RESULT_OK, intent)
                            activity.finish()
                        }
                    } else {
                        // On any step before the last, the next step is shown and the activity
                        // stays open.
                        activity.showNextStep(true)
                    }
                } else {
                    FirebaseCrashlytics.getInstance().log("Rating response: onError()")
                    ShpRatingActivity.hideLoading(activity)
                }
            }
            // postValue lets this run off the main thread; observers receive true on the main
            // thread later.
            MAP_VIEW_MODEL_ERROR_UPDATE ->
                (target as MapViewModel).loadFailed.postValue(true)

            NOTIFICATION_SETTINGS_ACTIVITY_START_SETTING_ACTIVITY -> {
                val activity = target as NotificationSettingsActivity
                // Opens this app's page in the system app settings through the activity's result
                // launcher, so the activity gets a result callback when the user comes back.
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                intent.data = Uri.fromParts("package", activity.packageName, null)
                activity.activityResultLauncher.launch(intent)
            }
            NOTIFICATION_SETTINGS_VIEW_MODEL_SUCCESS_LOAD -> {
                // o is the loaded list, and it is stored as SUCCESS before enabled is derived. For
                // example, an off item reporting notifications enabled gives true, and one
                // reporting them disabled gives false.
                val items = o as List<NotificationSettingsItem>
                val viewModel = target as NotificationSettingsViewModel
                viewModel.stateLiveData.value = StatusResult(LoadState.SUCCESS, items)
                // Notifications count as off only if the list has an off item that reports
                // them disabled; an empty list counts as on. areEnabled gets the opposite.
                val notificationsOffItem = items.firstOrNull {
                    it is NotificationSettingsItem.NotificationsOffItem
                } as? NotificationSettingsItem.NotificationsOffItem
                viewModel.enabledLiveData.value =
                    !(notificationsOffItem != null && !notificationsOffItem.notificationsEnabled)
            }
            // The error is posted rather than set, so this id may be consumed on any thread.
            REPORT_ISSUE_FORM_VIEW_MODEL_PROCESS_ERROR -> {
                val errors = CommonUtils.getErrors(o as Throwable)
                (target as ReportIssueFormViewModel).errorData.postValue(
                    StatusResult(LoadState.ERROR, errors = errors.toList())
                )
            }
            CANCEL_ITEM_MSG_ACTIVITY_CONFIRM_CANCELLATION -> {
                val activity = target as CancelItemMsgActivity
                val radioGroup = activity.binding.radioOptions.radioGroup
                // The reason is the checked button's String tag. With no radio group, or with no
                // button checked, findViewById finds nothing and the reason is empty.
                val checkedButton: View? = if (radioGroup != null) {
                    radioGroup.findViewById<RadioButton>(radioGroup.checkedRadioButtonId)
                } else {
                    null
                }
                val tag = checkedButton?.tag as String?
                val reason = tag ?: ""
                activity.cancellationReason = reason
                // Reasons tagged "ot…" come with a free text message.
                if (reason.startsWith("ot")) {
                    // Other reasons leave cancellationMessage as it was, and that value is still
                    // broadcast and returned.
                    activity.cancellationMessage = activity.binding.messageInput.text.toString()
                }
                // Broadcast under cancellationReason before the result is set, so listeners see
                // the same reason and message that the returned intent carries.
                MessageBroadcasts.post(
                    activity,
                    "cancellationReason",
                    CancellationItem(
                        "",
                        "",
                        activity.itemId,
                        activity.cancellationReason,
                        activity.cancellationMessage,
                        activity.dialogId,
                        activity.invocationType
                    )
                )
                ViewUtils.hideKeyboard(activity, activity.binding.messageInput)
                // The reason, message, double confirmation flag and cancel type go back to the
                // caller with RESULT_OK.
                val intent = Intent()
                intent.putExtra("cancellationReason", activity.cancellationReason)
                intent.putExtra("cancellationMessage", activity.cancellationMessage)
                intent.putExtra("fromDoubleConfirmation", activity.fromDoubleConfirmation)
                // cancelType must be Parcelable, or this cast throws.
                intent.putExtra("cancel_type", activity.cancelType as Parcelable)
                activity.setResult(Activity.RESULT_OK, intent)
                activity.finish()
            }
            EMAIL_REGISTRACTIVITY_BUTTON_LINKEMAILCLICK -> {
                val activity = target as EmailRegistrationActivity
                // The keyboard is hidden before the help article screen opens with only an article
                // id set.
                ViewUtils.hideKeyboard(activity)
                val data = HelpArticleWebViewData("360015808097", null, null)
                activity.startActivity(HelpArticleWebViewActivity.getStartIntent(activity, data))
            }
            STEP2PASSWORD_FRAGMENT_SUBMIT_STEP ->
                (target as Step2PasswordFragment).clearError()

            STEP3_NAME_FRAGMENT_CLEAR_ERROR -> {
                // binding!! throws if the fragment has no view, and secondView must be a
                // TextInputLayout. Turning isErrorEnabled off after clearing the text also removes
                // the space kept for the error line.
                val fragment = target as Step3NameFragment
                (fragment.binding!!.secondView as TextInputLayout).error = null
                (fragment.binding!!.secondView as TextInputLayout).isErrorEnabled = false
            }
            I_AGREE_ACTIVITY_CLEAR_ERROR ->
                (target as IAgreeActivity).binding.emailContainer.error = null

            // o is the Boolean result, wrapped in a SUCCESS state and set with value, so this id
            // must be consumed on the main thread.
            AGREE_VIEW_MODEL_SUCCESS_LOAD ->
                (target as AgreeViewModel).liveData.value = StatusResult(LoadState.SUCCESS, o as Boolean)

            else -> {
                // Every id without its own branch lands here, including PLAY_SERVICES_CHECKER and
                // numbers with no constant, such as 9, 15 and 26. o must be FeatureFlags and the
                // target a FeatureFlagsStore, whose work is handed to its io scheduler instead of
                // running here.
                val flags = o as FeatureFlags
                val store = target as FeatureFlagsStore
                store.schedulerProvider.io().scheduleDirect(ActionRunnable(11, store, flags))
            }
        }
    }

    /**
     * Returns true only when Play services report SUCCESS for the application context. Otherwise
     * it shows Google's resolution dialog on availableActivity, if one exists for that code, and
     * returns false. The target must be an Application, or the cast throws.
     */
    override fun checkPlayServices(availableActivity: FragmentActivity): Boolean {
        var available = true
        val resultCode = GoogleApiAvailability.getInstance()
            .isGooglePlayServicesAvailable((target as Application).applicationContext)
        if (resultCode != ConnectionResult.SUCCESS) {
            available = false
            val dialog =
                GoogleApiAvailability.getInstance().getErrorDialog(
                    availableActivity,
                    resultCode,
                    PLAY_SERVICES_RESOLUTION_REQUEST
                )
            dialog?.show()
        }
        return available
    }

    /**
     * Ids that callers pass and accept matches; each one implies a target class and an argument
     * type. PLAY_SERVICES_RESOLUTION_REQUEST is the request code for the Play services dialog, not
     * an action id.
     */
    companion object {
        const val ACCEPT_OFFER_VIEW_MODEL_SUCCESS = 0
        const val CHOOSE_LOCATION_ACTIVITY_LOCATION_SETTINGS_CLICKED = 1
        const val LOCATION_MAP_ACTIVITY_NATIVE_MAP_LAYOUT_CLICKED = 2
        const val SHP_WEB_VIEW_ACTIVITY_ITEM_DETAIL_PAGE_LOADED = 3
        const val CUSTOM_DIALOG_FEEDBACK_HANDLE_ERROR = 4
        const val CUSTOM_DIALOG_FEEDBACK_RATE_STORE_DISMISS_CLICKED = 5
        const val BLOCK_USER_ACTIVITY_ACTION_BLOCK_USER_FAILED = 6
        const val REPORT_UNJUSTIFIED_BLOCKING_ACTIVITY_ACTION_MAIN = 7
        const val SHP_ERROR_VERSION_EXPIRED_ACTIVITY_ACTION_MAIN = 8
        const val PLAY_SERVICES_CHECKER = 10
        const val CAR_HISTORY_ACTIVITY_PURCHASE_BUTTON_CLICKED = 11
        const val CAR_HISTORY_ACTIVITY_ERROR_UPDATE = 12
        const val FILTER_CARS_ACTIVITY_APPLY_BUTTON_CLICKED = 13
        const val RESTRICTION_HANDLER_ACTION_CLICKED = 14

        const val DELIST_ITEM_ACTIVITY_CONFIRM_DELISTING = 16
        const val SHP_RATING_ACTIVITY_ACTION_RATING1 = 17
        const val MAP_VIEW_MODEL_ERROR_UPDATE = 18
        const val NOTIFICATION_SETTINGS_ACTIVITY_START_SETTING_ACTIVITY = 19
        const val NOTIFICATION_SETTINGS_VIEW_MODEL_SUCCESS_LOAD = 20
        const val REPORT_ISSUE_FORM_VIEW_MODEL_PROCESS_ERROR = 21
        const val CANCEL_ITEM_MSG_ACTIVITY_CONFIRM_CANCELLATION = 22
        const val EMAIL_REGISTRACTIVITY_BUTTON_LINKEMAILCLICK = 23
        const val STEP2PASSWORD_FRAGMENT_SUBMIT_STEP = 24
        const val STEP3_NAME_FRAGMENT_CLEAR_ERROR = 25

        const val I_AGREE_ACTIVITY_CLEAR_ERROR = 27
        const val AGREE_VIEW_MODEL_SUCCESS_LOAD = 28
        private const val PLAY_SERVICES_RESOLUTION_REQUEST = 1
    }
}
