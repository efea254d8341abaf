/*
 * Looks up ErrorHandler instances by int key in a SparseArray and falls back to defaultHandler
 * when a key has no entry. Both fields must be assigned before either method is called.
 */
package app.error.ui;

import android.util.SparseArray;

public final class HandlerRegistry {
    public ErrorHandler defaultHandler;
    public SparseArray handlers;

    public final ErrorHandler getHandler(int i) {
        ErrorHandler errorHandler = (ErrorHandler) this.handlers.get(i);
        return errorHandler == null ? this.defaultHandler : errorHandler;
    }

    public final void putHandler(int i, ErrorHandler errorHandler) {
        this.handlers.put(i, errorHandler);
    }
}
