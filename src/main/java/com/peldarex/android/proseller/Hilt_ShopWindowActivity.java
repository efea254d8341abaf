/*
 * Base activity that connects the shop window screen to Hilt injection. An injector listener is
 * added in the constructor. getComponentManager builds the single ActivityComponentManager on
 * first use for generatedComponent and onCreate. onCreate supplies the default creation extras to
 * its SavedStateHandleHolder, and onDestroy clears that holder.
 */
package com.peldarex.android.proseller;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.alvavel.ActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_ShopWindowActivity extends AppCompatActivity implements GeneratedComponentManager {
    /**
     * Volatile so that the manager assigned under the lock is safely visible to unlocked readers.
     */
    public volatile ActivityComponentManager componentManager;
    public SavedStateHandleHolder extrasHolder;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_ShopWindowActivity() {
        // The listener runs once ComponentActivity makes the context available in its onCreate,
        // ahead of the holder code below.
        addOnContextAvailableListener(new ActivityInjector(this, 3));
    }

    public final ActivityComponentManager getComponentManager() {
        // The re-check inside the synchronized block stops racing callers from creating more than
        // one manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override // androidx.activity.ComponentActivity, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory is wrapped so that view models requested here can come from the
        // injection graph.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.activity.ComponentActivity, android.app.Activity
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // This only happens when the application is a component manager. Otherwise the holder
        // field remains null.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder createExtrasHolder = getComponentManager().getSavedStateHandleHolder();
            this.extrasHolder = createExtrasHolder;
            // The default extras are applied only when the holder reports being invalid.
            if (createExtrasHolder.isInvalid()) {
                this.extrasHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override // androidx.activity.ComponentActivity, android.app.Activity
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder extrasHolder = this.extrasHolder;
        // The null check covers the case where onCreate did not fetch a holder.
        if (extrasHolder != null) {
            extrasHolder.clear();
        }
    }

    @Override // generated.GeneratedComponentManager
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
