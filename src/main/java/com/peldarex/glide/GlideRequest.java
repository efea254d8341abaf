/*
 * Narrows the fluent methods of Glide's RequestBuilder so each returns GlideRequest with the same
 * transcode type, letting calls such as load, placeholder and circleCrop be chained without losing
 * this subtype. Instances come from GlideRequests.as, which constructs them directly. Each method
 * except circleCrop and the constructor passes its arguments to the superclass and casts the
 * result. circleCrop instead builds a CircleCrop and routes it through this class's own transform
 * override. The constructor only forwards its arguments, so no state is added here.
 */
package com.peldarex.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;

/**
 * The casts use the raw GlideRequest type, so the compiler accepts them as unchecked conversions
 * to GlideRequest<TranscodeType>. At run time they hold as long as the base method returns this
 * builder or a copy of the same class.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> {
    @Override
    public final GlideRequest<TranscodeType> useAnimationPool(boolean flag) {
        return (GlideRequest) super.useAnimationPool(flag);
    }

    @Override
    public final GlideRequest<TranscodeType> apply(BaseRequestOptions<?> baseRequestOptions) {
        return (GlideRequest) super.apply(baseRequestOptions);
    }

    /**
     * The same path circleCrop takes below.
     */
    @Override
    public final GlideRequest<TranscodeType> transform(Transformation transformation) {
        return (GlideRequest) super.transform(transformation);
    }

    /**
     * Shortcut that applies a new CircleCrop through transform.
     */
    @Override
    public final GlideRequest<TranscodeType> circleCrop() {
        // Each call allocates a fresh CircleCrop, and the cast happens inside transform rather
        // than here.
        return transform(new CircleCrop());
    }

    @Override
    public final GlideRequest<TranscodeType> centerInside() {
        return (GlideRequest) super.centerInside();
    }

    @Override
    public final GlideRequest<TranscodeType> clone() {
        return (GlideRequest) super.clone();
    }

    @Override
    public final GlideRequest<TranscodeType> addListener(RequestListener<TranscodeType> value) {
        return (GlideRequest) super.addListener(value);
    }

    @Override
    public final GlideRequest<TranscodeType> load(Bitmap bitmap) {
        return (GlideRequest) super.load(bitmap);
    }

    @Override
    public final GlideRequest<TranscodeType> load(Drawable drawable) {
        return (GlideRequest) super.load(drawable);
    }

    /**
     * Uri, File, String and model loads keep their base behaviour too.
     */
    @Override
    public final GlideRequest<TranscodeType> load(Uri uri) {
        return (GlideRequest) super.load(uri);
    }

    @Override
    public final GlideRequest<TranscodeType> load(File file) {
        return (GlideRequest) super.load(file);
    }

    @Override
    public final GlideRequest<TranscodeType> load(Integer resourceId) {
        // An int argument is boxed and still selects this overload over load(Object), because
        // Integer is the more specific of the two applicable types.
        return (GlideRequest) super.load(resourceId);
    }

    @Override
    public final GlideRequest<TranscodeType> load(String str) {
        return (GlideRequest) super.load(str);
    }

    @Override
    public final GlideRequest<TranscodeType> load(Object model) {
        // Reached only when the argument's static type matches none of the overloads above. For
        // example, a Uri held in an Object variable lands here, not in load(Uri), since Java picks
        // overloads at compile time.
        return (GlideRequest) super.load(model);
    }

    /**
     * Takes a raw Class, so the transcode class is not checked against TranscodeType here;
     * GlideRequests.as passes along the class it was asked for.
     */
    public GlideRequest(Glide glide, RequestManager requestManager, Class transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public final GlideRequest<TranscodeType> decode(Class<?> cls) {
        return (GlideRequest) super.decode(cls);
    }

    @Override
    public final GlideRequest<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> drawableTransitionOptions) {
        // The ? super bound accepts transition options written for TranscodeType or for any of its
        // supertypes.
        return (GlideRequest) super.transition(drawableTransitionOptions);
    }

    @Override
    public final GlideRequest<TranscodeType> diskCacheStrategy(DiskCacheStrategy value) {
        return (GlideRequest) super.diskCacheStrategy(value);
    }

    @Override
    public final GlideRequest<TranscodeType> downsample(DownsampleStrategy value) {
        return (GlideRequest) super.downsample(value);
    }

    @Override
    public final GlideRequest<TranscodeType> error(int value) {
        return (GlideRequest) super.error(value);
    }

    @Override
    public final GlideRequest<TranscodeType> fallback(int value) {
        return (GlideRequest) super.fallback(value);
    }

    /**
     * Locks this builder in place.
     */
    @Override
    public final GlideRequest<TranscodeType> lock() {
        return (GlideRequest) super.lock();
    }

    @Override
    public final GlideRequest<TranscodeType> optionalCenterCrop() {
        return (GlideRequest) super.optionalCenterCrop();
    }

    @Override
    public final GlideRequest<TranscodeType> optionalCenterInside() {
        return (GlideRequest) super.optionalCenterInside();
    }

    @Override
    public final GlideRequest<TranscodeType> optionalCircleCrop() {
        // Unlike circleCrop above, this uses the superclass's own optional variant and does not
        // pass through this class's transform override.
        return (GlideRequest) super.optionalCircleCrop();
    }

    @Override
    public final GlideRequest<TranscodeType> override(int first, int second) {
        // Glide reads the two values as target width and height in pixels.
        return (GlideRequest) super.override(first, second);
    }

    @Override
    public final GlideRequest<TranscodeType> placeholder(int value) {
        return (GlideRequest) super.placeholder(value);
    }

    @Override
    public final GlideRequest<TranscodeType> placeholder(Drawable colorDrawable) {
        return (GlideRequest) super.placeholder(colorDrawable);
    }

    @Override
    public final GlideRequest<TranscodeType> priority(Priority priority) {
        return (GlideRequest) super.priority(priority);
    }

    @Override
    public final <Y> GlideRequest<TranscodeType> set(Option<Y> first, Y second) {
        // The type parameter makes the value match the option's declared type at compile time.
        return (GlideRequest) super.set(first, second);
    }

    @Override
    public final GlideRequest<TranscodeType> signature(Key value) {
        return (GlideRequest) super.signature(value);
    }

    @Override
    public final GlideRequest<TranscodeType> skipMemoryCache(boolean skip) {
        return (GlideRequest) super.skipMemoryCache(skip);
    }
}
