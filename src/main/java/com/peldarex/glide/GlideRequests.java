/*
 * Supplies GlideRequest builders in place of plain RequestBuilders and keeps the manager's request
 * options as GlideOptions. The as override constructs every builder. asDrawable, asBitmap and load
 * rely on the base methods building through as, then cast the result. setRequestOptions converts
 * plain RequestOptions before storing them.
 */
package com.peldarex.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequests extends RequestManager {

    /**
     * Loads a resource id through the builder from asDrawable(), typed as GlideRequest for further
     * chaining.
     */
    public final GlideRequest<Drawable> loadResourceId(Integer resourceId) {
        return asDrawable().load(resourceId);
    }

    public GlideRequests(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Every builder made here is a GlideRequest, which the casts below rely on.
     */
    @Override
    public final <ResourceType> GlideRequest<ResourceType> as(Class<ResourceType> cls) {
        // Builds the builder directly rather than calling super, passing this manager and the
        // inherited glide and context fields.
        return new GlideRequest<>(this.glide, this, cls, this.context);
    }

    @Override
    public final GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    @Override
    public final GlideRequest<Bitmap> asBitmap() {
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    @Override
    public final GlideRequest<Drawable> load(String str) {
        return (GlideRequest<Drawable>) super.load(str);
    }

    @Override
    protected final void setRequestOptions(RequestOptions requestOptions) {
        // A GlideOptions is handed on unchanged. Anything else is copied into a new GlideOptions
        // through apply, so the superclass only ever receives GlideOptions from this method.
        if (requestOptions instanceof GlideOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            super.setRequestOptions(new GlideOptions().apply(requestOptions));
        }
    }
}
