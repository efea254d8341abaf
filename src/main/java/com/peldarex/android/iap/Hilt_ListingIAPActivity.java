/*
 * Hooks the listing in-app-purchase activity into Hilt. A lazily built ActivityComponentManager
 * backs generatedComponent and the default view-model factory. A SavedStateHandleHolder is fetched
 * in onCreate, only for a Hilt application, and is cleared again in onDestroy.
 */
package com.peldarex.android.iap;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.alvavel.ActivityInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_ListingIAPActivity extends AppCompatActivity implements GeneratedComponentManager {
    public SavedStateHandleHolder extras;
    /**
     * Volatile so the unlocked read in getComponentManager sees either null or a fully constructed
     * manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock;
    public boolean injected;

    /**
     * The injector listener is registered at construction, before the activity can dispatch
     * context-available callbacks.
     */
    public Hilt_ListingIAPActivity() { this.componentLock = new Object(); this.injected = false; this.addOnContextAvailableListener(new ActivityInjector(this, 26)); }

    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                // Second check under the lock; a thread that waited here finds the manager already
                // made and reuses it.
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Nothing is fetched for a non-Hilt application, leaving extras null for onDestroy.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder h = getComponentManager().getSavedStateHandleHolder();
            this.extras = h;
            // Only an invalid holder is given the default creation extras.
            if (h.isInvalid()) {
                this.extras.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
        final SavedStateHandleHolder h = this.extras;
        // Skips the clear when onCreate never stored a holder.
        if (h != null) {
            h.clear();
        }
    }

    @Override public final Object generatedComponent() { return this.getComponentManager().generatedComponent(); }
}
