/*
 * Hilt base for an AppCompat activity. It adds a context-available listener when constructed,
 * lazily creates a single activity component manager, and wraps the default view-model factory
 * with Hilt's. If the application is a ComponentHolder, onCreate takes the manager's
 * SavedStateHandleHolder, and onDestroy clears it, so the holder is live only between those
 * callbacks.
 */
package com.peldarex.elisa.wallet.onboarding;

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

public abstract class Hilt_WalletOnboardingActivity extends AppCompatActivity implements ComponentHolder {
    public volatile ActivityComponentManager activityComponentManager;
    public final Object componentLock = new Object();
    public SavedStateHandleHolder viewModelExtras;

    public boolean injected = false;

    public Hilt_WalletOnboardingActivity() {
        // Added in the constructor so it is registered before onCreate dispatches
        // context-available callbacks; the integer argument is passed on unchanged.
        addOnContextAvailableListener(new ContextAvailableListener(this, 4));
    }

    public final ActivityComponentManager componentManager() {
        // The lock plus the volatile field guarantee one manager even if several threads race on
        // the first call.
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
     * Overrides must call super, otherwise the saved-state holder below is never set up.
     */
    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If the application is not a ComponentHolder, no holder is fetched and viewModelExtras
        // remains null.
        if(getApplication() instanceof ComponentHolder) {
            viewModelExtras = componentManager().getSavedStateHandleHolder();

            // Extras are filled in only when the holder reports itself invalid.
            if(viewModelExtras.isInvalid()) {
                viewModelExtras.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @CallSuper
    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Skips the clear when onCreate never fetched a holder.
        if(viewModelExtras != null) {
            viewModelExtras.clear();
        }
    }
}
