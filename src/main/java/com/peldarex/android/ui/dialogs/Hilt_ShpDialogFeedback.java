/*
 * Base dialog that fills the fields of the concrete ShpDialogFeedback from a Hilt fragment
 * component once it attaches. It extends ShpDialogFragment and swaps its context for a Hilt
 * fragment context wrapper, so getContext and inflated views carry this dialog. Both onAttach
 * overloads build that wrapper and then run inject. inject resolves the component lazily, takes an
 * account repository, scheduler provider, session, screen tracker and analytics tracker from the
 * application component, and builds a feedback service around its address service. The wrapper
 * null check and the injected flag keep later attach calls from repeating either step.
 */
package com.peldarex.android.ui.dialogs;

import dagger.hilt.internal.GeneratedComponentManager;

import feedback.FeedbackService;

import addresses.AddressService;

import feedback.FeedbackComponent;

import dagger.hilt.android.flags.FragmentGetContextFix;

import analytics.AnalyticsTracker;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.android.billingclient.api.O_2;

import app.payment.dropin.ScreenTracker;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import di.ApplicationComponentImpl;
import di.CascaderComponentImpl;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import account.AccountRepository;
import app.account.SessionManager2;

import app.compat.SchedulerProvider;

public abstract class Hilt_ShpDialogFeedback extends ShpDialogFragment
        implements GeneratedComponentManager {
    public ViewComponentManager.FragmentContextWrapper componentContext;

    public boolean wrapperReady;

    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    @Deprecated
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The condition holds when no wrapper exists yet, or when the existing wrapper's activity
        // is the one now attaching; reattaching to a different activity makes it false.
        ViewComponentManager.FragmentContextWrapper contextWrapper = componentContext;
        O_2.r(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context!"
                        + " Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        // Because ensureContextWrapper and inject both guard themselves, this overload and the
        // Activity one can both run on a single attach without building a second wrapper or
        // injecting twice.
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public final Context getContext() {
        // Stays null while detached unless the context fix is disabled
        if (super.getContext() == null && !wrapperReady) {
            return null;
        }
        // Reached only when a host context exists or the fix is disabled; in the second case,
        // after detach it still returns the wrapper from the first attach.
        ensureContextWrapper();
        return componentContext;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater inflates views with a wrapper context that also carries this dialog.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the default one, which still serves view models not created through
        // Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureContextWrapper() {
        if (componentContext == null) {
            // The result of createContextWrapper is cast to the wrapper type this field holds. It
            // is built once, on the context present at the first call, and the flag read next
            // controls getContext after detach.
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            wrapperReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // The volatile field with a second check under the lock gives exactly one manager per
        // dialog.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    // Field injection from the generated component, performed once
    public final void inject() {
        if (!injected) {
            // The flag is set before resolution, so a failing cast below leaves injection marked
            // done and it is not retried on the next attach.
            injected = true;
            FeedbackComponent injector = ((FeedbackComponent) generatedComponent());
            ShpDialogFeedback fragment = (ShpDialogFeedback) this;
            // The component must also be a CascaderComponentImpl for this cast to succeed; every
            // dependency below comes from its application component.
            ApplicationComponentImpl appComponent = ((CascaderComponentImpl) injector).applicationComponent;
            fragment.accountRepository = (AccountRepository) appComponent.accountRepositoryProvider.get();
            // Each injection builds a new FeedbackService, wrapping whatever the address service
            // provider returns.
            fragment.feedbackService = new FeedbackService((AddressService) appComponent.addressServiceProvider.get());
            fragment.schedulerProvider = (SchedulerProvider) appComponent.schedulerProviderProvider.get();
            fragment.session = (SessionManager2) appComponent.sessionProvider.get();
            fragment.screenTracker = (ScreenTracker) appComponent.screenTrackerProvider.get();
            fragment.analyticsTracker = (AnalyticsTracker) appComponent.analyticsTrackerProvider.get();
        }
    }
}
