/*
 * Gives the point-of-sale fragment its injection component and a context tied to that component.
 * Whichever onAttach overload runs first builds the context wrapper once through
 * ensureContextWrapper. It then looks up the fragment component once, guarded by the injected
 * flag. getContext and onGetLayoutInflater hand out the wrapped context so that views and lookups
 * see the fragment's component. generatedComponent lazily creates the single
 * FragmentComponentManager that all these paths share.
 */
package com.peldarex.android.feature.listing.location;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.components.FragmentComponent;

import dagger.hilt.internal.Preconditions;

public abstract class Hilt_PointOfSaleFragment extends Fragment implements GeneratedComponentManager {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean baseContextAvailable;
    /**
     * volatile, so a thread that sees a non-null manager in generatedComponent's unsynchronized
     * first check also sees it fully constructed.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // Both onAttach overloads can run for one attach, so this flag makes the component lookup
        // happen only once per fragment instance.
        if (!injected) {
            injected = true;
            FragmentComponent component = (FragmentComponent) generatedComponent();
            PointOfSaleFragment fragment = (PointOfSaleFragment) this;
            // getClass() acts only as a null check here: it throws NullPointerException if the
            // component is null, and nothing is assigned to the fragment.
            component.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = this.contextWrapper;
        // If a wrapper exists from an earlier attach, it must belong to the activity now
        // attaching. A fragment reattached to a different activity fails this check with the given
        // message.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            FragmentComponent component = (FragmentComponent) generatedComponent();
            PointOfSaleFragment fragment = (PointOfSaleFragment) this;
            component.getClass();
        }
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Stores the FragmentGetContextFix flag for the base context. getContext reads it to
            // decide whether to keep returning the wrapper once the base context is gone.
            baseContextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // With no base context (before attach or after detach) and the flag false, this returns
        // null as a plain fragment would, instead of wrapping a null context.
        if (super.getContext() == null && !baseContextAvailable) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater into a wrapper context so that views inflated for this fragment can
        // reach its component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override 
    public final Object generatedComponent() {
        // Double-checked locking so the component manager is created only once.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
}
