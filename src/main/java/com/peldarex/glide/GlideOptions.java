package com.peldarex.glide;

import F1.a_2;

import android.graphics.drawable.ColorDrawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;

import q1.l_2;

import s1.r_2;

import z1.b;

/**
 * Each override narrows the chained return type to GlideOptions so callers keep the subtype. Each
 * cast holds only while the base method returns this object or another GlideOptions.
 */
public final class GlideOptions extends RequestOptions {
    @Override
    public final a_2 F() {
        return (GlideOptions) super.F();
    }

    @Override
    public final GlideOptions a(a_2 requestOptions) {
        return (GlideOptions) super.a(requestOptions);
    }

    @Override
    public final a_2 E(Transformation[] transformations) {
        return (GlideOptions) super.E(transformations);
    }

    @Override
    public final a_2 A(Transformation transformation) {
        // Applies the transformation through B with true, not through super.A.
        return (GlideOptions) B(transformation, true);
    }

    @Override
    public final a_2 b() {
        return (GlideOptions) super.b();
    }

    @Override
    public final a_2 e_4() {
        return (GlideOptions) super.e_4();
    }

    @Override
    public final a_2 c() {
        // Always fails with a NullPointerException.
        throw null;
    }

    /**
     * Cloning delegates to e_4, so clone() and e_4() give the same result.
     */
    @Override
    public final Object clone() {
        return (GlideOptions) super.e_4();
    }

    @Override
    public final a_2 f(Class cls) {
        return (GlideOptions) super.f(cls);
    }

    @Override
    public final a_2 g(r_2 value) {
        return (GlideOptions) super.g(value);
    }

    @Override
    public final a_2 h(b value) {
        return (GlideOptions) super.h(value);
    }

    @Override
    public final a_2 i(int value) {
        return (GlideOptions) super.i(value);
    }

    @Override
    public final a_2 j(int value) {
        return (GlideOptions) super.j(value);
    }

    /**
     * Sets t on this instance and returns it uncast, so the receiver is changed in place rather
     * than a new object being returned.
     */
    @Override
    public final a_2 m() {
        this.t = true;
        return this;
    }

    @Override
    public final a_2 n() {
        return (GlideOptions) super.n();
    }

    @Override
    public final a_2 o() {
        return (GlideOptions) super.o();
    }

    @Override
    public final a_2 p() {
        return (GlideOptions) super.p();
    }

    @Override
    public final a_2 r(int first, int second) {
        return (GlideOptions) super.r(first, second);
    }

    @Override
    public final a_2 s(int value) {
        return (GlideOptions) super.s(value);
    }

    @Override
    public final a_2 t(ColorDrawable colorDrawable) {
        return (GlideOptions) super.t(colorDrawable);
    }

    @Override
    public final a_2 u(Priority priority) {
        return (GlideOptions) super.u(priority);
    }

    @Override
    public final a_2 x(l_2 first, b second) {
        return (GlideOptions) super.x(first, second);
    }

    @Override
    public final a_2 y(q1.j_2 value) {
        return (GlideOptions) super.y(value);
    }

    @Override
    public final a_2 z() {
        return (GlideOptions) super.z();
    }
}
