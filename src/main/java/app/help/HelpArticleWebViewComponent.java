package app.help;

/**
 * Entry point of the activity component; it has no members.
 */
public interface HelpArticleWebViewComponent {
}
