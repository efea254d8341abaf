/*
 * Dagger factory for SellItemRequest. It holds three providers and, on each get, invokes them in
 * argument order and hands the results to newInstance. newInstance always constructs a fresh
 * request, so this factory never reuses an instance.
 */
package com.peldarex.android.core.network.request;

import account.TransferItemUploader;

import app.resources5.ImageUploader;
import app.resources5.Mapper;

import dagger.internal.Factory;

public final class SellItemRequest_Factory
        implements Factory<SellItemRequest> {
    private final javax.inject.Provider<TransferItemUploader> sellItemApiProvider;
    private final javax.inject.Provider<ImageUploader> imageUploaderProvider;
    private final javax.inject.Provider<Mapper> mapperProvider;

    public SellItemRequest_Factory(javax.inject.Provider<TransferItemUploader> provider, javax.inject.Provider<ImageUploader> provider2, javax.inject.Provider<Mapper> provider3) {
        this.sellItemApiProvider = provider;
        this.imageUploaderProvider = provider2;
        this.mapperProvider = provider3;
    }

    public static SellItemRequest_Factory create(javax.inject.Provider<TransferItemUploader> provider, javax.inject.Provider<ImageUploader> provider2, javax.inject.Provider<Mapper> provider3) {
        return new SellItemRequest_Factory(provider, provider2, provider3);
    }

    /**
     * Callable on its own when the uploader, image uploader and mapper are already available.
     */
    public static SellItemRequest newInstance(TransferItemUploader transferItemUploader, ImageUploader imageUploader, Mapper mapper) {
        return new SellItemRequest(transferItemUploader, imageUploader, mapper);
    }

    @Override
    public SellItemRequest get() {
        // Each call fetches fresh values from all three providers before construction.
        return newInstance(this.sellItemApiProvider.get(), this.imageUploaderProvider.get(), this.mapperProvider.get());
    }
}
