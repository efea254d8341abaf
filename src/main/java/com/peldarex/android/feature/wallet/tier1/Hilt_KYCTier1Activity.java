/*
 * Adds Hilt injection to an activity. An ActivityInjector is attached at construction and runs
 * once a context exists, and generatedComponent and onCreate both go through a lazily built,
 * lock-guarded component manager. onCreate stores the manager's saved-state holder, and onDestroy
 * clears it, so each holder lives exactly as long as the activity instance that fetched it.
 */
package com.peldarex.android.feature.wallet.tier1;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.alvavel.ActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_KYCTier1Activity extends AppCompatActivity implements GeneratedComponentManager {
    /**
     * Volatile, together with componentLock, so that at most one ActivityComponentManager is ever
     * published for this activity.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public SavedStateHandleHolder savedStateHandleHolder;

    /**
     * Added in the constructor because the context-available callback is dispatched during
     * onCreate, and a listener added later would miss it.
     */
    public Hilt_KYCTier1Activity() {
        this.addOnContextAvailableListener(new ActivityInjector(this, 1));
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            Object object = this.componentLock;
            synchronized (object) {
                // Re-tested inside the synchronized block so that a thread that waited for the
                // lock reuses the manager another thread just made.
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getComponentManager is called here only when the application is a component holder;
        // otherwise savedStateHandleHolder remains null.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = savedStateHandleHolder;
            if (savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        // super.onDestroy runs first, then the holder is cleared, if onCreate set one.
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
