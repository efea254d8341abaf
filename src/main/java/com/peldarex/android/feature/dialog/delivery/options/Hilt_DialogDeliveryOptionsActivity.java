/*
 * Base activity for the delivery-options dialog that attaches a Hilt activity component and Hilt's
 * ViewModel factory. A context-available listener is registered in the constructor, and the
 * component manager is created lazily and shared by generatedComponent and onCreate. onCreate
 * fills the saved-state holder with default creation extras only when the application hosts a
 * component and the holder is invalid. The final onDestroy clears the holder, so subclasses cannot
 * skip that cleanup.
 */
package com.peldarex.android.feature.dialog.delivery.options;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.callbacks.ContextInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_DialogDeliveryOptionsActivity extends AppCompatActivity implements GeneratedComponentManager {
    public final Object componentLock = new Object();
    public volatile ActivityComponentManager componentManager;
    public SavedStateHandleHolder extrasHolder;
    public boolean injected = false;

    public Hilt_DialogDeliveryOptionsActivity() {
        // Registered in the constructor because the context only becomes available during
        // super.onCreate, when the listener then fires.
        addOnContextAvailableListener(new ContextInjector(this, 10));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ActivityComponentManager getComponentManager() {
        // The volatile field plus the re-check under componentLock guarantee a single manager even
        // if two threads race on first access.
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
        // Hilt's activity factory decorates the default one and delegates to it for ViewModels
        // Hilt does not provide.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The holder is fetched only for component-hosting applications; otherwise it remains null
        // for the whole lifecycle.
        if (getApplication() instanceof GeneratedComponentManager) {
            this.extrasHolder = getComponentManager().getSavedStateHandleHolder();
            // Setting extras only on an invalid holder keeps a holder with valid extras as it is.
            if (this.extrasHolder.isInvalid()) {
                this.extrasHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder extrasHolder2 = this.extrasHolder;
        // Null here means onCreate took the non-component branch, so there is nothing to clear.
        if (extrasHolder2 != null) {
            extrasHolder2.clear();
        }
    }
}
