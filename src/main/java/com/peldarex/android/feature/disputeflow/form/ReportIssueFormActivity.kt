/*
 * Runs a form for reporting an issue: email, email confirmation, a description, photos from the
 * camera or the gallery, and a privacy notice with a link. On first creation it seeds
 * ReportIssueFormViewModel from the intent's ReportIssueData and starts loading the account email.
 * After that, LiveData observers on that view model and on the shared GalvaRixViewModel update the
 * screen, while input listeners and throttled button consumers pass user actions back. Camera
 * capture writes into one cache file exposed through a FileProvider, and both photo launchers
 * deliver their results to ReportIssueFormResultCallback.
 */
package com.peldarex.android.feature.disputeflow.form

import com.jakewharton.rxbinding4.view.clicks
import android.net.Uri
import android.os.Bundle
import android.text.Annotation
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.profile.helper.LocationPermissionCallbacks
import com.peldarex.android.core.common.entity.DisputeReason
import com.peldarex.android.core.common.entity.ReportIssueData
import com.peldarex.android.core.common.entity.ReportIssueFormData
import dagger.hilt.android.AndroidEntryPoint
import databinding.ReportIssueFormBinding
import db.LifecycleDisposables
import app.ids.ColorResources
import app.resources4.StringResources
import app.error.ui.HandlerRegistry
import args.ArgsHolder as FragmentCompanion
import io.reactivex.rxjava3.disposables.Disposable
import java.io.File
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.helpers.createUnsafeLazy
import app.helpcenter.FunctionObserver
import report.form.ReportIssueFormConsumer
import reportform.FormButtonConsumer
import report.form.ReportIssueFormHandler as FormCallback
import report.form.ReportIssueFormFactory
import report.form.AccountEmailLoader
import report.form.PrivacyLinkSpan
import report.form.ReportIssueFormResultCallback
import report.form.ReportIssueFormViewModel
import androidx.activity.enableEdgeToEdge
import app.galvarix.GalvaRixViewModel
import app.resources3.ToolbarElevationController

@AndroidEntryPoint
class ReportIssueFormActivity : Hilt_ReportIssueFormActivity(), LocationPermissionCallbacks {

    var reasonText: String? = null

    @Inject
    lateinit var tracker: HandlerRegistry

    /** The app's package name, set by the injector; the file provider's authority starts with it. */
    lateinit var applicationId: String

    @Inject
    lateinit var fragmentCompanion: FragmentCompanion

    /**
     * Built by the factory on first access, which is the setContentView call in onCreate; the cast
     * throws if the factory returns a different type.
     */
    val binding: ReportIssueFormBinding by createUnsafeLazy {
        ReportIssueFormFactory(this, 2).invoke() as ReportIssueFormBinding
    }

    val formViewModel: ReportIssueFormViewModel by viewModels<ReportIssueFormViewModel>()

    val sharedViewModel: GalvaRixViewModel by viewModels<GalvaRixViewModel>()

    /**
     * Uses a single fixed name in the cache directory, so each capture replaces the previous one.
     */
    val photoFile: File by createUnsafeLazy {
        File(cacheDir, "report_issue_photo.jpg")
    }

    /**
     * The authority must match a FileProvider declared for the app, and the cache directory must
     * be among its configured paths, or getUriForFile throws. The Uri is computed once and reused
     * for every capture.
     */
    val cameraUri by createUnsafeLazy {
        FileProvider.getUriForFile(this, "$packageName.fileprovider", photoFile)
    }

    /** The photo source dialog; ReportIssueFormConsumer kind 0 shows it. */
    val fileUri: Lazy<app.profile.helper.PhotoSourceDialog> = lazy(LazyThreadSafetyMode.NONE) {
        app.profile.helper.PhotoSourceDialog(this, this)
    }

    val reportIssueData: ReportIssueData? by createUnsafeLazy {
        intent.extras!!.getParcelable<ReportIssueData>("EXTRA_REPORT_ISSUE_DATA")
    }

    /**
     * Both launchers are registered while the activity is being constructed, as
     * registerForActivityResult requires before STARTED. TakePicture writes the image to the given
     * Uri and reports only success or failure.
     */
    val takePictureLauncher: ActivityResultLauncher<Uri> =
        registerForActivityResult(ActivityResultContracts.TakePicture(), ReportIssueFormResultCallback(this, 0)::onActivityResult)

    val pickMediaLauncher: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia(), ReportIssueFormResultCallback(this, 1)::onActivityResult)

    /**
     * ImageOnly limits the picker to images; the chosen item goes to the
     * ReportIssueFormResultCallback built with 1.
     */
    override fun openImagePicker() {
        val request = PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
        pickMediaLauncher.launch(request)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        enableEdgeToEdge()
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val bar = ToolbarElevationController(binding.toolbar, supportActionBar)

        bar.setNavigationAction {
            this.finish()
        }
        bar.observeScrollView(binding.scrollView, false)

        // Seeding happens only on a fresh start. After recreation the view model already holds the
        // form state, and seeding again would reset formData to empty fields.
        if (savedInstanceState == null) {
            reportIssueData?.let {
                val viewModel = formViewModel
                // Every reason except ITEM_NOT_RECEIVED requires a photo; for ITEM_NOT_RECEIVED
                // the flag is false.
                viewModel.isPhotoRequired = it.disputeReason != DisputeReason.ITEM_NOT_RECEIVED
                // postValue delivers the value on the main thread later, while formData below is
                // set at once. Both values still reach the observers registered further down,
                // because LiveData passes the latest value to a new observer when it becomes
                // active.
                viewModel.reportIssueData.postValue(it)
                viewModel.formData.value = ReportIssueFormData("", "", "", it.disputeReason)
                // The email load runs in the view model's scope, so it continues across recreation
                // of the activity.
                viewModel.viewModelScope.launch { AccountEmailLoader(viewModel).load() }
            }
        }

        formViewModel.reportIssueData.observe(this, FunctionObserver(FormCallback(this, 3), 9))
        formViewModel.formData.observe(this, FunctionObserver(FormCallback(this, 2), 9))
        formViewModel.errorData.observe(this, FunctionObserver(FormCallback(this, 1), 9))
        sharedViewModel.filesCopyData.observe(this, FunctionObserver(FormCallback(this, 8), 9))
        formViewModel.successState.observe(this, FunctionObserver(FormCallback(this, 6), 9))
        formViewModel.navigationEvent.observe(this, FunctionObserver(FormCallback(this, 7), 9))

        binding.emailInputView.setOnValueChanged(FormCallback(this, 0))
        binding.confirmEmailInputView.setOnValueChanged(FormCallback(this, 4))
        binding.describeIssueInputview.setOnValueChanged(FormCallback(this, 5))

        // Each of the three buttons passes on only its first click in any two-second window.
        val submitButton: View = binding.reportButton
        val unit = TimeUnit.MILLISECONDS
        val submitOwner = submitButton.context as? LifecycleOwner
        val submitDisposable: Disposable = submitButton.clicks()
            .throttleFirst(2000L, unit)
            .subscribe(FormButtonConsumer(submitButton, this, 0))
        LifecycleDisposables.bind(submitDisposable, submitOwner)

        val addPhotoButton: View = binding.addPhotosView
        val addPhotoOwner = addPhotoButton.context as? LifecycleOwner
        val addPhotoDisposable: Disposable = addPhotoButton.clicks()
            .throttleFirst(2000L, unit)
            .subscribe(ReportIssueFormConsumer(addPhotoButton, this, 0))
        LifecycleDisposables.bind(addPhotoDisposable, addPhotoOwner)

        val cancelButton: View = binding.addPhotosRemoveButton
        val cancelOwner = cancelButton.context as? LifecycleOwner
        val cancelDisposable: Disposable = cancelButton.clicks()
            .throttleFirst(2000L, unit)
            .subscribe(ReportIssueFormConsumer(cancelButton, this, 1))
        LifecycleDisposables.bind(cancelDisposable, cancelOwner)

        val color = ContextCompat.getColor(this, ColorResources.shp_main_color_peldarex_green)
        val text = this.getText(StringResources.we_will_process_this_data)

        // getText keeps styling only as spans, and it returns a plain String when the resource has
        // no markup, in which case this cast throws.
        val spanned = text as SpannedString
        val annotations = spanned.getSpans(0, spanned.length, Annotation::class.java)
        val spannable = SpannableString(spanned).also { spannable ->
            annotations.forEach {
                // Each annotation with the key href becomes a PrivacyLinkSpan over the same
                // characters, and annotations with other keys are ignored. Span positions are read
                // from spanned, while the new spans are written to the copy.
                if (it.key == "href") {
                    spannable.setSpan(
                        PrivacyLinkSpan(this, color, 0),
                        spanned.getSpanStart(it),
                        spanned.getSpanEnd(it),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
        // Without LinkMovementMethod, taps on clickable spans in this text would not be handled.
        binding.privacyPolicyView.movementMethod = LinkMovementMethod.getInstance()
        binding.privacyPolicyView.text = spannable
    }

    override fun openCamera() {
        // The camera writes into photoFile through cameraUri, and the first call creates that Uri.
        takePictureLauncher.launch(cameraUri)
    }
}
