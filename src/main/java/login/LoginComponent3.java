package login;

/**
 * Entry point of the activity component; it has no members.
 */
public interface LoginComponent3 {
}
