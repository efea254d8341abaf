/*
 * Builds an AppCompatActivity base that creates a Hilt ActivityComponentManager on first use and
 * keeps its SavedStateHandleHolder in step with the activity lifecycle. A listener added in the
 * constructor calls inject once a context is available, and inject only sets the injected latch.
 * onCreate binds the holder, and gives it creation extras when it is invalid, but only if the
 * application implements GeneratedComponentManager. onDestroy clears the holder when one was
 * bound.
 */
package com.peldarex.elisa.paypal.settings;

import dagger.hilt.internal.GeneratedComponentManager;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class Hilt_PayPalSettingsActivity extends AppCompatActivity implements GeneratedComponentManager {

    public SavedStateHandleHolder extrasHolder;

    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public Hilt_PayPalSettingsActivity() {
        // Registering here, rather than in onCreate, lets inject run as soon as the context is
        // attached.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    public final ActivityComponentManager getComponentManager() {
        // The first check avoids locking once the manager exists, and the second, under
        // componentLock, keeps a single instance when threads race.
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
        // Every call returns the component from the same lazily built manager.
        return getComponentManager().generatedComponent();
    }

    protected void inject() {
        // Repeated context callbacks leave the state unchanged after the first one.
        if (!injected) {
            injected = true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a Hilt application, extrasHolder stays null and nothing is bound.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder extrasHolder = getComponentManager().getSavedStateHandleHolder();
            this.extrasHolder = extrasHolder;
            // Only an invalid holder receives extras, so one that is already valid keeps its
            // current values.
            if (extrasHolder.isInvalid()) {
                extrasHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Guards the case where onCreate never assigned a holder.
        if (extrasHolder != null) {
            extrasHolder.clear();
        }
    }
}
