package watchlist;

/**
 * Entry point of the view component; it has no members.
 */
public interface WatchlistComponent {
}
