/*
 * Injects an IntentService subclass from a service component built on demand. onCreate requests
 * the component from generatedComponent, which creates one ServiceComponentManager on first use.
 * onCreate then injects the service before the platform's own onCreate runs.
 */
package com.peldarex.android.dynamicpopups;

import android.app.IntentService;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import injection.AdsConsentServiceComponent;

public abstract class Hilt_AdsConsentService extends IntentService implements GeneratedComponentManager {
    public volatile ServiceComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_AdsConsentService() {
        // IntentService uses this string to name its worker thread.
        super("AdsConsentService");
    }

    @Override // components.GeneratedComponentManager
    public final Object generatedComponent() {
        // Same double-checked locking as the activities, so concurrent first calls still share one
        // manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override // android.app.IntentService, android.app.Service
    @CallSuper
    public void onCreate() {
        // The flag limits injection to once per instance. The cast requires this object to be an
        // AdsConsentService, otherwise it throws ClassCastException.
        if (!injected) {
            injected = true;
            ((AdsConsentServiceComponent) generatedComponent()).inject((AdsConsentService) this);
        }
        super.onCreate();
    }
}
