/*
 * Connects an AppCompat activity to a Hilt activity component and keeps its SavedStateHandleHolder
 * in step with the lifecycle. The constructor registers a context-available listener, and
 * getComponentManager builds one ActivityComponentManager on first use for generatedComponent and
 * onCreate. onCreate fetches the holder after super.onCreate and fills its extras when it is
 * invalid. onDestroy clears the holder if one was fetched, and the default ViewModel factory goes
 * through Hilt's activity factory.
 */
package com.peldarex.android.ui.settings;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.callbacks.ContextInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_AccountSettingsActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    public SavedStateHandleHolder extrasHolder;
    /**
     * Volatile, so the unlocked null check in getComponentManager sees a fully built manager that
     * another thread published.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    /**
     * Final monitor for creating componentManager; it is never reassigned, so every thread locks
     * the same object.
     */
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_AccountSettingsActivity() {
        super();
        // Registered in the constructor so it is in place before the activity's context becomes
        // available; the listener gets this activity and the value 15.
        this.addOnContextAvailableListener(new ContextInjector(this, 15));
    }

    // Lazily creates the component manager with double-checked locking.
    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            Object lock = this.componentLock;
            synchronized(lock) {
                if(this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is handed in as the fallback that Hilt's activity factory wraps.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Only an application implementing GeneratedComponentManager yields a holder. Otherwise extrasHolder stays null,
        // which onDestroy allows for.
        if(this.getApplication() instanceof GeneratedComponentManager) {
            this.extrasHolder = this.getComponentManager().getSavedStateHandleHolder();
            if(this.extrasHolder.isInvalid()) {
                // Set only when extrasHolder.isInvalid() is true, and only after super.onCreate has run.
                this.extrasHolder.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Superclass teardown runs first, and the holder is cleared after it.
        super.onDestroy();
        SavedStateHandleHolder holder = this.extrasHolder;
        if(holder != null) {
            holder.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Creates the manager on the first call, so this works before onCreate as well.
        return this.getComponentManager().generatedComponent();
    }
}
