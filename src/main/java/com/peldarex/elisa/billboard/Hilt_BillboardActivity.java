package com.peldarex.elisa.billboard;

import components.GeneratedComponent;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import listeners.ContextListener;

import viewmodels.HiltViewModelFactories;

import managers.ActivityComponentManager;
import managers.ActivityExtrasHolder;

/**
 * Base activity owning this screen's component manager and view-model creation extras.
 */
public abstract class Hilt_BillboardActivity extends AppCompatActivity implements GeneratedComponent {
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;
    public ActivityExtrasHolder extrasHolder;

    public Hilt_BillboardActivity() {
        addOnContextAvailableListener(new ContextListener(this, 19));
    }

    public final ActivityComponentManager componentManager() {
        // The volatile field plus the lock give at most one manager per activity, even on
        // concurrent first calls.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed in as the delegate.
        return HiltViewModelFactories.getActivityHiltViewModelFactory(
            this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // When the application is not a GeneratedComponent, extrasHolder stays null, which
        // onDestroy allows for.
        if (getApplication() instanceof GeneratedComponent) {
            extrasHolder = componentManager().createExtrasHolder();
            if (extrasHolder.hasExtras()) {
                // Extras are stored only when hasExtras() reports true.
                extrasHolder.extras = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The holder is null when onCreate skipped it; clearing releases the extras.
        if (extrasHolder != null) {
            extrasHolder.extras = null;
        }
    }
}
