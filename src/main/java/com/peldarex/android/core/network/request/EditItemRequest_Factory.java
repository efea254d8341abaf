/*
 * Dagger factory for EditItemRequest. create stores four providers. Each get call invokes those
 * providers in constructor-argument order and passes the results to newInstance, which always
 * constructs a new request. newInstance can also be called directly with ready-made dependencies,
 * without going through any providers.
 */
package com.peldarex.android.core.network.request;

import account.ItemUploader;

import app.resources5.ImageUploader;
import app.resources5.Mapper;

import dagger.internal.Factory;

public final class EditItemRequest_Factory
        implements Factory<EditItemRequest> {
    private final javax.inject.Provider<ItemUploader> editItemApiProvider;
    /**
     * Supplies the item ID as a plain String binding, read again on every get.
     */
    private final javax.inject.Provider<String> itemIdProvider;
    private final javax.inject.Provider<ImageUploader> imageUploaderProvider;
    private final javax.inject.Provider<Mapper> mapperProvider;

    public EditItemRequest_Factory(javax.inject.Provider<ItemUploader> provider, javax.inject.Provider<String> provider2, javax.inject.Provider<ImageUploader> provider3, javax.inject.Provider<Mapper> provider4) {
        this.editItemApiProvider = provider;
        this.itemIdProvider = provider2;
        this.imageUploaderProvider = provider3;
        this.mapperProvider = provider4;
    }

    public static EditItemRequest_Factory create(javax.inject.Provider<ItemUploader> provider, javax.inject.Provider<String> provider2, javax.inject.Provider<ImageUploader> provider3, javax.inject.Provider<Mapper> provider4) {
        return new EditItemRequest_Factory(provider, provider2, provider3, provider4);
    }

    public static EditItemRequest newInstance(
            ItemUploader editItemApi, String itemId, ImageUploader imageUploader, Mapper mapper) {
        return new EditItemRequest(editItemApi, itemId, imageUploader, mapper);
    }

    @Override
    public EditItemRequest get() {
        // Providers are invoked on every call, so whether dependencies are shared between requests
        // depends on how those providers are scoped.
        return newInstance(this.editItemApiProvider.get(), this.itemIdProvider.get(), this.imageUploaderProvider.get(), this.mapperProvider.get());
    }
}
