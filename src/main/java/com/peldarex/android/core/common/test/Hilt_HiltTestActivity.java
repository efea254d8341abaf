/*
 * Connects an activity to Hilt's generated dependency graph. The constructor registers a
 * context-available listener. getComponentManager lazily builds one ActivityComponentManager,
 * which generatedComponent and onCreate both use. ViewModel creation goes through Hilt's activity
 * factory, which wraps the platform default. onCreate fetches a SavedStateHandleHolder from that
 * manager and seeds it with creation extras, and onDestroy clears it.
 */
package com.peldarex.android.core.common.test;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.callbacks.ContextInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_HiltTestActivity
        extends AppCompatActivity
        implements GeneratedComponentManager<Object> {
    /**
     * Assigned only in onCreate, and only when the application is a GeneratedComponentManager, so
     * it can be null for the whole lifecycle.
     */
    public SavedStateHandleHolder creationExtrasHolder;
    /**
     * Volatile so that a thread taking the unlocked fast path in getComponentManager sees a fully
     * built manager.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_HiltTestActivity() {
        // Registering in the constructor puts the listener in place before the activity's context
        // becomes available, which happens during creation.
        addOnContextAvailableListener(new ContextInjector(this, 16));
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        // Double-checked locking: after the first call, reads skip the lock, and the second check
        // inside the lock stops two racing threads from each building a manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override // androidx.activity.ComponentActivity, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory can create injected ViewModels and falls back to the superclass factory
        // for the rest.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // GeneratedComponentManager
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.FragmentActivity, androidx.activity.ComponentActivity, androidx.core.app.ComponentActivity, android.app.Activity
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The holder is set up only when the application implements GeneratedComponentManager. Otherwise
        // creationExtrasHolder stays null, which onDestroy allows for.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = getComponentManager().getSavedStateHandleHolder();
            this.creationExtrasHolder = holder;
            // An invalid holder is given this activity's default creation extras, so later
            // SavedStateHandle lookups have data to build from.
            if (holder.isInvalid()) {
                this.creationExtrasHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override // androidx.fragment.app.FragmentActivity, android.app.Activity
    public final void onDestroy() {
        super.onDestroy();
        // Reading the field into a local makes the null check and the clear act on the same
        // reference.
        SavedStateHandleHolder extrasHolder = this.creationExtrasHolder;
        if (extrasHolder != null) {
            extrasHolder.clear();
        }
    }
}
