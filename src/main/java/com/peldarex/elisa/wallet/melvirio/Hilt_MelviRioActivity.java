/*
 * Hilt base for an AppCompat activity. It registers a context-available listener at construction,
 * creates one activity component manager on demand, and supplies Hilt's view-model factory. When
 * the application is itself a ComponentHolder, onCreate fetches the manager's
 * SavedStateHandleHolder and onDestroy clears it.
 */
package com.peldarex.elisa.wallet.melvirio;

import di.ComponentHolder;

import listeners.ContextAvailableListener;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class Hilt_MelviRioActivity extends AppCompatActivity implements ComponentHolder {
    public volatile ActivityComponentManager activityComponentManager;
    public final Object componentLock = new Object();
    public SavedStateHandleHolder viewModelExtras;

    public boolean injected = false;

    public Hilt_MelviRioActivity() {
        // Registering in the constructor puts the listener in place before onCreate dispatches
        // context-available callbacks; the integer argument is passed through as given.
        addOnContextAvailableListener(new ContextAvailableListener(this, 3));
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking on the volatile field gives every caller, on any thread, the same
        // single manager.
        if(activityComponentManager == null) {
            synchronized(componentLock) {
                if(activityComponentManager == null) {
                    activityComponentManager = new ActivityComponentManager(this);
                }
            }
        }

        return activityComponentManager;
    }

    @NonNull
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Subclasses may override onCreate but must call super, or the holder setup below never runs.
     */
    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without an application ComponentHolder the holder is never fetched, so viewModelExtras
        // stays null.
        if(getApplication() instanceof ComponentHolder) {
            viewModelExtras = componentManager().getSavedStateHandleHolder();

            // Only an invalid holder receives this activity's default creation extras; a valid one
            // keeps what it has.
            if(viewModelExtras.isInvalid()) {
                viewModelExtras.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @CallSuper
    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Null when onCreate skipped the holder; otherwise the holder is cleared as the activity
        // is destroyed.
        if(viewModelExtras != null) {
            viewModelExtras.clear();
        }
    }
}
