package watchlistitems;

/**
 * Entry point of the fragment component for WatchlistFragment; it has no members.
 */
public interface WatchlistComponent2 {
}
