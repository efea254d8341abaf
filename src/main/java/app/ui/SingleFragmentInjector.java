package app.ui;

/**
 * Entry point of the activity component for SingleFragmentActivity; it has no members.
 */
public interface SingleFragmentInjector {
}
