/*
 * Gives an activity Hilt injection. The constructor hooks an ActivityInjector onto context
 * availability, and a component manager is created once on first request and then reused. The
 * saved-state holder that onCreate takes from the manager is cleared again in onDestroy, and only
 * when onCreate actually stored one.
 */
package com.peldarex.android.feature.wallet.onboarding;

import app.hilt.activity.ActivityInjector;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_WalletOnboardingActivity extends AppCompatActivity implements GeneratedComponentManager {
    /**
     * Written once under componentLock and read without the lock afterwards, so it has to be
     * volatile.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public SavedStateHandleHolder savedStateHandleHolder;

    /**
     * An OnContextAvailableListener only fires if it is added before the context arrives, so it is
     * added here rather than in onCreate.
     */
    public Hilt_WalletOnboardingActivity() {
        this.addOnContextAvailableListener(new ActivityInjector(this, 27));
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            Object object = this.componentLock;
            synchronized (object) {
                // The second null test stops a thread that lost the race from replacing a manager
                // that has already been handed out.
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The framework's own factory is passed in as the delegate for view models that the Hilt
        // factory does not create itself.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder savedStateHandleHolder = getComponentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = savedStateHandleHolder;
            if (savedStateHandleHolder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // This field is null whenever onCreate skipped the holder, for example when the
        // application is not a GeneratedComponentManager, so it is null-checked before clear.
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
