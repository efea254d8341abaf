package profilecompletion;

/**
 * Entry point of the fragment component for the profile completion screens; it has no members.
 */
public interface CompletionComponent {
}
