/*
 * Base for the filter bar fragment that connects it to a fragment-level dependency component when
 * it attaches. Both onAttach overloads run the same sequence: initContext() builds the context
 * wrapper once, then inject() fills the fragment's fields once from the component. The
 * FragmentComponentManager is created lazily under componentLock and is shared by
 * generatedComponent() and inject(). getContext() and onGetLayoutInflater() hand out contexts
 * wrapped around this fragment, and view models come from a factory that DefaultViewModelFactories
 * builds over the default one.
 */
package com.peldarex.elisa.filtering;

import cascader.CascaderDialogHelper;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import filterbar.FilterBarItemBinder;
import filterbar.FilterBarItemDecorator;
import filterbar.FilterBarItemListener;
import filterbar.FilterBarItemStyle;
import filterbar.JsonMapper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import filterbarinjection.FilterBarFragmentComponent;

import com.android.billingclient.api.StateChecks;

import com.peldarex.elisa.network.GsonFactory;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import appcomponent.ApplicationComponent;
import appcomponent.CascaderComponentImpl;

import filteritems.FilterItemSource;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class Hilt_FilterBarFragment extends Fragment implements GeneratedComponentManager {
    /**
     * Built once by initContext() and then returned by getContext() for the rest of the fragment's
     * life.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Set from the get-context flag check in initContext(). getContext() reads it to decide
     * whether to keep returning the wrapper once the host context is gone.
     */
    public boolean contextAvailable;
    /**
     * Volatile so the unlocked null test in generatedComponent() sees a manager that another
     * thread has fully published.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes on first attach, when no wrapper exists yet, or on re-attach to the same
        // activity. A different activity throws here, because initContext() will not rebuild the
        // wrapper and it would still sit on the first activity's context.
        StateChecks.checkState(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }

    @Override
    public final Context getContext() {
        // Without a host context there is nothing to wrap, unless the flag allows it
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        }
        // After the host detaches, super.getContext() is null, but a true contextAvailable still
        // lets the old wrapper be returned. initContext() does nothing then because the wrapper
        // already exists.
        initContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The fragment's own default factory is passed in as the delegate, so it still backs the
        // returned factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The outer test avoids the lock once a manager exists, and the
        // inner test stops two threads that both saw null from each building one.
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
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater get a context wrapper bound to this fragment
        // instead of the bare host context.
        return onGetLayoutInflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(onGetLayoutInflater, this));
    }

    public final void initContext() {
        if (this.componentContext == null) {
            // The wrapper and the flag are fixed on the first call, and later attaches leave both
            // as they are.
            this.componentContext = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            this.contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Fills the fragment's dependencies once, from the component
    public final void inject() {
        // The flag is set before any field is assigned, so if a cast or constructor below throws,
        // a later attach will not retry.
        if (!this.injected) {
            this.injected = true;
            // Casting to the concrete component class is what exposes its applicationComponent
            // field. Any other component type throws ClassCastException here.
            CascaderComponentImpl cascaderComponentImpl = (CascaderComponentImpl) ((FilterBarFragmentComponent) generatedComponent());
            FilterBarFragment filterBarFragment = (FilterBarFragment) this;
            filterBarFragment.iconLoader = new CascaderDialogHelper();
            ApplicationComponent applicationComponent = cascaderComponentImpl.applicationComponent;
            // The binder, style, listener and decorator each get a Gson from their own
            // createGson() call. The binder and the decorator wrap theirs in a JsonMapper.
            filterBarFragment.filterBarItemBinder = new FilterBarItemBinder(new JsonMapper(GsonFactory.createGson()));
            FilterItemSource filterItemSource = new FilterItemSource();
            filterItemSource.adapter = "";
            filterBarFragment.filterBarItemSource = filterItemSource;
            filterBarFragment.filterBarItemStyle = new FilterBarItemStyle(GsonFactory.createGson());
            filterBarFragment.filterBarItemListener = new FilterBarItemListener(GsonFactory.createGson());
            filterBarFragment.filterBarItemDecorator = new FilterBarItemDecorator(new JsonMapper(GsonFactory.createGson()));
            // The only field taken from the application component. Every other field is built
            // directly in this method.
            filterBarFragment.searchableBrandsListSource = ApplicationComponent.createSearchableBrandsListSource(applicationComponent);
        }
    }
}
