/*
 * Base activity that wires dependency injection into a sell-flow screen. The constructor registers
 * a context-available listener that calls inject(). inject() gets the activity component through
 * generatedComponent(), which creates one ActivityComponentManager on first use, and copies
 * dependencies from the singleton component into the activity's fields. onCreate links the
 * manager's SavedStateHandleHolder to the default view model creation extras when the application
 * manages components, and onDestroy clears that holder.
 */
package com.peldarex.elisa.listing.sell;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;


import app.error.ui.HandlerRegistry;

import helpers.ListingHelper;

import sellflow.SellingItemComponent;
import sellflow.SellItemFlow;

import ping.PingSettings;

import location.LocationManager;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;


import di.ActivityComponentImpl;
import di.SingletonComponentImpl;


public abstract class Hilt_SellingItemActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile, so a manager published inside the synchronized block is seen fully built by
     * threads that read it without the lock.
     */
    public volatile ActivityComponentManager generatedComponentManager;
    public final Object componentLock = new Object();
    /**
     * Stays null when the application is not a GeneratedComponentManager, which is why onDestroy
     * checks it before clearing.
     */
    public SavedStateHandleHolder componentManager;
    public boolean injected = false;

    public Hilt_SellingItemActivity() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    /**
     * The outer null check skips the lock once the manager exists. The inner check stops two
     * threads that both saw null from each creating a manager.
     */
    public final ActivityComponentManager getGeneratedComponentManager() {
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return generatedComponentManager;
    }

    /**
     * Not final, so a subclass may override it. The constructor's listener then calls the override
     * instead.
     */
    public void inject() {
        if (injected)
            return;

        // The flag is set before the component lookup, so a lookup that throws is not retried on a
        // later callback.
        injected = true;

        SellingItemComponent sellingItemComponent = (SellingItemComponent) generatedComponent();
        SellingItemActivity activity = (SellingItemActivity) this;
        // Works only if the component object is also an ActivityComponentImpl; otherwise the cast
        // throws.
        SingletonComponentImpl singletonComponent = ((ActivityComponentImpl) sellingItemComponent).singletonComponent;

        activity.trackingContext = SingletonComponentImpl.createTrackingContext(singletonComponent);
        activity.errorHandlerFactory = (HandlerRegistry) singletonComponent.errorHandlerFactory.get();
        activity.sellItemFlow = new SellItemFlow();
        activity.listingHelper = new ListingHelper(1);
        activity.sellItemStateHolder = SingletonComponentImpl.createSellFlowLauncher(singletonComponent);
        activity.locationManager = (LocationManager) singletonComponent.locationManager.get();
        activity.pingSettings = (PingSettings) singletonComponent.pingSettings.get();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the activity's own default factory to the Hilt activity factory, so view models
        // taken through the default path go through Hilt.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getGeneratedComponentManager().generatedComponent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getApplication() instanceof GeneratedComponentManager) {
            this.componentManager = getGeneratedComponentManager().getSavedStateHandleHolder();
            // Extras are written only when the holder reports itself invalid. A holder that is
            // already valid keeps what it has.
            if (this.componentManager.isInvalid()) {
                this.componentManager.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (componentManager != null) {
            // Clearing here ends the holder's use when this activity instance is destroyed.
            componentManager.clear();
        }
    }
}
