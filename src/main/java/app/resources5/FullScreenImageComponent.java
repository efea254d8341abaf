package app.resources5;

/**
 * Entry point of the activity component for FullScreenImageActivity; it has no members.
 */
public interface FullScreenImageComponent {
}
