/*
 * Activity base on AppCompatActivity holding a lazily created ActivityComponentManager tied to the
 * activity lifecycle. Its constructor registers an ActivityInjector. getComponentManager() is the
 * single path to the manager for both onCreate and generatedComponent(), so it exists after either
 * runs. When the application implements GeneratedComponentManager, onCreate stores the manager's
 * SavedStateHandleHolder and, if it is invalid, sets the default creation extras on it; onDestroy
 * clears it. ViewModels use a DefaultViewModelFactories factory wrapping the superclass default.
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

public abstract class Hilt_ShpLoginSmsVerificationActivity extends AppCompatActivity implements GeneratedComponentManager {
    public SavedStateHandleHolder lifecycleHolder;
    /**
     * volatile so the unlocked null check sees a fully constructed manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_ShpLoginSmsVerificationActivity() {
        addOnContextAvailableListener(new ActivityInjector(this, 18));
    }

    // Lazily creates the component manager with double-checked locking.
    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            // Only the lock holder may create the manager; the repeated null check keeps a thread
            // that waited from making a second one.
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
        // If the application does not implement GeneratedComponentManager, lifecycleHolder remains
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
        // The null check covers the case where onCreate never set the holder.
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
