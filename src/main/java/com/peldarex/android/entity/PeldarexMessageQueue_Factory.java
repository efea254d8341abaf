/*
 * Builds a new PeldarexMessageQueue on each get(), taking the Context from the injected provider
 * at call time. create() is a static shorthand for the constructor, and newInstance() builds a
 * queue directly from a Context without any provider.
 */
package com.peldarex.android.entity;

import Ba.c_2;

import android.content.Context;

import javax.inject.Provider;

public final class PeldarexMessageQueue_Factory implements c_2 {
  private final Provider<Context> contextProvider;

  @Override
  public PeldarexMessageQueue get() {
    // Each get() builds a new PeldarexMessageQueue from the provider's current Context; nothing is
    // cached here.
    return newInstance(contextProvider.get());
  }

  public PeldarexMessageQueue_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static PeldarexMessageQueue_Factory create(Provider<Context> contextProvider) {
    return new PeldarexMessageQueue_Factory(contextProvider);
  }

  public static PeldarexMessageQueue newInstance(Context context) {
    return new PeldarexMessageQueue(context);
  }
}
