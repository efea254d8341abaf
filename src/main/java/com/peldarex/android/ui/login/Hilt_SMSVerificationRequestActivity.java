/*
 * Activity base on AppCompatActivity that owns a lazily created ActivityComponentManager and ties
 * it to the activity lifecycle. Its constructor registers an ActivityInjector.
 * generatedComponent() and onCreate both go through getComponentManager(), so the manager exists
 * once either has run. In onCreate, when the application implements GeneratedComponentManager, the
 * manager's SavedStateHandleHolder is kept and, if invalid, given the default creation extras;
 * onDestroy clears that holder. ViewModels get a factory from DefaultViewModelFactories that wraps
 * the superclass default.
 */
package com.peldarex.android.ui.login;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.alvavel.ActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class Hilt_SMSVerificationRequestActivity extends AppCompatActivity implements GeneratedComponentManager {
    public SavedStateHandleHolder lifecycleHolder;
    /**
     * volatile so the unlocked first null check sees a fully built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_SMSVerificationRequestActivity() {
        addOnContextAvailableListener(new ActivityInjector(this, 15));
    }

    // Lazily creates the component manager with double-checked locking.
    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            // Only the thread holding the lock can create the manager; the second null check stops
            // a thread that waited from creating another one.
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // If the application does not implement GeneratedComponentManager, lifecycleHolder stays
        // null.
        if (getApplication() instanceof GeneratedComponentManager) {
            this.lifecycleHolder = getComponentManager().getSavedStateHandleHolder();
            if (this.lifecycleHolder.isInvalid()) {
                this.lifecycleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers activities whose onCreate skipped setting the holder.
        SavedStateHandleHolder extrasHolder = this.lifecycleHolder;
        if (extrasHolder != null) {
            extrasHolder.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
