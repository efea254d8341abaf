/*
 * Dagger factory for the message queue: get builds a new instance from the context provider on
 * every call, with no caching. create wraps a provider, and newInstance builds directly from a
 * Context.
 */
package com.peldarex.android.core.common.entity;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class PeldarexMessageQueue_Factory implements Factory<PeldarexMessageQueue> {
    private final Provider<Context> contextProvider;

    public PeldarexMessageQueue_Factory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    @Override
    public PeldarexMessageQueue get() {
        // The provider is asked for its Context on every get, not once at construction.
        return newInstance(this.contextProvider.get());
    }

    public static PeldarexMessageQueue_Factory create(Provider<Context> provider) {
        return new PeldarexMessageQueue_Factory(provider);
    }

    public static PeldarexMessageQueue newInstance(Context context) {
        return new PeldarexMessageQueue(context);
    }
}
