/*
 * Hilt base class for an activity: a context-available listener drives injection, one lazily
 * created ActivityComponentManager serves both generatedComponent and onCreate, and ViewModels are
 * created through Hilt's activity factory wrapped around the default. onCreate obtains the
 * manager's SavedStateHandleHolder and fills it with the default creation extras when it reports
 * invalid. onDestroy clears the holder if onCreate stored one.
 */
package com.peldarex.android.feature.usersupport.restriction.action;

import app.hilt.activity.ActivityInjector;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_UnrestrictionActionActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    /**
     * This field is volatile so that a manager published inside the lock is fully visible to the
     * unlocked check in getActivityComponentManager.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    /**
     * This field stays null unless onCreate ran with a Hilt Application; onDestroy reads it.
     */
    public SavedStateHandleHolder extrasHolder;
    /**
     * This object is only the lock for getActivityComponentManager.
     */
    public final Object component = new Object();
    public boolean injected = false;

    public Hilt_UnrestrictionActionActivity() {
        // Added in the constructor so that the listener is registered before the context is
        // available. The injector is given this activity and the value 2.
        addOnContextAvailableListener(new ActivityInjector(this, 2));
    }

    @Override
    public final Object generatedComponent() {
        return getActivityComponentManager().generatedComponent();
    }

    // Lazily creates the component manager with double-checked locking.
    public final dagger.hilt.android.internal.managers.ActivityComponentManager getActivityComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.component) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory receives the framework's default factory, so ViewModels for this
        // activity are obtained through Hilt.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // If the Application does not implement GeneratedComponentManager, no holder is fetched and extrasHolder remains
        // null for onDestroy.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = getActivityComponentManager().getSavedStateHandleHolder();
            this.extrasHolder = holder;
            // When the holder reports invalid, it receives the default ViewModel creation extras;
            // otherwise it is not modified.
            if (holder.isInvalid()) {
                this.extrasHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder extrasHolder = this.extrasHolder;
        if (extrasHolder != null) {
            extrasHolder.clear();
        }
    }
}
