/*
 * A PermissionRequest variant that carries, in a final field, the CallbackDispatcher given at
 * construction.
 */
package checkout.state;

import app.callbacks2.CallbackDispatcher;

public final class RequestStateHolder extends PermissionRequest {
    public final CallbackDispatcher stateHolder;

    public RequestStateHolder(final CallbackDispatcher stateHolder) {
        this.stateHolder = stateHolder;
    }
}
