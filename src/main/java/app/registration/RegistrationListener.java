/*
 * Empty interface in the registration package; it declares no methods and no constants.
 */
package app.registration;

public interface RegistrationListener {
}
