/*
 * Base for AsyncTasks that share one CallbackAdapter. Subclasses compute a String in the
 * background, and onPostExecute passes it to deliverResult, which advances the attached
 * RestrictionHandler when one is set.
 */
package app.asynctask;

import android.os.AsyncTask;

import app.core.handlers.RestrictionHandler;
import app.iap.handlers.CallbackAdapter;

public abstract class BaseTask extends AsyncTask {
    public final CallbackAdapter params;
    public RestrictionHandler callback;

    public BaseTask(final CallbackAdapter a1) {
        super();
        this.params = a1;
    }

    /**
     * The string is ignored here, and nothing happens unless callback was assigned before the
     * result arrives.
     */
    public void deliverResult(final String s) {
        if (this.callback != null) {
            final RestrictionHandler v1 = this.callback;
            v1.third = null;
            v1.executeNext();
        }
    }

    @Override
    public void onPostExecute(final Object o) {
        this.deliverResult(((String) o));
    }
}
