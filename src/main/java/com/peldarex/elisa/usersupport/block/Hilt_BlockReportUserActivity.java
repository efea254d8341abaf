package com.peldarex.elisa.usersupport.block;

import components.GeneratedComponent;

import contextlisteners.ContextAvailableListener;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import viewmodelfactories.HiltViewModelFactories;

import componentmanagers.ActivityComponentManager;
import componentmanagers.ActivityExtrasHolder;

public abstract class Hilt_BlockReportUserActivity extends AppCompatActivity implements GeneratedComponent {
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public ActivityExtrasHolder savedStateHandleHolder;
    public boolean injected = false;

    public Hilt_BlockReportUserActivity() {
        super();
        // Registered in the constructor, before any context is available to the activity.
        addOnContextAvailableListener(new ContextAvailableListener(this, 26));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is assigned only when the application is a GeneratedComponent, because the &&
        // short-circuits. Extras are written only if it reports invalid.
        if ((getApplication() instanceof GeneratedComponent) && (this.savedStateHandleHolder = componentManager().getExtrasHolder()).isInvalid()) {
            this.savedStateHandleHolder.extras = getDefaultViewModelCreationExtras();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ActivityExtrasHolder savedStateHandleHolder = this.savedStateHandleHolder;
        // The holder may be null when onCreate skipped it. Clearing extras here drops the
        // reference after destruction.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.extras = null;
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().getComponent();
    }

    public final ActivityComponentManager componentManager() {
        // Lazy creation with double-checked locking. Volatile stops another thread from seeing a
        // partly built manager.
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
        return HiltViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
