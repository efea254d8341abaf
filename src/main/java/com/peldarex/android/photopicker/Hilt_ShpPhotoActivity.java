/*
 * Base activity that attaches a Hilt activity component to an AppCompatActivity. It registers a
 * context-available listener in its constructor and builds its component manager lazily. View
 * models come from a Hilt factory layered over the default one. In onCreate, only for an
 * application that is a generated component manager, it keeps the manager's saved-state holder and
 * gives it default creation extras; onDestroy clears that holder.
 */
package com.peldarex.android.photopicker;

import dagger.hilt.internal.GeneratedComponentManager;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import callbacks.OnContextAvailableListener;

public abstract class Hilt_ShpPhotoActivity extends AppCompatActivity implements GeneratedComponentManager {

    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public SavedStateHandleHolder creationHolder;

    public Hilt_ShpPhotoActivity() {
        super();
        // Registering in the constructor puts the listener in place before the activity receives
        // its context, ahead of onCreate.
        this.addOnContextAvailableListener(
            new OnContextAvailableListener(this, 7));
    }

    public final ActivityComponentManager getComponentManager() {
        // The volatile field and the second check under the lock make sure only one manager is
        // created, even if two threads get here at once.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hand the default creation extras to the holder while it still needs them
        if (getApplication() instanceof GeneratedComponentManager) {
            creationHolder = getComponentManager().getSavedStateHandleHolder();
            if (creationHolder.isInvalid()) {
                creationHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The holder is null unless onCreate found a generated-component application.
        if (creationHolder != null) {
            creationHolder.clear();
        }
    }
}
