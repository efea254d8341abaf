/*
 * Hilt base for an AppCompat activity. It adds a context-available listener in its constructor,
 * lazily creates one activity component manager, and wraps the default view-model factory with
 * Hilt's. When the application is a ComponentHolder, onCreate obtains the manager's
 * SavedStateHandleHolder, and onDestroy clears it, so the holder lives only between those
 * callbacks.
 */
package com.peldarex.elisa.wallet.tier2;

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

public abstract class Hilt_KYCTier2Activity extends AppCompatActivity implements ComponentHolder {
    public volatile ActivityComponentManager activityComponentManager;
    public final Object componentLock = new Object();
    public SavedStateHandleHolder viewModelExtras;

    public boolean injected = false;

    public Hilt_KYCTier2Activity() {
        // Added in the constructor so it is registered before onCreate dispatches
        // context-available callbacks; the integer argument is passed on as given.
        addOnContextAvailableListener(new ContextAvailableListener(this, 6));
    }

    public final ActivityComponentManager componentManager() {
        // The lock and the volatile field ensure a single manager even when the first calls come
        // from several threads.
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
     * Overrides must call super, or the holder below is never set up.
     */
    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // For an application that is not a ComponentHolder nothing is fetched, and viewModelExtras
        // stays null.
        if(getApplication() instanceof ComponentHolder) {
            viewModelExtras = componentManager().getSavedStateHandleHolder();

            // Only an invalid holder gets the default creation extras.
            if(viewModelExtras.isInvalid()) {
                viewModelExtras.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @CallSuper
    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Nothing to clear if onCreate never fetched a holder.
        if(viewModelExtras != null) {
            viewModelExtras.clear();
        }
    }
}
