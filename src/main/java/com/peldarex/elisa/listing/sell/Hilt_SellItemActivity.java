/*
 * Fills a SellItemActivity's fields once its context becomes available. The constructor registers
 * a listener that calls inject(). inject() casts the result of n() to reach the singleton
 * component. It then writes each dependency into the activity, either from that component's
 * providers or from new objects. A flag turns every later call into a no-op, so the fields are
 * filled at most once per instance.
 */
package com.peldarex.elisa.listing.sell;

import app.error.ui.HandlerRegistry;

import app.devtools.DevSettings;

import helpers.ListingHelper;

import sellflow.SellItemComponent;
import sellflow.SellItemCallbackImpl;
import sellflow.SellItemFlow;

import ping.PingSettings;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import location.LocationManager;

import tracking.SellProcessTracking;

import session.Session;

import com.peldarex.elisa.core.entity.item.TransferItemStorage;
import com.peldarex.elisa.network.NetworkConfig;

import di.ActivityComponentImpl;
import di.SingletonComponentImpl;

public abstract class Hilt_SellItemActivity extends SellingItemActivity {
    /**
     * This flag belongs to this class. inject() sets it before assigning any field, so a repeated
     * context callback returns at once even if an earlier run stopped partway.
     */
    public boolean injected = false;

    public Hilt_SellItemActivity() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    /**
     * The constructor's listener reaches this method by virtual dispatch. It is final, so no
     * subclass can change what runs at context time.
     */
    @Override
    public final void inject() {
        if (injected)
            return;

        injected = true;

        // Two casts follow: the object from n() must be a SellItemComponent and also an
        // ActivityComponentImpl, or a ClassCastException ends injection with the flag already set.
        SellItemComponent sellItemComponent = (SellItemComponent) n();
        SellItemActivity activity = (SellItemActivity) this;
        SingletonComponentImpl singletonComponent = ((ActivityComponentImpl) sellItemComponent).singletonComponent;

        // trackingContext and sellItemStateHolder are built by static factory methods on
        // SingletonComponentImpl rather than taken from a provider's get().
        activity.trackingContext = SingletonComponentImpl.createTrackingContext(singletonComponent);
        activity.errorHandlerFactory = (HandlerRegistry) singletonComponent.errorHandlerFactory.get();
        activity.sellItemFlow = new SellItemFlow();
        activity.listingHelper = new ListingHelper(1);
        activity.sellItemStateHolder = SingletonComponentImpl.createSellFlowLauncher(singletonComponent);
        activity.locationManager = (LocationManager) singletonComponent.locationManager.get();
        activity.pingSettings = (PingSettings) singletonComponent.pingSettings.get();
        Na.a.k((DevSettings) singletonComponent.devSettings.get(), "devSettings");
        activity.rewardedAdUnitId = "/NETWORK_CODE/rewarded_ad_listing";
        TransferItemStorage transferItemStorage = (TransferItemStorage) singletonComponent.transferItemStorage.get();
        Na.a.k(transferItemStorage, "transferItemStorage");
        // The callback is built around the storage instance fetched two lines above.
        activity.sellItemCallback = new SellItemCallbackImpl(transferItemStorage);
        SellProcessTracking sellProcessTracking = (SellProcessTracking) singletonComponent.sellProcessTracking.get();
        Session session = (Session) singletonComponent.session.get();
        NetworkConfig networkConfig = (NetworkConfig) singletonComponent.networkConfig.get();

    }
}
