/*
 * Supplies EditItemActivity's dependencies by overriding the inject() it inherits. On the first
 * call it reaches the application component through the generated component and assigns the edit
 * screen's fields, some from providers and some from objects built here.
 */
package com.peldarex.android.feature.listing.edit;

import app.mapper.EntityMapper;

import args.ArgsHolder;


import com.peldarex.android.feature.listing.sell.SellItemActivity;

import app.alvavel.ActivityInjector;

import editinjection.CarPropertiesBinding;


import app.mapper2.RemoteEntityMapper2;


import app.dispatch.ActionDispatcher;

import di.AppComponent;
import app.resources10.AppComponentImpl;

public abstract class Hilt_EditItemActivity extends SellItemActivity {
    public boolean injected = false;

    public Hilt_EditItemActivity() {
        // Registered at construction so the listener is in place before the context becomes
        // available in onCreate.
        addOnContextAvailableListener(new ActivityInjector(this, 5));
    }

    @Override
    public final void inject() {
        // The flag flips before any assignment, so repeat calls return at once and never reassign
        // fields.
        if (!this.injected) {
            this.injected = true;
            // The generated component must be a CarPropertiesBinding that is also an
            // AppComponentImpl; otherwise one of the two casts throws ClassCastException.
            CarPropertiesBinding carPropertiesBinding = (CarPropertiesBinding) generatedComponent();
            // The fields that follow come either from the app component's providers via get() or
            // from objects constructed directly here.
            AppComponent appComponent = ((AppComponentImpl) carPropertiesBinding).appComponent;
            ((EditItemActivity) this).analytics = AppComponent.getAnalytics(appComponent);
            ((EditItemActivity) this).errorHandlerFactory = appComponent.handlerRegistry.get();
            ((EditItemActivity) this).navigator = new RemoteEntityMapper2(8);
            ((EditItemActivity) this).sellNavigator = new RemoteEntityMapper2(12);
            ((EditItemActivity) this).itemRepository = new EntityMapper(14);
            ((EditItemActivity) this).searchableBrandsListSource = AppComponent.createNetworkRepository(appComponent);
            ((EditItemActivity) this).locationManager = appComponent.locationManager.get();
            ((EditItemActivity) this).pingSettings = appComponent.pingSettings.get();
            ((EditItemActivity) this).editItemCallbacks = new ArgsHolder(14);
            // SellItemActivity's own field, which its inject() (overridden here) would have set.
            ((EditItemActivity) this).sellItemCallback = new ActionDispatcher(appComponent.transferItemStorageProvider.get(), 17);
        }
    }
}
