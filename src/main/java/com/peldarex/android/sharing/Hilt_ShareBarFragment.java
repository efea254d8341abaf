/*
 * Gives a fragment Hilt support. It lazily creates one FragmentComponentManager, wraps the
 * fragment's context and layout inflater in a FragmentContextWrapper, and fills ShareBarFragment's
 * fields. Both onAttach overloads call initializeContext and then inject, and the injected flag
 * means only the first attach assigns fields. The generated component is cast to both
 * SharingComponent and ServiceComponent, so the component in use must implement both types, or a
 * ClassCastException follows.
 */
package com.peldarex.android.sharing;


import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;


import app.resources10.ServiceComponent;

import dagger.hilt.android.internal.managers.ViewComponentManager;


import app.image.ImageLoader;

import sharing.SharingComponent;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_ShareBarFragment extends Fragment implements GeneratedComponentManager<Object> {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Set from FragmentGetContextFix when the wrapper is built; getContext uses it to decide
     * whether a detached fragment still returns its wrapper.
     */
    public boolean attached;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override // GeneratedComponentManager
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field, so concurrent first calls share one
        // manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A first attach passes because the wrapper is null. A later attach passes only if the
        // activity found from the existing wrapper is the same activity, since that wrapper is
        // never rebuilt.
        dagger.hilt.internal.Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeContext();
        inject();
    }

    public final void initializeContext() {
        // The wrapper is built once and kept; later calls reuse the first wrapper and the flag
        // read with it.
        if (this.contextWrapper == null) {
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.attached = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // For a detached fragment, super.getContext is null, so this returns null unless the flag
        // is true, in which case the wrapper already built is returned.
        if (super.getContext() == null && !this.attached) {
            return null;
        }
        initializeContext();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned over a context wrapper so that views inflated for this fragment
        // get a Hilt-aware context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void inject() {
        // Guards against re-injection when onAttach runs more than once, for example through both
        // overloads.
        if (!this.injected) {
            this.injected = true;
            SharingComponent injector = (SharingComponent) generatedComponent();
            ShareBarFragment fragment = (ShareBarFragment) this;
            ServiceComponent component = (ServiceComponent) injector;
            // Members injection for ShareBarFragment
            fragment.viewModelFactory = new ImageLoader(3);
            fragment.callbackManager = component.singletonComponent.callbackManagerProvider.get();
        }
    }
}
