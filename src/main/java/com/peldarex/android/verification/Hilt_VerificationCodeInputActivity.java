/*
 * Provides an abstract AppCompatActivity base that owns one lazily created
 * ActivityComponentManager and routes component lookup, the saved-state holder and the default
 * view-model factory through it. The constructor attaches a context-available listener. onCreate
 * then takes the holder from the manager, and onDestroy clears it. generatedComponent and onCreate
 * both go through componentManager(), so they share one manager.
 */
package com.peldarex.android.verification;
import acceptoffer.ActivityInjector;

import dagger.hilt.internal.GeneratedComponentManager;


import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class Hilt_VerificationCodeInputActivity extends AppCompatActivity implements GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public SavedStateHandleHolder savedStateHandleHolder;
    public boolean injected = false;

    public Hilt_VerificationCodeInputActivity() {
        super();
        // Registered in the constructor, so the listener is attached before the activity first
        // gets a context.
        addOnContextAvailableListener(new ActivityInjector(this, 21));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is assigned only when the application is a GeneratedComponentManager, because the &&
        // short-circuits. Extras are written only if the holder is invalid.
        if ((getApplication() instanceof GeneratedComponentManager) && (this.savedStateHandleHolder = componentManager().getSavedStateHandleHolder()).isInvalid()) {
            this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    /**
     * Not final here, so a subclass that overrides this must call super or the holder is never
     * cleared.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        // The holder is null when onCreate skipped the lookup, so this guard avoids calling clear
        // on null.
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // This second check is under the lock. Without it, two threads that both saw null
                // at the first check would each build a manager.
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the superclass default factory to Hilt's activity factory as the delegate. Being
        // final, subclasses cannot replace it.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
