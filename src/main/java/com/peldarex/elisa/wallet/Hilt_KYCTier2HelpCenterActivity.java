/*
 * Provides an abstract AppCompatActivity base that keeps a single lazily made
 * ActivityComponentManager and uses it for the generated component, the saved-state holder and the
 * default view-model factory. A context-available listener is registered in the constructor.
 * onCreate takes the holder from the manager and may attach extras. onDestroy clears the holder if
 * one was stored. componentManager() alone constructs the manager, so each caller gets the same
 * instance.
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

public abstract class Hilt_KYCTier2HelpCenterActivity extends AppCompatActivity implements GeneratedComponentManager {
    /**
     * Volatile, so a manager published inside the lock becomes visible, fully built, to readers
     * outside it.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public SavedStateHandleHolder savedStateHandleHolder;
    public boolean injected = false;

    public Hilt_KYCTier2HelpCenterActivity() {
        super();
        // Registered during construction, ahead of the first context callback.
        addOnContextAvailableListener(new ContextAvailableListener(this, 1));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is assigned inside the condition, so it stays null unless the application is
        // a GeneratedComponentManager. Extras are set only while it reports invalid.
        if ((getApplication() instanceof GeneratedComponentManager) && (this.savedStateHandleHolder = componentManager().getSavedStateHandleHolder()).isInvalid()) {
            this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Read once into a local, and cleared only when onCreate actually stored a holder.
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
                // The null check is repeated under the lock because another thread may have
                // created the manager while this one waited.
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Uses the superclass default factory as the delegate behind Hilt's activity factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
