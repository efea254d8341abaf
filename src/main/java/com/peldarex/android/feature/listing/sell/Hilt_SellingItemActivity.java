/*
 * Gives the selling-item activity its injection component and fills its dependencies. The
 * constructor registers a listener that runs once a context exists. injectActivity, guarded by the
 * injected flag, sets analytics, an error handler factory, navigators, repositories, a location
 * manager and ping settings on the activity. onCreate passes view model creation extras to the
 * saved-state holder and onDestroy clears it. Every component lookup goes through one lazily
 * created ActivityComponentManager.
 */
package com.peldarex.android.feature.listing.sell;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import app.resources10.AppComponentImpl;
import di.AppComponent;

import app.mapper.EntityMapper;


import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.alvavel.ActivityInjector;


import app.mapper2.RemoteEntityMapper2;

import app.sell.SellingComponent;


public abstract class Hilt_SellingItemActivity extends AppCompatActivity implements GeneratedComponentManager {
    public SavedStateHandleHolder extrasHolder;
    /**
     * volatile, so the double-checked read in getActivityComponentManager never returns a partly
     * built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public Hilt_SellingItemActivity() {
        // Registered in the constructor so it is in place when super.onCreate dispatches context
        // availability, before the rest of onCreate runs.
        addOnContextAvailableListener(new ActivityInjector(this, 24));
    }

    public final ActivityComponentManager getActivityComponentManager() {
        // Double-checked locking so the component manager is created only once.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    public void injectActivity() {
        // Repeated calls return here, so each dependency is assigned only once per activity.
        if (this.injected) {
            return;
        }
        this.injected = true;
        SellingComponent sellingComponent = (SellingComponent) generatedComponent();
        SellingItemActivity sellingItemActivity = (SellingItemActivity) this;
        // The component must be AppComponentImpl, or the cast throws ClassCastException.
        AppComponent appComponentImpl = ((AppComponentImpl) sellingComponent).appComponent;
        sellingItemActivity.analytics = AppComponent.getAnalytics(appComponentImpl);
        // These values come from provider get() calls, so whether an object is shared depends on
        // the app component's bindings.
        sellingItemActivity.errorHandlerFactory = appComponentImpl.handlerRegistryProvider.get();
        // Both navigators and the item repository are new objects built here with fixed numeric
        // arguments, not taken from the component.
        sellingItemActivity.navigator = new RemoteEntityMapper2(8);
        sellingItemActivity.sellNavigator = new RemoteEntityMapper2(12);
        sellingItemActivity.itemRepository = new EntityMapper(14);
        // Built by a static helper on AppComponent from the same component instance.
        sellingItemActivity.searchableBrandsListSource = AppComponent.createNetworkRepository(appComponentImpl);
        sellingItemActivity.locationManager = appComponentImpl.locationManager.get();
        sellingItemActivity.pingSettings = appComponentImpl.pingSettings.get();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Hands the default view model creation extras to the holder when it is ready for them.
        if ((getApplication() instanceof GeneratedComponentManager) && (this.extrasHolder = getActivityComponentManager().getSavedStateHandleHolder()).isInvalid()) {
            this.extrasHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder extrasHolder = this.extrasHolder;
        // Null when onCreate skipped the holder because the application is not a component
        // manager.
        if (extrasHolder != null) {
            extrasHolder.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Shares the manager with onCreate, so the holder and the component come from the same
        // ActivityComponentManager.
        return getActivityComponentManager().generatedComponent();
    }
}
