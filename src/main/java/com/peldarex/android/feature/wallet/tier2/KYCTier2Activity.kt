/*
 * Runs a two-stage document upload screen. On a fresh creation it reads the tier 2 and tier 3
 * verification types from the intent, hands them to KycViewModel and starts its load. Photos come
 * from the picker, the camera or a started activity, and all pass through handleFileResult into
 * VerificationTierAdapter for the step in currentStep. View-state updates choose the next step and
 * show its document panel. Status updates toggle the buttons and progress bar and surface errors.
 * currentStep is shared: handleKycState sets it, and the photo handler and primary button read it,
 * so results go to the step the view model last reported.
 */
package com.peldarex.android.feature.wallet.tier2

import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.activity.result.contract.ActivityResultContracts.TakePicture
import androidx.activity.viewModels
import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.binding3.KycTier2ActivityBinding
import app.helpers.TempImageUtils
import app.helpers.unsafeLazy
import app.kyc.AsyncProcRecord
import app.kyc.KycViewModel
import app.kyc.ProcStatus
import app.kyc.ProcStatus.ERROR
import app.kyc.ProcStatus.PRIME
import app.kyc.ProcStatus.STAND_BY
import app.kyc.ProcStatus.USING
import app.kyc.TierViewState
import app.kyc.VerificationStatus.UPLOAD_VERIFIED
import app.kyc.VerificationStatus.UPLOAD_VERIFYING
import app.kyc.VerificationTier
import app.profile.helper.ClickableLinkSpan
import app.profile.helper.LocationPermissionCallbacks
import app.resources7.R
import app.rx.bindTo
import app.galvarix.GalvaRixViewModel
import app.verification.VerificationTierAdapter
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.peldarex.android.core.common.entity.wallet.AccountVerificationType
import com.peldarex.android.core.common.error.PeldarexError
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import app.compat.setUpWindow
import device.DeviceCapabilities
import javax.inject.Inject
import com.jakewharton.rxbinding4.view.clicks

@AndroidEntryPoint
class KYCTier2Activity : Hilt_KYCTier2Activity(), LocationPermissionCallbacks {

    private val binding by unsafeLazy { KycTier2ActivityBinding.inflate(layoutInflater) }
    @VisibleForTesting
    val viewModel by viewModels<KycViewModel>()
    @VisibleForTesting
    val parentViewModel: GalvaRixViewModel by viewModels()
    /** The app's package name. */
    @Inject
    lateinit var applicationId: String

    @Inject
    lateinit var deviceCapabilities: DeviceCapabilities

    @VisibleForTesting
    lateinit var tierAdapter: VerificationTierAdapter

    /**
     * The tier 3 view state is fetched through the lazy on first use and reused afterwards, so
     * later tier 3 changes in the view model are not looked up again here.
     */
    private val tier3Lazy = unsafeLazy {
        viewModel.getTierViewState(VerificationTier.TIER_3)
    }

    /**
     * One temp Uri per activity, kept across recreation. The camera writes to it and the result handler reads it
     * back, so both must use this same value.
     */
    internal var cameraUri = unsafeLazy {
        TempImageUtils.tempUri(this)
    }
    /**
     * Stays TIER_2_FRONT until a view state reports a non-null next tier.
     */
    @VisibleForTesting
    var currentStep: VerificationTier = VerificationTier.TIER_2_FRONT
    @VisibleForTesting
    lateinit var pendingTag: String

    /**
     * A result with no intent reaches the adapter as a null Uri, and the adapter decides what to
     * do with it.
     */
    private val startActivityLauncher = registerForActivityResult(
        StartActivityForResult(),
    ) { result ->
        handleFileResult(result.data?.data)
    }

    /** Opens the tier 1 form to edit the account details; that form saves them, so no result is read. */
    val launcher = registerForActivityResult(StartActivityForResult()) { }

    /**
     * The picker yields null when the user picks nothing, and that null is forwarded unchanged.
     */
    private val pickImageLauncher = registerForActivityResult(PickVisualMedia(), ::handleFileResult)
    /**
     * Only a saved capture is forwarded, and it is read from the same cameraUri that openCamera
     * passed to the camera.
     */
    private val takePictureLauncher = registerForActivityResult(TakePicture()) { saved ->
        if (saved) {
            handleFileResult(cameraUri.value)
        }
    }

    private fun handleFileResult(result: Uri?) {
        tierAdapter.processPhotoResult(currentStep, result)
    }

    override fun openImagePicker() {
        pickImageLauncher.launch(PickVisualMediaRequest(PickVisualMedia.ImageOnly))
    }

    override fun openCamera() {
        takePictureLauncher.launch(cameraUri.value)
    }

    /**
     * The Uri is saved only when it has already been created, so saving state never creates a temp
     * Uri just to store it.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (cameraUri.isInitialized()) outState.putParcelable("camera_uri", cameraUri.value)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The restored Uri replaces the lazy before any result handler reads it, so a capture that
        // finishes after recreation is read from the file the camera wrote.
        savedInstanceState?.getParcelable<Uri>("camera_uri")?.let { cameraUri = lazyOf(it) }
        setContentView(binding.root)
        setUpWindow()

        // Extras and load run only on the first creation; the view model survives recreation, so
        // repeating them would reload and overwrite its state.
        if (savedInstanceState == null) {
            viewModel.kycVerificationTypes = Pair(
                IntentCompat.getParcelableExtra(
                    intent,
                    "EXTRA_ACCOUNT_VERIFICATION_TYPE_TIER_2",
                    AccountVerificationType::class.java
                ),
                IntentCompat.getParcelableExtra(
                    intent,
                    "EXTRA_ACCOUNT_VERIFICATION_TYPE_TIER_3",
                    AccountVerificationType::class.java
                ),
            )
            viewModel.viewModelScope.launch { viewModel.load() }
        }
        // The adapter is rebuilt on each creation and must exist before any observer or photo
        // result runs, since both call into it.
        tierAdapter = VerificationTierAdapter(this, viewModel)
        viewModel.tierViewState.observe(this) { handleKycState(viewModel.toTierViewState(it)) }
        // Each status update is tagged with the current step, and the view model's state is mapped
        // to a ProcStatus.
        viewModel.statusLiveData.observe(this) { handleStatus(Pair(currentStep, AsyncProcRecord(ProcStatus.of(it.state)))) }
        // A finished file copy counts as STAND_BY, which shows the buttons again and hides the
        // progress bar.
        parentViewModel.filesCopyData.observe(this) { handleStatus(Pair(currentStep, AsyncProcRecord(STAND_BY))) }
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.secondaryButton.clicks { finish() }
        binding.primaryButton.clicks { viewModel.nextVerificationStep(currentStep) }

        // The span covers the whole label, so the entire substituted text is one tappable link.
        val privacyPolicyLink = Spannable.Factory.getInstance().newSpannable(getString(R.string.adyen_privacy_policy))
        privacyPolicyLink.setSpan(
            ClickableLinkSpan(this, 3),
            0,
            privacyPolicyLink.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        binding.privacyText.setLinkTextColor(ContextCompat.getColor(this, R.color.peldarex_green))
        binding.privacyText.movementMethod = LinkMovementMethod.getInstance()
        // Swaps the link placeholder in the text for the clickable privacy policy label
        binding.privacyText.text = TextUtils.replace(
            getString(R.string.kyc_tier_3_adyen_privacy_policy_text),
            arrayOf("!##[link:adyenPrivacyPolicy]##"),
            arrayOf(privacyPolicyLink)
        )
    }

    @VisibleForTesting
    fun handleKycState(tierViewState: TierViewState) {
        // When nextTier is null, currentStep keeps its old value. Both panels are then hidden,
        // because null matches neither TIER_2_FRONT nor TIER_3.
        val willVerify = tierViewState.verificationStep.nextTier
        willVerify?.also { currentStep = it }

        // For example, with next tier TIER_3 the front item is turned off here. If a tier 3 view
        // state exists, the block below turns it back on, so that later call decides the final
        // value.
        if (willVerify?.tier == 3) {
            tierAdapter.setFrontItem(false)
        }

        binding.tier2Documents.apply {
            root.isGone = willVerify != VerificationTier.TIER_2_FRONT
            tierAdapter.bindPassport(willVerify, tierViewState, documentVerification)
        }

        binding.tier3Documents.apply {
            root.isGone = willVerify != VerificationTier.TIER_3
            tier3Lazy.value?.also { data ->
                tierAdapter.setFrontItem(true)
                tierAdapter.bindWorkCard(
                    verificationStep = willVerify,
                    viewState = data,
                    viewBinding = documentVerification,
                    scrollView = scrollView
                )
            }
        }

        // Statuses other than these two leave the buttons, progress bar and header as they are.
        when (tierViewState.verificationStatus) {
            UPLOAD_VERIFYING -> {
                binding.secondaryButton.isVisible = false
                // The primary button becomes invisible and keeps its space, while the secondary
                // button is removed from the layout.
                binding.primaryButton.isInvisible = true
                binding.progress.visibility = View.VISIBLE
            }

            UPLOAD_VERIFIED -> {
                binding.progress.visibility = View.GONE
                when (tierViewState.isVerified) {
                    true -> {
                        binding.secondaryButton.isVisible = false
                        binding.primaryButton.isVisible = false
                        binding.headerText.setText(R.string.kyc_tier_2_completed)
                    }

                    false -> {
                        binding.primaryButton.isVisible = true
                        // If not yet verified, the last step gets the verify label; earlier steps
                        // get next.
                        val res = if (tierViewState.isLastStep) {
                            R.string.kyc_verify
                        } else {
                            R.string.next
                        }
                        binding.primaryButton.setText(res)
                    }
                }
            }

            else -> {}
        }
    }

    @VisibleForTesting
    fun handleStatus(status: Pair<VerificationTier, AsyncProcRecord>) {
        // The status in the pair is read; the tier in the pair is not used here.
        when (status.second.status) {
            USING -> {
                binding.primaryButton.isInvisible = true
                binding.secondaryButton.isInvisible = true
                binding.progress.visibility = View.VISIBLE
            }

            PRIME, STAND_BY -> {
                binding.primaryButton.isVisible = true
                binding.secondaryButton.isVisible = true
                binding.progress.visibility = View.GONE
            }

            ERROR -> {
                binding.primaryButton.isVisible = true
                binding.secondaryButton.isVisible = true
                binding.progress.visibility = View.GONE
                // Errors are read from the view model, not from the status passed in.
                showErrors(viewModel.errors)
            }

            else -> {}
        }
    }

    @VisibleForTesting
    fun showErrors(errors: List<PeldarexError>) {
        // Field errors are shown beside their photo and then marked retryable, so a later call
        // skips them. For example, a non-retryable tier_2_image_back error turns the back photo
        // frame red once; a second ERROR status leaves it out. Field ids not listed here are
        // filtered in but get no marking.
        errors.filter {
            !it.retryable && it.hasInvalidField()
        }.forEach {
            when(it.invalidFieldId) {
                "tier_3_image_front" -> {
                    binding.tier3Documents.documentVerification.apply {
                        addPhotoErrorTextView.isVisible = true
                        addPhotoErrorTextView.text = it.getDisplayMessage(this@KYCTier2Activity)
                        frontPhotoBackground.setBackgroundResource(R.drawable.rectangle_rounded_corners_red_line)
                    }
                    it.retryable = true
                }
                "tier_2_image_front" -> {
                    binding.tier2Documents.documentVerification.apply {
                        addPhotoErrorTextView.isVisible = true
                        addPhotoErrorTextView.text = it.getDisplayMessage(this@KYCTier2Activity)
                        frontPhotoBackground.setBackgroundResource(R.drawable.rectangle_rounded_corners_red_line)
                    }
                    it.retryable = true
                }
                "tier_2_image_back" -> {
                    binding.tier2Documents.documentVerification.apply {
                        addPhotoErrorTextView.isVisible = true
                        addPhotoErrorTextView.text = it.getDisplayMessage(this@KYCTier2Activity)
                        backPhotoBackground.setBackgroundResource(R.drawable.rectangle_rounded_corners_red_line)
                    }
                    it.retryable = true
                }
            }
        }
        // Only the first non-retryable error without a field opens a dialog. It is not marked
        // retryable, so another ERROR status shows it again.
        errors.firstOrNull {
            !it.retryable && !it.hasInvalidField()
        }?.let { error ->
            MaterialAlertDialogBuilder(this)
                .setTitle(error.title)
                .setMessage(error.message)
                .setNegativeButton(R.string.OK) { dialog, _ -> dialog.dismiss() }
                .create().show()
        }
    }

    /**
     * After a click, further clicks are ignored for the next 2000 ms. The subscription is bound to
     * the view's context as a lifecycle owner.
     */
    private fun View.clicks(onClick: () -> Unit) {
        val owner = context as? LifecycleOwner
        clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe { onClick() }
            .bindTo(owner)
    }
}
