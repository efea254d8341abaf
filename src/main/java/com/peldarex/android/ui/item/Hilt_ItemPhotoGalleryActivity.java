/*
 * Hilt base for the item photo gallery activity. It creates an ActivityComponentManager on first
 * use and keeps that manager's SavedStateHandleHolder for as long as the activity lives. An
 * ActivityInjector is registered as a context-available listener in the constructor.
 * generatedComponent and onCreate both reach the manager through getComponentManager. onCreate
 * stores the default view-model creation extras in the holder, and onDestroy clears it.
 */
package com.peldarex.android.ui.item;

import acceptoffer.ActivityInjector;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_ItemPhotoGalleryActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that a thread reading it without the lock never sees a manager that is only
     * partly constructed.
     */
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManagerInstance;
    /**
     * The only object getComponentManager locks on.
     */
    public final Object componentLock;
    public SavedStateHandleHolder creationExtrasHolder;
    public boolean injected;

    public Hilt_ItemPhotoGalleryActivity() {
        this.componentLock = new Object();
        this.injected = false;
        // Registered before onCreate, so the listener runs once the activity's context becomes
        // available.
        this.addOnContextAvailableListener(new ActivityInjector(this, 16));
    }

    // Lazily creates the component manager with double-checked locking.
    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        // The first check skips the lock once the manager exists, and the second check inside the
        // lock stops two racing threads from creating two managers.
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
        // Hilt's activity factory is placed in front of the default factory, which it keeps for
        // the cases it does not handle.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applications that are not GeneratedComponentManager skip this, leaving creationExtrasHolder null.
        if (getApplication() instanceof GeneratedComponentManager) {
            creationExtrasHolder = this.getComponentManager().getSavedStateHandleHolder();
            // Extras are stored only when creationExtrasHolder.isInvalid() is true, and only after
            // super.onCreate has run.
            if (creationExtrasHolder.isInvalid()) {
                creationExtrasHolder.setExtras(this.getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (creationExtrasHolder != null) {
            // Skipped when onCreate never fetched the holder, for example when the application is
            // not a GeneratedComponentManager.
            creationExtrasHolder.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        // The component object comes from the manager, which is created here if nothing has
        // created it yet.
        return this.getComponentManager().generatedComponent();
    }
}
