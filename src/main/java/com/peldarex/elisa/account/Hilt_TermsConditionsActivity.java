package com.peldarex.elisa.account;

import components.GeneratedComponent;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import listeners.ContextListener;

import viewmodels.HiltViewModelFactories;

import managers.ActivityComponentManager;
import managers.ActivityExtrasHolder;

/**
 * Activity base that builds its component manager lazily and hands view model creation extras to
 * the holder between onCreate and onDestroy.
 */
public abstract class Hilt_TermsConditionsActivity extends AppCompatActivity implements GeneratedComponent {

    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public ActivityExtrasHolder creationHolder;

    /**
     * Registered in the constructor, so the listener is in place before the context becomes
     * available.
     */
    public Hilt_TermsConditionsActivity() {
        super();
        this.addOnContextAvailableListener(
            new ContextListener(this, 16));
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // This second check runs under the lock, so racing threads build only one manager.
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactories.getActivityFactory(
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
        if (getApplication() instanceof GeneratedComponent) {
            creationHolder = getComponentManager().createExtrasHolder();
            if (creationHolder.isReady()) {
                creationHolder.extras = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (creationHolder != null) {
            // Drops the extras reference. The holder stays null if onCreate skipped it.
            creationHolder.extras = null;
        }
    }
}
