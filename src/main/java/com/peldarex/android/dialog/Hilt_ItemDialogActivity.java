package com.peldarex.android.dialog;

import app.hilt.activity.ActivityInjector;
import app.itemdialog.ItemDialogActivityInjector;
import di.AppComponent;
import app.resources10.AppComponentImpl;

import com.peldarex.android.ui.ShpBasicActivity;

public abstract class Hilt_ItemDialogActivity extends ShpBasicActivity {

    //region :: Fields
    public boolean injected;
    //endregion

    //region :: Constructors
    public Hilt_ItemDialogActivity() {
        this.injected = false;
        this.addOnContextAvailableListener(new ActivityInjector(this, 20));
    }
    //endregion

    //region :: ShpBasicActivity Overrides
    @Override
    public final void inject() {
        // The injected flag makes repeat calls do nothing, so the fields below are assigned at
        // most once per instance.
        if (!this.injected) {
            this.injected = true;
            // These casts require generatedComponent() to return an AppComponentImpl and this object to be an
            // ItemDialogActivity; anything else throws ClassCastException.
            final ItemDialogActivityInjector injector = (ItemDialogActivityInjector) this.generatedComponent();
            final ItemDialogActivity activity = (ItemDialogActivity)this;
            AppComponentImpl component = (AppComponentImpl) injector;
            AppComponent appComponent = component.appComponent;
            activity.sessionTracker = appComponent.sessionTrackerProvider.get();
            activity.authService = component.createAuthService();
            activity.locationProvider = appComponent.locationProviderProvider.get();
            activity.adManager = appComponent.adEligibilityProvider.get();
        }
    }
    //endregion
}
