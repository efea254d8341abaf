package app.ralrivio;

/**
 * Entry point of the activity component for RalriVioActivity; it has no members.
 */
public interface RalriVioInjector {
}
