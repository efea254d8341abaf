/*
 * Bundles many unrelated callbacks into one class: the integer kind, fixed at construction, picks
 * what accept and apply do, and target holds the object acted on, usually an activity, fragment,
 * view model, lock, cache or array. Reactive streams call accept with a success value or a
 * Throwable. Form branches validate input and start repository requests, then pass a new instance
 * of a different kind as subscriber, so the result comes back into accept under that kind. The
 * other methods ignore kind and cast target directly, so each works only on an instance built with
 * a matching target, or a ClassCastException follows.
 */
package Ve

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewParent
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import billing.BillingConnection
import billingrequests.BillingRequest
import billingsources.BillingSingleSource
import blockreport.DialogAction
import report.block.DialogData
import cache.BitmapEntry
import cache.BitmapLruCache
import callbacks.ViewModelCallback
import zalretra.ZalreTraConsumer
import zalretra.ZalreTraErrorHandler
import com.android.billingclient.api.d_2
import com.android.billingclient.api.p_2
import com.bumptech.glide.b_2
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import com.peldarex.android.PeldarexApplication
import com.peldarex.android.ads.DFPAdView
import com.peldarex.android.core.common.entity.DisputeReason
import com.peldarex.android.core.common.entity.item.BlockReportType
import com.peldarex.android.core.common.entity.item.CancellationItem
import com.peldarex.android.core.common.entity.item.Chat
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.customviews.instadotview.InstaDotView
import com.peldarex.android.core.network.RequestBodies
import com.peldarex.android.feature.disputeflow.form.ReportIssueFormActivity
import com.peldarex.android.feature.usersupport.block.BlockReportUserActivity
import com.peldarex.android.feature.usersupport.restriction.IAgreeActivity
import com.peldarex.android.feature.usersupport.restriction.action.UnrestrictionActionActivity
import com.peldarex.android.onboarding.registration.EmailRegistrationActivity
import com.peldarex.android.onboarding.registration.Step1EmailFragment
import com.peldarex.android.onboarding.registration.Step3NameFragment
import com.peldarex.android.paypal.BillingAddressActivity
import com.peldarex.android.paypal.ConnectToPayPalActivity
import com.peldarex.android.paypal.PayPalBuyerBenefitsActivity
import com.peldarex.android.paypal.PayPalCheckoutActivity
import com.peldarex.android.paypal.country.CountrySelectionActivity
import com.peldarex.android.ui.item.ShpItemActivity
import com.peldarex.android.ui.item.cancel.zalreTra.ZalreTraActivity
import com.peldarex.android.ui.item.fragment.ItemDescriptionFragment
import com.peldarex.android.ui.item.fragment.ShpItemImageFragment
import completions.ViewModelAction
import core.CoreAnims
import core.CoreColors
import core.CoreStrings
import app.callbacks.DialogDismissListener as DismissListener
import report.form.ReportIssueFormViewModel
import app.resources10.StringResources as DisputeStrings
import app.error.ErrorUtils
import app.error.ui.ErrorDisplayMode as ErrorType
import eventdetails.EventDetailsViewModel
import events.EventViewModel
import events.UiEvent
import app.compat.ViewUtils2 as ActivityExtensions
import com.peldarex.elisa.usersupport.restriction.IAgreeViewModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import itemattributes.AttributeDividerDecoration
import itemattributes.AttributesAdapter
import java.util.LinkedHashMap
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.Lock
import ke.K_2
import moderation.ModerationItemsViewModel
import navigation.ActivityResults
import okhttp3.RequestBody
import org.json.JSONObject
import repositories.RepositoryFunction
import repositories.RepositoryMappers
import state.IapStoreState
import app.livedata.events.LoadState
import runnables.ViewRunnable
import app.resources10.StringResources as UserSupportStrings
import app.resources10.StyleResources as UserSupportStyles
import verification.VerificationViewModel
import viewbounds.BoundsJson

/**
 * Multi-purpose callback: [kind] selects what [accept] and [apply] do, [target] holds the object they act on.
 */
class m_2 : g, Consumer<Any>, Ye.n_2, Function<Any, Any>, ke.u_2 {

    /**
     * Chooses the branch in accept and apply. The single-purpose constructors fix it to 9 for the
     * location array, 18 for the bitmap cache and 8 for the lock. Any kind that accept does not
     * list falls through to its last branch.
     */
    val kind: Int
    /**
     * Its runtime type has to match what the chosen branch casts it to. It is never reassigned, so
     * one instance always acts on the same object.
     */
    val target: Any

    constructor() {
        // The two-slot array is filled by getLocationOnScreen in calculateBoundsJSONObject and
        // reused on every call, so x and y are overwritten each time.
        kind = 9
        target = IntArray(2)
    }

    constructor(view: View?, activity: AppCompatActivity, classToBind: Int) {
        // The view argument is not stored; only the activity becomes the target.
        this.kind = classToBind
        this.target = activity
    }

    constructor(obj: Any, classToBind: Int) {
        this.kind = classToBind
        this.target = obj
    }

    constructor(maxSize: Int) {
        kind = 18
        // putBitmap stores into this cache and passes each bitmap's byte size with it.
        target = BitmapLruCache(maxSize, 0)
    }

    constructor(lock: Lock) {
        kind = 8
        // Only lock and unlock use this target.
        target = lock
    }

    override fun accept(t: Any) {
        when (kind) {
            1 -> {
                // Checks run in a fixed order: email, confirmation, description, image. Each
                // failing field adds its own error, so several can be reported at once. A null
                // form value skips all checks, and the submit step below also finds no form, so
                // nothing is sent.
                val viewModel = (target as ReportIssueFormActivity).viewModel
                val errors = ArrayList<PeldarexError>()
                val formData = viewModel.formData
                val formDataValue = formData.value

                if (formDataValue != null) {
                    if (formDataValue.email.isEmpty()) {
                        errors.add(
                            PeldarexError(
                                messageId = DisputeStrings.email_can_not_be_empty,
                                subCategory = "email",
                                logicCode = ErrorType.FieldValidation
                            )
                        )
                    } else if (!viewModel.emailPattern.matcher(formDataValue.email).matches()) {
                        // Format is checked only for a non-empty email, so an empty email gets
                        // only the empty-field error.
                        errors.add(
                            PeldarexError(
                                messageId = DisputeStrings.report_issue_form_email_invalid_error,
                                subCategory = "email",
                                logicCode = ErrorType.FieldValidation
                            )
                        )
                    }

                    if (formDataValue.confirmedEmail.isEmpty()) {
                        errors.add(
                            PeldarexError(
                                messageId = DisputeStrings.email_can_not_be_empty,
                                subCategory = "confirm_email",
                                logicCode = ErrorType.FieldValidation
                            )
                        )
                    } else if ((formDataValue.email.isNotEmpty())
                        && (formDataValue.confirmedEmail.isNotEmpty())
                        && (formDataValue.email != formDataValue.confirmedEmail)
                    ) {
                        errors.add(
                            PeldarexError(
                                messageId = DisputeStrings.report_issue_form_emails_matching_error,
                                subCategory = "confirm_email",
                                logicCode = ErrorType.FieldValidation
                            )
                        )
                    }

                    // Descriptions shorter than 20 characters fail: 19 characters adds the error
                    // and 20 passes. The length test already covers the empty case.
                    if (formDataValue.description.isEmpty() || formDataValue.description.length < 20) {
                        errors.add(
                            PeldarexError(
                                messageId = DisputeStrings.report_issue_form_missing_description_error,
                                subCategory = "description",
                                logicCode = ErrorType.FieldValidation
                            )
                        )
                    }
                    // The photo is demanded only when the view model marks it as required.
                    if (viewModel.isImageRequired && formDataValue.image == null) {
                        errors.add(
                            PeldarexError(
                                messageId = DisputeStrings.report_issue_form_photo_error,
                                subCategory = "image",
                                logicCode = ErrorType.FieldValidation
                            )
                        )
                    }
                }
                // Field errors are posted only when there are some, but the full list is posted
                // every time. An empty list therefore tells observers that the last attempt
                // passed.
                if (errors.isNotEmpty()) {
                    viewModel.fieldErrors.postValue(Hd.v_2.C0(errors))
                }

                viewModel.errors.postValue(errors)

                if (errors.isEmpty()) {
                    // LOADING is posted before the request is built, so the screen can show
                    // progress at once. postValue also works when this runs off the main thread.
                    viewModel.submitState.postValue(IapStoreState(LoadState.LOADING, null))
                    val formValue = formData.value
                    if (formValue != null) {
                        val reportIssueData = viewModel.reportIssueData
                        val itemId = reportIssueData.value?.itemId ?: ""
                        val activityGroupId = reportIssueData.value?.activityGroupId ?: ""
                        val otherUserId = reportIssueData.value?.otherUserId ?: ""

                        val repository = viewModel.repository
                        val otherUserIdBody = RequestBodies.textBody(otherUserId)
                        val emailBody = RequestBodies.textBody(formValue.email)
                        // Only three dispute reasons map to a server value. Any other reason, or
                        // none, gives a null string and so a null body in the request.
                        val disputeReason: String? = when (formValue.disputeReason) {
                            DisputeReason.ITEM_IS_NOT_AS_DESCRIBED -> "item_not_as_described"
                            DisputeReason.ITEM_NOT_RECEIVED -> "item_not_received"
                            DisputeReason.ITEM_IS_DAMAGED -> "item_damaged"
                            else -> null
                        }
                        val disputeReasonBody = if (disputeReason != null) RequestBodies.textBody(disputeReason) else null
                        val descriptionBody = RequestBodies.textBody(formValue.description)
                        val imagePart = formValue.image?.let { RequestBodies.imagePart(it) }

                        // The response is mapped through RepositoryFunction and the call is
                        // subscribed on the IO scheduler. Success goes to a new m_2 of kind 2,
                        // which posts SUCCESS with the returned chat. Failures go to the
                        // ViewModelCallback.
                        val submitIssueRequest: Disposable = repository.api.reportIssue(
                            itemId,
                            activityGroupId,
                            otherUserIdBody,
                            emailBody,
                            disputeReasonBody,
                            descriptionBody,
                            imagePart
                        ).b(RepositoryFunction(repository, 9))
                            .subscribeOn(viewModel.schedulerProvider.io())
                            .subscribe(m_2(viewModel, 2), ViewModelCallback(viewModel, 21))

                        // The subscription is added to the view model's composite disposable,
                        // which then holds it.
                        viewModel.compositeDisposable.b(submitIssueRequest)
                    }
                }
            }

            2 -> {
                // Reached as the success subscriber built in kind 1, so target here is the form's
                // view model rather than an activity.
                val chat = t as Chat
                val viewModel = target as ReportIssueFormViewModel
                viewModel.submitState.postValue(IapStoreState(LoadState.SUCCESS, chat))
            }

            3 -> {
                val blockReportUserActivity = target as BlockReportUserActivity
                val viewModel = blockReportUserActivity.viewModel

                // A BLOCK request shows a confirmation naming the user, with a red positive button
                // wired to action 1. Any other type, including a null bundle, shows the reporting
                // warning wired to action 0.
                val dialogData = if (viewModel.bundle?.blockReportType == BlockReportType.BLOCK) {
                    DialogData(
                        themeId = UserSupportStyles.Elisa_RedPositiveButtonDialog,
                        titleText = Gd.m_2(UserSupportStrings.user_blocking_dialog_title, arrayOf(viewModel.userName)),
                        messageText = Gd.m_2(UserSupportStrings.This_cannot_be_undone, arrayOf<String>()),
                        positiveButtonMessage = UserSupportStrings.block,
                        negativeButtonMessage = UserSupportStrings.Cancel,
                        actionCallback = DialogAction(viewModel, 1)
                    )
                } else {
                    DialogData(
                        titleText = Gd.m_2(UserSupportStrings.Please_note, arrayOf<String>()),
                        messageText = Gd.m_2(
                            UserSupportStrings.Unjustified_reporting_may_result_in_your_account_being_blocked,
                            arrayOf<String>()
                        ),
                        positiveButtonMessage = UserSupportStrings.i_agree,
                        negativeButtonMessage = UserSupportStrings.Cancel,
                        actionCallback = DialogAction(viewModel, 0)
                    )
                }
                // Assigning value rather than posting must happen on the main thread and updates
                // observers immediately.
                viewModel.dialog.value = dialogData
            }

            4 -> {
                val emailRegistrationActivity = target as EmailRegistrationActivity
                // The flag is set before showNextStep runs, so any check of it inside that call
                // reads true.
                emailRegistrationActivity.emailEntered = true
                emailRegistrationActivity.showNextStep()
            }

            5 -> {
                // Clearing the text and disabling the error state together remove both the message
                // and its error area. The binding is force-unwrapped, so this must not run after
                // the fragment's view is destroyed.
                val emailFragment = target as Step1EmailFragment
                (emailFragment.binding!!.emailInputLayout as TextInputLayout).error = null
                (emailFragment.binding!!.emailInputLayout as TextInputLayout).isErrorEnabled = false
            }

            6 -> {
                // The same reset as kind 5, applied to the name field.
                val nameFragment = target as Step3NameFragment
                (nameFragment.binding!!.nameInputLayout as TextInputLayout).error = null
                (nameFragment.binding!!.nameInputLayout as TextInputLayout).isErrorEnabled = false
            }

            7 -> {
                val zalreTraActivity = target as ZalreTraActivity
                // The keyboard is hidden first. The cancellation result is then built from the
                // current deal data, and a missing activity group id becomes an empty value.
                ActivityExtensions.hideKeyboard(zalreTraActivity, zalreTraActivity.binding.reasonInput)
                val zalreTraViewModel = zalreTraActivity.viewModel
                val dealData = zalreTraViewModel.dealData
                val cancellationReason = CancellationItem(
                    reason = dealData?.reason,
                    senderId = zalreTraViewModel.senderId,
                    itemId = zalreTraViewModel.itemId,
                    activityGroupId = dealData?.activityGroupId ?: "",
                    paymentReference = dealData?.paymentReference
                )
                // The activity finishes with its result before the cancellation call below is
                // subscribed. The caller gets the result however that request ends.
                ActivityResults.finishWithResult(zalreTraActivity, "cancellationReason", cancellationReason)

                val viewModel = zalreTraActivity.viewModel
                val currentDealData = viewModel.dealData
                val cancelReason = currentDealData?.reason ?: ""
                val paymentReference = currentDealData?.paymentReference ?: ""
                // The request discards any response value and marks its start through
                // ZalreTraConsumer. It runs on IO and delivers completion or error on the main
                // thread to the view model's handlers.
                val disposable: Disposable = viewModel.repository
                    .zalreTra(cancelReason, paymentReference, viewModel.senderId, viewModel.itemId)
                    .ignoreElement()
                    .doOnSubscribe(ZalreTraConsumer(viewModel, 0))
                    .subscribeOn(viewModel.schedulerProvider.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ViewModelAction(viewModel, 2), ZalreTraErrorHandler(viewModel, 0))
                viewModel.compositeDisposable.b(disposable)
            }

            10 -> {
                val iAgreeActivity = target as IAgreeActivity
                val iAgreeViewModel = iAgreeActivity.viewModel
                // With an empty email input, nothing is sent and the empty-field error appears on
                // the layout instead.
                if (iAgreeActivity.binding.emailInput.text.toString().length > 0) {
                    val email = iAgreeActivity.binding.emailInput.text.toString()
                    val state = iAgreeViewModel.state
                    val currentState = state.value
                    // LOADING keeps the previous data, cast to Boolean, so the last known result
                    // stays available while waiting.
                    state.value = IapStoreState(LoadState.LOADING, currentState?.data as Boolean?)
                    // An earlier request that is still running is disposed, so only the newest
                    // submission can update state.
                    iAgreeViewModel.disposable?.let { disposable ->
                        if (!disposable.isDisposed) {
                            disposable.dispose()
                        }
                    }
                    val restrictionIds = iAgreeViewModel.restrictionIds
                    val repository = iAgreeViewModel.repository

                    // Multipart fields: one "incident_ids[index]" entry per restriction, then the email.
                    val parts = LinkedHashMap<String, RequestBody>()
                    // The LinkedHashMap keeps insertion order, so ids [x, y] produce
                    // incident_ids[0] for x, then incident_ids[1] for y, then email.
                    restrictionIds.forEachIndexed { index, restrictionId ->
                        parts["incident_ids[$index]"] = RequestBodies.formBody(restrictionId)
                    }
                    parts["email"] = RequestBodies.formBody(email)

                    // Results reach ViewModelCallback on the main thread. Errors go to a new m_2
                    // of kind 11, which sets the ERROR state.
                    iAgreeViewModel.disposable = repository.api.acceptRestrictions(parts)
                        .b(RepositoryMappers.RESTRICTION_RESULT)
                        .subscribeOn(iAgreeViewModel.schedulerProvider.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ViewModelCallback(iAgreeViewModel, 28), m_2(iAgreeViewModel, 11))
                } else {
                    iAgreeActivity.binding.emailInputLayout.error =
                        iAgreeActivity.resources.getString(
                            UserSupportStrings.email_can_not_be_empty
                        )
                }
            }

            11 -> {
                // Reached as the error subscriber created in kind 10. The errors parsed from the
                // throwable are stored with the ERROR state.
                val throwable = t as Throwable
                val iAgreeViewModel = target as IAgreeViewModel
                val peldarexErrors = ErrorUtils.getErrors(throwable)
                iAgreeViewModel.state.value = IapStoreState(LoadState.ERROR, errors = Hd.v_2.m1(peldarexErrors))
            }

            13 -> {
                val unrestrictionActionActivity = target as UnrestrictionActionActivity
                val action = unrestrictionActionActivity.viewModel.action
                // Nothing happens while the view model has no action.
                if (action != null) {
                    (unrestrictionActionActivity.peldarexActionCallbacks as PeldarexApplication)
                        .handleAction(unrestrictionActionActivity, action)
                }
            }

            14 -> {
                val billingAddressActivity = target as BillingAddressActivity
                // The current country, if any, is passed so the list can preselect it. A null
                // country opens the list with nothing preselected.
                val selectedCountryCode = billingAddressActivity.viewModel.country.value?.code
                val intent = Intent(billingAddressActivity, CountrySelectionActivity::class.java)
                intent.putExtra("countryType", "billingCountries")
                if (selectedCountryCode != null) {
                    // Locale.US keeps the case change independent of the device language. For
                    // example, "it" becomes "IT" even under a Turkish default locale, where "i"
                    // would map to a dotted capital.
                    intent.putExtra("preselectedCountryCode", selectedCountryCode.uppercase(Locale.US))
                }
                billingAddressActivity.countrySelectionLauncher.launch(intent)
            }

            15 -> {
                val url = t as String
                val connectPayPalActivity = target as ConnectToPayPalActivity
                // The progress bar is hidden once the URL arrives. A custom tab is then built with
                // the green toolbar color and a URL bar that hides on scroll.
                connectPayPalActivity.progressBar.visibility = View.GONE
                val params: CustomTabColorSchemeParams = CustomTabColorSchemeParams.Builder()
                    .setToolbarColor(
                        ContextCompat.getColor(
                            connectPayPalActivity,
                            CoreColors.peldarex_green
                        )
                    ).build()
                val customTabsIntent = CustomTabsIntent.Builder()
                    .setDefaultColorSchemeParams(params)
                    .setUrlBarHidingEnabled(true)
                    .build()
                // The referrer tells the opened page which app launched it, using the android-app
                // scheme with this package name.
                customTabsIntent.intent.putExtra(
                    Intent.EXTRA_REFERRER,
                    Uri.parse("android-app://" + connectPayPalActivity.packageName)
                )
                // Assigning flags replaces whatever flags the builder set, leaving only
                // NO_HISTORY, so the tab is not kept in the back stack.
                customTabsIntent.intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
                customTabsIntent.intent.data = Uri.parse(url)
                // The flag is cleared right before launch, so a value left from an earlier tab
                // does not carry over.
                connectPayPalActivity.customTabClosed = false
                connectPayPalActivity.customTabLauncher.launch(customTabsIntent.intent)
            }

            16 -> {
                val buyerHTML = t as String
                val payPalBuyerBenefitsActivity = target as PayPalBuyerBenefitsActivity
                payPalBuyerBenefitsActivity.binding.progressBar.visibility = View.GONE
                // The HTML string is loaded with no base URL, no mime type and utf-8 as the
                // encoding.
                payPalBuyerBenefitsActivity.binding.webView.loadDataWithBaseURL(null, buyerHTML, null, "utf-8", null)
            }

            17 -> {
                // The progress bar is hidden for every error, even when no dialog follows.
                val throwable = t as Throwable
                val payPalCheckoutActivity = target as PayPalCheckoutActivity
                payPalCheckoutActivity.binding.progressBar.visibility = View.GONE
                // Only the first error is shown, and only if it is not silent
                val error = Hd.v_2.E0(ErrorUtils.getErrors(throwable)) as PeldarexError?
                if (error != null && error.logicCode != ErrorType.Silent) {
                    // Closing the dialog, by its button or by cancelling, reaches the
                    // DismissListener.
                    MaterialAlertDialogBuilder(payPalCheckoutActivity).setTitle(error.title).setMessage(error.message)
                        .setCancelable(true)
                        .setNegativeButton(CoreStrings.OK, null)
                        .setOnDismissListener(DismissListener(payPalCheckoutActivity, 1))
                        .show()
                }
            }

            19 -> {
                // Forwards the event to the view model's LiveData; setting value requires the main
                // thread.
                val event = t as UiEvent
                (target as EventViewModel).event.value = event
            }

            23 -> {
                val isUserVerified = t as Boolean
                val verificationViewModel = target as VerificationViewModel
                // The verification flag is stored as SUCCESS data.
                verificationViewModel.state.value = IapStoreState(LoadState.SUCCESS, isUserVerified)
            }

            24 -> {
                val attributes = t as List<Nothing>
                val itemDescriptionFragment = target as ItemDescriptionFragment
                val binding = itemDescriptionFragment.binding
                if (binding != null) {
                    // The layout manager and a fresh adapter are set up each time attributes
                    // arrive, and the divider is added once. The binding is re-read before posting
                    // because the view may have been torn down.
                    val recyclerView = binding.attributesSection.list as RecyclerView
                    recyclerView.layoutManager = LinearLayoutManager(itemDescriptionFragment.requireActivity())
                    if ((0 until recyclerView.itemDecorationCount).none { recyclerView.getItemDecorationAt(it) is AttributeDividerDecoration }) {
                        recyclerView.addItemDecoration(AttributeDividerDecoration(itemDescriptionFragment.requireActivity()))
                    }
                    // A new adapter, filled and notified, replaces any previous one, so repeated
                    // deliveries do not stack old attributes.
                    val adapter = AttributesAdapter()
                    adapter.items.addAll(Hd.v_2.m1(attributes))
                    adapter.notifyDataSetChanged()
                    recyclerView.adapter = adapter
                    val currentBinding = itemDescriptionFragment.binding
                    if (currentBinding != null) {
                        val attributesSection = currentBinding.attributesSection
                        (attributesSection.list as RecyclerView).post(
                            ViewRunnable(21, attributesSection, itemDescriptionFragment)
                        )
                    }
                }
            }

            25 -> {
                // Stores whether the list had any entries; an empty list sets false.
                val items = t as List<*>
                (target as AtomicBoolean).set(items.isNotEmpty())
            }

            28 -> {
                val viewModel = target as EventDetailsViewModel
                // The same forwarding as kind 19, for the event details view model.
                viewModel.event.value = t as UiEvent
            }

            else -> {
                // Every kind not listed above lands here, so on such instances accept works only
                // when target is the moderation view model.
                val items = t as List<Nothing>
                val moderationItemsViewModel = target as ModerationItemsViewModel
                moderationItemsViewModel.items.value = items
            }
        }
    }

    override fun apply(o: Any): Any {
        // Kind 20 indexes a list and kind 21 wraps each input in a Single. Every other kind
        // ignores the input and returns the connection's updates as a Flowable. That Flowable
        // keeps only the latest item when the consumer lags.
        return when (kind) {
            20 -> {
                // Indexes the product details by their product key
                val productsByKey = LinkedHashMap<Any?, p_2>()
                for (productDetails in o as List<p_2>) {
                    // A repeated key keeps its first position in the map but holds the last
                    // product seen with it.
                    productsByKey[productDetails.c] = productDetails
                }
                productsByKey
            }

            // Each input becomes a Single created through BillingSingleSource, together with the
            // billing request held in target.
            21 -> Single.create(BillingSingleSource(10, o as d_2, target as BillingRequest))

            else -> (target as BillingConnection).updates.toFlowable(BackpressureStrategy.LATEST)
        }
    }

    // Copy-builder steps ignore their arguments; build() returns the wrapped descriptor.
    override fun a(list: List<*>?): ke.u_2 = this

    override fun b(): ke.u_2 = this

    /**
     * build is the only builder call that reads target, casting it to bf.c_2.
     */
    override fun build(): ke.v_2 = target as bf.c_2

    override fun c(): ke.u_2 = this

    override fun d(type: Ze.x): ke.u_2 = this

    override fun e(): ke.u_2 = this

    override fun f(): ke.u_2 = this

    override fun g(name: Ie.g): ke.u_2 = this

    override fun h(additionalAnnotations: le.h): ke.u_2 = this

    override fun i(substitution: ne.u_2?): ke.u_2 = this

    override fun j(receiverParameter: ke.A_2?): ke.u_2 = this

    override fun k(): ke.u_2 = this

    override fun l(): ke.u_2 = this

    /**
     * lock and unlock delegate to the lock given to the Lock constructor, and each lock call needs
     * a matching unlock.
     */
    override fun lock() {
        (target as Lock).lock()
    }

    override fun m(visibility: ke.p_2): ke.u_2 = this

    override fun n(owner: ke.f): ke.u_2 = this

    override fun o(kind: ke.c_2): ke.u_2 = this

    override fun p(): ke.u_2 = this

    /**
     * Walks the results of ke.x.i for the target and classId.a, skipping any that is not a We.d_2.
     * It returns the first non-null answer from that result's j.q, or null when none gives one.
     */
    override fun q(classId: Ie.b_2): f? {
        for (fragment in ke.x.i(target as K_2, classId.a)) {
            if (fragment is We.d_2) {
                val classData = fragment.j.q(classId)
                if (classData != null) return classData
            }
        }
        return null
    }

    fun calculateBoundsJSONObject(image: View?): JSONObject {
        // A null view yields all-zero bounds.
        if (image == null) return BoundsJson.toJson(0, 0, 0, 0)
        val width = image.width
        val height = image.height
        val arr = target as IntArray
        // getLocationOnScreen writes x and y into the shared array. Width and height were read
        // just before, and all four are in pixels.
        image.getLocationOnScreen(arr)
        return BoundsJson.toJson(
            arr[0],
            arr[1],
            width,
            height
        )
    }

    fun setImagePagerEnabled(enabled: Boolean) {
        // The hosting activity must be a ShpItemActivity, otherwise the cast throws.
        val activity = (target as ShpItemImageFragment).requireActivity()
        (activity as ShpItemActivity).imagePager.isEnabled = enabled
    }

    /**
     * Opens the photo gallery at the current image, unless it is already opening or the current page is an ad.
     */
    fun openPhotoGallery() {
        val itemFragment = target as ShpItemImageFragment
        // galleryOpened blocks a second launch, such as from a double tap, until other code resets
        // it.
        if (!itemFragment.galleryOpened) {
            // "PHOTO ADD" marks the ad slot in the pager's media ids, and a tap on that slot
            // returns without opening anything.
            if (itemFragment.imageViewPagerAdapter.mediaIds.contains("PHOTO ADD")) {
                val currentPosition = itemFragment.imageViewPagerHolder.currentPosition
                if (itemFragment.imageViewPagerAdapter.mediaIds[currentPosition] == "PHOTO ADD") {
                    return
                }
            }

            val holder = itemFragment.imageViewPagerHolder
            val pagerAdapter = itemFragment.imageViewPagerAdapter
            val currentMediaId = holder.currentMediaId
            val currentMediaListWithoutAd = ArrayList(pagerAdapter.mediaIds)
            currentMediaListWithoutAd.remove("PHOTO ADD")

            var initialPage = 0
            // The current id is matched against the ad-free list. For ids [m1, PHOTO ADD, m2] with
            // m2 current, that list is [m1, m2] and initialPage is 1. With no match, or no current
            // id, the gallery opens at 0. Because the loop does not stop early, a repeated id
            // gives its last index.
            if (currentMediaId != null && currentMediaId.length > 0) {
                for (index in 0 until currentMediaListWithoutAd.size) {
                    if (currentMediaListWithoutAd[index] == currentMediaId) {
                        initialPage = index
                    }
                }
            }

            val emptyKeywords = ArrayList<String>()
            // Keywords are copied only from an ArrayList; any other list type gives an empty list.
            val adKeywordList = if (itemFragment.item.adKeywords is ArrayList<*>) {
                ArrayList(itemFragment.item.adKeywords)
            } else {
                emptyKeywords
            }
            val activity = itemFragment.requireActivity()
            // Gallery ads need a viewer who is not the seller and at least two media URLs. Even
            // then, the ad manager makes the final decision.
            val showAds = if (!itemFragment.item.userSeller.isSameUser(itemFragment.currentUser)
                && itemFragment.item.mediaUrlCount >= 2
            ) {
                itemFragment.adManager.shouldShowAds(true)
            } else {
                false
            }
            val defaultMediaUrl = itemFragment.item.defaultMediaUrl
            val mediaItems = ArrayList(itemFragment.item.mediaItems)
            val instaDotsHolder = itemFragment.imageViewPagerInstaDotsHolder
            val intent = b_2.q(
                activity,
                showAds,
                true,
                false,
                defaultMediaUrl,
                mediaItems,
                initialPage,
                (instaDotsHolder.instaDotView as InstaDotView).activeIndex,
                adKeywordList,
                itemFragment.item.webUrl
            )

            // The URL handed to the gallery is taken from the media item at initialPage.
            var url: String? = itemFragment.item.mediaItems[initialPage].url
            if (url != null && url.contentEquals("")) {
                url = itemFragment.item.defaultMediaUrl
            }

            // Drop the ad page before leaving so it is not shown again on return
            val currentAdapter = itemFragment.imageViewPagerHolder.adapter
            if (currentAdapter != null) {
                var adView: View? = null
                // If several views qualify, the last one found is removed, together with the ad
                // media id, and the adapter is refreshed.
                for (view in currentAdapter.views) {
                    if (view is AdManagerAdView || view is DFPAdView) {
                        adView = view
                    }
                }
                if (adView != null) {
                    currentAdapter.views.remove(adView)
                    currentAdapter.mediaIds.remove("PHOTO ADD")
                    currentAdapter.notifyDataSetChanged()
                }
            }
            // Both flags are set before the activity starts, so a tap during the transition finds
            // the gallery already open.
            itemFragment.galleryOpened = true
            itemFragment.adVisible = false
            intent.putExtra("com.peldarex.android.mediaUrl", url)
            intent.putStringArrayListExtra("item_categories_list", ArrayList(itemFragment.item.categories))
            itemFragment.activity?.let {
                ActivityExtensions.overrideTransition(
                    it,
                    CoreAnims.fadein_short,
                    CoreAnims.fadeout
                )
            }
            itemFragment.startActivity(intent)
        }
    }

    /**
     * Both the pager's direct parent and the activity's scroll view are told, so neither takes
     * over a drag while disallow is true; passing false hands touches back to them.
     * itemFragmentsHolder must be a ShpItemActivity for the cast to succeed.
     */
    fun requestDisallowInterceptTouchEvent(disallow: Boolean) {
        val itemFragment = target as ShpItemImageFragment
        val pagerView = itemFragment.imageViewPagerHolder.view
        if (pagerView != null) {
            val parent: ViewParent? = pagerView.parent
            parent?.requestDisallowInterceptTouchEvent(disallow)
        }
        (itemFragment.itemFragmentsHolder as ShpItemActivity).binding.scrollView
            .requestDisallowInterceptTouchEvent(disallow)
    }

    override fun unlock() {
        (target as Lock).unlock()
    }

    fun putBitmap(key: String, bitmap: Bitmap) {
        val allocationByteCount = try {
            bitmap.allocationByteCount
        } catch (e: Exception) {
            // Fall back to an estimate from the pixel format
            val bytesPerPixel = when (bitmap.config) {
                Bitmap.Config.ALPHA_8 -> 1
                Bitmap.Config.RGB_565, Bitmap.Config.ARGB_4444 -> 2
                Bitmap.Config.RGBA_F16 -> 8
                else -> 4
            }
            // For example, an ARGB_8888 bitmap of 100 by 50 takes the else branch and gives 4 ×
            // 5000 = 20000 bytes. An RGB_565 bitmap of the same size gives 10000.
            val width = bitmap.width
            bytesPerPixel * (bitmap.height * width)
        }
        (target as BitmapLruCache).put(key, BitmapEntry(bitmap, allocationByteCount))
    }
}
