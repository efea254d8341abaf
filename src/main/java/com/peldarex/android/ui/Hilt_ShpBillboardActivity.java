package com.peldarex.android.ui;

import app.callbacks.ContextInjector;
import app.resources10.AppComponentImpl;
import app.resources5.ActionCompletionQueue;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.peldarex.elisa.core.util.Sharesheet;

/**
 * Base for ShpBillboardActivity. The injector (case 23) calls inject(), which runs once and fills
 * the screen's fields.
 */
public abstract class Hilt_ShpBillboardActivity extends ShpBasicActivity {
    public boolean injected;

    public Hilt_ShpBillboardActivity() {
        this.injected = false;
        addOnContextAvailableListener(new ContextInjector(this, 23));
    }

    // Runs the base injection once; later calls do nothing.
    @Override
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            super.inject();
            // The screen's own fields, filled as the billboard activity's injector fills them.
            ShpBillboardActivity target = (ShpBillboardActivity) this;
            AppComponentImpl component = (AppComponentImpl) generatedComponent();
            target.peldarexActionManager = ActionCompletionQueue.getInstance();
            target.resolveUrlService = component.createCache();
            target.schedulerProvider = component.appComponent.schedulerProviderProvider.get();
            target.sharesheet = new Sharesheet(LocalBroadcastManager.getInstance(component.appComponent.contextHolder.context));
            // The app component's one repository, in which the IAP overlay leaves the billboard.
            target.repository = component.appComponent.billboardRepositoryProvider.get();
        }
    }
}
