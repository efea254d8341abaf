/*
 * Hilt base for the user ratings activity. It lazily makes an ActivityComponentManager and keeps
 * that manager's SavedStateHandleHolder for the activity's lifetime. The constructor registers an
 * ActivityInjector as a context-available listener. getComponentManager is the single path to the
 * manager for both generatedComponent and onCreate. onCreate gives the holder the default
 * view-model creation extras, and onDestroy clears it.
 */
package com.peldarex.android.ui.item;

import acceptoffer.ActivityInjector;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_UserRatingsActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile, so the read without the lock in getComponentManager sees only null or a fully
     * built manager.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManagerInstance;
    /**
     * Final lock object used only while the manager is being created.
     */
    public final Object componentLock;
    public SavedStateHandleHolder creationExtrasHolder;
    public boolean injected;

    public Hilt_UserRatingsActivity() {
        this.componentLock = new Object();
        this.injected = false;
        // The listener runs when the activity's context becomes available.
        this.addOnContextAvailableListener(new ActivityInjector(this, 20));
    }

    // Lazily creates the component manager with double-checked locking.
    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        // Double check: the lock is skipped once the manager exists, and inside the lock the check
        // is repeated so only one thread creates it.
        if (this.componentManagerInstance == null) {
            synchronized (this.componentLock) {
                if (this.componentManagerInstance == null) {
                    this.componentManagerInstance = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return this.componentManagerInstance;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory sits in front of the default one and falls back to it for view models it
        // does not handle.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a GeneratedComponentManager application the holder stays null, which onDestroy checks for.
        if (getApplication() instanceof GeneratedComponentManager) {
            creationExtrasHolder = this.getComponentManager().getSavedStateHandleHolder();
            // Extras are set only when creationExtrasHolder.isInvalid() returns true, after
            // super.onCreate.
            if (creationExtrasHolder.isInvalid()) {
                creationExtrasHolder.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (creationExtrasHolder != null) {
            // The holder is null when onCreate skipped the fetch, so this check avoids a
            // NullPointerException.
            creationExtrasHolder.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Goes through getComponentManager, so the manager is created here if this is the first
        // use.
        return this.getComponentManager().generatedComponent();
    }
}
