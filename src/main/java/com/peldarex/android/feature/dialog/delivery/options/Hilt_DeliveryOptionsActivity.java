/*
 * Base activity that links an activity to its Hilt activity component. A listener added in the
 * constructor handles injection once a context exists. The component manager is created on first
 * use and shared by generatedComponent and onCreate. The view-model factory is wrapped so Hilt
 * view models can be built. In onCreate, when the application itself manages a component, the
 * saved-state holder is fetched and given creation extras, and onDestroy clears it.
 */
package com.peldarex.android.feature.dialog.delivery.options;

import listeners.ActivityInjectListener;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_DeliveryOptionsActivity extends AppCompatActivity implements GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_DeliveryOptionsActivity() {
        // AndroidX dispatches context-available listeners during onCreate, so registering here
        // runs the listener before subclass code in onCreate; the 0 is passed as it stands.
        addOnContextAvailableListener(new ActivityInjectListener(this, 0));
    }

    // Lazily creates the component holder, guarded by double-checked locking.
    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory builds Hilt view models and hands any other view model to the
        // framework default passed in here.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public SavedStateHandleHolder extrasHolder;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // When the application does not manage a component, extrasHolder stays null, which is why
        // onDestroy checks it.
        if (getApplication() instanceof GeneratedComponentManager) {
            ActivityComponentManager componentManager = getComponentManager();
            extrasHolder = componentManager.getSavedStateHandleHolder();

            // Extras are set only when the holder reports itself invalid, so extras already on a
            // valid holder are not replaced.
            if (extrasHolder.isInvalid()) {
                extrasHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (extrasHolder != null) {
            extrasHolder.clear();
        }
    }
}
