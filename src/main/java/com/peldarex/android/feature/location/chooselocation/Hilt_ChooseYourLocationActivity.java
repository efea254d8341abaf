/*
 * Supplies the choose-location activity with a lazily created activity component and its view
 * model factory. A listener registered in the constructor runs once the context is available.
 * onCreate passes default view model creation extras to the saved-state holder, and onDestroy
 * clears that holder. generatedComponent and the holder lookup share one ActivityComponentManager.
 */
package com.peldarex.android.feature.location.chooselocation;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.callbacks.ContextInjector;

public abstract class Hilt_ChooseYourLocationActivity extends AppCompatActivity implements GeneratedComponentManager {
    public SavedStateHandleHolder extrasHolder;
    /**
     * volatile so the unsynchronized check in getActivityComponentManager sees a fully constructed
     * manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public Hilt_ChooseYourLocationActivity() {
        // Added in the constructor so it exists before super.onCreate dispatches context
        // availability.
        addOnContextAvailableListener(new ContextInjector(this, 14));
    }

    public final ActivityComponentManager getActivityComponentManager() {
        // Double-checked locking so the component manager is created only once.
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
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Hands the default view model creation extras to the holder when it is ready for them.
        if ((getApplication() instanceof GeneratedComponentManager) && (extrasHolder = getActivityComponentManager().getSavedStateHandleHolder()).isInvalid()) {
            extrasHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder extrasHolder = this.extrasHolder;
        // Null if onCreate never fetched a holder.
        if (extrasHolder != null) {
            extrasHolder.clear();
        }
    }

    @Override 
    public final Object generatedComponent() {
        return getActivityComponentManager().generatedComponent();
    }
}
