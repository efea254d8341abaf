/*
 * Gives ReportingFlowActivity lazy access to a Hilt activity component and manages that
 * component's SavedStateHandleHolder. A listener is added in the constructor, and componentManager
 * builds one ActivityComponentManager on first use under a lock. onCreate gives the manager's
 * holder the default view-model creation extras when it needs them, and the final onDestroy clears
 * the holder. Subclasses therefore cannot override onDestroy.
 */
package com.peldarex.elisa.report;

import dagger.hilt.internal.GeneratedComponentManager;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import listeners.ContextAvailableListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class Hilt_ReportingFlowActivity extends AppCompatActivity implements GeneratedComponentManager {
    /**
     * volatile so that a manager published inside the lock is seen fully built by the unlocked
     * check.
     */
    public volatile ActivityComponentManager activityComponentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public SavedStateHandleHolder extrasHolder;

    public Hilt_ReportingFlowActivity() {
        // Registered at construction, before the activity's context becomes available.
        this.addOnContextAvailableListener(new ContextAvailableListener(this, 16));
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking so the component manager is created only once
        if (this.activityComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.activityComponentManager == null) {
                    this.activityComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.activityComponentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt builds the view-model factory from this activity and the inherited factory.
        return DefaultViewModelFactories.getActivityFactory(this, (ViewModelProvider.Factory)super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // The first call here also creates the component manager.
        return this.componentManager().generatedComponent();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Extras are handed over only when the application itself implements GeneratedComponentManager.
        // Otherwise extrasHolder stays null.
        if (this.getApplication() instanceof GeneratedComponentManager) {
            // Reads the holder only after super.onCreate has completed.
            this.extrasHolder = this.componentManager().getSavedStateHandleHolder();
            // Only an invalid holder receives extras, so extras already in place are not
            // overwritten.
            if (this.extrasHolder.isInvalid()) {
                CreationExtras creationExtras = this.getDefaultViewModelCreationExtras();
                this.extrasHolder.setExtras(creationExtras);
            }
        }
    }

    @Override
    public final void onDestroy() {
        // The holder is cleared after super.onDestroy has run.
        super.onDestroy();
        SavedStateHandleHolder activityExtrasHolder = this.extrasHolder;
        // Null when onCreate skipped the holder, which happens whenever the application is not a
        // GeneratedComponentManager.
        if (activityExtrasHolder != null) {
            activityExtrasHolder.clear();
        }
    }
}
