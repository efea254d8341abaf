package com.peldarex.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequests extends RequestManager {

    /**
     * Loads a resource id through the builder from j(), typed as GlideRequest for further
     * chaining.
     */
    public final GlideRequest loadResourceId(Integer resourceId) {
        return (GlideRequest) j().Q(resourceId);
    }

    public GlideRequests(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Every builder made here is a GlideRequest, which the casts in j, g and l rely on.
     */
    @Override
    public final RequestBuilder a(Class cls) {
        return new GlideRequest(this.a, this, cls, this.b);
    }

    @Override
    public final RequestBuilder j() {
        return (GlideRequest) super.j();
    }

    @Override
    public final GlideRequest g() {
        return (GlideRequest) super.g();
    }

    @Override
    public final GlideRequest l(String str) {
        return (GlideRequest) super.l(str);
    }

    /**
     * Options that are not already GlideOptions are merged onto a fresh GlideOptions, so the base
     * always receives GlideOptions.
     */
    @Override
    public final void o(RequestOptions requestOptions) {
        if (requestOptions instanceof GlideOptions) {
            super.o(requestOptions);
        } else {
            super.o(new GlideOptions().a(requestOptions));
        }
    }
}
