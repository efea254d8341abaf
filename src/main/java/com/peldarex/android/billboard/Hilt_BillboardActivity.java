/*
 * Gives the billboard activity a Hilt activity component and a Hilt-aware view-model factory. The
 * constructor registers a context-available listener. componentManager() lazily creates the single
 * ActivityComponentManager, which generatedComponent() and onCreate both go through. onCreate
 * binds the manager's SavedStateHandleHolder to the activity's default creation extras after
 * super.onCreate, and onDestroy clears that holder.
 */
package com.peldarex.android.billboard;
import app.callbacks.ContextInjector;

import dagger.hilt.internal.GeneratedComponentManager;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;


import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class Hilt_BillboardActivity extends AppCompatActivity implements GeneratedComponentManager {
    /**
     * Volatile, so a thread that reads a non-null value outside the lock also sees a fully
     * constructed manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;
    public SavedStateHandleHolder extrasHolder;

    public Hilt_BillboardActivity() {
        // Registered in the constructor so the listener is in place before the activity reports
        // its context as available during creation.
        addOnContextAvailableListener(new ContextInjector(this, 29));
    }

    public final ActivityComponentManager componentManager() {
        // The first check skips the lock once the manager exists. The second check, inside the
        // lock, stops two threads that both saw null from each building a manager, so every caller
        // gets the same instance.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The base class's default factory is passed in as the fallback that Hilt's factory wraps.
        return DefaultViewModelFactories.getActivityFactory(
            this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // When the application is not a GeneratedComponentManager, extrasHolder stays null, which
        // onDestroy allows for.
        if (getApplication() instanceof GeneratedComponentManager) {
            extrasHolder = componentManager().getSavedStateHandleHolder();
            // Extras are set only while the holder is invalid, so a holder that is still valid
            // keeps the extras it already has.
            if (extrasHolder.isInvalid()) {
                extrasHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (extrasHolder != null) {
            extrasHolder.clear();
        }
    }
}
