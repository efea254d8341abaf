/*
 * Base activity that connects the settings screen to Hilt injection. The constructor registers an
 * injector listener. getComponentManager lazily creates the single ActivityComponentManager that
 * generatedComponent and onCreate share. onCreate ties the manager's SavedStateHandleHolder to the
 * default creation extras, and onDestroy clears it.
 */
package com.peldarex.android.paypal.settings;

import app.hilt.activity.ActivityInjector;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_PayPalSettingsActivity extends AppCompatActivity implements GeneratedComponentManager {
    /**
     * Volatile so that a manager published by the double-checked block is seen complete on every
     * thread.
     */
    public volatile ActivityComponentManager componentManager;
    public SavedStateHandleHolder extrasHolder;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_PayPalSettingsActivity() {
        // The listener runs when ComponentActivity dispatches context availability during its
        // onCreate, before the extras work in this onCreate.
        addOnContextAvailableListener(new ActivityInjector(this, 12));
    }

    public final ActivityComponentManager getComponentManager() {
        // The unlocked check avoids synchronising on every call. The second check under
        // componentManagerLock stops two threads from each building a manager.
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
        // The framework default is wrapped so that view models for this activity can be built from
        // the injection graph.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.activity.ComponentActivity, android.app.Activity
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // When the application is not a component manager, no holder is fetched and extrasHolder
        // keeps its null value.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder createExtrasHolder = getComponentManager().getSavedStateHandleHolder();
            this.extrasHolder = createExtrasHolder;
            // The default extras are attached only when the holder says it is invalid.
            if (createExtrasHolder.isInvalid()) {
                this.extrasHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override // androidx.activity.ComponentActivity, android.app.Activity
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder extrasHolder = this.extrasHolder;
        // The null guard covers activities whose onCreate did not fetch a holder.
        if (extrasHolder != null) {
            extrasHolder.clear();
        }
    }

    @Override // generated.GeneratedComponentManager
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
