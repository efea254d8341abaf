package app.tab;

/**
 * Entry point of the activity component for GappTabActivity; it has no members.
 */
public interface GappTabInjector {
}
