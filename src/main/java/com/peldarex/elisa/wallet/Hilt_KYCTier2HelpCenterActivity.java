package com.peldarex.elisa.wallet;

import components.GeneratedComponent;

import activitylisteners.ContextAvailableListener;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import viewmodelfactories.HiltViewModelFactories;

import componentmanagers.ActivityComponentManager;
import componentmanagers.ActivityExtrasHolder;

public abstract class Hilt_KYCTier2HelpCenterActivity extends AppCompatActivity implements GeneratedComponent {
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public ActivityExtrasHolder savedStateHandleHolder;
    public boolean injected = false;

    public Hilt_KYCTier2HelpCenterActivity() {
        super();
        // Added in the constructor so it is in place before any context is available.
        addOnContextAvailableListener(new ContextAvailableListener(this, 1));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is assigned inside the condition, so it stays null unless the application is
        // a GeneratedComponent. Extras are set only while it reports invalid.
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
        // Lazy creation with double-checked locking. Volatile ensures other threads see a fully
        // built manager.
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
