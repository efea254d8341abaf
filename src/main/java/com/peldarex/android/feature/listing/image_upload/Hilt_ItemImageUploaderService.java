/*
 * Injects ItemImageUploaderService's fields from the application component at the start of
 * onCreate, before LifecycleService's own onCreate runs. The service component manager is created
 * lazily on first request. Both onCreate and generatedComponent are final, so a subclass cannot
 * skip this path.
 */
package com.peldarex.android.feature.listing.image_upload;

import api.UploadApi;

import app.iap.handlers.CallbackAdapter;

import app.billing2.IapController;

import android.content.Context;

import androidx.lifecycle.LifecycleService;

import app.payment.dropin.ScreenTracker;

import kotlinx.coroutines.Dispatchers;

import imageupload.ImageUploadComponent;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import kotlinx.coroutines.CoroutineDispatcher;

import di.AppComponent;
import app.resources10.ComponentImpl2;

import app.dispatch.ServiceHolder;


public abstract class Hilt_ItemImageUploaderService extends LifecycleService implements GeneratedComponentManager {
    /**
     * Volatile for the double-checked creation in generatedComponent, so an unlocked read never
     * sees a half-built manager.
     */
    public volatile ServiceComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final void onCreate() {
        // The flag is set first, so a repeated onCreate on the same instance skips injection.
        if (!this.injected) {
            this.injected = true;
            ImageUploadComponent eventTracker = (ImageUploadComponent) generatedComponent();
            ItemImageUploaderService service = (ItemImageUploaderService) this;
            AppComponent appComponent = ((ComponentImpl2) eventTracker).component;
            UploadApi api = (UploadApi) appComponent.uploadApi.get();
            service.imageUploader = new ServiceHolder(api);
            Context context = appComponent.contextHolder.context;
            // Throws NullPointerException if the component holds no context, which stops creation
            // before the analytics adapter is built.
            dagger.internal.Preconditions.checkNotNull(context);
            // Kotlin's Dispatchers.IO, read from Java through its getter, is passed together with
            // the context to the analytics adapter.
            CoroutineDispatcher dispatcher = Dispatchers.getIO();
            dagger.internal.Preconditions.checkNotNull(dispatcher);
            service.analytics = new CallbackAdapter(context, dispatcher);
            service.schedulers = appComponent.scheduler.get();
            service.biller = (IapController) appComponent.iapController.get();
        }
        // Called after injection, so anything the superclass notifies during creation already sees
        // the assigned fields.
        super.onCreate();
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }
}
