/*
 * Gives an AppCompatActivity Hilt injection. The constructor registers an ActivityContextListener
 * as a context-available listener, which AndroidX runs inside super.onCreate. getComponentManager
 * lazily builds the activity component manager used by both generatedComponent and onCreate.
 * onCreate hands view-model creation extras to the component's SavedStateHandleHolder, and
 * onDestroy clears it.
 */
package com.peldarex.android.feature.buynow.storedcards;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import app.paymentsuccess.ui.ActivityContextListener;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_StoredCardsActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public SavedStateHandleHolder extrasHolder;
    public boolean injected = false;

    public Hilt_StoredCardsActivity() {
        addOnContextAvailableListener(new ActivityContextListener(this, 2));
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        // Double-checked locking on a volatile field: re-checking null under the lock stops two
        // threads that both saw null from each building a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // View models bound through Hilt come from the component, and any others are built by the
        // factory from super.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // This condition short-circuits, so extrasHolder stays null unless the application
        // implements GeneratedComponentManager. That is why onDestroy checks it for null.
        if ((getApplication() instanceof GeneratedComponentManager) && (extrasHolder = getComponentManager().getSavedStateHandleHolder()).isInvalid()) {
            // Reached only while the holder reports itself invalid, so extras already held by a
            // valid holder stay as they are.
            extrasHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder extrasHolder = this.extrasHolder;
        // Null when onCreate skipped the assignment, and the check keeps onDestroy from calling
        // clear on null.
        if (extrasHolder != null) {
            extrasHolder.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
