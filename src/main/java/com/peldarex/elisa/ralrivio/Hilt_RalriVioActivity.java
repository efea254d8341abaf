/*
 * Provides an abstract base on the plain ComponentActivity that builds one
 * ActivityComponentManager on first use and uses it for the component, the saved-state holder and
 * the view-model factory. A listener is added in the constructor. The holder is fetched in
 * onCreate and released in onDestroy, so it is only meaningful between those callbacks. Every path
 * to the manager goes through componentManager(), which returns the same instance each time.
 */
package com.peldarex.elisa.ralrivio;

import dagger.hilt.internal.GeneratedComponentManager;

import app.callbacks.ContextInjector;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class Hilt_RalriVioActivity extends ComponentActivity implements GeneratedComponentManager {
    /**
     * Volatile, so a manager written under the lock is seen fully built by threads that read it
     * without locking.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public SavedStateHandleHolder savedStateHandleHolder;
    public boolean injected = false;

    public Hilt_RalriVioActivity() {
        super();
        // Added in the constructor so it is registered before any context-available callback
        // fires.
        addOnContextAvailableListener(new ContextInjector(this, 13));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is assigned inside the condition, so it stays null unless the application is
        // a GeneratedComponentManager. Extras are set only while the holder reports invalid.
        if ((getApplication() instanceof GeneratedComponentManager) && (this.savedStateHandleHolder = componentManager().getSavedStateHandleHolder()).isInvalid()) {
            this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        // super runs first. The holder is then cleared only if onCreate actually assigned it.
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // Rechecked inside the lock, so racing callers cannot both create a manager.
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory receives the ComponentActivity default as its fallback delegate.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
