package app.kyc

import com.peldarex.android.core.common.entity.wallet.KYCDocumentViewState

/**
 * What the tier-2 screen draws: the next step, whether its documents are loading or ready,
 * whether all are verified, whether the step is the last one, and the tier-2 document.
 */
data class TierViewState(
    val verificationStep: VerificationStep,
    val verificationStatus: VerificationStatus,
    val isVerified: Boolean,
    val isLastStep: Boolean,
    val tier2Document: KYCDocumentViewState?
)
