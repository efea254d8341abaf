/*
 * A StateCallbacks implementation that declares no members of its own.
 */
package checkout.state;

public final class DefaultStateCallbacks implements StateCallbacks {
}
