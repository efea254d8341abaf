/*
 * A RequestManager that hands out GlideRequest builders and keeps its options as GlideOptions. The
 * load and bitmap methods call inherited methods and cast their results to GlideRequest. The
 * a(Class) override builds the GlideRequest instances. The a(RequestOptions) override wraps any
 * plain RequestOptions in a new GlideOptions before passing it up.
 */
package com.peldarex.android.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequests extends RequestManager {
    /**
     * glide, lifecycle, treeNode and context are all passed unchanged to the RequestManager
     * constructor.
     */
    public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull ru.noties.markwon.a.a.a_2.b_2 treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @CheckResult
    @NonNull
    public final GlideRequest<Bitmap> bitmapRequest() {
        // Each cast in these load methods throws ClassCastException if the inherited result is not
        // a GlideRequest.
        return (GlideRequest) super.d();
    }

    @CheckResult
    @NonNull
    public final GlideRequest<Drawable> loadBitmap(@Nullable Bitmap bitmap) {
        return (GlideRequest) super.a(bitmap);
    }

    @CheckResult
    @NonNull
    public final GlideRequest<Drawable> loadString(@Nullable String str) {
        return (GlideRequest) super.a(str);
    }

    @CheckResult
    @NonNull
    public final GlideRequest<Drawable> loadResource(@DrawableRes @Nullable @RawRes Integer num) {
        return (GlideRequest) super.a(num);
    }

    @Override
    public final void a(@NonNull RequestOptions options) {
        // Options that are already GlideOptions go up unchanged. Any others are first handed to
        // applyOptions of a new GlideOptions.
        if (options instanceof GlideOptions) {
            super.a(options);
        } else {
            super.a(new GlideOptions().applyOptions(options));
        }
    }

    @Override
    @CheckResult
    @NonNull
    public final RequestBuilder a(@NonNull Class resourceClass) {
        // Passes this manager as the RequestManager argument. The compiler requires fields a and b
        // to fit the Glide and Context parameters they fill.
        return new GlideRequest(this.a, this, resourceClass, this.b);
    }
}
