/*
 * Hilt base for the feedback dialog fragment. It wraps the host context, builds a component for
 * this fragment on first use, and fills the dialog's fields from that component. On attach,
 * initContextWrapper makes the FragmentContextWrapper once, and then injectFragment gets the
 * component through generatedComponent and sets six fields of CustomDialogFeedback. After attach,
 * getContext, onGetLayoutInflater and the view-model factory hand callers either that wrapper or
 * Hilt's factory. injectFragment casts this to CustomDialogFeedback, so any other subclass fails
 * there with ClassCastException.
 */
package com.peldarex.android.ui.dialogs;


import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.peldarex.android.core.customviews.CustomDialogFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import di.AppComponent;
import app.resources10.ServiceComponent;

import fragments.FeedbackDialogComponent;


import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import app.account.SessionManager2;
import app.dispatch.ShippingAddressService;

public abstract class Hilt_CustomDialogFeedback extends CustomDialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the unlocked first read in generatedComponent() never sees a partly constructed FragmentComponentManager from another
     * thread.
     */
    public volatile FragmentComponentManager component;
    /**
     * Lock used only by generatedComponent; it is final so every thread synchronizes on the same
     * object.
     */
    public final Object componentLock;
    /**
     * Null until initContextWrapper first runs and never reset after that, so getContext returns
     * the same wrapper for the rest of the fragment's life.
     */
    public ViewComponentManager.FragmentContextWrapper componentManager;
    /**
     * Hilt flag read when the wrapper is made; when true, getContext keeps returning the wrapper
     * even after super.getContext() has become null.
     */
    public boolean usesWrappedContext;
    /**
     * Set before any lookup runs, so if a provider throws partway through, a later attach does not
     * try the injection again.
     */
    public boolean injected;

    public Hilt_CustomDialogFeedback() {
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final void onAttach(Context context) {
        // When a host activity exists, androidx may call onAttach(Activity) from here, so both
        // overloads can run for one attach; the null check and the injected flag make the second
        // pass do nothing.
        super.onAttach(context);
        this.initContextWrapper();
        this.injectFragment();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes when no wrapper exists yet or the wrapper's activity is this same activity;
        // attaching to a different activity throws IllegalStateException rather than reusing a
        // wrapper tied to the old one.
        dagger.hilt.internal.Preconditions.checkState(this.componentManager == null || FragmentComponentManager.findActivity(this.componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        this.injectFragment();
    }

    public final void initContextWrapper() {
        if (this.componentManager == null) {
            this.componentManager = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.usesWrappedContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Injects the dialog's dependencies only once.
    public final void injectFragment() {
        if (!this.injected) {
            this.injected = true;
            // The component object must implement FeedbackDialogComponent and also be a
            // ServiceComponent, or one of these casts throws ClassCastException.
            final FeedbackDialogComponent entryPoint = (FeedbackDialogComponent) this.generatedComponent();
            final CustomDialogFeedback customDialogFeedback = (CustomDialogFeedback) this;
            final ServiceComponent serviceComponent = (ServiceComponent) entryPoint;
            final AppComponent appComponent = serviceComponent.appComponent;
            customDialogFeedback.userSession = appComponent.accountRepository.get();
            // A new ShippingAddressService is built on each injection from the API provider, while
            // the other five fields come directly from AppComponent providers.
            customDialogFeedback.sendFeedbackService = new ShippingAddressService(appComponent.peldarexApi2Provider.get(), 15);
            customDialogFeedback.schedulerProvider = appComponent.scheduler.get();
            customDialogFeedback.session = (SessionManager2) appComponent.sessionProvider.get();
            customDialogFeedback.screenTracking = appComponent.viewEventTracker.get();
            customDialogFeedback.analyticsTracker = appComponent.identityManagerHolderProvider.get();
        }
    }

    @Override
    public final Context getContext() {
        // Example: after detach super.getContext() is null, so with usesWrappedContext false this
        // returns null, and with it true the existing wrapper is returned.
        if (super.getContext() == null && !this.usesWrappedContext) {
            return null;
        }
        this.initContextWrapper();
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries a context wrapped for this fragment, so views inflated
        // through it get that context instead of the bare one.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    // Lazily creates the component manager with double-checked locking.
    @Override
    public final Object generatedComponent() {
        // The second null check inside the lock stops two threads that both passed the first check
        // from creating two FragmentComponentManager instances.
        if (this.component == null) {
            synchronized (this.componentLock) {
                if (this.component == null) {
                    this.component = new FragmentComponentManager(this);
                }
            }
        }
        // The lock is only needed until the manager exists; after that, each call goes straight to
        // the manager for the component object.
        return this.component.generatedComponent();
    }
}
