/*
 * Base for a fragment that is field-injected from the app component when it attaches, alongside
 * the usual Hilt fragment plumbing: a lazily created component manager, a context wrapper built
 * once, a wrapped layout inflater and a layered ViewModel factory. Both onAttach overloads first
 * build the wrapper and then call injectFragment. injectFragment fills the fragment's fields a
 * single time, guarded by injected.
 */
package com.peldarex.android.myinbox;

import dagger.internal.Preconditions;
import app.client.ClientHolder;
import dagger.hilt.android.flags.FragmentGetContextFix;
import di.AppComponent;
import app.resources10.ServiceComponent;
import dagger.hilt.internal.GeneratedComponentManager;
import app.inbox.MyInboxFragmentComponent;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import app.sync.TrackingId;
import app.payment.dropin.ScreenTracker;
import app.util.CommonUtils;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.peldarex.android.PeldarexApplication;

import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class Hilt_MyInboxFragment extends Fragment implements GeneratedComponentManager {
    public ViewComponentManager.FragmentContextWrapper componentContext;
    public boolean hasBaseContext;
    public volatile FragmentComponentManager componentManager = null;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        // super.onAttach must come first so super.getContext() is set before the wrapper and
        // injection use it.
        super.onAttach(context);
        initContextWrapper();
        injectFragment();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails only when an existing wrapper belongs to a different activity than the one now
        // attaching; on first attach componentContext is null and the check passes.
        CommonUtils.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        initContextWrapper();
        injectFragment();
    }

    public final void initContextWrapper() {
        if (componentContext == null) {
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Reads providers through the ServiceComponent's appComponent field. The fragment must be a
     * MyInboxFragment and the component a MyInboxFragmentComponent, or the casts throw
     * ClassCastException. A second call returns without doing anything.
     */
    public final void injectFragment() {
        if (!injected) {
            // Set before any field is assigned, so the other onAttach overload skips this block
            // once the first has entered it.
            injected = true;
            MyInboxFragmentComponent component = (MyInboxFragmentComponent) generatedComponent();
            MyInboxFragment fragment = (MyInboxFragment) this;
            // The component must be a ServiceComponent. Any other implementation fails with a
            // ClassCastException.
            ServiceComponent fragmentComponent = (ServiceComponent) component;
            // A fixed package string is assigned directly rather than taken from the component.
            fragment.appPackageName = "com.peldarex.android";
            AppComponent appComponent = fragmentComponent.appComponent;
            // These fields receive instances fetched now. adRequestConfiguratorProvider keeps the
            // provider itself, so lookups happen when the fragment asks.
            fragment.rxBus = (ClientHolder) appComponent.clientHolderProvider.get();
            fragment.adRequestConfiguratorProvider = appComponent.adRequestConfiguratorProvider;
            fragment.adManager = appComponent.adEligibilityProvider.get();
            fragment.trackingId = (TrackingId) appComponent.trackingIdProvider.get();
            Context applicationContext = appComponent.applicationContextModule.context;
            // Throws a NullPointerException when the module holds no context, before the cast
            // below is reached.
            Preconditions.checkNotNull(applicationContext);
            // The application context must be a PeldarexApplication, or this cast throws.
            fragment.devSettingsProvider = (PeldarexApplication) applicationContext;
            fragment.handlerRegistry = appComponent.handlerRegistryProvider.get();
        }
    }

    @Override
    public final Context getContext() {
        // Once detached, super.getContext() is null and null is returned unless hasBaseContext is
        // true; then the cached wrapper is still returned.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }
        initContextWrapper();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Each call wraps the inflater in a fresh context wrapper bound to this fragment, so
        // inflated views resolve through its component.
        return inflater.cloneInContext(
                (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(inflater, this)
        );
    }

    @Override
    public final Object generatedComponent() {
        // The unlocked volatile check serves the usual case; the recheck under
        // componentManagerLock keeps a second manager from replacing the first.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }
}
