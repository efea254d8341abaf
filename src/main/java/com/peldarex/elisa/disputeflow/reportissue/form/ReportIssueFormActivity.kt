/*
 * Builds the report-issue form screen, links it to ReportIssueFormViewModel, and forwards user
 * input back to the view model. onCreate inflates the layout, looks up every required view, and
 * wraps them in a BillingAddressBinding. It then seeds the view model from the intent extra on
 * first creation only. LiveData observers drive the photo section, the report button state and the
 * loading overlay. Input callbacks and throttled clicks write formState, photos and submitting,
 * and the picker result comes back through activityLauncher into photos.
 */
package com.peldarex.elisa.disputeflow.reportissue.form

import android.content.Intent
import android.os.Bundle
import android.text.Annotation
import android.text.SpannableString
import android.text.Spanned
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBindings
import com.peldarex.elisa.custom.views.FormInputView
import com.peldarex.elisa.custom.views.buttons.ShparkleButton
import com.peldarex.elisa.disputeflow.R
import com.peldarex.elisa.disputeflow.reportissue.ReportIssueData
import dagger.hilt.android.AndroidEntryPoint
import app.error.ui.HandlerRegistry
import app.compat.ViewUtils2.setUpWindow as setupWindow
import layoutbinding.BillingAddressBinding
import db.disposeOnDestroy
import navigation.Navigator
import scrolling.ToolbarScrollHelper
import spans.LinkSpan
import toolbarbinding.ActivityBuyPostageLabelBinding
import app.compat.throttledClicks as debouncedClicks
import app.compat.throttledClicks
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@AndroidEntryPoint
class ReportIssueFormActivity : Hilt_ReportIssueFormActivity() {
    @kotlin.jvm.JvmField
    @Inject
    var tracker: HandlerRegistry? = null

    @kotlin.jvm.JvmField
    @Inject
    var navigator: Navigator? = null

    /**
     * Activity-scoped view model that survives configuration changes, so its LiveData values
     * outlive a recreated activity.
     */
    val viewModel: ReportIssueFormViewModel by viewModels()

    /**
     * Assigned early in onCreate before any observer or click is wired; hideLoading reads it, so
     * calling that first throws UninitializedPropertyAccessException.
     */
    lateinit var binding: BillingAddressBinding

    /**
     * Registered as a property initializer because result launchers must be registered before the
     * activity is started.
     */
    val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            // Only RESULT_OK stores the picked URI, and a result with no intent stores null;
            // either way the photos observer refreshes the preview.
            viewModel.photos.value = result.data?.data
        }
    }

    /**
     * Read lazily from the launch intent; it is null when the extra is missing, and then the view
     * model is never seeded.
     */
    val reportData by lazy {
        intent.getParcelableExtra<ReportIssueData>(ReportIssueFormFragment.REPORT_ISSUE_DATA)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_report_issue_form, null, false)

        // Fails on the first missing view, naming its resource
        fun <T : View> findRequiredView(id: Int): T =
            ViewBindings.findChildViewById(root, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(root.resources.getResourceName(id))
                )

        // Each lookup throws before the binding exists, so a layout missing any of these ids fails
        // here rather than later.
        val addPhotoErrorTextView = findRequiredView<TextView>(R.id.addPhotoErrorTextView)
        val addPhotoInfoTextView = findRequiredView<TextView>(R.id.addPhotoInfoTextView)
        val addPhotosImageContainer = findRequiredView<ConstraintLayout>(R.id.addPhotosImageContainer)
        val addPhotosImageView = findRequiredView<ImageView>(R.id.addPhotosImageView)
        val addPhotosRemoveButton = findRequiredView<ImageView>(R.id.addPhotosRemoveButton)
        val addPhotosTextView = findRequiredView<TextView>(R.id.addPhotosTextView)
        val addPhotosView = findRequiredView<ConstraintLayout>(R.id.addPhotosView)
        val confirmEmailInputView = findRequiredView<FormInputView>(R.id.confirmEmailInputView)
        val describeIssueInputview = findRequiredView<FormInputView>(R.id.describeIssueInputview)
        val emailInputView = findRequiredView<FormInputView>(R.id.emailInputView)
        val imageImageView = findRequiredView<ImageView>(R.id.imageImageView)
        val loadingOverlay = findRequiredView<FrameLayout>(R.id.loadingOverlay)
        val paymentSummaryContainer = findRequiredView<ConstraintLayout>(R.id.paymentSummaryContainer)
        val paymentSummaryPaddingLayout = findRequiredView<FrameLayout>(R.id.paymentSummaryPaddingLayout)
        val priceTextView = findRequiredView<TextView>(R.id.priceTextView)
        val privacyPolicyView = findRequiredView<TextView>(R.id.privacyPolicyView)
        val reportButton = findRequiredView<ShparkleButton>(R.id.reportButton)
        val reportButtonFrameLayout = findRequiredView<FrameLayout>(R.id.reportButtonFrameLayout)
        val reportIssueFormPaddingLayout = findRequiredView<FrameLayout>(R.id.reportIssueFormPaddingLayout)
        val scrollView = findRequiredView<ScrollView>(R.id.scrollView)
        val soldByTextView = findRequiredView<TextView>(R.id.soldByTextView)
        val titleTextView = findRequiredView<TextView>(R.id.titleTextView)
        val toolbarView = findRequiredView<Toolbar>(R.id.toolbar)

        // The layout root must be a ConstraintLayout; any other root type throws
        // ClassCastException.
        val rootLayout = root as ConstraintLayout
        // Arguments are positional and must follow the binding constructor's order; the toolbar
        // view is passed twice as both root and toolbar of the nested binding.
        binding = BillingAddressBinding(
            rootLayout, addPhotoErrorTextView, addPhotoInfoTextView, addPhotosImageContainer,
            addPhotosImageView, addPhotosRemoveButton, addPhotosTextView, addPhotosView,
            confirmEmailInputView, describeIssueInputview, emailInputView, imageImageView,
            loadingOverlay, paymentSummaryContainer, paymentSummaryPaddingLayout, priceTextView,
            privacyPolicyView, reportButton, reportButtonFrameLayout, reportIssueFormPaddingLayout,
            scrollView, soldByTextView, titleTextView,
            ActivityBuyPostageLabelBinding(toolbarView, toolbarView)
        )
        setContentView(rootLayout)
        setupWindow(this)

        setSupportActionBar(
            binding.toolbar.toolbar.also {
                it.setNavigationIcon(R.drawable.ic_navigation_back)
            }
        )

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Ties the toolbar and action bar title to the scroll view's scroll changes; the helper's
        // listener sends back presses to the dispatcher.
        ToolbarScrollHelper().apply {
            toolbar = binding.toolbar.toolbar
            title = supportActionBar
            setListener { onBackPressedDispatcher.onBackPressed() }
        }.also { helper ->
            helper.addOnScrollChangedListener(binding.scrollView, false)
        }

        // Only on a fresh start: after recreation the retained view model already holds the data,
        // and seeding again would clear typed text and reload the email.
        if (savedInstanceState == null) {
            reportData?.let {
                viewModel.setReportData(it)
            }
        }

        // The emitted value is ignored; photosAllowed is set before reportDataState is posted, so
        // the flag is current when this runs.
        viewModel.reportDataState.observe(this) {
            binding.addPhotosView.isVisible = viewModel.photosAllowed
        }

        // All three fields must be non-blank, e.g. a description of only spaces keeps the button
        // disabled; the two emails are not compared here.
        viewModel.formState.observe(this) { state ->
            binding.reportButton.isEnabled = state.description.isNotBlank() &&
                state.contactEmail.isNotBlank() &&
                state.confirmEmail.isNotBlank()
        }

        // Runs only after submitting gets a value; false goes through hideLoading so both the
        // button and the overlay are reset.
        viewModel.submitting.observe(this) { isSubmitting ->
            if (isSubmitting) {
                binding.reportButton.setLoading(true)
                binding.loadingOverlay.visibility = View.VISIBLE
            } else {
                hideLoading(this)
            }
        }

        // A null URI hides the preview container and clears the image.
        viewModel.photos.observe(this) { photo ->
            with(binding) {
                addPhotosImageContainer.isVisible = photo != null
                addPhotosImageView.setImageURI(photo)
            }
        }

        // The Int is passed to setText as a string resource id.
        viewModel.errors.observe(this) { error ->
            binding.addPhotoErrorTextView.setText(error)
        }

        // The ?.copy means edits made while formState is still unset are dropped.
        binding.describeIssueInputview.setOnValueChanged { value ->
            viewModel.formState.value = viewModel.formState.value?.copy(description = value)
        }

        binding.emailInputView.setOnValueChanged { value ->
            viewModel.formState.value = viewModel.formState.value?.copy(contactEmail = value)
        }

        binding.confirmEmailInputView.setOnValueChanged { value ->
            viewModel.formState.value = viewModel.formState.value?.copy(confirmEmail = value)
        }

        val unit = TimeUnit.MILLISECONDS

        // Subscriptions are tied to the view's context as lifecycle owner through
        // disposeOnDestroy.
        binding.addPhotosView.let { view ->
            val owner = view.context as? LifecycleOwner
            // debouncedClicks is the same throttledClicks function imported under another name;
            // taps within 2000 ms of an accepted one are throttled.
            view.debouncedClicks(2000L, unit)
                .subscribe {
                    // Asks any app that offers content with an image MIME type to return one.
                    activityLauncher.launch(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"))
                }.disposeOnDestroy(owner)
        }

        binding.reportButton.let { view ->
            val owner = view.context as? LifecycleOwner
            view.throttledClicks(2000L, unit)
                .subscribe {
                    // Setting true triggers the submitting observer, which shows the button
                    // spinner and overlay.
                    viewModel.submitting.value = true
                }.disposeOnDestroy(owner)
        }

        binding.addPhotosRemoveButton.let { view ->
            val owner = view.context as? LifecycleOwner
            view.throttledClicks(2000L, unit)
                .subscribe {
                    // Clearing the URI hides the preview through the photos observer.
                    viewModel.photos.value = null
                }.disposeOnDestroy(owner)
        }

        val color = ContextCompat.getColor(this, R.color.shp_main_color_peldarex_green)
        // The cast holds only while the string resource carries markup such as annotation tags; a
        // plain string resource is not a SpannedString.
        val privacyPolicies =
            getText(R.string.we_will_process_this_data) as SpannedString
        val annotations = privacyPolicies.getSpans(
            0,
            privacyPolicies.length, Annotation::class.java
        )
        // A mutable copy is needed to add spans; the text is unchanged, so offsets read from the
        // original still match.
        val spanned = SpannableString(privacyPolicies)

        annotations.forEach {
            // Only annotations keyed "href" become links, and their value is not read; each gets a
            // LinkSpan in the green brand color.
            if (it.key == "href") {
                spanned.setSpan(
                    LinkSpan(this, color),
                    privacyPolicies.getSpanStart(it),
                    privacyPolicies.getSpanEnd(it),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        binding.privacyPolicyView.apply {
            // Without this movement method, clickable spans in the text would not respond to taps.
            movementMethod = LinkMovementMethod.getInstance()
            text = spanned
        }
    }

    companion object Helpers {
        const val INITIAL = 0

        @JvmStatic
        fun hideLoading(activity: ReportIssueFormActivity) {
            with(activity.binding) {
                reportButton.setLoading(false)
                // INVISIBLE rather than GONE keeps the overlay's layout space.
                loadingOverlay.visibility = View.INVISIBLE
            }
        }
    }
}
