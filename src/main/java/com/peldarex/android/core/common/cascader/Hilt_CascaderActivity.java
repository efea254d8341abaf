/*
 * Connects an AppCompat activity to Hilt's activity component. An ActivityInjector is registered
 * as a context-available listener at construction. A single ActivityComponentManager is built
 * lazily and shared by generatedComponent and onCreate. ViewModels are created through Hilt's
 * activity factory. The SavedStateHandleHolder is fetched in onCreate and cleared in onDestroy.
 */
package com.peldarex.android.core.common.cascader;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.hilt.activity.ActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_CascaderActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    /**
     * Stays null unless onCreate finds the application is a GeneratedComponentManager.
     */
    public SavedStateHandleHolder savedStateHolder;
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_CascaderActivity() {
        // The listener fires when the context is attached during onCreate; the second argument is
        // passed to ActivityInjector as is.
        this.addOnContextAvailableListener(new ActivityInjector(this, 15));
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        // The volatile read avoids locking after creation; the re-check under componentLock keeps
        // concurrent first calls to one manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory, which still serves ViewModels Hilt does not provide.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // If the application does not implement GeneratedComponentManager, savedStateHolder stays null, and onDestroy
        // allows for that.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHolder = getComponentManager().getSavedStateHandleHolder();
            // A holder that is already valid keeps its extras; an invalid one gets the activity's
            // defaults.
            if (savedStateHolder.isInvalid()) {
                savedStateHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = savedStateHolder;
        if (holder != null) {
            // Runs after super.onDestroy, releasing the holder at the very end of the lifecycle.
            holder.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
