package app.verification

import android.graphics.BitmapFactory
import android.net.Uri
import android.widget.ImageView
import android.widget.ScrollView
import java.io.IOException
import androidx.core.view.isVisible
import app.binding3.KycDocumentVerificationBinding
import app.kyc.KycViewModel
import app.kyc.TierViewState
import app.kyc.VerificationTier
import app.profile.helper.PhotoSourceDialog
import com.peldarex.android.core.common.entity.wallet.KYCDocumentViewState
import com.peldarex.android.feature.wallet.tier2.KYCTier2Activity

/**
 * Draws the tier-2 and tier-3 documents of KYCTier2Activity and hands the photos taken or picked
 * for them to its view model. A tap on a side of a document asks for a photo of that side.
 */
class VerificationTierAdapter(
    private val activity: KYCTier2Activity,
    private val viewModel: KycViewModel
) {

    /** Whether the next photo is of a document's front (else of its back). */
    private var frontItem = true

    fun setFrontItem(front: Boolean) {
        frontItem = front
    }

    /**
     * Reads the photo behind the Uri and stores it as the side of the step's document that was
     * asked for. A null Uri, or one that can't be read, changes nothing.
     */
    fun processPhotoResult(verificationStep: VerificationTier, uri: Uri?) {
        val image = uri?.let {
            try {
                activity.contentResolver.openInputStream(it)?.use { input -> input.readBytes() }
            } catch (e: IOException) {
                null
            } catch (e: SecurityException) {
                null
            }
        } ?: return
        when {
            verificationStep == VerificationTier.TIER_3 -> viewModel.setTier3FrontImage(image)
            verificationStep == VerificationTier.TIER_2_BACK || !frontItem -> viewModel.setTier2BackImage(image)
            else -> viewModel.setTier2FrontImage(image)
        }
    }

    /** Draws the tier-2 (identity) document of the state, if it has one. */
    fun bindPassport(
        verificationStep: VerificationTier?,
        viewState: TierViewState,
        documentVerification: KycDocumentVerificationBinding
    ) {
        viewState.tier2Document?.let { bindDocument(it, documentVerification) }
    }

    /** Draws the tier-3 document; its photo is always of the front. */
    fun bindWorkCard(
        verificationStep: VerificationTier?,
        viewState: KYCDocumentViewState,
        viewBinding: KycDocumentVerificationBinding,
        scrollView: ScrollView
    ) {
        bindDocument(viewState, viewBinding)
    }

    private fun bindDocument(state: KYCDocumentViewState, binding: KycDocumentVerificationBinding) {
        binding.sectionTitleTextView.setText(state.sectionTitleResource)
        binding.titleTextView.setText(state.verificationTypeTitleResource)
        binding.subtitleTextView.setText(state.verificationTypeSubtitleResource)
        binding.frontPhotoBackgroundImage.setImageResource(state.frontImageResource)
        state.backImageResource?.let { binding.backPhotoBackgroundImage.setImageResource(it) }
        binding.backPhotoContainer.isVisible = state.backImageVisible
        binding.frontPhotoBackgroundLabel.text = state.userName
        binding.frontPhotoBackgroundLabel.isVisible = state.placeHolderLabelVisible && state.frontImage == null
        showPhoto(binding.frontPhotoImageView, state.frontImage)
        showPhoto(binding.backPhotoImageView, state.backImage)
        binding.frontPhotoContainer.setOnClickListener { askForPhoto(true) }
        binding.backPhotoContainer.setOnClickListener { askForPhoto(false) }
    }

    private fun showPhoto(view: ImageView, image: ByteArray?) {
        view.setImageBitmap(image?.let { BitmapFactory.decodeByteArray(it, 0, it.size) })
    }

    private fun askForPhoto(front: Boolean) {
        frontItem = front
        PhotoSourceDialog(activity, activity).showPhotoSourceDialog()
    }
}
