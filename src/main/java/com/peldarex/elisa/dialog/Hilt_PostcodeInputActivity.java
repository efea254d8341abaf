package com.peldarex.elisa.dialog;

import components.ComponentProvider;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import viewmodels.HiltViewModelFactories;

import managers.ActivityComponentHolder;
import managers.ActivityExtrasHolder;

import listeners.ContextAvailableCallback;

public abstract class Hilt_PostcodeInputActivity extends AppCompatActivity implements ComponentProvider {
    public ActivityExtrasHolder viewModelHolder;
    public volatile ActivityComponentHolder activityComponentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_PostcodeInputActivity() {
        // Registered in the constructor so the callback exists before the activity gets a context,
        // which happens before onCreate.
        addOnContextAvailableListener(new ContextAvailableCallback(this, 5));
    }

    public final ActivityComponentHolder getComponentManager() {
        // The volatile field plus lock make concurrent first calls create a single
        // ActivityComponentHolder.
        if (this.activityComponentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.activityComponentManager == null) {
                    this.activityComponentManager = new ActivityComponentHolder(this);
                }
            }
        }
        return this.activityComponentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactories.createActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a ComponentProvider application no holder is created and viewModelHolder stays
        // null, which onDestroy tolerates.
        if (getApplication() instanceof ComponentProvider) {
            ActivityExtrasHolder createExtrasHolder = getComponentManager().createExtrasHolder();
            this.viewModelHolder = createExtrasHolder;
            // Extras are captured only when the holder asks for them.
            if (createExtrasHolder.needsExtras()) {
                this.viewModelHolder.extras = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityExtrasHolder activityExtrasHolder = this.viewModelHolder;
        if (activityExtrasHolder != null) {
            // Drops the creation extras so the holder keeps no reference to them after destroy.
            activityExtrasHolder.extras = null;
        }
    }
}
