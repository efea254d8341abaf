/*
 * Narrows the fluent setters of Glide's RequestOptions so each returns GlideOptions rather than
 * the base type, letting a chain of calls keep this subtype to its end. Every method is a final
 * override that hands its arguments unchanged to the superclass and casts what comes back, adding
 * no state or logic of its own. GlideRequests copies any plain RequestOptions it is given into a
 * GlideOptions through apply, so the options it stores are of this type.
 */
package com.peldarex.glide;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Final, so no subclass can change these return types; each cast below needs the superclass to
 * hand back an object whose runtime class is GlideOptions.
 */
public final class GlideOptions extends RequestOptions {
    @Override
    public final GlideOptions useAnimationPool(boolean flag) {
        return (GlideOptions) super.useAnimationPool(flag);
    }

    /**
     * GlideRequests.setRequestOptions calls this on a freshly built instance to copy a plain
     * RequestOptions into this type.
     */
    @Override
    public final GlideOptions apply(BaseRequestOptions<?> requestOptions) {
        return (GlideOptions) super.apply(requestOptions);
    }

    @Override
    public final GlideOptions transform(Transformation... transformations) {
        return (GlideOptions) super.transform(transformations);
    }

    @Override
    public final GlideOptions transform(Transformation transformation) {
        return (GlideOptions) super.transform(transformation);
    }

    /**
     * After autoClone, later setters may return a copy rather than this instance; the casts still
     * hold as long as that copy keeps the GlideOptions class.
     */
    @Override
    public final GlideOptions autoClone() {
        return (GlideOptions) super.autoClone();
    }

    @Override
    public final GlideOptions centerCrop() {
        return (GlideOptions) super.centerCrop();
    }

    /**
     * The cast depends on the base clone producing an object of this same runtime class, as
     * Object.clone does.
     */
    @Override
    public final GlideOptions clone() {
        return (GlideOptions) super.clone();
    }

    @Override
    public final GlideOptions decode(Class<?> cls) {
        return (GlideOptions) super.decode(cls);
    }

    @Override
    public final GlideOptions diskCacheStrategy(DiskCacheStrategy value) {
        return (GlideOptions) super.diskCacheStrategy(value);
    }

    @Override
    public final GlideOptions downsample(DownsampleStrategy value) {
        return (GlideOptions) super.downsample(value);
    }

    @Override
    public final GlideOptions error(int value) {
        return (GlideOptions) super.error(value);
    }

    @Override
    public final GlideOptions fallback(int value) {
        return (GlideOptions) super.fallback(value);
    }

    /**
     * Locks this instance in place rather than returning a new object.
     */
    @Override
    public final GlideOptions lock() {
        return (GlideOptions) super.lock();
    }

    @Override
    public final GlideOptions optionalCenterCrop() {
        return (GlideOptions) super.optionalCenterCrop();
    }

    @Override
    public final GlideOptions optionalCenterInside() {
        return (GlideOptions) super.optionalCenterInside();
    }

    @Override
    public final GlideOptions optionalCircleCrop() {
        return (GlideOptions) super.optionalCircleCrop();
    }

    @Override
    public final GlideOptions override(int first, int second) {
        // Glide reads the two values as target width and height in pixels, in that order.
        return (GlideOptions) super.override(first, second);
    }

    @Override
    public final GlideOptions placeholder(int value) {
        return (GlideOptions) super.placeholder(value);
    }

    @Override
    public final GlideOptions placeholder(Drawable colorDrawable) {
        return (GlideOptions) super.placeholder(colorDrawable);
    }

    @Override
    public final GlideOptions priority(Priority priority) {
        return (GlideOptions) super.priority(priority);
    }

    @Override
    public final <Y> GlideOptions set(Option<Y> first, Y second) {
        // The type parameter ties the value to the option's declared type at compile time, so a
        // mismatched pair does not compile.
        return (GlideOptions) super.set(first, second);
    }

    @Override
    public final GlideOptions signature(Key value) {
        return (GlideOptions) super.signature(value);
    }

    @Override
    public final GlideOptions skipMemoryCache(boolean skip) {
        return (GlideOptions) super.skipMemoryCache(skip);
    }
}
