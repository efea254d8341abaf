/*
 * Hilt base for the IAP overlay activity. It owns an ActivityComponentManager that is created on
 * first use, plus the manager's SavedStateHandleHolder. The constructor registers an
 * ActivityInjector as a context-available listener. Both generatedComponent and onCreate go
 * through getComponentManager, so whichever runs first creates the manager. onCreate passes the
 * default view-model creation extras to the holder, and onDestroy clears it, so the holder lives
 * only as long as this activity.
 */
package com.peldarex.android.ui.iap;

import acceptoffer.ActivityInjector;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_ShpIAPOverlayActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that the unlocked first read in getComponentManager sees either null or a fully
     * built manager.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManagerInstance;
    /**
     * Final lock object that getComponentManager synchronizes on.
     */
    public final Object componentLock;
    public SavedStateHandleHolder creationExtrasHolder;
    public boolean injected;

    public Hilt_ShpIAPOverlayActivity() {
        this.componentLock = new Object();
        this.injected = false;
        // Registered in the constructor, so the listener runs when the activity's context becomes
        // available, before the body of onCreate below.
        this.addOnContextAvailableListener(new ActivityInjector(this, 11));
    }

    // Lazily creates the component manager with double-checked locking.
    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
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
        // Hilt's activity factory wraps the default factory; the default still handles view models
        // that Hilt does not handle.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the application is not a GeneratedComponentManager, the holder is never fetched and stays null, which
        // onDestroy allows for.
        if (getApplication() instanceof GeneratedComponentManager) {
            creationExtrasHolder = this.getComponentManager().getSavedStateHandleHolder();
            if (creationExtrasHolder.isInvalid()) {
                // Set only after super.onCreate, and only when creationExtrasHolder.isInvalid() returns
                // true.
                creationExtrasHolder.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (creationExtrasHolder != null) {
            // Clears the stored state when the activity is destroyed; the null check covers the
            // case where onCreate never fetched the holder.
            creationExtrasHolder.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Delegates to getComponentManager, so a call here can be the one that creates the
        // manager.
        return this.getComponentManager().generatedComponent();
    }
}
