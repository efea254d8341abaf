package com.peldarex.glide;

import F1.e_2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.io.File;

import p1.a_2;

import q1.l_2;

import s1.r_2;

import z1.b;

/**
 * Each override narrows the return type to GlideRequest so option and load calls can be chained
 * without losing the subtype. Each cast requires the base method to return a GlideRequest.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> {
    @Override
    public final RequestBuilder J_3() {
        return (GlideRequest) super.J_3();
    }

    @Override
    public final F1.a_2 F() {
        return (GlideRequest) super.F();
    }

    @Override
    public final GlideRequest a(F1.a_2 baseRequestOptions) {
        return (GlideRequest) super.a(baseRequestOptions);
    }

    /**
     * Goes through B with true, the same path circleCrop takes below.
     */
    @Override
    public final GlideRequest A(Transformation transformation) {
        return (GlideRequest) B(transformation, true);
    }

    /**
     * Shortcut that applies a new CircleCrop through A, and therefore through B with true.
     */
    public final GlideRequest circleCrop() {
        return A(new CircleCrop());
    }

    /**
     * Copies through J_3, and e_4 below does the same, so clone(), e_4() and J_3() all agree.
     */
    @Override
    public final Object clone() {
        return (GlideRequest) super.J_3();
    }

    @Override
    public final GlideRequest G(e_2 value) {
        return (GlideRequest) super.G(value);
    }

    @Override
    public final RequestBuilder M(Bitmap bitmap) {
        return (GlideRequest) super.M(bitmap);
    }

    @Override
    public final RequestBuilder N(Drawable drawable) {
        return (GlideRequest) super.N(drawable);
    }

    /**
     * Uri, File, String and a_2 model loads all go through T. Bitmap, Drawable and resource id
     * loads keep their base behaviour.
     */
    @Override
    public final RequestBuilder O(Uri uri) {
        return (GlideRequest) T(uri);
    }

    @Override
    public final RequestBuilder P(File file) {
        return (GlideRequest) T(file);
    }

    @Override
    public final RequestBuilder Q(Integer resourceId) {
        return (GlideRequest) super.Q(resourceId);
    }

    @Override
    public final RequestBuilder R(String str) {
        return (GlideRequest) T(str);
    }

    @Override
    public final RequestBuilder S(a_2 model) {
        return (GlideRequest) T(model);
    }

    public GlideRequest(Glide glide, RequestManager requestManager, Class transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Delegates to J_3 rather than super.e_4, matching clone().
     */
    @Override
    public final F1.a_2 e_4() {
        return (GlideRequest) super.J_3();
    }

    @Override
    public final F1.a_2 f(Class cls) {
        return (GlideRequest) super.f(cls);
    }

    @Override
    public final GlideRequest V(DrawableTransitionOptions drawableTransitionOptions) {
        return (GlideRequest) super.V(drawableTransitionOptions);
    }

    @Override
    public final F1.a_2 g(r_2 value) {
        return (GlideRequest) super.g(value);
    }

    @Override
    public final F1.a_2 h(b value) {
        return (GlideRequest) super.h(value);
    }

    @Override
    public final GlideRequest i(int value) {
        return (GlideRequest) super.i(value);
    }

    @Override
    public final GlideRequest j(int value) {
        return (GlideRequest) super.j(value);
    }

    /**
     * Sets t on this builder and returns it uncast, changing the receiver in place.
     */
    @Override
    public final F1.a_2 m() {
        this.t = true;
        return this;
    }

    @Override
    public final F1.a_2 n() {
        return (GlideRequest) super.n();
    }

    @Override
    public final F1.a_2 o() {
        return (GlideRequest) super.o();
    }

    @Override
    public final F1.a_2 p() {
        return (GlideRequest) super.p();
    }

    @Override
    public final GlideRequest r(int first, int second) {
        return (GlideRequest) super.r(first, second);
    }

    @Override
    public final GlideRequest s(int value) {
        return (GlideRequest) super.s(value);
    }

    @Override
    public final GlideRequest t(ColorDrawable colorDrawable) {
        return (GlideRequest) super.t(colorDrawable);
    }

    @Override
    public final F1.a_2 u(Priority priority) {
        return (GlideRequest) super.u(priority);
    }

    @Override
    public final F1.a_2 x(l_2 first, b second) {
        return (GlideRequest) super.x(first, second);
    }

    @Override
    public final F1.a_2 y(q1.j_2 value) {
        return (GlideRequest) super.y(value);
    }

    @Override
    public final F1.a_2 z() {
        return (GlideRequest) super.z();
    }
}
