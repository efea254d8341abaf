/*
 * Base service that fills ItemImageUploaderService's fields from Hilt's service component before
 * the service starts. generatedComponent lazily builds a single ServiceComponentManager under
 * componentLock. onCreate fetches the component, reaches its singletonComponent, and sets the
 * image uploader, coroutine scope and dispatcher, guarded by the injected flag, before calling
 * super.onCreate.
 */
package com.peldarex.elisa.listing.imageUpload;

import dagger.hilt.internal.GeneratedComponentManager;

import address.AddressService;

import uploadinjection.ImageUploaderInjector;

import android.app.Service;

import dagger.internal.Preconditions;

import async.AsyncScope;
import async.Dispatch;

import appcomponent.ServiceComponentImpl;
import appcomponent.SingletonComponentImpl;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import upload.ImageUploader;

import work.TaskDispatcher;

public abstract class Hilt_ItemImageUploaderService extends Service implements GeneratedComponentManager {
    public volatile ServiceComponentManager serviceComponentManager;
    public final Object componentLock;
    public boolean injected;

    public Hilt_ItemImageUploaderService() {
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field; a thread that waited on the lock finds the
        // manager already set and reuses it.
        if (this.serviceComponentManager == null) {
            Object componentLock = this.componentLock;
            synchronized (componentLock) {
                if (this.serviceComponentManager == null) {
                    this.serviceComponentManager = new ServiceComponentManager(this);
                }
            }
        }
        return this.serviceComponentManager.generatedComponent();
    }

    @Override
    public final void onCreate() {
        // Injection comes before super.onCreate, so the fields are set before any later lifecycle
        // call such as onStartCommand can use them.
        if (!this.injected) {
            this.injected = true;
            final ImageUploaderInjector injector = (ImageUploaderInjector)this.generatedComponent();
            final ItemImageUploaderService itemImageUploaderService = (ItemImageUploaderService)this;
            final SingletonComponentImpl singletonComponent = ((ServiceComponentImpl)injector).singletonComponent;
            // A new ImageUploader is built for each service instance around the AddressService
            // taken from singletonComponent.
            itemImageUploaderService.imageUploader = new ImageUploader((AddressService)singletonComponent.addressServiceProvider.get());
            itemImageUploaderService.coroutineScope = (AsyncScope)singletonComponent.asyncScopeProvider.get();
            final TaskDispatcher dispatcher = Dispatch.background;
            // Throws NullPointerException if Dispatch.background is null, instead of storing a
            // null dispatcher.
            Preconditions.checkNotNullFromProvides(dispatcher);
            itemImageUploaderService.dispatcher = dispatcher;
        }
        super.onCreate();
    }
}
