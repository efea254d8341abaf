package app.ui;

/**
 * Entry point of the activity component for ShpConnectGoogleAccountActivity; it has no members.
 */
public interface ShpConnectGoogleAccountInjector {
}
