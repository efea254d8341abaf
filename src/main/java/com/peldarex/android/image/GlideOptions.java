/*
 * A RequestOptions subclass whose methods each call one inherited option method and cast the
 * result back to GlideOptions, so chained calls keep this type. GlideRequest and GlideRequests
 * rely on that type. Every method is marked @CheckResult, so callers are expected to keep using
 * the returned object.
 */
package com.peldarex.android.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;

public final class GlideOptions extends RequestOptions implements Cloneable {
    @CheckResult
    @NonNull
    public final GlideOptions applyPlaceholder(@Nullable Drawable drawable) {
        // This cast, like the casts below it, throws ClassCastException if the inherited call
        // returns a RequestOptions that is not a GlideOptions.
        return (GlideOptions) super.a(drawable);
    }

    @CheckResult
    @NonNull
    public final GlideOptions applyPlaceholderRes(@DrawableRes int i) {
        return (GlideOptions) super.a(i);
    }

    @CheckResult
    @NonNull
    public final GlideOptions applyErrorRes(@DrawableRes int i) {
        return (GlideOptions) super.b(i);
    }

    @CheckResult
    @NonNull
    public final GlideOptions applyFallbackRes(@DrawableRes int i) {
        return (GlideOptions) super.c(i);
    }

    @CheckResult
    @NonNull
    public final GlideOptions applyOverrideSize(int i, int i2) {
        return (GlideOptions) super.a(i, i2);
    }

    @CheckResult
    @NonNull
    public final GlideOptions applyNoTransition() {
        return (GlideOptions) super.c();
    }

    @CheckResult
    @NonNull
    public final GlideOptions applyNoMemoryCache() {
        return (GlideOptions) super.f();
    }

    @CheckResult
    @NonNull
    public final GlideOptions applyTransformation(@NonNull Transformation<Bitmap> transformation) {
        return (GlideOptions) super.b(transformation);
    }

    @SafeVarargs
    @CheckResult
    @NonNull
    public final GlideOptions applyTransformations(@NonNull Transformation<Bitmap>... transformationArr) {
        return (GlideOptions) super.a(transformationArr);
    }

    @CheckResult
    @NonNull
    public final GlideOptions applyOptions(@NonNull RequestOptions options) {
        // GlideRequest and GlideRequests call this on a new GlideOptions with a plain
        // RequestOptions whenever they need a GlideOptions in its place.
        return (GlideOptions) super.a(options);
    }

    @Override
    @CheckResult
    public final Object clone() throws CloneNotSupportedException {
        // Copies through the inherited a() rather than Object.clone, yet still declares
        // CloneNotSupportedException to match the Object signature.
        return (GlideOptions) super.a();
    }
}
