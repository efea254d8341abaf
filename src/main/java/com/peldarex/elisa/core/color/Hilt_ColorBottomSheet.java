/*
 * Abstract bottom-sheet base that connects ColorBottomSheet to a Hilt-generated fragment
 * component. Each onAttach overload builds the FragmentContextWrapper if needed. Then, on the
 * first attach only, it casts the generated component and this instance to their concrete types.
 * Contexts from getContext and onGetLayoutInflater are wrapped so inflated views reach the
 * component. View models come from Hilt's fragment factory wrapping the default. The
 * FragmentComponentManager is created lazily under componentManagerLock.
 */
package com.peldarex.elisa.core.color;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;


import Oa.g_2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.android.billingclient.api.O_2;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import sheetcomponents.ColorBottomSheetComponentImpl;



public abstract class Hilt_ColorBottomSheet extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {

    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    public boolean keepContextWhenDetached;

    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        // The injected flag is shared by both overloads, so the casts run once even if both are
        // called; a component that is not a ColorBottomSheetComponentImpl, or an instance that is
        // not a ColorBottomSheet, throws ClassCastException here.
        if (!this.injected) {
            this.injected = true;
            // Nothing to inject; only the component and the subclass are cast.
            ColorBottomSheetComponentImpl colorBottomSheetComponentImpl = (ColorBottomSheetComponentImpl) generatedComponent();
            ColorBottomSheet colorBottomSheet = (ColorBottomSheet) this;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        // The condition holds when no wrapper exists yet or the existing wrapper resolves to this
        // same activity; it is evaluated before ensureContext, which would otherwise create the
        // wrapper first.
        O_2.r(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        if (!this.injected) {
            this.injected = true;
            // Nothing to inject; only the component and the subclass are cast.
            ColorBottomSheetComponentImpl colorBottomSheetComponentImpl = (ColorBottomSheetComponentImpl) generatedComponent();
            ColorBottomSheet colorBottomSheet = (ColorBottomSheet) this;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // After detach super.getContext is null, and null is returned unless
        // keepContextWhenDetached was set when the wrapper was built.
        if (super.getContext() == null && !this.keepContextWhenDetached) {
            return null;
        }
        ensureContext();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // Aa.b
    public final Object generatedComponent() {
        // The inner check under the lock keeps racing first calls from each creating a
        // FragmentComponentManager; later calls read the volatile field without locking.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // A fresh wrapper bound to this fragment is made on each call and used as the cloned
        // inflater's context.
        return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    public final void ensureContext() {
        // The wrapper and keepContextWhenDetached are set together only once; later calls reuse
        // both even if the base context has since changed.
        if (this.contextWrapper == null) {
            this.contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            this.keepContextWhenDetached = g_2.v0(super.getContext());
        }
    }
}
