package app.ui;

/**
 * Entry point of the activity component for ShpUserProfileActivity; it has no members.
 */
public interface ShpUserProfileInjector {
}
