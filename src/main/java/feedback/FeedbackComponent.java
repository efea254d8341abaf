package feedback;

/**
 * Entry point of the application component; it has no members.
 */
public interface FeedbackComponent {
}
