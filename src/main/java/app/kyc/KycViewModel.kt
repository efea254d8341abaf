/*
 * Drives the KYC document screens. load() fetches the account's KYC and turns kycVerificationTypes
 * into per-tier document view states, which it publishes through tierViewState, while
 * statusLiveData carries the KYC itself and the outcome of each load or upload. The screen stores
 * captured images with the setTier*Image methods, which write into the published document states,
 * and the create* methods read them back to build TransferDocuments. nextVerificationStep either
 * moves verificationStep from the tier-2 document to the tier-3 one or uploads the documents
 * through confirmTransfer. kycVerificationTypes must be assigned before load() or any other method
 * that reads it.
 */
package app.kyc

import account.WalletKycRepository
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.peldarex.android.core.common.entity.wallet.AccountVerificationType
import com.peldarex.android.core.common.entity.wallet.KYC
import com.peldarex.android.core.common.entity.wallet.KYCDocumentViewState
import com.peldarex.android.core.common.entity.wallet.KYCTierViewState
import com.peldarex.android.core.common.entity.wallet.TransferDocument
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import app.resources7.DrawableIds
import app.resources7.StringResources
import androidx.lifecycle.viewModelScope
import app.util.CommonUtils.Companion.getErrors
import com.peldarex.android.core.common.error.PeldarexError
import kotlinx.coroutines.launch

class KycViewModel(
    internal val kycRepository: WalletKycRepository
) : ViewModel() {

    internal val statusLiveData: MutableLiveData<StatusResult<KYC>> = MutableLiveData()
    val tierViewState: MutableLiveData<StatusResult<KYCTierViewState>> = MutableLiveData()

    /**
     * first is the tier-2 document type and second is the tier-3 one. Reading it before assignment
     * throws UninitializedPropertyAccessException, so it must be set before load(),
     * nextVerificationStep, toTierViewState or the create* methods run.
     */
    lateinit var kycVerificationTypes: Pair<AccountVerificationType?, AccountVerificationType?>

    /**
     * The step KYCTier2Activity shows: the tier-2 document, then the tier-3 one when a tier-3 type
     * is set; null once the documents are verified.
     */
    private var verificationStep: VerificationTier? = VerificationTier.TIER_2_FRONT

    /** The errors of the last failed load or upload, empty otherwise. */
    val errors: List<PeldarexError>
        get() = statusLiveData.value?.errors.orEmpty()

    /**
     * Loads the account's KYC and publishes the documents that kycVerificationTypes ask for. The
     * first step is the tier-2 document, or the tier-3 one when no tier-2 type is set.
     */
    suspend fun load() {
        try {
            // Both streams go to LOADING first, so the screen shows progress until the SUCCESS or
            // ERROR below replaces it.
            statusLiveData.postValue(StatusResult(LoadState.LOADING, null))
            tierViewState.postValue(StatusResult(LoadState.LOADING, null))
            val kyc = kycRepository.fetchKyc()
            // For example, types (null, BANK_STATEMENT) start at TIER_3, while (PASSPORT, null)
            // start at TIER_2_FRONT.
            verificationStep = if (kycVerificationTypes.first == null) VerificationTier.TIER_3 else VerificationTier.TIER_2_FRONT
            // statusLiveData is posted before publishKycState, so the fetched KYC is stored even
            // if building the view states fails.
            statusLiveData.postValue(StatusResult(LoadState.SUCCESS, kyc))
            publishKycState(kyc)
        } catch (throwable: Throwable) {
            statusLiveData.postValue(StatusResult(LoadState.ERROR, errors = getErrors(throwable).toMutableList()))
            // Both streams get the same errors, so whichever one the screen observes leaves its
            // loading state.
            tierViewState.postValue(StatusResult(LoadState.ERROR, errors = getErrors(throwable).toMutableList()))
        }
    }

    /** The document state of a tier: TIER_3 gives the tier-3 document, the others the tier-2 one. */
    fun getTierViewState(tier: VerificationTier): KYCDocumentViewState? =
        tierViewState.value?.data?.let {
            if (tier == VerificationTier.TIER_3) it.tier3DocumentViewState else it.tier2DocumentViewState
        }

    /**
     * The primary button of a step: goes on to the tier-3 document when one is asked for, else
     * uploads the documents (the same upload as submitKycCoroutine).
     */
    fun nextVerificationStep(step: VerificationTier) {
        // For example, TIER_2_FRONT with second = BANK_STATEMENT moves on to TIER_3 without
        // uploading. With second = null, or from TIER_3, the upload runs.
        if (step != VerificationTier.TIER_3 && kycVerificationTypes.second != null) {
            verificationStep = VerificationTier.TIER_3
            // The unchanged state is reposted only so that observers rebuild their view through
            // toTierViewState with the new step. Nothing is posted while tierViewState has no
            // value.
            tierViewState.value?.let { tierViewState.postValue(it) }
            return
        }
        viewModelScope.launch {
            // The KYC is read before LOADING is posted with null data, so that a successful upload
            // can publish it again.
            val kyc = statusLiveData.value?.data
            try {
                statusLiveData.postValue(StatusResult(LoadState.LOADING, null))
                val tier2Front = createTier2FrontDocument()
                // Without a tier-2 type, the tier-3 document becomes the front document. For
                // (null, BANK_STATEMENT), front is the bank statement, the back document is null
                // and the third argument is null, so the tier-3 document is sent only once.
                val front = tier2Front ?: createTier3FrontDocument()
                // When neither type is set, front is null, confirmTransfer is not called and the
                // branch below reports an error.
                val confirmed = front != null && kycRepository.confirmTransfer(
                    front,
                    createTier2BackDocument(),
                    if (tier2Front != null) createTier3FrontDocument() else null
                )
                if (confirmed) {
                    // A null step makes toTierViewState report isVerified = true.
                    verificationStep = null
                    statusLiveData.postValue(StatusResult(LoadState.SUCCESS, kyc))
                    tierViewState.value?.let { tierViewState.postValue(it) }
                } else {
                    // Errors stay null here, so the errors getter returns an empty list for a
                    // rejected upload.
                    statusLiveData.postValue(StatusResult(LoadState.ERROR, null))
                }
            } catch (throwable: Throwable) {
                statusLiveData.postValue(StatusResult(LoadState.ERROR, errors = getErrors(throwable).toMutableList()))
            }
        }
    }

    /**
     * The tier-2 screen's view of a published tier state: the step to show, whether documents are
     * loading, whether all are verified and whether the step is the last one.
     */
    fun toTierViewState(result: StatusResult<KYCTierViewState>): TierViewState = TierViewState(
        verificationStep = VerificationStep(verificationStep),
        verificationStatus = if (result.state == LoadState.LOADING) VerificationStatus.UPLOAD_VERIFYING else VerificationStatus.UPLOAD_VERIFIED,
        isVerified = verificationStep == null,
        isLastStep = verificationStep == VerificationTier.TIER_3 || kycVerificationTypes.second == null,
        tier2Document = result.data?.tier2DocumentViewState
    )

    /**
     * Writes into the published document state in place and reposts it as SUCCESS, so a LOADING
     * state also becomes SUCCESS. Nothing happens while tierViewState holds no data.
     */
    fun setTier2FrontImage(image: ByteArray) {
        tierViewState.value?.data?.let {
            it.tier2DocumentViewState?.frontImage = image
            tierViewState.postValue(StatusResult(LoadState.SUCCESS, it))
        }
    }

    /**
     * Fills the image that createTier2BackDocument needs before it returns a document.
     */
    fun setTier2BackImage(image: ByteArray) {
        tierViewState.value?.data?.let {
            it.tier2DocumentViewState?.backImage = image
            tierViewState.postValue(StatusResult(LoadState.SUCCESS, it))
        }
    }

    /**
     * Only takes effect when a tier-3 document state was built, which publishKycState does only
     * for BANK_STATEMENT.
     */
    fun setTier3FrontImage(image: ByteArray) {
        tierViewState.value?.data?.let {
            it.tier3DocumentViewState?.frontImage = image
            tierViewState.postValue(StatusResult(LoadState.SUCCESS, it))
        }
    }

    /**
     * Returns null without a tier-2 type. Without a captured front image, the document carries an
     * empty byte array.
     */
    fun createTier2FrontDocument(): TransferDocument? {
        return kycVerificationTypes.first?.let {
            TransferDocument(
                image = tierViewState.value?.data?.tier2DocumentViewState?.frontImage ?: ByteArray(0),
                verificationType = it
            )
        }
    }

    // Returns null while no back image has been set.
    fun createTier2BackDocument(): TransferDocument? {
        // Needs both a tier-2 type and a captured back image.
        return kycVerificationTypes.first?.let {
            tierViewState.value?.data?.tier2DocumentViewState?.backImage?.let { image ->
                TransferDocument(
                    image = image,
                    verificationType = it
                )
            }
        }
    }

    /**
     * Uses the tier-3 type. An unset front image becomes an empty byte array, as in the tier-2
     * front document.
     */
    fun createTier3FrontDocument(): TransferDocument? {
        return kycVerificationTypes.second?.let {
            TransferDocument(
                image = tierViewState.value?.data?.tier3DocumentViewState?.frontImage ?: ByteArray(0),
                verificationType = it
            )
        }
    }

    /**
     * Called by load() after the fetch. It maps each verification type to the texts and pictures
     * of its document and posts the result as the SUCCESS that ends the LOADING state.
     */
    internal fun publishKycState(kyc: KYC) {

        // The same name goes into both document states and into the tier state.
        val fullName = "${kyc.firstName} ${kyc.lastName}"

        // ID_CARD and DRIVER_LICENCE show front and back images. PASSPORT shows only the front,
        // with its placeholder label. Any other type, or null, gives no tier-2 document.
        val tier2DocumentViewState = when (kycVerificationTypes.first) {
            AccountVerificationType.ID_CARD -> KYCDocumentViewState(
                sectionTitleResource = StringResources.verification_type_id_card,
                verificationTypeTitleResource = StringResources.kyc_tier_2_verification_type_id_card_title,
                verificationTypeSubtitleResource = StringResources.kyc_tier_2_verification_type_id_card_subtitle,
                frontImageResource = DrawableIds.id_front,
                backImageResource = DrawableIds.id_back,
                backImageVisible = true,
                userName = fullName
            )
            AccountVerificationType.PASSPORT -> KYCDocumentViewState(
                sectionTitleResource = StringResources.verification_type_passport,
                verificationTypeTitleResource = StringResources.kyc_tier_2_verification_type_passport_title,
                verificationTypeSubtitleResource = StringResources.kyc_tier_2_verification_type_passport_subtitle,
                frontImageResource = DrawableIds.passport,
                placeHolderLabelVisible = true,
                userName = fullName
            )
            AccountVerificationType.DRIVER_LICENCE -> KYCDocumentViewState(
                sectionTitleResource = StringResources.verification_type_drivers_license,
                verificationTypeTitleResource = StringResources.kyc_tier_2_verification_type_driver_licence_title,
                verificationTypeSubtitleResource = StringResources.kyc_tier_2_verification_type_driver_licence_subtitle,
                frontImageResource = DrawableIds.id_front,
                backImageResource = DrawableIds.id_back,
                backImageVisible = true,
                userName = fullName
            )
            else -> null
        }

        // Only BANK_STATEMENT produces a tier-3 document, with front and placeholder label only.
        // Any other value leaves it null.
        val tier3DocumentViewState = when (kycVerificationTypes.second) {
            AccountVerificationType.BANK_STATEMENT -> KYCDocumentViewState(
                sectionTitleResource = StringResources.verification_type_bank_statement,
                verificationTypeTitleResource = StringResources.kyc_tier_3_verification_type_bank_statement_title,
                verificationTypeSubtitleResource = StringResources.kyc_tier_3_verification_type_bank_statement_subtitle,
                frontImageResource = DrawableIds.bank_statement,
                backImageResource = null,
                placeHolderLabelVisible = true,
                userName = fullName
            )
            else -> null
        }

        val kycTierState = KYCTierViewState(
            userName = fullName,
            email = kyc.email,
            tier2DocumentViewState = tier2DocumentViewState,
            tier3DocumentViewState = tier3DocumentViewState
        )

        tierViewState.postValue(StatusResult(LoadState.SUCCESS, kycTierState))
    }

}
