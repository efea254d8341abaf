package app.help.rating;

/**
 * Entry point of the fragment component for the help article rating fragment; it has no members.
 */
public interface ThumbsUpDownComponent {
}
