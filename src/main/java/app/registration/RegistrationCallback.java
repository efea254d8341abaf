package app.registration;

/**
 * Marker for hosts of registration steps. StepNameEditorListener tests the host activity against
 * it.
 */
public interface RegistrationCallback {

    /** Whether the host shows the given step (1 email, 2 password, 3 name, 4 terms) now. */
    boolean isCurrentStep(int step);
}
