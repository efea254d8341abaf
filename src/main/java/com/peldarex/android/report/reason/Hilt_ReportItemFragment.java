/*
 * Gives ReportItemFragment a context wrapper, a lazily created fragment component and a view model
 * factory. On the first attach, either onAttach overload builds the wrapper and casts the
 * component to ReportComponent2 and this to ReportItemFragment; a wrong type raises
 * ClassCastException there. getContext() reuses the wrapper, and onGetLayoutInflater() clones the
 * inflater with a wrapper bound to this fragment.
 */
package com.peldarex.android.report.reason;

import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.util.CommonUtils;

import reportdetails.ReportComponent2;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_ReportItemFragment extends Fragment implements GeneratedComponentManager {
    /**
     * Created by the first initComponentContext() call and kept for the life of the instance;
     * getContext() returns it instead of the host context.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Holds the flag read from the host context when the wrapper was made, and is false before
     * that.
     */
    public boolean hasComponentContext;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public final void initComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasComponentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Set on the first onAttach, so a later attach of the same instance skips the casts.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.componentContext;
        // On a re-attach the old wrapper's activity must be the new one; on the first attach the
        // wrapper is still null and the check passes.
        CommonUtils.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        if (!this.injected) {
            this.injected = true;
            // Nothing is injected into this fragment; only the types are checked.
            ReportComponent2 reportItemComponent = (ReportComponent2) generatedComponent();
            ReportItemFragment reportItemFragment = (ReportItemFragment) this;
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Only callers that find no manager take the lock, and the inner check keeps the count of
        // managers created to one.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // When the androidx onAttach(Context) has already called onAttach(Activity), both of these
        // steps find their work done.
        initComponentContext();
        if (!this.injected) {
            this.injected = true;
            // Nothing is injected into this fragment; only the types are checked.
            ReportComponent2 reportItemComponent = (ReportComponent2) generatedComponent();
            ReportItemFragment reportItemFragment = (ReportItemFragment) this;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // A detached fragment whose wrapper flag is false reports null, like a plain fragment.
        if (super.getContext() == null && !this.hasComponentContext) {
            return null;
        }
        initComponentContext();
        return this.componentContext;
    }
}
