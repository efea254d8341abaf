/*
 * Hilt base for an AppCompat activity. It registers a context-available listener at construction,
 * builds one activity component manager on first use, and supplies Hilt's view-model factory. When
 * the application is a ComponentHolder, onCreate fetches the SavedStateHandleHolder from that
 * manager, and onDestroy clears it.
 */
package com.peldarex.elisa.wallet.tier1;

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

public abstract class Hilt_KYCTier1Activity extends AppCompatActivity implements ComponentHolder {
    public volatile ActivityComponentManager activityComponentManager;
    public final Object componentLock = new Object();
    public SavedStateHandleHolder viewModelExtras;

    public boolean injected = false;

    public Hilt_KYCTier1Activity() {
        // Registering here means the listener exists before onCreate dispatches context-available
        // callbacks; the integer argument is passed through as given.
        addOnContextAvailableListener(new ContextAvailableListener(this, 5));
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking on the volatile field makes every caller get the same manager,
        // whichever thread calls first.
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
     * Subclasses overriding onCreate must call super, or the holder setup is skipped.
     */
    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With a non-ComponentHolder application this block is skipped, so viewModelExtras stays
        // null.
        if(getApplication() instanceof ComponentHolder) {
            viewModelExtras = componentManager().getSavedStateHandleHolder();

            // An invalid holder is given the default creation extras; a valid holder is left as
            // is.
            if(viewModelExtras.isInvalid()) {
                viewModelExtras.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @CallSuper
    @Override
    public final void onDestroy() {
        super.onDestroy();

        // A holder is present only if onCreate fetched one, and it is cleared as the activity
        // ends.
        if(viewModelExtras != null) {
            viewModelExtras.clear();
        }
    }
}
