package app.result;

/**
 * What an inbox list shows: its items ({@link ItemsResult}) or an empty-state text and image
 * ({@link SizeResult}).
 */
public abstract class ContentState {
}
