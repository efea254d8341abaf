/*
 * Resolves the application's component the first time onReceive runs, guarded by a volatile flag
 * and a lock so concurrent deliveries do it once. Nothing is injected into the receiver; the step
 * only confirms that the component can be obtained and cast.
 */
package com.peldarex.android.core.common.util;


import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import di.AppComponent;

public abstract class Hilt_SharesheetTrackingBroadcastReceiver
        extends BroadcastReceiver {
    public volatile boolean injected = false;
    public final Object injectLock = new Object();

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        if (!this.injected) {
            synchronized (this.injectLock) {
                if (!this.injected) {
                    // The cast throws if the returned object is not the AppComponent.
                    AppComponent component = (AppComponent) dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager.generatedComponent(context);
                    SharesheetTrackingBroadcastReceiver sharesheetTrackingBroadcastReceiver = (SharesheetTrackingBroadcastReceiver) this;
                    // Nothing to inject; only checks that the component exists
                    component.getClass();
                    // Set only after the cast succeeds, so if resolution throws, the flag stays
                    // false and the next onReceive tries again.
                    this.injected = true;
                }
            }
        }
    }
}
