package com.peldarex.elisa.listing.sell;

import Aa.b;

import errorhandling.ErrorHandlerFactory;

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

import wa.c_2;

import di.ActivityComponentImpl;
import di.SingletonComponentImpl;

import xa.j_2;

/**
 * Base activity that builds its component lazily and fills its fields once, when the context first
 * becomes available.
 */
public abstract class Hilt_SellingItemActivity extends AppCompatActivity implements b {
    /**
     * This is volatile so a thread skipping the lock still sees the fully constructed manager.
     */
    public volatile xa.b generatedComponentManager;
    public final Object componentLock = new Object();
    public j_2 componentManager;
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
     * Double-checked locking: the lock is taken only while the manager is still null, and at most
     * one instance is ever created.
     */
    public final xa.b getGeneratedComponentManager() {
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new xa.b(this);
                }
            }
        }
        return generatedComponentManager;
    }

    /**
     * This is not final so a subclass can replace it. The flag is set before any lookup, so
     * repeated listener calls do no work.
     */
    public void inject() {
        if (injected)
            return;

        injected = true;

        SellingItemComponent sellingItemComponent = (SellingItemComponent) n();
        SellingItemActivity activity = (SellingItemActivity) this;
        SingletonComponentImpl singletonComponent = ((ActivityComponentImpl) sellingItemComponent).singletonComponent;

        activity.trackingContext = SingletonComponentImpl.createTrackingContext(singletonComponent);
        activity.errorHandlerFactory = (ErrorHandlerFactory) singletonComponent.errorHandlerFactory.get();
        activity.sellItemFlow = new SellItemFlow();
        activity.listingHelper = new ListingHelper(1);
        activity.sellItemStateHolder = SingletonComponentImpl.createSellFlowLauncher(singletonComponent);
        activity.locationManager = (LocationManager) singletonComponent.locationManager.get();
        activity.pingSettings = (PingSettings) singletonComponent.pingSettings.get();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is wrapped, not replaced. This is final, so subclasses cannot
        // bypass the wrapping.
        return c_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object n() {
        return getGeneratedComponentManager().n();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If the application does not implement b, componentManager stays null. That is why
        // onDestroy checks it for null.
        if (getApplication() instanceof b) {
            this.componentManager = getGeneratedComponentManager().b();
            // Creation extras are stored only when a() returns true. onDestroy clears them again.
            if (this.componentManager.a()) {
                this.componentManager.a = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (componentManager != null) {
            // Clearing the field keeps the extras from being held after the activity is destroyed.
            componentManager.a = null;
        }
    }
}
