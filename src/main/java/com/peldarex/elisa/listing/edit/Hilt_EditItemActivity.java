/*
 * Adds one-time field injection for the edit-item screen on top of SellingItemActivity. inject
 * obtains the activity's component and treats it as an ActivityComponentImpl to reach its
 * singletonComponent. It then fills EditItemActivity's fields from that component's providers or
 * from new instances. The injected flag turns every later call to inject into a no-op.
 */
package com.peldarex.elisa.listing.edit;

import cascader.CascaderDialogHelper;

import editinjection.EditItemInjector;

import app.error.ui.HandlerRegistry;

import mode.ModeHelper;

import mapper.ItemMapper;

import ping.PingSettings;

import callbacks.ContextAvailableCallback;

import location.LocationManager;

import com.peldarex.android.feature.listing.sell.SellingItemActivity;

import appcomponent.ActivityComponentImpl;
import appcomponent.SingletonComponentImpl;

public abstract class Hilt_EditItemActivity extends SellingItemActivity {
    public boolean injected;

    public Hilt_EditItemActivity() {
        this.injected = false;
        // The constructor only clears the flag and registers a ContextAvailableCallback for this
        // activity.
        this.addOnContextAvailableListener(new ContextAvailableCallback(this, 28));
    }

    @Override
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            // The same component object is cast to EditItemInjector and then to
            // ActivityComponentImpl, so it must implement both or a ClassCastException follows.
            final EditItemInjector injector = (EditItemInjector)this.generatedComponent();
            final EditItemActivity editItemActivity = (EditItemActivity)this;
            final SingletonComponentImpl singletonComponent = ((ActivityComponentImpl)injector).singletonComponent;
            editItemActivity.listingTracker = SingletonComponentImpl.provideListingTracker(singletonComponent);
            editItemActivity.errorHandlerFactory = (HandlerRegistry)singletonComponent.errorHandlerFactoryProvider.get();
            // ItemMapper, ModeHelper and CascaderDialogHelper are newly created for each
            // injection, while the remaining fields come from singletonComponent.
            editItemActivity.itemMapper = new ItemMapper();
            editItemActivity.modeHelper = new ModeHelper(1);
            editItemActivity.itemRepository = SingletonComponentImpl.provideItemRepository(singletonComponent);
            editItemActivity.activityLauncher = (LocationManager)singletonComponent.locationManagerProvider.get();
            editItemActivity.pingSettings = (PingSettings)singletonComponent.pingSettingsProvider.get();
            editItemActivity.editItemCallbacks = new CascaderDialogHelper();
        }
    }
}
