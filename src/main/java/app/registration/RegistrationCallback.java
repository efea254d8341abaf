package app.registration;

/**
 * Marker for hosts of registration steps. StepNameEditorListener tests the host activity against
 * it.
 */
public interface RegistrationCallback {
}
