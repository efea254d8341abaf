/*
 * Binds an AppCompat activity to a Hilt activity component. A listener built from this activity is
 * registered for when the context becomes available. generatedComponent lazily builds a single
 * ActivityComponentManager and hands back its component. The default ViewModel factory is replaced
 * by Hilt's activity factory.
 */
package com.peldarex.android.adconsent.popup;

import popup.AdConsentContextListener;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_AdConsentActivity extends AppCompatActivity implements GeneratedComponentManager {
    /**
     * Read outside the lock, so volatile is what makes a manager set by another thread visible
     * here.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_AdConsentActivity() {
        addOnContextAvailableListener(new AdConsentContextListener(this));
    }

    @Override // components.GeneratedComponentManager
    public final Object generatedComponent() {
        // The first check skips locking once the manager exists. The second check, under the lock,
        // keeps creation to one instance.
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
        // Hilt's factory is built with this activity and the platform's default factory from
        // super.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
