/*
 * Hilt base for an AppCompat activity. It registers a context-available listener on construction,
 * builds one activity component manager on first use, and supplies Hilt's view-model factory. If
 * the application is a ComponentHolder, onCreate fetches the manager's SavedStateHandleHolder, and
 * onDestroy clears it.
 */
package com.peldarex.elisa.wallet.transfer;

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

public abstract class Hilt_TransferActivity extends AppCompatActivity implements ComponentHolder {
    public volatile ActivityComponentManager activityComponentManager;
    public final Object componentLock = new Object();
    public SavedStateHandleHolder viewModelExtras;

    public boolean injected = false;

    public Hilt_TransferActivity() {
        // Registering in the constructor places the listener before onCreate dispatches
        // context-available callbacks; the integer argument is passed through unchanged.
        addOnContextAvailableListener(new ContextAvailableListener(this, 7));
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking on the volatile field yields one shared manager regardless of
        // which thread calls first.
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
     * Subclasses overriding onCreate must call super, otherwise the holder setup is skipped.
     */
    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Skipped when the application is not a ComponentHolder, which leaves viewModelExtras
        // null.
        if(getApplication() instanceof ComponentHolder) {
            viewModelExtras = componentManager().getSavedStateHandleHolder();

            // A valid holder keeps its extras; an invalid one receives this activity's default
            // creation extras.
            if(viewModelExtras.isInvalid()) {
                viewModelExtras.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @CallSuper
    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Clears the holder only if onCreate fetched one.
        if(viewModelExtras != null) {
            viewModelExtras.clear();
        }
    }
}
