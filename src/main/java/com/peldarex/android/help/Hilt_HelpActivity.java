package com.peldarex.android.help;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.alvavel.ActivityInjector;

import app.viewmodel.HiltViewModelFactory;

import app.managers.ActivityComponentManager;
import app.managers.ExtrasHolder;

import app.components.GeneratedComponentManager;

public abstract class Hilt_HelpActivity extends AppCompatActivity implements GeneratedComponentManager {
    public ExtrasHolder extras;
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock;
    public boolean injected;

    /**
     * The injector listener is added here so it is already in place when the context first becomes
     * available.
     */
    public Hilt_HelpActivity() { this.componentLock = new Object(); this.injected = false; this.addOnContextAvailableListener(new ActivityInjector(this, 8)); }

    /**
     * Double-checked lazy init. Volatile makes a manager built on one thread visible to the
     * others, and the re-check under the lock stops two threads each building one.
     */
    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactory.createFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the application is not a GeneratedComponentManager, extras stays null, and onDestroy
        // checks for that.
        if (getApplication() instanceof GeneratedComponentManager) {
            ExtrasHolder h = getComponentManager().createExtrasHolder();
            this.extras = h;
            if (h.isAvailable()) {
                this.extras.creationExtras = getDefaultViewModelCreationExtras();
            }
        }
    }

    /**
     * Drops the holder's reference to the creation extras once the activity is destroyed.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        final ExtrasHolder h = this.extras;
        if (h != null) {
            h.creationExtras = null;
        }
    }

    @Override public final Object generatedComponent() { return this.getComponentManager().generatedComponent(); }
}
