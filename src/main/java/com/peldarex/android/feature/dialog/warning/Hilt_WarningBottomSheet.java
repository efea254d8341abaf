/*
 * Connects the warning bottom sheet to its Hilt fragment component without injecting any fields.
 * Attaching builds the context wrapper and then calls inject, which only forces the component into
 * existence. onAttach(Activity) first checks that any earlier wrapper belongs to the same
 * activity. contextAttached is captured when the wrapper is built and decides whether getContext
 * may return null. The layout inflater and the view model factory are both routed through this
 * fragment.
 */
package com.peldarex.android.feature.dialog.warning;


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

public abstract class Hilt_WarningBottomSheet extends BottomSheetDialogFragment implements
                                                                                     GeneratedComponentManager<Object> {

    //region :: Fields
    public boolean contextAttached;
    public volatile FragmentComponentManager componentManager;
    /**
     * A final lock set in the constructor, used only to guard the first creation of
     * componentManager.
     */
    public final Object componentLock;
    /**
     * Created once, on the first attach or getContext, from the base context at that moment; later
     * calls reuse it unchanged.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Starts false and turns true on the first inject, so the second onAttach overload does not
     * build the component again.
     */
    public boolean injected;
    //endregion

    //region :: Constructors
    public Hilt_WarningBottomSheet() {
        this.componentLock = new Object();
        this.injected = false;
    }
    //endregion

    //region :: Component Access
    @Override
    public final Object generatedComponent() {
        // Lazily built under componentLock with a second null check, so only one manager exists
        // even if generatedComponent() is first called from several threads.
        if (this.componentManager == null) {
            Object componentLock = this.componentLock;
            synchronized (componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }
    //endregion

    //region :: Fragment Overrides
    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated through the returned inflater get a context wrapped around this fragment
        // rather than the plain base context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
    //endregion

    //region :: Context
    @Override
    public final Context getContext() {
        // Null only when there is no base context and contextAttached is false; otherwise the
        // wrapper is built on demand and returned.
        if (super.getContext() == null && !this.contextAttached) {
            return null;
        }
        this.initContextWrapper();
        return this.contextWrapper;
    }

    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // contextAttached takes the FragmentGetContextFix flag read from the same base
            // context, and it is captured only when the wrapper is first made.
            this.contextAttached = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    //endregion

    //region :: Fragment Overrides
    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        this.initContextWrapper();
        this.inject();
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        boolean contextMatches = true;
        // For example, a first attach to activity A builds a wrapper for A. A later onAttach with
        // activity B finds A there, contextMatches becomes false, and the check below fails with
        // its message. A first attach has no wrapper yet and passes.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            contextMatches = false;
        }
        dagger.hilt.internal.Preconditions.checkState(contextMatches, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        this.inject();
    }
    //endregion

    //region :: Injection
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            // WarningBottomSheet has no injected fields; the component is still built here, as
            // for every Hilt fragment.
            this.generatedComponent();
        }
    }
    //endregion

    //region :: Fragment Overrides
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The fragment's default factory is passed to Hilt's fragment factory as the delegate, so
        // view models are created through Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
    //endregion
}
