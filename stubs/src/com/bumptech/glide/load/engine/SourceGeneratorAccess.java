/*
 * Not a stand-in: a bridge into Glide 4.16.0 (served, on the class path). app.factory.MultiPurposeCallback holds
 * the data callback that Glide's SourceGenerator hands to a fetcher (the callback that reports the fetched data or
 * the failure back to the generator). SourceGenerator and its fetcher-ready callback are package-private and keep
 * the current load, the decode helper, the data to cache and the original key in private fields; this class sits
 * in Glide's package and reads and sets those fields (by reflection) and hands the calls on to the library unchanged.
 */
package com.bumptech.glide.load.engine;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;

import java.lang.reflect.Field;

public final class SourceGeneratorAccess {
    private SourceGeneratorAccess() {
    }

    private static Object field(Object generator, String name) {
        try {
            Field field = SourceGenerator.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(generator);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The load the generator has in flight (its loadData). */
    public static ModelLoader.LoadData<?> loadData(Object generator) {
        return (ModelLoader.LoadData<?>) field(generator, "loadData");
    }

    public static DiskCacheStrategy diskCacheStrategy(Object generator) {
        return ((DecodeHelper<?>) field(generator, "helper")).getDiskCacheStrategy();
    }

    public static Key originalKey(Object generator) {
        return (Key) field(generator, "originalKey");
    }

    public static void setDataToCache(Object generator, Object data) {
        try {
            Field field = SourceGenerator.class.getDeclaredField("dataToCache");
            field.setAccessible(true);
            field.set(generator, data);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void reschedule(Object generator) {
        ((DataFetcherGenerator.FetcherReadyCallback) field(generator, "cb")).reschedule();
    }

    public static void onDataFetcherReady(Object generator, Key sourceKey, Object data, DataFetcher<?> fetcher,
            DataSource dataSource, Key attemptedKey) {
        ((DataFetcherGenerator.FetcherReadyCallback) field(generator, "cb"))
                .onDataFetcherReady(sourceKey, data, fetcher, dataSource, attemptedKey);
    }

    public static void onDataFetcherFailed(Object generator, Key attemptedKey, Exception e, DataFetcher<?> fetcher,
            DataSource dataSource) {
        ((DataFetcherGenerator.FetcherReadyCallback) field(generator, "cb"))
                .onDataFetcherFailed(attemptedKey, e, fetcher, dataSource);
    }
}
