/*
 * A typed RequestBuilder whose option methods keep the builder's options as a GlideOptions and
 * return the same builder for chaining. Every apply method up to applyBorder follows one pattern.
 * If a() is already a GlideOptions, the change is made on it. Otherwise field a is first passed to
 * applyOptions of a new GlideOptions. Either way the result is stored back in field a.
 * applyOptions, applyTransition and loadUrl instead call inherited builder methods and cast, and
 * clone does the same through b().
 */
package com.peldarex.android.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;
import com.peldarex.android.R;

public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * Package-private, so code outside this package gets instances only through classes here such
     * as GlideRequests.
     */
    GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> cls, @NonNull Context context) {
        super(glide, requestManager, cls, context);
    }

    @CheckResult
    @NonNull
    public final GlideRequest<TranscodeType> applyPlaceholder(@Nullable Drawable drawable) {
        // The result is stored in field a and this builder is returned, so despite @CheckResult
        // the call changes this builder in place.
        if (a() instanceof GlideOptions) {
            this.a = ((GlideOptions) a()).applyPlaceholder(drawable);
        } else {
            // After this branch field a holds a GlideOptions, because the result of every
            // GlideOptions method is cast to that type.
            this.a = new GlideOptions().applyOptions(this.a).applyPlaceholder(drawable);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public final GlideRequest<TranscodeType> applyPlaceholderRes(@DrawableRes int i) {
        if (a() instanceof GlideOptions) {
            this.a = ((GlideOptions) a()).applyPlaceholderRes(i);
        } else {
            this.a = new GlideOptions().applyOptions(this.a).applyPlaceholderRes(i);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public final GlideRequest<TranscodeType> applyErrorRes(@DrawableRes int i) {
        if (a() instanceof GlideOptions) {
            this.a = ((GlideOptions) a()).applyErrorRes(i);
        } else {
            this.a = new GlideOptions().applyOptions(this.a).applyErrorRes(i);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public final GlideRequest<TranscodeType> applyFallbackRes(@DrawableRes int i) {
        if (a() instanceof GlideOptions) {
            this.a = ((GlideOptions) a()).applyFallbackRes(i);
        } else {
            this.a = new GlideOptions().applyOptions(this.a).applyFallbackRes(i);
        }
        return this;
    }

    /**
     * The two sizes are forwarded exactly as given; nothing here checks their range.
     */
    @CheckResult
    @NonNull
    public final GlideRequest<TranscodeType> applyOverrideSize(int i, int i2) {
        if (a() instanceof GlideOptions) {
            this.a = ((GlideOptions) a()).applyOverrideSize(i, i2);
        } else {
            this.a = new GlideOptions().applyOptions(this.a).applyOverrideSize(i, i2);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public final GlideRequest<TranscodeType> applyNoTransition() {
        if (a() instanceof GlideOptions) {
            this.a = ((GlideOptions) a()).applyNoTransition();
        } else {
            this.a = new GlideOptions().applyOptions(this.a).applyNoTransition();
        }
        return this;
    }

    @CheckResult
    @NonNull
    public final GlideRequest<TranscodeType> applyNoMemoryCache() {
        if (a() instanceof GlideOptions) {
            this.a = ((GlideOptions) a()).applyNoMemoryCache();
        } else {
            this.a = new GlideOptions().applyOptions(this.a).applyNoMemoryCache();
        }
        return this;
    }

    @CheckResult
    @NonNull
    public final GlideRequest<TranscodeType> applyTransformation(@NonNull Transformation<Bitmap> transformation) {
        if (a() instanceof GlideOptions) {
            this.a = ((GlideOptions) a()).applyTransformation(transformation);
        } else {
            this.a = new GlideOptions().applyOptions(this.a).applyTransformation(transformation);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public final GlideRequest<TranscodeType> applyTransformations(@NonNull Transformation<Bitmap>... transformationArr) {
        // The varargs array is forwarded as is. Without @SafeVarargs on this method, callers that
        // pass generic transformations get an unchecked warning.
        if (a() instanceof GlideOptions) {
            this.a = ((GlideOptions) a()).applyTransformations(transformationArr);
        } else {
            this.a = new GlideOptions().applyOptions(this.a).applyTransformations(transformationArr);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public final GlideRequest<TranscodeType> applyCenterCrop() {
        if (a() instanceof GlideOptions) {
            // The extension's result is cast before it is stored, so a result that is not a
            // GlideOptions would throw ClassCastException here.
            this.a = (GlideOptions) GlideOptionsExtension.applyCenterCrop((GlideOptions) a());
        } else {
            this.a = (GlideOptions) GlideOptionsExtension.applyCenterCrop(new GlideOptions().applyOptions(this.a));
        }
        return this;
    }

    @CheckResult
    @NonNull
    public final GlideRequest<TranscodeType> applyFitCenter() {
        if (a() instanceof GlideOptions) {
            this.a = (GlideOptions) GlideOptionsExtension.applyFitCenter((GlideOptions) a());
        } else {
            this.a = (GlideOptions) GlideOptionsExtension.applyFitCenter(new GlideOptions().applyOptions(this.a));
        }
        return this;
    }

    // The border width comes from the dimension resource i2.
    @CheckResult
    @NonNull
    public final GlideRequest<TranscodeType> applyBorder(Context context, @ColorRes int i, @DimenRes int i2) {
        // The context and both resource ids go to GlideOptionsExtension.applyBorder unchanged;
        // nothing here checks that the ids are valid.
        if (a() instanceof GlideOptions) {
            this.a = (GlideOptions) GlideOptionsExtension.applyBorder((GlideOptions) a(), context, i, i2);
        } else {
            this.a = (GlideOptions) GlideOptionsExtension.applyBorder(new GlideOptions().applyOptions(this.a), context, i, i2);
        }
        return this;
    }

    @CheckResult
    @NonNull
    public final GlideRequest<TranscodeType> applyOptions(@NonNull RequestOptions options) {
        // Unlike the apply methods above, this passes the options straight to the inherited
        // builder method without wrapping them in a GlideOptions first.
        return (GlideRequest) super.a(options);
    }

    @CheckResult
    @NonNull
    public final GlideRequest<TranscodeType> applyTransition(@NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (GlideRequest) super.a(transitionOptions);
    }

    @CheckResult
    @NonNull
    public final GlideRequest<TranscodeType> loadUrl(@Nullable String str) {
        // A null string is accepted and passed on as is, as the @Nullable marks.
        return (GlideRequest) super.a(str);
    }

    @Override
    @CheckResult
    public Object clone() throws CloneNotSupportedException {
        // The cast throws ClassCastException if the inherited copy is not a GlideRequest.
        return (GlideRequest) super.b();
    }
}
