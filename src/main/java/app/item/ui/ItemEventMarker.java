package app.item.ui;

/**
 * Marker interface with no members; it only tags implementing types.
 */
public interface ItemEventMarker {
}
