/*
 * Backs EditProfileHomeFragment, which must be its concrete subclass because the setup casts this
 * to it. Either attach callback first builds the fragment's context wrapper and then runs the
 * one-time setup in injectIfNeeded. That setup needs the wrapper, because it reads the application
 * context through getContext. The wrapper and the contextAvailable flag are fixed when first
 * created and reused afterwards. generatedComponent builds a single FragmentComponentManager on
 * demand, and view models come from a factory that Hilt derives from the inherited one.
 */
package com.peldarex.android.feature.profile.home;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Base for EditProfileHomeFragment. Attaching fills its camera uri source and application id
 * fields. getContext and the layout inflater hand out a wrapper tied to this fragment.
 */
public abstract class Hilt_EditProfileHomeFragment extends Fragment implements GeneratedComponentManager {
    /**
     * Created once by initializeComponentContext and never replaced, so later attaches reuse the
     * wrapper made for the first host.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Holds the FragmentGetContextFix flag as read when the wrapper was first made. getContext
     * returns null when the host context is null and this flag is false.
     */
    public boolean contextAvailable;
    /**
     * volatile so that a thread seeing a non-null manager outside the lock also sees it fully
     * built.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before the setup work runs, so a second attach through either overload does not repeat
     * it.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.initializeComponentContext();
        this.injectIfNeeded();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper currentContext = this.componentContext;
        // Once a wrapper exists, its activity must be the one now attaching, so reattaching to
        // another activity fails this check. On the first attach the wrapper is still null and the
        // check passes.
        Preconditions.checkState((currentContext == null || FragmentComponentManager.findActivity((Context)currentContext) == activity ? 1 : 0) != 0, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // The wrapper is built before injectIfNeeded, because that method reads the context
        // through getContext.
        this.initializeComponentContext();
        this.injectIfNeeded();
    }

    @Override
    public final Context getContext() {
        // Without a host context the wrapper is only returned when the context fix is in effect
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        }
        // Builds the wrapper only on the first call; every later call returns the same instance.
        this.initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the inherited factory to Hilt together with this fragment, and the returned
        // factory is built from both.
        return DefaultViewModelFactories.getFragmentFactory((Fragment)this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking so the component manager is created only once
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // A fresh wrapper is made around the inflater on every call, separate from
        // componentContext, so views inflated here get a context bound to this fragment.
        return layoutInflater.cloneInContext((Context)FragmentComponentManager.createContextWrapper(layoutInflater, (Fragment)this));
    }

    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag is read once here and never read again, even if the host changes.
            this.contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectIfNeeded() {
        if (this.injected) return;
        this.injected = true;
        // The camera uri source over the application context, and the application id.
        EditProfileHomeFragment editProfileHomeFragment = (EditProfileHomeFragment)this;
        // Depends on an attach callback having created the wrapper first; the application context
        // is taken from that wrapper.
        Context appContext = getContext().getApplicationContext();
        // Sc.ResultConsumer gets the application context, not the fragment-bound wrapper.
        editProfileHomeFragment.imageLoader = new Sc.ResultConsumer(appContext);
        // avatarUrl receives the application's package name exactly as getPackageName returns it.
        editProfileHomeFragment.avatarUrl = appContext.getPackageName();
    }
}
