/*
 * Hilt base class for an activity. It registers a context-available injector in its constructor
 * and lazily builds one ActivityComponentManager that generatedComponent and onCreate both use. It
 * creates ViewModels through Hilt's activity factory wrapped around the default. onCreate stores
 * the manager's SavedStateHandleHolder and supplies the default creation extras if that holder is
 * invalid, and onDestroy clears the stored holder.
 */
package com.peldarex.android.feature.wallet;

import app.hilt.activity.ActivityInjector;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_WalletActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    /**
     * This field is volatile so that the unlocked read in getActivityComponentManager never sees a
     * partly constructed manager.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    /**
     * This field is set by onCreate only for a Hilt Application and is read again in onDestroy.
     */
    public SavedStateHandleHolder extrasHolder;
    /**
     * Serves only as the lock in getActivityComponentManager.
     */
    public final Object component = new Object();
    public boolean injected = false;

    public Hilt_WalletActivity() {
        // The constructor adds the listener so that injection runs when the context becomes
        // available. The injector is passed this activity and the value 14.
        addOnContextAvailableListener(new ActivityInjector(this, 14));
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
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // With an Application that does not implement GeneratedComponentManager, extrasHolder remains null, which
        // onDestroy allows for.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = getActivityComponentManager().getSavedStateHandleHolder();
            this.extrasHolder = holder;
            // An invalid holder receives the default creation extras; a valid holder is not
            // changed.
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
