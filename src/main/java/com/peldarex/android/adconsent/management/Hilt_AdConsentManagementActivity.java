/*
 * Connects an AppCompat activity to a Hilt activity component. The constructor registers a
 * listener, built from this activity, to run once a context is available. generatedComponent
 * creates one ActivityComponentManager on first use and returns its component. ViewModel creation
 * goes through Hilt's activity factory.
 */
package com.peldarex.android.adconsent.management;

import management.ActivityContextListener;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_AdConsentManagementActivity extends AppCompatActivity implements GeneratedComponentManager {
    /**
     * Volatile so a manager written inside the lock is seen by threads that read it without
     * locking.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_AdConsentManagementActivity() {
        addOnContextAvailableListener(new ActivityContextListener(this));
    }

    @Override // components.GeneratedComponentManager
    public final Object generatedComponent() {
        // Double-checked: the inner null check stops two threads that both saw null from each
        // creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.activity.ComponentActivity
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass's default factory is passed in, so Hilt's factory receives the platform
        // factory alongside this activity.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
