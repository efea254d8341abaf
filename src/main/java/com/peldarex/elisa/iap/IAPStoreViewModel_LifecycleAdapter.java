/*
 * Forwards lifecycle events from an owner to IAPStoreViewModel, acting only on ON_DESTROY by
 * calling onLifecycleDestroy.
 */
package com.peldarex.elisa.iap;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class IAPStoreViewModel_LifecycleAdapter implements GeneratedAdapter {

    private IAPStoreViewModel viewModel;

    IAPStoreViewModel_LifecycleAdapter(IAPStoreViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        final boolean hasLogger = logger != null;
        // Nothing here handles ON_ANY, so the pass made for that flag returns at once.
        if (onAny) return;
        if (event == Lifecycle.Event.ON_DESTROY) {
            // With a logger, approveCall lets the method through only on its first approval in a
            // dispatch, so it never runs twice.
            if (!hasLogger || logger.approveCall("onLifecycleDestroy", 1)) {
                viewModel.onLifecycleDestroy();
            }
            return;
        }

    }
}
