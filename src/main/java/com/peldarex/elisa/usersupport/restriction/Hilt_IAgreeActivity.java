package com.peldarex.elisa.usersupport.restriction;

import components.GeneratedComponent;

import contextlisteners.ContextAvailableListener;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import viewmodelfactories.HiltViewModelFactories;

import componentmanagers.ActivityComponentManager;
import componentmanagers.ActivityExtrasHolder;

public abstract class Hilt_IAgreeActivity extends AppCompatActivity implements GeneratedComponent {
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public ActivityExtrasHolder savedStateHandleHolder;
    public boolean injected = false;

    public Hilt_IAgreeActivity() {
        super();
        addOnContextAvailableListener(new ContextAvailableListener(this, 27));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is assigned inside the condition, so it remains null unless the application
        // is a GeneratedComponent. Extras are set only while it is invalid.
        if ((getApplication() instanceof GeneratedComponent) && (this.savedStateHandleHolder = componentManager().getExtrasHolder()).isInvalid()) {
            this.savedStateHandleHolder.extras = getDefaultViewModelCreationExtras();
        }
    }

    /**
     * This method is not final, so an override must call super to keep the extras cleared.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityExtrasHolder savedStateHandleHolder = this.savedStateHandleHolder;
        // The holder is null when onCreate skipped it.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.extras = null;
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().getComponent();
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking. The volatile field prevents other threads from seeing a
        // half-built manager.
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
