/*
 * Gives an AppCompat activity a lazily built Hilt ActivityComponentManager and ties a
 * SavedStateHandleHolder to onCreate and onDestroy. The constructor registers a context-available
 * listener ahead of any context. onCreate takes the holder from the manager only when the
 * application implements GeneratedComponentManager and supplies extras if the holder reports
 * itself invalid. onDestroy clears whatever holder was taken, and ViewModel creation defaults to
 * Hilt's activity factory wrapping the superclass factory.
 */
package com.peldarex.android.ui.subscription;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.callbacks.ContextInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_SubscriptionActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    public SavedStateHandleHolder extrasHolder;
    /**
     * Volatile for the double-checked creation in getComponentManager: a thread that sees a
     * non-null value sees a finished object.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_SubscriptionActivity() {
        super();
        // Added before the activity has a context so the listener fires when one arrives; it
        // receives this activity and the value 17.
        this.addOnContextAvailableListener(new ContextInjector(this, 17));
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
        // Hilt's activity factory gets the superclass factory as the delegate it wraps.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Applications not implementing GeneratedComponentManager skip this block, leaving extrasHolder null. onDestroy
        // checks for that.
        if(this.getApplication() instanceof GeneratedComponentManager) {
            // The first call to getComponentManager here builds the manager if generatedComponent
            // has not already done so.
            this.extrasHolder = this.getComponentManager().getSavedStateHandleHolder();
            if(this.extrasHolder.isInvalid()) {
                // Filled only when extrasHolder.isInvalid() is true, after super.onCreate has completed.
                this.extrasHolder.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        // super.onDestroy runs before the holder is cleared.
        super.onDestroy();
        SavedStateHandleHolder holder = this.extrasHolder;
        if(holder != null) {
            holder.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Same manager as getComponentManager returns; it is built on demand if absent.
        return this.getComponentManager().generatedComponent();
    }
}
