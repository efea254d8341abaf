package app.resources7;

/**
 * Entry point of the activity component for KYCTier2HelpCenterActivity; it has no members.
 */
public interface KYCTier2HelpCenterComponent {
}
