/*
 * Hosts a two-tier identity document upload screen. It inflates the layout, builds the view
 * binding by hand from looked-up children, and obtains a KYCTier2ViewModel whose state and errors
 * LiveData feed StateObserver and ErrorObserver. On a fresh start the verification types from the
 * intent extras are handed to the view model before load() runs. Photo capture leaves through
 * openPhotoPicker with a request code, and onActivityResult routes each successful result by that
 * code through photoResultHandler to the matching view model save method. showErrors puts inline
 * errors on the upload components and shows the first remaining non-inline error in a dialog.
 */
package com.peldarex.elisa.kyc.tier2

import photo.PhotoResultHandler

import di.PeldarexComponent

import kycresources.R

import viewmodel.AssistedViewModelFactory

import kycbinding.ActivityKycTier2Binding

import observers.ErrorObserver
import observers.StateObserver

import kyctier2.ChangeConsumer
import com.peldarex.elisa.wallet.tier2.KYCTier2ViewModel
import kyctier2.NavigationHandler
import kyctier2.PrivacyPolicySpan
import kyctier2.SaveConsumer

import com.jakewharton.rxbinding4.view.clicks

import android.app.Activity
import android.app.ActivityManager
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings

import com.android.billingclient.api.H_2
import com.peldarex.android.MainCtaButton
import com.peldarex.android.photopicker.ShpPhotoActivity
import com.peldarex.android.photopicker.util.ShpCameraInvokerInfo
import app.rx.bindToLifecycle
import com.peldarex.elisa.core.error.PeldarexError
import com.peldarex.elisa.kyc.KYCDocumentUploadView

import dialogs.DialogListeners

import javax.inject.Inject

import java.util.concurrent.TimeUnit

import listeners.DelegatingClickListener

import commonbinding.ToolbarBinding

import injection.ActivityEntryPoints

class KYCTier2Activity : AppCompatActivity() {

    /**
     * Set by hand in onCreate from the activity component, and read only after
     * ActivityEntryPoints.inject(this) has run, to choose how the view model is built.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Assigned directly in onCreate rather than through injection; onActivityResult uses it to
     * turn picker results into calls on the view model.
     */
    @Inject
    lateinit var photoResultHandler: PhotoResultHandler

    var progressDialog: ProgressDialog? = null
    /**
     * Holds the latest error dialog built in showErrors; being lateinit, reading it before the
     * first dialog is shown throws.
     */
    lateinit var dialog: AlertDialog

    /**
     * Built manually in onCreate from individually found views; every other method reaches views
     * through it.
     */
    lateinit var binding: ActivityKycTier2Binding
    lateinit var viewModel: KYCTier2ViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Dependencies are pulled from the component before super.onCreate, so both fields are set
        // before anything later in this method reads them.
        val activityComponent = ActivityEntryPoints.get<PeldarexComponent.ActivityEntryPoint>(this).component

        viewModelFactory = activityComponent.viewModelFactoryProvider.get()
        activityComponent.resourceHelperProvider.get()
        val activityMan = activityComponent.appContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Tells the photo handler whether the system flags this device as low-RAM.
        val lowMemoryDevice = activityMan.isLowRamDevice

        photoResultHandler = PhotoResultHandler("90", lowMemoryDevice, "900", "1536")
        super.onCreate(savedInstanceState)

        // Inflated with no parent and attachToRoot false, so the root joins the window only
        // through setContentView below.
        val view = layoutInflater.inflate(R.layout.activity_kyc_tier_2, null, false)

        // Looks up a required child of the inflated layout, failing with the missing view's resource name
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each lookup throws with the resource name if the layout lacks the id, so a renamed view
        // fails at startup rather than later.
        val changeButton = requireChild<TextView>(R.id.changeButton)
        val ctaCard = requireChild<FrameLayout>(R.id.ctaCard)
        val emailTextView = requireChild<TextView>(R.id.emailTextView)
        val kycInformationContainer = requireChild<ConstraintLayout>(R.id.kycInformationContainer)
        val kycInformationContainerLayout = requireChild<FrameLayout>(R.id.kycInformationContainerLayout)
        val kycTier2VerificationComponent = requireChild<KYCDocumentUploadView>(R.id.kycTier2VerificationComponent)
        val kycTier3VerificationComponent = requireChild<KYCDocumentUploadView>(R.id.kycTier3VerificationComponent)
        val privacyPolicyTextView = requireChild<TextView>(R.id.privacyPolicyTextView)
        val saveButton = requireChild<MainCtaButton>(R.id.saveButton)
        val sectionTitleTextView = requireChild<TextView>(R.id.sectionTitleTextView)
        // The toolbar view serves as both the root and the toolbar field of its nested binding.
        val toolbar = requireChild<View>(R.id.toolbar) as Toolbar
        val toolbarBinding = ToolbarBinding(toolbar, toolbar)
        val userNameTextView = requireChild<TextView>(R.id.userNameTextView)

        // The layout root must be a ConstraintLayout; any other type makes this cast throw
        // ClassCastException.
        val rootLayout = view as ConstraintLayout
        binding = ActivityKycTier2Binding(
            rootLayout,
            changeButton,
            ctaCard,
            emailTextView,
            kycInformationContainer,
            kycInformationContainerLayout,
            kycTier2VerificationComponent,
            kycTier3VerificationComponent,
            privacyPolicyTextView,
            saveButton,
            sectionTitleTextView,
            toolbarBinding,
            userNameTextView
        )
        setContentView(rootLayout)
        ActivityEntryPoints.inject(this)

        // An AssistedViewModelFactory is wrapped in a saved-state factory bound to this activity
        // with no default arguments; any other factory is used as is.
        viewModel = when (val factory = viewModelFactory) {
            is AssistedViewModelFactory -> {
                val savedStateFactory = factory.createSavedStateFactory(this, null)
                ViewModelProvider(this, savedStateFactory).get(KYCTier2ViewModel::class.java)
            }
            else -> ViewModelProvider(this, factory).get(KYCTier2ViewModel::class.java)
        }

        // Only on first creation, so a recreated activity does not re-read the extras or call
        // load() a second time on the retained view model.
        if (savedInstanceState == null) {
            // Either extra may be absent or of another type; the as? cast then stores null in that
            // half of the pair.
            viewModel.verificationTypes = Pair(
                intent.getSerializableExtra("EXTRA_ACCOUNT_VERIFICATION_TYPE_TIER_2") as? AccountVerificationType,
                intent.getSerializableExtra("EXTRA_ACCOUNT_VERIFICATION_TYPE_TIER_3") as? AccountVerificationType
            )
            viewModel.load()
        }

        // Both observers are tied to this activity's lifecycle and stop receiving updates once it
        // is destroyed.
        viewModel.state.observe(this, StateObserver(this))
        viewModel.errors.observe(this, ErrorObserver(this))

        setSupportActionBar(
            binding.toolbar.toolbar.apply {
                setNavigationIcon(R.drawable.ic_arrow_back_24dp_dark_green_100)
            }
        )
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val navigationHandler = NavigationHandler(this)
        binding.toolbar.toolbar.setNavigationOnClickListener(DelegatingClickListener(navigationHandler, 4))

        // Clicks are throttled to one per 2 seconds and disposed with the hosting lifecycle
        val timeUnit = TimeUnit.MILLISECONDS
        // throttleFirst passes a click, then drops further clicks for 2000 ms; taps at 0, 500 and
        // 2100 ms deliver those at 0 and 2100.
        val saveOwner = binding.saveButton.context as? LifecycleOwner
        (binding.saveButton).clicks().throttleFirst(2000L, timeUnit)
            .subscribe(SaveConsumer(binding.saveButton, this))
            .bindToLifecycle(saveOwner)
        val changeOwner = binding.changeButton.context as? LifecycleOwner
        // The change button's click stream comes from H_2.a with the same 2000 ms window and unit,
        // and is bound to its context's lifecycle the same way.
        H_2.a(binding.changeButton, 2000L, timeUnit)
            .subscribe(ChangeConsumer(binding.changeButton, this))
            .bindToLifecycle(changeOwner)

        val makeLinksClickable = PrivacyPolicySpan(this)
        // The privacy policy label becomes a Spannable so PrivacyPolicySpan can cover its whole
        // length, from 0 to length.
        val ecspan = Spannable.Factory.getInstance().newSpannable(getString(R.string.adyen_privacy_policy))
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span.
        ecspan.setSpan(makeLinksClickable, 0, ecspan.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.privacyPolicyTextView.setLinkTextColor(ContextCompat.getColor(this, R.color.peldarex_green))
        // LinkMovementMethod lets the TextView dispatch taps to clickable spans in its text.
        binding.privacyPolicyTextView.movementMethod = LinkMovementMethod.getInstance()
        // Each occurrence of the placeholder token in the sentence is replaced by the spanned
        // label, keeping its span; without the token the sentence shows unchanged.
        val replacedText = TextUtils.replace(
            getString(R.string.kyc_tier_3_adyen_privacy_policy_text),
            listOf("!##[link:adyenPrivacyPolicy]##").toTypedArray(),
            arrayOf<CharSequence>(ecspan)
        )
        binding.privacyPolicyTextView.text = replacedText
    }

    /**
     * Launches ShpPhotoActivity for a result; requestCode should be one of the companion codes so
     * onActivityResult can route the returned photo.
     */
    fun openPhotoPicker(requestCode: Int) {
        val intent = Intent(this, ShpPhotoActivity::class.java)
        // With CLEAR_TOP, an existing picker instance in the task is brought forward with
        // activities above it cleared instead of a new one being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val shpCameraInvokerInfo = ShpCameraInvokerInfo().apply { applyDefaults() }
        intent.putExtra("photo.picker.invoker.info", shpCameraInvokerInfo)
        startActivityForResult(intent, requestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled or failed results return here, so a dismissed picker leaves the view model
        // untouched.
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        when (requestCode) {
            REQUEST_TAG_TIER_3_COMPLETE -> viewModel.load()
            // A result with null data is ignored; otherwise the handler gets the intent plus the
            // matching view model method as its callback.
            RESULT_REQUEST_TAG_TIER_3_CAMERA_PHOTO -> data?.let {
                photoResultHandler.handle(it, viewModel::saveTier3Image)
            }
            RESULT_REQUEST_TAG_TIER_2_FRONT_CAMERA_PHOTO -> data?.let {
                photoResultHandler.handle(it, viewModel::saveTier2FrontImage)
            }
            RESULT_REQUEST_TAG_TIER_2_BACK_CAMERA_PHOTO -> data?.let {
                photoResultHandler.handle(it, viewModel::saveTier2BackImage)
            }
        }
    }

    fun showErrors(errors: List<PeldarexError>) {
        // Inline errors are shown on their upload component; the first other unhandled error opens a dialog
        for (error in errors.filter { !it.isHandled && it.isInline }) {
            when (error.key) {
                "tier_2_image_front" -> {
                    binding.kycTier2VerificationComponent.showError(error)
                    // Marking it handled keeps the same error object from being shown again if the
                    // list is passed in once more.
                    error.isHandled = true
                }
                "tier_3_image_front" -> {
                    binding.kycTier3VerificationComponent.showError(error)
                    error.isHandled = true
                }
                "tier_2_image_back" -> {
                    // For the back image, the error text and red-bordered background are set
                    // directly on the component's inner binding.
                    binding.kycTier2VerificationComponent.binding.errorText.apply {
                        visibility = View.VISIBLE
                        text = error.shortMessage
                    }
                    binding.kycTier2VerificationComponent.binding.backPhotoBackground
                        .setBackgroundResource(R.drawable.rectangle_rounded_corners_red_line)
                    error.isHandled = true
                }
            }
        }

        // Only the first qualifying error opens a dialog; later ones in the list are left for a
        // future call.
        val alert = errors.firstOrNull { !it.isHandled && !it.isInline }
        alert?.let {
            // Each new dialog replaces the reference held in dialog; an earlier one is not
            // dismissed here.
            dialog = AlertDialog.Builder(this)
                .setTitle(alert.title)
                .setMessage(alert.message)
                .setNegativeButton(R.string.OK, DialogListeners.negativeButtonListener)
                .create()
            dialog.show()
        }
    }

    /**
     * Each code ties a startActivityForResult call to its branch in onActivityResult, so the
     * values must stay distinct.
     */
    companion object {

        private const val RESULT_REQUEST_TAG_TIER_3_CAMERA_PHOTO = 10031
        private const val RESULT_REQUEST_TAG_TIER_2_FRONT_CAMERA_PHOTO = 10021
        private const val RESULT_REQUEST_TAG_TIER_2_BACK_CAMERA_PHOTO = 10022

        private const val REQUEST_TAG_TIER_3_COMPLETE = 10003
    }
}
