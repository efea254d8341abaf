/*
 * Base for the help article web view activity that connects it to an activity-level dependency
 * component. An ActivityComponentManager is made on first request under componentLock and serves
 * both getComponentManager() and generatedComponent(). Between onCreate and onDestroy the activity
 * keeps the manager's saved-state holder, giving it extras when it is invalid and clearing it at
 * the end. A context-available listener is added in the constructor, ahead of every lifecycle
 * callback.
 */
package com.peldarex.elisa.help;

import dagger.hilt.internal.GeneratedComponentManager;

import contextlisteners.ContextAvailableCallback;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

public abstract class Hilt_HelpArticleWebViewActivity extends AppCompatActivity implements GeneratedComponentManager {
    public SavedStateHandleHolder activityComponentHolder;
    /**
     * Volatile, so a manager published inside the lock is visible to the check made outside it.
     */
    public volatile ActivityComponentManager activityComponentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_HelpArticleWebViewActivity() {
        addOnContextAvailableListener(new ContextAvailableCallback(this, 14));
    }

    public final ActivityComponentManager getComponentManager() {
        // The first test skips locking once the manager exists. The second test, inside the lock,
        // keeps a racing thread from creating a second manager.
        if (this.activityComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.activityComponentManager == null) {
                    this.activityComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.activityComponentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory from the superclass becomes the delegate of the returned factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without a component-managing application no holder is fetched, and
        // activityComponentHolder remains null.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder createExtrasHolder = getComponentManager().getSavedStateHandleHolder();
            this.activityComponentHolder = createExtrasHolder;
            // Extras from getDefaultViewModelCreationExtras() are set only on a holder that
            // reports invalid.
            if (createExtrasHolder.isInvalid()) {
                this.activityComponentHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder activityExtrasHolder = this.activityComponentHolder;
        // Guards the case where onCreate never assigned a holder.
        if (activityExtrasHolder != null) {
            activityExtrasHolder.clear();
        }
    }
}
