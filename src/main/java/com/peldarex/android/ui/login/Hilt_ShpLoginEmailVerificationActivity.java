/*
 * Activity base on AppCompatActivity that owns a lazily created ActivityComponentManager and binds
 * it to the activity lifecycle. The constructor registers an ActivityInjector. onCreate and
 * generatedComponent() both reach the manager through getComponentManager(), so it exists once
 * either has run. When the application implements GeneratedComponentManager, onCreate keeps the
 * manager's SavedStateHandleHolder and fills it with the default creation extras if it is invalid;
 * onDestroy clears it. The ViewModel factory comes from DefaultViewModelFactories, wrapping the
 * superclass default.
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

public abstract class Hilt_ShpLoginEmailVerificationActivity extends AppCompatActivity implements GeneratedComponentManager {
    public SavedStateHandleHolder lifecycleHolder;
    /**
     * volatile so the first, unlocked null check sees a fully built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_ShpLoginEmailVerificationActivity() {
        addOnContextAvailableListener(new ActivityInjector(this, 16));
    }

    // Lazily creates the component manager with double-checked locking.
    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            // The lock lets only one thread create the manager; the inner null check stops a
            // thread that waited from creating a second one.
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
        // If the application does not implement GeneratedComponentManager, lifecycleHolder is left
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
        // The null check handles activities whose onCreate never set the holder.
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
