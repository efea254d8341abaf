/*
 * Base for a bottom-sheet dialog fragment that gives it a Hilt fragment component and a wrapped
 * context. Either onAttach overload builds the context wrapper once, then resolves the component a
 * single time, guarded by the injected flag. The Activity overload also checks that a re-attach
 * targets the same activity as the existing wrapper. getContext and onGetLayoutInflater hand out
 * wrapped contexts, the ViewModel factory goes through Hilt's fragment factory, and all these
 * paths share one lazily created component manager.
 */
package com.peldarex.android.feature.dialog.delivery.zalsaLor.fragment;

import injectors.SelectDataBottomSheet_GeneratedInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.util.CommonUtils;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_SelectDataBottomSheet extends BottomSheetDialogFragment implements GeneratedComponentManager {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean hasBaseContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        // super.onAttach runs first, so super.getContext() is non-null when ensureContextWrapper
        // builds the wrapper from it.
        super.onAttach(context);
        ensureContextWrapper();
        // Fragment.onAttach(Context) calls the Activity overload when there is a host activity, so
        // both overrides can run on one attach; the flag keeps the component lookup to a single
        // pass.
        if (!this.injected) {
            this.injected = true;
            // Resolves the component; nothing is injected into this sheet.
            SelectDataBottomSheet_GeneratedInjector injector = (SelectDataBottomSheet_GeneratedInjector) generatedComponent();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper viewComponentManager$FragmentContextWrapper = this.contextWrapper;
        boolean sameActivity = false;
        // On a first attach the Activity overload runs nested inside the Context one before any
        // wrapper exists, so the wrapper is null and the check passes. Later, a wrapper over
        // activity A with a new attach to activity B yields false.
        if (viewComponentManager$FragmentContextWrapper == null || FragmentComponentManager.findActivity(viewComponentManager$FragmentContextWrapper) == activity) {
            sameActivity = true;
        }
        CommonUtils.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            // Resolves the component; nothing is injected into this sheet.
            SelectDataBottomSheet_GeneratedInjector injector = (SelectDataBottomSheet_GeneratedInjector) generatedComponent();
        }
    }

    public final void ensureContextWrapper() {
        // The wrapper is built once per instance and kept, which is why onAttach(Activity)
        // compares new activities against it.
        if (this.contextWrapper == null) {
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // When this flag is true, getContext keeps returning the wrapper after the fragment
            // loses its base context; when false it returns null like a plain fragment.
            this.hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field: only the first caller pays for the lock
        // and exactly one manager is ever created.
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
    public final Context getContext() {
        // Trace: attached gives the wrapper; detached with hasBaseContext false gives null;
        // detached with hasBaseContext true gives the retained wrapper.
        if (super.getContext() == null && !this.hasBaseContext) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory handles Hilt-provided ViewModels and delegates the rest to the
        // default factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater around a wrapper makes views inflated by this sheet see the
        // fragment's component rather than the bare activity context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
