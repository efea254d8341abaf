package editinjection;

/**
 * Entry point of the activity component for the edit item screen; it has no members.
 */
public interface CarPropertiesBinding {
}
