/*
 * Enumerates four validation kinds, covering email, SMS and profile-picture checks.
 */
package app.registration;

public enum ValidationType {
    EMAIL_VALIDATION,
    EMAIL_VALIDATION_WITH_INPUT,
    SMS_VALIDATION,
    PROFILE_PICTURE
}
