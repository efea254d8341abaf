package com.peldarex.android.core.customviews.groupedinputbottomsheet;

import obritor.ObriTorComponent;

import a.a_2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

import app.util.f;

import nd.c_2;

import od.h;

import rd.b_2;

/**
 * Base bottom sheet that wraps its context and layout inflater in a FragmentContextWrapper bound
 * to this fragment.
 */
public abstract class Hilt_ObriTorTypeBottomSheet
        extends BottomSheetDialogFragment
        implements b_2 {
    public ViewComponentManager$FragmentContextWrapper componentContext;
    public boolean contextAvailable;
    public volatile h componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        initComponentContext();
        // The flag is set before the lookup, so a repeated onAttach never injects twice, even if
        // the lookup throws.
        if (!this.injected) {
            this.injected = true;
            ObriTorComponent component = (ObriTorComponent) q();
            ObriTorTypeBottomSheet obriTorTypeBottomSheet = (ObriTorTypeBottomSheet) this;
            // Nothing to inject; only checks that the component exists
            component.getClass();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Reattaching to the same activity passes. Attaching to a different one fails, because a
        // retained instance would keep the old wrapper.
        f.h(this.componentContext == null || h.c(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        if (!this.injected) {
            this.injected = true;
            ObriTorComponent component = (ObriTorComponent) q();
            ObriTorTypeBottomSheet obriTorTypeBottomSheet = (ObriTorTypeBottomSheet) this;
            component.getClass();
        }
    }

    /**
     * The wrapper is built only once. Later calls keep the first wrapper and the contextAvailable
     * value taken with it.
     */
    public final void initComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = new ViewComponentManager$FragmentContextWrapper(super.getContext(), this);
            this.contextAvailable = a_2.y(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // Returns null only while detached and before any context was marked available. Otherwise
        // it returns the wrapper, even after detach.
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return c_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views get a context that wraps this fragment rather than the bare activity
        // context.
        return onGetLayoutInflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(onGetLayoutInflater, this));
    }

    /**
     * Double-checked locking ensures the manager h is created only once per fragment.
     */
    @Override // rd.b_2
    public final Object q() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new h(this);
                }
            }
        }
        return this.componentManager.q();
    }
}
