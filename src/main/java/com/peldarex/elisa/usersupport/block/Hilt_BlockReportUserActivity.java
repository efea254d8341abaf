/*
 * Provides an abstract AppCompatActivity base holding one ActivityComponentManager, created on
 * first request and shared by component lookup, saved-state setup and the default view-model
 * factory. The constructor adds a context-available listener. onCreate takes the holder from the
 * manager and may give it creation extras, and onDestroy clears it. Since both generatedComponent
 * and onCreate reach the manager via componentManager(), no second manager is made.
 */
package com.peldarex.elisa.usersupport.block;

import dagger.hilt.internal.GeneratedComponentManager;

import contextlisteners.ContextAvailableListener;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class Hilt_BlockReportUserActivity extends AppCompatActivity implements GeneratedComponentManager {
    /**
     * Volatile, so the unlocked first read in componentManager() sees a fully constructed manager
     * once one is published.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public SavedStateHandleHolder savedStateHandleHolder;
    public boolean injected = false;

    public Hilt_BlockReportUserActivity() {
        super();
        // Registered in the constructor so the listener is present when the context first becomes
        // available.
        addOnContextAvailableListener(new ContextAvailableListener(this, 26));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is assigned only when the application is a GeneratedComponentManager, because the &&
        // short-circuits. Extras are written only if it reports invalid.
        if ((getApplication() instanceof GeneratedComponentManager) && (this.savedStateHandleHolder = componentManager().getSavedStateHandleHolder()).isInvalid()) {
            this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Read into a local and null-checked, since the holder is never set when the application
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
                // The second null test, under the lock, stops two threads that passed the first
                // test from each creating a manager.
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Supplies the superclass factory as the delegate for Hilt's activity factory. Final
        // prevents overriding.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
