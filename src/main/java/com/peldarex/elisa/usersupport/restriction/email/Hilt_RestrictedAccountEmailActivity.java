/*
 * Provides an abstract AppCompatActivity base that creates one ActivityComponentManager on first
 * use and shares it among component lookup, saved-state holder handling and the default view-model
 * factory. The constructor adds a listener for when a context becomes available. onCreate fetches
 * the holder from the manager, and onDestroy clears it after super runs. Because creation happens
 * only in componentManager(), generatedComponent and onCreate cannot end up with different
 * managers.
 */
package com.peldarex.elisa.usersupport.restriction.email;

import dagger.hilt.internal.GeneratedComponentManager;

import contextlisteners.ContextAvailableListener;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class Hilt_RestrictedAccountEmailActivity extends AppCompatActivity implements GeneratedComponentManager {
    /**
     * Volatile, so the unsynchronized first null check reads a fully built manager once another
     * thread has published one.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public SavedStateHandleHolder savedStateHandleHolder;
    public boolean injected = false;

    public Hilt_RestrictedAccountEmailActivity() {
        super();
        // Attached at construction, so it is registered by the time the context first becomes
        // available.
        addOnContextAvailableListener(new ContextAvailableListener(this, 29));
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
        super.onDestroy();
        // Clearing is skipped when the holder was never assigned, which happens if the application
        // is not a GeneratedComponentManager.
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
                // A second test under the lock makes sure that threads which raced past the first
                // test still share one manager.
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Final. It routes view-model creation through Hilt's activity factory, with the
        // superclass factory as the delegate.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
