package com.peldarex.elisa.report;

import components.GeneratedComponent;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import listeners.ContextAvailableListener;

import factories.HiltViewModelFactories;

import managers.ActivityComponentManager;

import managers.ActivityExtrasHolder;

/**
 * Base for ReportingFlowActivity. It owns the activity component manager and hands it the
 * view-model creation extras while this activity is alive.
 */
public abstract class Hilt_ReportingFlowActivity extends AppCompatActivity implements GeneratedComponent {
    public volatile ActivityComponentManager activityComponentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public ActivityExtrasHolder extrasHolder;

    public Hilt_ReportingFlowActivity() {
        // Registered in the constructor so the listener is in place before the context becomes
        // available.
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
        return HiltViewModelFactories.getActivityFactory(this, (ViewModelProvider.Factory)super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Extras are handed over only when the application itself implements GeneratedComponent.
        // Otherwise extrasHolder stays null.
        if (this.getApplication() instanceof GeneratedComponent) {
            this.extrasHolder = this.componentManager().getExtrasHolder();
            if (this.extrasHolder.needsExtras()) {
                CreationExtras creationExtras = this.getDefaultViewModelCreationExtras();
                this.extrasHolder.extras = creationExtras;
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ActivityExtrasHolder activityExtrasHolder = this.extrasHolder;
        if (activityExtrasHolder != null) {
            // Cleared on destroy so the holder no longer keeps this instance's extras. The null
            // check covers the case where onCreate skipped the setup.
            activityExtrasHolder.extras = null;
        }
    }
}
