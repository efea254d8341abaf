/*
 * Base activity that gives the dialog screen a Hilt activity component and routes ViewModel
 * creation through Hilt. The constructor registers a context-available listener before any context
 * exists. The component manager is built lazily on first request. onCreate links the saved-state
 * holder to the activity's default creation extras only when the application itself hosts a
 * component, and onDestroy clears that holder.
 */
package com.peldarex.android.feature.dialog;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.callbacks.ContextInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_DialogActivity extends AppCompatActivity implements GeneratedComponentManager {
    public SavedStateHandleHolder extrasHolder;
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_DialogActivity() {
        // ComponentActivity fires context-available listeners from inside super.onCreate, so this
        // listener runs before the holder setup in onCreate below.
        addOnContextAvailableListener(new ContextInjector(this, 4));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking: the volatile read lets later calls skip the lock, and the second
        // check inside the lock stops two threads that both saw null from each building a manager.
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
        // Wraps the framework default so Hilt-provided ViewModels are built by Hilt and all others
        // fall back to the default factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // When the application is not a component host, extrasHolder stays null, which is the case
        // the null check in onDestroy covers.
        if (getApplication() instanceof GeneratedComponentManager) {
            this.extrasHolder = getComponentManager().getSavedStateHandleHolder();
            // Extras are written only while the holder reports itself invalid, so a holder that
            // already carries valid extras is not overwritten.
            if (this.extrasHolder.isInvalid()) {
                this.extrasHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder extrasHolder2 = this.extrasHolder;
        if (extrasHolder2 != null) {
            extrasHolder2.clear();
        }
    }
}
