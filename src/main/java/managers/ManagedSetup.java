package managers;

/**
 * Entry point of the application component; it has no members.
 */
public interface ManagedSetup {
}
