/*
 * Activity base that attaches this screen to a dependency container. The constructor registers an
 * injector for the moment the context appears. A lazily built ActivityComponentManager backs
 * generatedComponent(), the saved-state holder and the view-model factory. onCreate stores the
 * holder only under an application that is a component manager, and onDestroy clears it. Unlike
 * the cancel-message base, onDestroy is not final here, so a subclass can override it and must
 * call super to keep the clear.
 */
package com.peldarex.android.ui.item.cancel.zalreTra;

import acceptoffer.ActivityInjector;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_ZalreTraActivity extends AppCompatActivity implements GeneratedComponentManager {
    public SavedStateHandleHolder savedStateHandleHolder;
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_ZalreTraActivity() {
        // The context-available listener runs inside super.onCreate, so whatever it sets up exists
        // before the rest of onCreate and any subclass code that follows.
        addOnContextAvailableListener(new ActivityInjector(this, 29));
    }

    public final ActivityComponentManager componentManager() {
        // The check on the volatile field avoids locking after the first build. The repeated check
        // under the lock guarantees a single manager even when two threads race past the first
        // null test.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt wraps the activity's default factory and returns the factory used for view models;
        // the default factory is passed along as the delegate.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Outside a component-manager application, savedStateHandleHolder is never assigned and
        // stays null.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = componentManager().getSavedStateHandleHolder();
            savedStateHandleHolder = holder;
            // Extras are supplied only while the holder reports invalid. Once the holder is valid,
            // later calls leave it alone.
            if (holder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = savedStateHandleHolder;
        // The null check covers the case where onCreate never stored a holder.
        if (holder != null) {
            holder.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }
}
