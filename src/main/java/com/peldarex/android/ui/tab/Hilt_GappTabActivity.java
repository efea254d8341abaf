/*
 * Binds a FragmentActivity, rather than an AppCompat one, to a Hilt activity component built
 * lazily under a lock. A listener added in the constructor is attached before the activity has a
 * context. onCreate reads the component's SavedStateHandleHolder when the application implements
 * GeneratedComponentManager and sets its extras when it is invalid. onDestroy clears that holder,
 * and the default ViewModel factory is Hilt's activity factory over the superclass one.
 */
package com.peldarex.android.ui.tab;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.callbacks.ContextInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_GappTabActivity extends FragmentActivity implements GeneratedComponentManager<Object> {
    public SavedStateHandleHolder extrasHolder;
    /**
     * Volatile, because getComponentManager reads it outside the lock before deciding whether to
     * create it.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_GappTabActivity() {
        super();
        // The constructor is the point where this listener can be added before any context exists;
        // it gets this activity and the value 18.
        this.addOnContextAvailableListener(new ContextInjector(this, 18));
    }

    // Lazily creates the component manager with double-checked locking.
    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        if(this.componentManager == null) {
            synchronized(this.componentLock) {
                if(this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the superclass factory as the delegate for Hilt's activity factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without an application implementing GeneratedComponentManager, no holder is fetched and extrasHolder remains
        // null.
        if(this.getApplication() instanceof GeneratedComponentManager) {
            this.extrasHolder = this.getComponentManager().getSavedStateHandleHolder();
            if(this.extrasHolder.isInvalid()) {
                // Read only after super.onCreate, and only when extrasHolder.isInvalid() is true.
                this.extrasHolder.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        // Clearing happens only after superclass teardown has finished.
        super.onDestroy();
        SavedStateHandleHolder holder = this.extrasHolder;
        if(holder != null) {
            holder.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Goes through getComponentManager, so a first call builds the manager.
        return this.getComponentManager().generatedComponent();
    }
}
