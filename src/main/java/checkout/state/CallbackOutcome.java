/*
 * A PermissionOutcome variant that carries, in a final field, the AdResponseCallback it was
 * created with.
 */
package checkout.state;

import app.ads.AdResponseCallback;

public final class CallbackOutcome extends PermissionOutcome {
    public final AdResponseCallback requestCallback;

    public CallbackOutcome(final AdResponseCallback requestCallback) {
        this.requestCallback = requestCallback;
    }
}
