/*
 * A PermissionRequest variant that carries, in a final field, the AdResponseCallback it was
 * created with.
 */
package checkout.state;

import app.ads.AdResponseCallback;

public final class CallbackRequest extends PermissionRequest {
    public final AdResponseCallback requestCallback;

    public CallbackRequest(final AdResponseCallback requestCallback) {
        this.requestCallback = requestCallback;
    }
}
