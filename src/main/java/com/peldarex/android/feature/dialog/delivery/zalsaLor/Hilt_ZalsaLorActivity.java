/*
 * Base activity for the delivery flow screen that supplies a Hilt activity component and Hilt's
 * ViewModel factory. The constructor registers a context-available listener, which fires during
 * super.onCreate. The component manager is built lazily under a lock and is used both for
 * generatedComponent and to reach the saved-state holder in onCreate. That holder receives default
 * creation extras only when invalid and is cleared in the final onDestroy.
 */
package com.peldarex.android.feature.dialog.delivery.zalsaLor;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.callbacks.ContextInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_ZalsaLorActivity extends AppCompatActivity implements GeneratedComponentManager {
    public final Object componentLock = new Object();
    public volatile ActivityComponentManager componentManager;
    public SavedStateHandleHolder extrasHolder;
    public boolean injected = false;

    public Hilt_ZalsaLorActivity() {
        addOnContextAvailableListener(new ContextInjector(this, 11));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ActivityComponentManager getComponentManager() {
        // Checked once without the lock for speed and again inside it so concurrent first calls
        // still produce exactly one manager.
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
        // Passing the framework default as the delegate means non-Hilt ViewModels are still
        // created the usual way.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A plain application gives no holder, so extrasHolder stays null and the later clear is
        // skipped.
        if (getApplication() instanceof GeneratedComponentManager) {
            this.extrasHolder = getComponentManager().getSavedStateHandleHolder();
            // An invalid holder is given this activity's default creation extras; a valid one
            // keeps the extras it already has.
            if (this.extrasHolder.isInvalid()) {
                this.extrasHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder extrasHolder2 = this.extrasHolder;
        // Guards against the case where onCreate never assigned a holder.
        if (extrasHolder2 != null) {
            extrasHolder2.clear();
        }
    }
}
