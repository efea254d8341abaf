package app.ui;

/**
 * Entry point of the activity component for ShpConnectFacebookAccountActivity; it has no members.
 */
public interface ShpConnectFacebookAccountInjector {
}
