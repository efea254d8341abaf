package app.testing;

/**
 * Entry point of the activity component for HiltTestActivity; it has no members.
 */
public interface HiltTestInjector {
}
