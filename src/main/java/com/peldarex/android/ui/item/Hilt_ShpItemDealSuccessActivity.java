/*
 * Hilt base for ShpItemDealSuccessActivity. An ActivityInjector is registered in the constructor,
 * and inject copies the session tracker, auth service and location provider from the component
 * into the subclass.
 */
package com.peldarex.android.ui.item;

import acceptoffer.ActivityInjector;

import com.peldarex.android.ui.ShpBasicActivity;

import di.AppComponent;
import app.resources10.AppComponentImpl;

import items.DealSuccessEntryPoint;

/**
 * Base for ShpItemDealSuccessActivity. inject casts this to it, so it must be the only
 * subclass.
 */
public abstract class Hilt_ShpItemDealSuccessActivity extends ShpBasicActivity {
    /**
     * Turned true before the lookups, so inject never fills the fields twice.
     */
    public boolean injected;

    public Hilt_ShpItemDealSuccessActivity() {
        this.injected = false;
        // The listener runs when the activity's context becomes available.
        this.addOnContextAvailableListener(new ActivityInjector(this, 18));
    }

    // Injects the activity's dependencies only once.
    @Override
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            final DealSuccessEntryPoint entryPoint = (DealSuccessEntryPoint)this.generatedComponent();
            final ShpItemDealSuccessActivity shpItemDealSuccessActivity = (ShpItemDealSuccessActivity)this;
            // The component object must also be an AppComponentImpl, or this cast throws
            // ClassCastException.
            final AppComponentImpl appComponent = (AppComponentImpl) entryPoint;
            final AppComponent appComponent2 = appComponent.appComponent;
            shpItemDealSuccessActivity.sessionTracker = appComponent2.sessionTrackerProvider.get();
            shpItemDealSuccessActivity.authService = appComponent.createAuthService();
            shpItemDealSuccessActivity.locationProvider = appComponent2.locationProviderProvider.get();
        }
    }
}
