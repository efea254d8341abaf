/*
 * Gives the image upload job service a lazily built Hilt component and, in onCreate, fills the
 * subclass's repository, scope and dispatcher fields before the base service starts. The component
 * manager is created at most once under a lock, and the injected flag keeps field setup to a
 * single pass.
 */
package com.peldarex.elisa.listing.imageUpload.api21;

import android.app.job.JobService;

import api.ImageApi;

import di.ApplicationComponentImpl;

import ec.A_2;
import ec.M_2;

import injection.ItemImageUploaderJobInjector;

import kc.f;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import upload.ImageUploadRepository;

public abstract class Hilt_ItemImageUploaderJob extends JobService implements GeneratedComponentManager {
    public volatile ServiceComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // The volatile field lets other threads see a fully built manager; the second null check
        // under the lock stops two racing threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final void onCreate() {
        // Injects the job's dependencies once, before the service starts.
        if (!this.injected) {
            // The casts below throw ClassCastException unless this object is an
            // ItemImageUploaderJob and the component is an ApplicationComponentImpl.
            this.injected = true;
            ItemImageUploaderJobInjector injector = (ItemImageUploaderJobInjector) generatedComponent();
            ItemImageUploaderJob job = (ItemImageUploaderJob) this;
            ApplicationComponentImpl applicationComponent = (ApplicationComponentImpl) injector;
            // Each job instance gets its own repository around the provider's ImageApi.
            job.imageUploadRepository = new ImageUploadRepository((ImageApi) applicationComponent.singletonComponent.imageApiProvider.get());
            job.scope = (A_2) applicationComponent.singletonComponent.scopeProvider.get();
            f dispatcher = M_2.a;
            com.bumptech.glide.b.l(dispatcher);
            job.dispatcher = dispatcher;
        }
        // The base onCreate runs only after the fields are set.
        super.onCreate();
    }
}
