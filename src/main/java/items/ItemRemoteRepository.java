package items;

/**
 * The watchlist screen's screen-tracking settings, as Hilt_WatchlistFragment injects them into
 * WatchlistFragment.screenTrackingConfig; the screen reads no member of it yet.
 */
public final class ItemRemoteRepository {
}
