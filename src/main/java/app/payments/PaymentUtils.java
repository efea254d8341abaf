/*
 * Declares an empty final class with no fields or methods, so it holds no state and defines no
 * behavior.
 */
package app.payments;

public final class PaymentUtils {
}
