/*
 * Base activity that connects DeliveryOptionsActivity to Hilt's activity component.
 * generatedComponent and onCreate share one lazily created ActivityComponentManager, which is
 * built under componentLock. onCreate runs the superclass first, then, only when the application
 * is a GeneratedComponentManager, stores the manager's SavedStateHandleHolder and fills it with
 * default creation extras if it is invalid. onDestroy releases the holder after the superclass has
 * finished. A ContextAvailableCallback is registered at construction to run when the context
 * becomes available.
 */
package com.peldarex.elisa.listing.delivery_options;

import dagger.hilt.internal.GeneratedComponentManager;

import callbacks.ContextAvailableCallback;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class Hilt_DeliveryOptionsActivity extends AppCompatActivity implements GeneratedComponentManager {
    public volatile ActivityComponentManager activityComponentManager;
    public final Object componentLock;
    public boolean injected;
    /**
     * Set in onCreate only for a component-providing application; otherwise it remains null for
     * the activity's lifetime.
     */
    public SavedStateHandleHolder creationExtras;

    public Hilt_DeliveryOptionsActivity() {
        this.componentLock = new Object();
        this.injected = false;
        this.addOnContextAvailableListener(new ContextAvailableCallback(this, 25));
    }

    public final ActivityComponentManager activityComponentManager() {
        // The first null check avoids locking on every call; the second, inside the lock, prevents
        // two threads from each building a manager.
        if (this.activityComponentManager == null) {
            Object componentLock = this.componentLock;
            synchronized (componentLock) {
                if (this.activityComponentManager == null) {
                    this.activityComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.activityComponentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return this.activityComponentManager().generatedComponent();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.getApplication() instanceof GeneratedComponentManager) {
            final SavedStateHandleHolder creationExtras = this.activityComponentManager().getSavedStateHandleHolder();
            this.creationExtras = creationExtras;
            // When the holder has no valid extras, the default ViewModel creation extras are
            // handed to it so later ViewModel creation has them.
            if (creationExtras.isInvalid()) {
                this.creationExtras.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        final SavedStateHandleHolder creationExtras = this.creationExtras;
        // Guards the case where onCreate never assigned a holder.
        if (creationExtras != null) {
            creationExtras.clear();
        }
    }
}
