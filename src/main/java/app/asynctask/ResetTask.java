/*
 * Runs setPrimary(null) on the shared CallbackAdapter off the main thread, then returns null so
 * the base callback still advances.
 */
package app.asynctask;

import app.iap.handlers.CallbackAdapter;

public final class ResetTask extends BaseTask {
    @Override
    public final Object doInBackground(Object[] s) {
        this.params.setPrimary(null);
        return null;
    }

    public ResetTask(final CallbackAdapter callbackAdapter) {
        super(callbackAdapter);
    }
}
