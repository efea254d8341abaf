/*
 * Provides an AppCompatActivity base whose Hilt ActivityComponentManager is created lazily under
 * componentLock and whose SavedStateHandleHolder follows onCreate and onDestroy. The constructor
 * adds a context-available listener that calls inject, which here only sets the injected latch.
 * onCreate binds and, when needed, fills the holder only for a Hilt-owning application, and
 * onDestroy clears it if it was bound.
 */
package com.peldarex.elisa.profile.edit;

import dagger.hilt.internal.GeneratedComponentManager;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class Hilt_EditProfileActivity extends AppCompatActivity implements GeneratedComponentManager {

    public SavedStateHandleHolder extrasHolder;

    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public Hilt_EditProfileActivity() {
        // The listener is added during construction so inject runs as soon as the activity's
        // context becomes available.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    public final ActivityComponentManager getComponentManager() {
        // Both null checks are needed: the outer one skips locking after creation, and the inner
        // one prevents two managers when threads race.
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
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    protected void inject() {
        // Ensures that only the first context callback changes state.
        if (!injected) {
            injected = true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // For an application that is not a Hilt component owner, the holder is left null.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder extrasHolder = getComponentManager().getSavedStateHandleHolder();
            this.extrasHolder = extrasHolder;
            // Extras are supplied only when the holder is invalid, so a holder that is already
            // valid keeps its values.
            if (extrasHolder.isInvalid()) {
                extrasHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Skips clearing when onCreate bound no holder.
        if (extrasHolder != null) {
            extrasHolder.clear();
        }
    }
}
