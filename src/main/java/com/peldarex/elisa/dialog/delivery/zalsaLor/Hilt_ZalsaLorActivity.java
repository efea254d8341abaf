/*
 * Base activity that gives its subclass a Hilt activity component and ViewModel support.
 * getComponentManager builds the component manager lazily, and generatedComponent and onCreate
 * both go through it. After super.onCreate, onCreate keeps the SavedStateHandleHolder and gives it
 * the default creation extras if it reports itself invalid, and onDestroy clears that holder. A
 * context-available listener is registered in the constructor.
 */
package com.peldarex.elisa.dialog.delivery.zalsaLor;

import dagger.hilt.internal.GeneratedComponentManager;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import listeners.ContextAvailableCallback;

public abstract class Hilt_ZalsaLorActivity extends AppCompatActivity implements GeneratedComponentManager {
    /**
     * Non-null only after onCreate ran with an application that is a GeneratedComponentManager.
     */
    public SavedStateHandleHolder viewModelHolder;
    public volatile ActivityComponentManager activityComponentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_ZalsaLorActivity() {
        // Registered at construction so it is ready before the activity gets its context; this
        // class passes its own integer, distinct from the other activity bases shown.
        addOnContextAvailableListener(new ContextAvailableCallback(this, 7));
    }

    public final ActivityComponentManager getComponentManager() {
        // The volatile field plus lock make concurrent first calls create a single
        // ActivityComponentManager.
        if (this.activityComponentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.activityComponentManager == null) {
                    this.activityComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.activityComponentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // This activity's ViewModels come from Hilt's activity factory layered over the superclass
        // default.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // The first call here can create the manager through getComponentManager.
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a GeneratedComponentManager application no holder is created and viewModelHolder stays
        // null, which onDestroy tolerates.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder createExtrasHolder = getComponentManager().getSavedStateHandleHolder();
            this.viewModelHolder = createExtrasHolder;
            if (createExtrasHolder.isInvalid()) {
                // Only an invalid holder takes the default creation extras; a valid one keeps the
                // extras it has.
                this.viewModelHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder activityExtrasHolder = this.viewModelHolder;
        // Final, so subclasses cannot override it; the holder is cleared only if onCreate stored
        // one.
        if (activityExtrasHolder != null) {
            activityExtrasHolder.clear();
        }
    }
}
