/*
 * Hilt base for the voucher bottom sheet. It wraps the fragment's context in a
 * FragmentContextWrapper, lazily creates a FragmentComponentManager, and performs injection on the
 * first of the two onAttach overloads to run. ensureContextWrapper creates the wrapper and records
 * the right-to-left layout flag together, both taken from the base context at that moment.
 * getContext and onGetLayoutInflater return wrapped contexts, and the view-model factory is Hilt's
 * fragment factory.
 */
package com.peldarex.elisa.buynow.checkout;

import dagger.hilt.internal.GeneratedComponentManager;

import app.error.ui.HandlerRegistry;

import ui.LayoutUtils;

import payments.FragmentComponent;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.android.billingclient.api.O_2;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import injection.CascaderComponentImpl;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class Hilt_VoucherBottomSheet extends BottomSheetDialogFragment implements GeneratedComponentManager {
    public volatile FragmentComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;
    /**
     * Created once, on first need, and reused by getContext(); onGetLayoutInflater builds its own
     * separate wrappers.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Set together with contextWrapper from the same base context, and not recomputed afterwards.
     */
    public boolean isRtl;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Runs after super.onAttach, so super.getContext() is already the attached context when
        // the wrapper is built.
        ensureContextWrapper();
        // The flag is shared by both onAttach overloads, so whichever runs first performs the
        // lookup and the other skips it.
        if (!injected) {
            injected = true;
            FragmentComponent component = (FragmentComponent) generatedComponent();
            VoucherBottomSheet sheet = (VoucherBottomSheet) this;
            // Obtained by casting the fragment component to CascaderComponentImpl and calling the
            // app component's error-handler factory provider.
            HandlerRegistry errorHandlerFactory =
                    (HandlerRegistry) ((CascaderComponentImpl) component).appComponent.errorHandlerFactoryProvider.get();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
        // The condition holds when no wrapper exists yet, or when the wrapper's activity is the
        // one now attaching. It fails only when the fragment is reattached to a different
        // activity.
        O_2.r(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            FragmentComponent component = (FragmentComponent) generatedComponent();
            VoucherBottomSheet sheet = (VoucherBottomSheet) this;
            HandlerRegistry errorHandlerFactory =
                    (HandlerRegistry) ((CascaderComponentImpl) component).appComponent.errorHandlerFactoryProvider.get();
        }
    }

    @Override
    public final Context getContext() {
        // This returns null while the base context is null; otherwise the
        // wrapper is built on demand.
        if (super.getContext() == null) {
            return null;
        } else {
            ensureContextWrapper();
            return contextWrapper;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The fragment's inherited default factory is passed in as the fallback that Hilt's
        // factory wraps.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // The unlocked check keeps later calls cheap. The locked re-check guarantees a single
        // FragmentComponentManager when the first calls race.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Every call wraps the inflater in a new FragmentContextWrapper tied to this fragment, so
        // inflated views see a Hilt-aware context.
        return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    public final void ensureContextWrapper() {
        // Once the wrapper exists, later calls change nothing, including isRtl.
        if (contextWrapper == null) {
            contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            isRtl = LayoutUtils.isRtlLayout(super.getContext());
        }
    }
}
