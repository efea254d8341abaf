package com.peldarex.elisa.verification;

import components.GeneratedComponent;

import activitylisteners.ContextAvailableListener;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import viewmodelfactories.HiltViewModelFactories;

import componentmanagers.ActivityComponentManager;
import componentmanagers.ActivityExtrasHolder;

public abstract class Hilt_VerificationCodeInputActivity extends AppCompatActivity implements GeneratedComponent {
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public ActivityExtrasHolder savedStateHandleHolder;
    public boolean injected = false;

    public Hilt_VerificationCodeInputActivity() {
        super();
        addOnContextAvailableListener(new ContextAvailableListener(this, 0));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is assigned only when the application is a GeneratedComponent, because the &&
        // short-circuits. Extras are written only if the holder is invalid.
        if ((getApplication() instanceof GeneratedComponent) && (this.savedStateHandleHolder = componentManager().getExtrasHolder()).isInvalid()) {
            this.savedStateHandleHolder.extras = getDefaultViewModelCreationExtras();
        }
    }

    /**
     * This method is not final, so overrides must call super or the extras reference is never
     * cleared.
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
        // Double-checked locking. The volatile field hides a half-built manager from other
        // threads.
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
