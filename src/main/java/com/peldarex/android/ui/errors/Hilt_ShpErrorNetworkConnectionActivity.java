package com.peldarex.android.ui.errors;

import acceptoffer.ActivityInjector;

import com.peldarex.android.ui.ShpBasicActivity;

import di.AppComponent;
import app.resources10.AppComponentImpl;

import errors.ErrorNetworkActivityComponent;

import ping.sync.PingRepository;

/**
 * Base for ShpErrorNetworkConnectionActivity. inject casts this to that subclass, so no
 * other class may extend it.
 */
public abstract class Hilt_ShpErrorNetworkConnectionActivity extends ShpBasicActivity {
    public boolean injected;

    public Hilt_ShpErrorNetworkConnectionActivity() {
        this.injected = false;
        // Registered in the constructor, so the listener is in place before the activity first
        // gets a context.
        this.addOnContextAvailableListener(new ActivityInjector(this, 8));
    }

    // Injects the activity's dependencies only once.
    @Override
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            // generatedComponent() must return an object that is both ErrorNetworkActivityComponent and
            // AppComponentImpl, or this throws.
            final ErrorNetworkActivityComponent entryPoint = (ErrorNetworkActivityComponent)this.generatedComponent();
            final ShpErrorNetworkConnectionActivity shpErrorNetworkConnectionActivity = (ShpErrorNetworkConnectionActivity)this;
            final AppComponentImpl appComponent = (AppComponentImpl) entryPoint;
            final AppComponent appComponent2 = appComponent.appComponent;
            shpErrorNetworkConnectionActivity.sessionTracker = appComponent2.sessionTrackerProvider.get();
            // authService comes from the AppComponentImpl, the other fields from its nested
            // AppComponent.
            shpErrorNetworkConnectionActivity.authService = appComponent.createAuthService();
            shpErrorNetworkConnectionActivity.locationProvider = appComponent2.locationProviderProvider.get();
            shpErrorNetworkConnectionActivity.errorTracker = (PingRepository) appComponent2.pingRepositoryProvider.get();
            shpErrorNetworkConnectionActivity.screenTracking = appComponent2.viewEventTracker.get();
        }
    }
}
