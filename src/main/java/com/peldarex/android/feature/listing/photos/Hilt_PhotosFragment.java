/*
 * Attaches the photos fragment to its injection component and fills its dependencies. Either
 * onAttach overload first builds the context wrapper and then calls inject. inject runs once per
 * instance and sets an analytics object from the application-level component, a fixed package name
 * and a shared consumer instance on the fragment. getContext and onGetLayoutInflater expose the
 * wrapped context. generatedComponent lazily creates the one FragmentComponentManager that inject
 * and the wrappers both use.
 */
package com.peldarex.android.feature.listing.photos;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.iap.ErrorIgnoringConsumer;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import di.AppComponent;
import app.resources10.ServiceComponent;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import listing.photos.callbacks.PhotosComponent;

import dagger.hilt.internal.Preconditions;

public abstract class Hilt_PhotosFragment extends Fragment implements GeneratedComponentManager {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean baseContextAvailable;
    /**
     * volatile, so the unsynchronized first check in generatedComponent never sees a partly
     * constructed manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;
    
    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        this.ensureContextWrapper();
        this.inject();
    }
    
    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        boolean contextMatches = true;
        // contextMatches stays true when no wrapper exists yet. Otherwise the wrapper's activity
        // must equal the attaching one, so a fragment reattached to another activity fails
        // checkState.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            contextMatches = false;
        }
        Preconditions.checkState(contextMatches, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        this.inject();
    }
    
    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Kept for getContext, which keeps returning the wrapper after the base context is
            // gone only when this flag is true.
            this.baseContextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    
    public final void inject() {
        // Both onAttach overloads call inject, so this guard keeps the fields from being assigned
        // a second time.
        if (this.injected) {
            return;
        }
        this.injected = true;
        final PhotosComponent photosComponent = (PhotosComponent) this.generatedComponent();
        final PhotosFragment photosFragment = (PhotosFragment) this;
        // The photos component must also be a ServiceComponent, or this cast throws
        // ClassCastException. The getClass() call after it throws NullPointerException if the
        // component is null.
        final ServiceComponent serviceComponentImpl = (ServiceComponent) photosComponent;
        serviceComponentImpl.getClass();
        // A fixed string, not read from the running context.
        photosFragment.appPackageName = "com.peldarex.android";
        final AppComponent appComponentImpl = serviceComponentImpl.component;
        // Analytics comes from the application-level component held by the service component, not
        // from the fragment component itself.
        photosFragment.analytics = AppComponent.getAnalytics(appComponentImpl);
        // Every fragment instance receives the same INSTANCE object.
        photosFragment.iapFlowCallbacks = ErrorIgnoringConsumer.INSTANCE;
    }
    
    @Override
    public final Context getContext() {
        // With no base context and the flag false, no wrapper can be built, so null is returned as
        // a plain fragment would return it.
        if (super.getContext() == null && !this.baseContextAvailable) {
            return null;
        }
        this.ensureContextWrapper();
        return this.contextWrapper;
    }
    
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
    
    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
    
    @Override
    public final Object generatedComponent() {
        // Double-checked locking so the component manager is created only once.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }
}
