/*
 * Attaches the inbox fragment to Hilt and fills its fields from the singleton component. Both
 * onAttach overloads build the context wrapper and then call injectFragment(), which the injected
 * flag limits to one run. That method casts the fragment component to CascaderComponentImpl and
 * reaches the singleton component through it. From there it copies providers, services and the
 * application object into the fragment. getContext() and onGetLayoutInflater() expose contexts
 * wrapped around this fragment, and the component manager is created lazily once.
 */
package com.peldarex.elisa.myinbox;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;


import app.error.ui.HandlerRegistry;

import app.compat.SchedulerProvider;

import Oa.g_2;

import rxbus.RxBus;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.android.billingclient.api.O_2;
import com.peldarex.android.PeldarexApplication;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.internal.Preconditions;

import inbox.MyInboxFragmentComponent;

import di.CascaderComponentImpl;
import di.ProfileStringIds;
import di.SingletonComponentImpl;



public abstract class Hilt_MyInboxFragment extends Fragment implements GeneratedComponentManager<Object> {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean parentContextReady;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Checked only in injectFragment(), so both onAttach overloads share a single guard.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // Runs after ensureContextWrapper(), so getContext() already returns the wrapper if
        // anything asks for it during injection.
        injectFragment();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // The condition is true on the first attach, or on a reattach to the same activity.
        // Attaching to a different activity makes it false.
        O_2.r(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        ensureContextWrapper();
        injectFragment();
    }

    @Override
    public final Context getContext() {
        // Example: an unattached fragment with parentContextReady false gets null. In any other
        // state the wrapper is created if needed and returned.
        if (super.getContext() == null && !parentContextReady) {
            return null;
        } else {
            ensureContextWrapper();
            return contextWrapper;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
        ContextWrapper wrapped = new ViewComponentManager.FragmentContextWrapper(baseInflater, this);
        return baseInflater.cloneInContext(wrapped);
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            Context base = super.getContext();
            contextWrapper = new ViewComponentManager.FragmentContextWrapper(base, this);
            parentContextReady = g_2.v0(super.getContext());
        }
    }

    /**
     * The flag flips before the component lookup. If a later step throws, the fields stay partly
     * set and no later attach retries.
     */
    public final void injectFragment() {
        if (injected)
            return;

        injected = true;

        MyInboxFragmentComponent component = (MyInboxFragmentComponent) generatedComponent();
        MyInboxFragment fragment = (MyInboxFragment) this;

        // The fragment component must be a CascaderComponentImpl to reach singletonComponent; any
        // other implementation throws ClassCastException here.
        CascaderComponentImpl cascader = (CascaderComponentImpl) component;
        // A fixed package name string is stored rather than one read from a context.
        fragment.appPackageName = "com.peldarex.android";
        SingletonComponentImpl singletonComponent = cascader.singletonComponent;
        // The provider itself is stored, not a value from get(), so the fragment asks it for
        // instances when it needs them.
        fragment.adRequestConfiguratorProvider = singletonComponent.adRequestConfiguratorProvider;
        fragment.schedulerProvider = (SchedulerProvider) singletonComponent.schedulerProvider.get();
        fragment.adManager = (ProfileStringIds) singletonComponent.adManager.get();
        // The value from errorHandlerFactory lands in the field named fragmentFactory, typed as
        // HandlerRegistry.
        fragment.fragmentFactory = (HandlerRegistry) singletonComponent.errorHandlerFactory.get();
        Context context = singletonComponent.contextModule.a_3;
        // The null check runs on the context before the cast below. The cast throws ClassCastException if
        // the context is not the app's application class.
        Preconditions.checkNotNullFromProvides(context);
        fragment.application = (PeldarexApplication) context;
        fragment.rxBus = (RxBus) singletonComponent.rxBus.get();
    }
}
