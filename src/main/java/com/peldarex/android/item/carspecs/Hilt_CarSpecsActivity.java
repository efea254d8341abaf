/*
 * Base for an activity that hangs on to a lazily built Hilt activity component and ties its
 * lifecycle to it. The constructor registers a ContextInjector, built with this and 5, as a
 * context-available listener. onCreate takes the SavedStateHandleHolder from the component manager
 * and fills it with the default creation extras when it reports invalid, and onDestroy clears it.
 * The ViewModel factory and generatedComponent both go through the one componentManager instance.
 */
package com.peldarex.android.item.carspecs;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.callbacks.ContextInjector;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_CarSpecsActivity extends AppCompatActivity implements GeneratedComponentManager {
    public SavedStateHandleHolder componentHelper;
    public volatile ActivityComponentManager componentManager = null;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_CarSpecsActivity() {
        super();
        addOnContextAvailableListener(new ContextInjector(this, 5));
    }

    /**
     * Double-checked locking: the volatile field lets later calls return without taking the lock,
     * and the second null test inside the lock stops two racing threads from each storing their
     * own manager.
     */
    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is fetched only when the application is itself a GeneratedComponentManager;
        // otherwise componentHelper stays null and onDestroy skips the clear.
        if (getApplication() instanceof GeneratedComponentManager
                && (componentHelper = componentManager().getSavedStateHandleHolder()).isInvalid()) {
            componentHelper.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder componentHelper = this.componentHelper;
        if (componentHelper != null) {
            componentHelper.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
