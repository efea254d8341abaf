package app.savedlocations;

/**
 * Entry point of the activity component for SavedLocationsActivity; it has no members.
 */
public interface SavedLocationsInjector {
}
