package errors;

/**
 * Entry point of the activity component; it has no members.
 */
public interface ErrorNetworkActivityComponent {
}
