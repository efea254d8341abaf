package resources;

/**
 * Implemented by the application class; it has no members.
 */
public interface ResourceConfig {
}
