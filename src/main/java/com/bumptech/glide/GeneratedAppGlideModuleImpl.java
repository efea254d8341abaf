package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.manager.RequestManagerRetriever;
import com.peldarex.android.core.glide.OkHttpLibraryGlideModule;
import com.peldarex.android.core.glide.PeldarexAppGlideModule;
import com.peldarex.glide.GlideRequests;

import java.util.Collections;
import java.util.Set;

/**
 * The class that Glide's annotation processor writes from the app's Glide module (Glide loads it by
 * this name); this build runs no annotation processor. It applies the app module's options,
 * registers the OkHttp library module, and makes each request manager a GlideRequests, as the
 * app's casts of Glide.with expect.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final PeldarexAppGlideModule appGlideModule = new PeldarexAppGlideModule();

    GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        new OkHttpLibraryGlideModule().registerComponents(context, glide, registry);
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return GlideRequests::new;
    }
}
