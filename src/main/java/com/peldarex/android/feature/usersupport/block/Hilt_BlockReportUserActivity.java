/*
 * Hilt base class for an activity. It registers an injector that runs once the activity's context
 * is available, builds its ActivityComponentManager lazily under a lock, and hands the default
 * ViewModel factory to Hilt's activity factory. generatedComponent and onCreate both reach the
 * manager through getActivityComponentManager, so they share one instance. onCreate takes the
 * SavedStateHandleHolder from that manager and fills it with the default creation extras when it
 * is invalid. onDestroy clears the holder.
 */
package com.peldarex.android.feature.usersupport.block;

import acceptoffer.ActivityInjector;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_BlockReportUserActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    /**
     * This field is volatile so that the unlocked first check in getActivityComponentManager sees
     * a fully constructed manager.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    /**
     * Set in onCreate only, and only with a Hilt Application. onDestroy clears it but does not
     * reset the field to null.
     */
    public SavedStateHandleHolder extrasHolder;
    /**
     * Serves only as the lock object for getActivityComponentManager; it holds no component
     * itself.
     */
    public final Object component = new Object();
    public boolean injected = false;

    public Hilt_BlockReportUserActivity() {
        // Registering in the constructor puts the listener in place before the activity's context
        // becomes available during creation. The injector receives this activity and the value 25.
        addOnContextAvailableListener(new ActivityInjector(this, 25));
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
        // Without an Application implementing GeneratedComponentManager, extrasHolder stays null, and onDestroy then
        // skips clearing it.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = getActivityComponentManager().getSavedStateHandleHolder();
            this.extrasHolder = holder;
            // An invalid holder is given the default ViewModel creation extras; a valid holder
            // keeps what it already has.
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
