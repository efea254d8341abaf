/*
 * Base activity that attaches a Hilt activity component to an AppCompatActivity. The constructor
 * registers a context-available listener, and the component manager is created lazily on first
 * use. View models come from a Hilt factory that wraps the default one. In onCreate, and only when
 * the application is itself a generated component manager, the manager's saved-state holder is
 * kept and given the default creation extras; onDestroy clears it.
 */
package com.peldarex.android.account;
import app.callbacks.ContextInjector;

import dagger.hilt.internal.GeneratedComponentManager;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;


import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class Hilt_TermsConditionsActivity extends AppCompatActivity implements GeneratedComponentManager {

    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public SavedStateHandleHolder creationHolder;

    public Hilt_TermsConditionsActivity() {
        // Registering in the constructor means the listener is in place before the activity
        // receives its context, which happens before onCreate runs.
        super();
        this.addOnContextAvailableListener(
            new ContextInjector(this, 0));
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking: the volatile field lets the unlocked check see a fully built
        // manager, and the second check under the lock stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the default one, which still serves view models not created through
        // Hilt.
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hand the default creation extras to the holder while it still needs them
        if (getApplication() instanceof GeneratedComponentManager) {
            creationHolder = getComponentManager().getSavedStateHandleHolder();
            if (creationHolder.isInvalid()) {
                creationHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The holder is set only when onCreate took the application branch, so it can still be
        // null here.
        if (creationHolder != null) {
            creationHolder.clear();
        }
    }
}
