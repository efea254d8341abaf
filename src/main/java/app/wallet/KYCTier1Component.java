package app.wallet;

/**
 * Entry point of the activity component; it has no members.
 */
public interface KYCTier1Component {
}
