/*
 * Gives an AppCompat settings activity its Hilt activity component. A listener built from this
 * activity is added for when a context is available. generatedComponent lazily creates exactly one
 * ActivityComponentManager and returns its component. The default ViewModel factory is routed
 * through Hilt's activity factory.
 */
package com.peldarex.elisa.settings;

import settings.PrivacySettingsContextListener;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_PrivacySettingsActivity extends AppCompatActivity implements GeneratedComponentManager {
    /**
     * Volatile makes the unlocked null check see a manager assigned under the lock by another
     * thread.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_PrivacySettingsActivity() {
        addOnContextAvailableListener(new PrivacySettingsContextListener(this));
    }

    @Override // components.GeneratedComponentManager
    public final Object generatedComponent() {
        // Two null checks, one outside and one inside the lock. Once the manager exists, later
        // calls avoid the lock, and a race still creates only one manager.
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
        // Passes this activity and super's default factory to Hilt to build the factory used for
        // this activity's ViewModels.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
