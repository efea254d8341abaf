/*
 * Lazily builds one Hilt activity component manager and returns its component, and routes default
 * ViewModel creation through Hilt's activity factory. The constructor registers a listener that
 * runs when the activity gets its context.
 */
package com.peldarex.android.userprofile;

import dagger.hilt.internal.GeneratedComponentManager;

import acceptoffer.ActivityInjector;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_UserProfileProxyActivity extends AppCompatActivity implements GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock;
    public boolean injected;

    public Hilt_UserProfileProxyActivity() {
        this.componentManagerLock = new Object();
        this.injected = false;
        addOnContextAvailableListener(new ActivityInjector(this, 9));
    }

    @Override
    public final Object generatedComponent() {
        // The volatile field lets this unlocked check see a manager built by another thread; the
        // second check under the lock stops two threads that both saw null from each creating a
        // manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
