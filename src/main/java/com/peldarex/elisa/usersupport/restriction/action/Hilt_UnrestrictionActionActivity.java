package com.peldarex.elisa.usersupport.restriction.action;

import components.GeneratedComponent;

import contextlisteners.ContextAvailableListener;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import viewmodelfactories.HiltViewModelFactories;

import componentmanagers.ActivityComponentManager;
import componentmanagers.ActivityExtrasHolder;

public abstract class Hilt_UnrestrictionActionActivity extends AppCompatActivity implements GeneratedComponent {
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public ActivityExtrasHolder savedStateHandleHolder;
    public boolean injected = false;

    public Hilt_UnrestrictionActionActivity() {
        super();
        // Added in the constructor, so it is registered before any context is available.
        addOnContextAvailableListener(new ContextAvailableListener(this, 28));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The short-circuit means the holder is fetched, and the field set, only when the
        // application is a GeneratedComponent. Extras are filled only if it is invalid.
        if ((getApplication() instanceof GeneratedComponent) && (this.savedStateHandleHolder = componentManager().getExtrasHolder()).isInvalid()) {
            this.savedStateHandleHolder.extras = getDefaultViewModelCreationExtras();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ActivityExtrasHolder savedStateHandleHolder = this.savedStateHandleHolder;
        // The holder is null when onCreate skipped it. Clearing extras drops the reference after
        // destruction.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.extras = null;
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().getComponent();
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking. Volatile ensures another thread never reads a half-built
        // manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // This wraps the superclass default factory rather than replacing it.
        return HiltViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
