/*
 * Lazily builds one Hilt activity component manager and returns its component, and wraps the
 * default ViewModel factory in Hilt's activity factory. The constructor registers
 * ListingContextListener, which runs when the activity gets its context.
 */
package com.peldarex.elisa.listing.sell;

import dagger.hilt.internal.GeneratedComponentManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import f7.ListingContextListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_ListingActivity extends AppCompatActivity implements GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock;
    public boolean injected;

    public Hilt_ListingActivity() {
        this.componentManagerLock = new Object();
        this.injected = false;
        addOnContextAvailableListener(new ListingContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking with the volatile field: the lock is taken only while the manager
        // is still null, and the inner check keeps concurrent first callers from building two
        // managers.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
