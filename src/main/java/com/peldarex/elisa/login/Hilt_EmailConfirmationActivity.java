/*
 * Sets up component-based injection for an email confirmation activity without assigning any
 * fields itself. A context-available listener triggers generatedComponent() once. That call builds
 * a single ActivityComponentManager under a lock and reuses it afterwards. onCreate attaches the
 * default view model creation extras to the saved state holder when the application manages
 * components, and onDestroy clears that holder.
 */
package com.peldarex.elisa.login;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;


import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;



public abstract class Hilt_EmailConfirmationActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager generatedComponentManager;
    public final Object componentLock = new Object();
    public SavedStateHandleHolder componentManager;
    public boolean injected = false;

    public Hilt_EmailConfirmationActivity() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                // The flag is set before generatedComponent() runs, so a second callback does nothing even if the
                // first one threw.
                if (!injected) {
                    injected = true;
                    // The return value is ignored. The call forces the manager and its component
                    // to be created when the context becomes available.
                    generatedComponent();
                }
            }
        });
    }

    /**
     * The outer check avoids the lock once a manager exists. The inner check under the lock keeps
     * a second thread from building another one.
     */
    public final ActivityComponentManager getGeneratedComponentManager() {
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return generatedComponentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getGeneratedComponentManager().generatedComponent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If the application is not a GeneratedComponentManager, componentManager stays null and
        // onDestroy skips clear().
        if (getApplication() instanceof GeneratedComponentManager) {
            this.componentManager = getGeneratedComponentManager().getSavedStateHandleHolder();
            if (this.componentManager.isInvalid()) {
                this.componentManager.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (componentManager != null) {
            componentManager.clear();
        }
    }
}
