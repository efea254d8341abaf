package app.kyc

/**
 * The step of the tier-2 screen to show next; null once every document is verified.
 */
data class VerificationStep(val nextTier: VerificationTier?)
