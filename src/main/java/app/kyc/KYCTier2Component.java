package app.kyc;

/**
 * Entry point of the activity component; it has no members.
 */
public interface KYCTier2Component {
}
