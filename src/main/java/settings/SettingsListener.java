package settings;

/**
 * Implemented by the application class; it has no members.
 */
public interface SettingsListener {
}
