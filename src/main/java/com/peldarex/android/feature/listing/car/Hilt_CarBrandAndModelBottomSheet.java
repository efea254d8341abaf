/*
 * Attaches the car brand and model bottom sheet to its Hilt fragment component and fills its
 * schedulers field from that component's scheduler provider. Both onAttach overloads build the
 * context wrapper before injecting. The injected flag is set first, so injection runs its body
 * once per instance. A lazily created component manager, guarded by componentLock, backs inject
 * and generatedComponent. getContext and the layout inflater hand out context wrappers tied to
 * this fragment, and the view model factory goes through Hilt's fragment factory.
 */
package com.peldarex.android.feature.listing.car;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import factory.FactoryHelper;
import app.resources10.ServiceComponent;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_CarBrandAndModelBottomSheet extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Built once, on the first attach or getContext; onAttach(Activity) checks its activity
     * against each new attach.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    /**
     * Holds the FragmentGetContextFix flag read when the wrapper is built; it decides whether
     * getContext returns null when there is no base context.
     */
    public boolean parentContextAvailable;

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            parentContextAvailable = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    protected void inject() {
        if (!injected) {
            // Set before the lookup, so whichever onAttach overload runs second finds it true and
            // skips the assignment.
            injected = true;
            FactoryHelper factoryHelper = (FactoryHelper) generatedComponent();
            CarBrandAndModelBottomSheet sheet = (CarBrandAndModelBottomSheet) this;
            // The casts fail with a ClassCastException unless the component is both a
            // FactoryHelper and a ServiceComponent.
            ServiceComponent component = (ServiceComponent) factoryHelper;
            sheet.schedulers = component.component.schedulerProviderProvider.get();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        // Passes when no wrapper exists yet or when the wrapper's activity is the one now
        // attaching; a different activity fails with the message shown.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    public final Context getContext() {
        // Returns null only when there is no base context and the stored flag is false; otherwise
        // it returns the wrapper, building it first if needed.
        if (super.getContext() == null && !parentContextAvailable) {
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
        LayoutInflater cloneInContext = super.onGetLayoutInflater(bundle);
        // Views inflated through the returned inflater get a context wrapped around this fragment
        // rather than the plain base context.
        return cloneInContext.cloneInContext(FragmentComponentManager.createContextWrapper(cloneInContext, this));
    }

    @Override
    public final Object generatedComponent() {
        // The second null check inside the lock, on the volatile field, makes threads that race on
        // the first call share one manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
}
