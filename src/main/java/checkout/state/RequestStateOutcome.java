/*
 * A PermissionOutcome variant that carries, in a final field, the CallbackDispatcher given at
 * construction.
 */
package checkout.state;

import app.callbacks2.CallbackDispatcher;

public final class RequestStateOutcome extends PermissionOutcome {
    public final CallbackDispatcher stateHolder;

    public RequestStateOutcome(final CallbackDispatcher stateHolder) {
        this.stateHolder = stateHolder;
    }
}
