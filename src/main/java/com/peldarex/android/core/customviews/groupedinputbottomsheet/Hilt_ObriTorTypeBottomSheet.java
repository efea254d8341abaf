/*
 * Gives a bottom-sheet dialog fragment Hilt support. When it attaches, it wraps the host context
 * in a FragmentContextWrapper, then resolves its component once through a lazily created
 * FragmentComponentManager. getContext and onGetLayoutInflater both hand out wrapped contexts, so
 * anything obtained from them reaches this fragment's component. ViewModels come from Hilt's
 * fragment factory. No fields are injected; attaching only verifies that the component casts to
 * ObriTorComponent.
 */
package com.peldarex.android.core.customviews.groupedinputbottomsheet;

import obritor.ObriTorComponent;


import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;


import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_ObriTorTypeBottomSheet
        extends BottomSheetDialogFragment
        implements GeneratedComponentManager<Object> {
    /**
     * Built once by initComponentContext and returned by getContext from then on, including after
     * the host context is gone.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Holds the FragmentGetContextFix flag taken at first attach; when true, getContext returns
     * the wrapper even while the fragment is detached.
     */
    public boolean contextAvailable;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        if (!this.injected) {
            // Set before resolving the component, so a second onAttach overload in the same attach
            // skips this block; a failed cast is not retried later.
            this.injected = true;
            ObriTorComponent component = (ObriTorComponent) generatedComponent();
            ObriTorTypeBottomSheet obriTorTypeBottomSheet = (ObriTorTypeBottomSheet) this;
            // Nothing to inject; only checks that the component exists
            component.getClass();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException if a wrapper already exists around a different activity,
        // for example a retained fragment reattached after its activity was recreated.
        dagger.hilt.internal.Preconditions.checkState(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        if (!this.injected) {
            this.injected = true;
            ObriTorComponent component = (ObriTorComponent) generatedComponent();
            ObriTorTypeBottomSheet obriTorTypeBottomSheet = (ObriTorTypeBottomSheet) this;
            component.getClass();
        }
    }

    public final void initComponentContext() {
        if (this.componentContext == null) {
            // Uses super.getContext because this class's getContext calls initComponentContext,
            // and calling it here would recurse without end while the wrapper is still null.
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextAvailable = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Returns null only when the fragment has no host context and the flag is false; in every
        // other case it ensures the wrapper exists and returns it.
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this cloned inflater see a context wrapper tied to this fragment,
        // so they can reach its component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    /**
     * Double-checked locking ensures the manager FragmentComponentManager is created only once per fragment.
     */
    @Override // GeneratedComponentManager
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        // The manager builds the component on the first call; later calls reuse that manager.
        return this.componentManager.generatedComponent();
    }
}
