/*
 * Contract for any type that can report whether it is available.
 */
package checkout.state;

public interface AvailabilityChecker
{
    boolean isAvailable();
}
