/*
 * Provides an abstract AppCompatActivity base holding one ActivityComponentManager, built on first
 * request and used for component access, the saved-state holder and view-model factory selection.
 * The constructor attaches a context-available listener. The holder is taken from the manager in
 * onCreate and cleared in onDestroy. componentManager() is the only place that creates the
 * manager, so the component, the holder and the factory all rely on one shared instance.
 */
package com.peldarex.elisa.wallet;

import dagger.hilt.internal.GeneratedComponentManager;

import activitylisteners.ContextAvailableListener;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class Hilt_WalletActivity extends AppCompatActivity implements GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;
    /**
     * A separate lock object serializes manager creation without locking on the activity.
     */
    public final Object componentManagerLock = new Object();
    public SavedStateHandleHolder savedStateHandleHolder;
    public boolean injected = false;

    public Hilt_WalletActivity() {
        super();
        // Attached in the constructor so it is registered before the context first becomes
        // available.
        addOnContextAvailableListener(new ContextAvailableListener(this, 2));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The short-circuit keeps the holder null unless the application is a GeneratedComponentManager.
        // Extras are filled only when the holder is invalid.
        if ((getApplication() instanceof GeneratedComponentManager) && (this.savedStateHandleHolder = componentManager().getSavedStateHandleHolder()).isInvalid()) {
            this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // A null test guards the clear, since onCreate leaves the holder unset for applications
        // that are not GeneratedComponentManager.
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // Checked again under the lock, so two threads that both saw null at the first
                // check create only one manager.
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Final. It delegates to the superclass default factory through Hilt's activity factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
