/*
 * Hilt base for the delivery price estimator activity. It lazily builds one
 * ActivityComponentManager, serves the generated component from it, and uses Hilt's wrapper as the
 * default ViewModel factory. After super.onCreate it takes the manager's SavedStateHandleHolder,
 * and it clears that holder in onDestroy.
 */
package com.peldarex.android.feature.listing.deliverypriceestimator;

import app.hilt.activity.ActivityInjector;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_DeliveryPriceEstimatorActivity extends AppCompatActivity implements GeneratedComponentManager {
    /**
     * Volatile so the double-checked creation publishes the manager safely to threads that skip
     * the lock.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public SavedStateHandleHolder retainedComponentManager;
    public boolean injected = false;

    public Hilt_DeliveryPriceEstimatorActivity() {
        // Adding the listener here means it exists before onCreate dispatches context
        // availability.
        addOnContextAvailableListener(new ActivityInjector(this, 29));
    }

    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // Only the first thread to enter the lock creates the manager; any later ones find
                // it set.
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The holder is fetched only for a generated-component Application; otherwise the field
        // stays null.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = getComponentManager().getSavedStateHandleHolder();
            this.retainedComponentManager = holder;
            if (holder.isInvalid()) {
                this.retainedComponentManager.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Clearing happens after super.onDestroy, and only if onCreate stored a holder.
        super.onDestroy();
        SavedStateHandleHolder extrasHolder = this.retainedComponentManager;
        if (extrasHolder != null) {
            extrasHolder.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
