package app.kyc

/**
 * Whether the tier-2 screen's documents are being loaded or uploaded (UPLOAD_VERIFYING) or are
 * ready (UPLOAD_VERIFIED).
 */
enum class VerificationStatus {
    UPLOAD_VERIFYING,
    UPLOAD_VERIFIED
}
