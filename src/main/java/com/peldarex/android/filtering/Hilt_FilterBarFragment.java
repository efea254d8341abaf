/*
 * Makes a filter bar fragment injectable with Hilt and fills in its image loader, its several
 * filter mappers and its filter-bar dependency. Each attach path first ensures that the fragment
 * context wrapper exists and then calls injectFragment, which runs its body only once per
 * instance. injectFragment gets the component through generatedComponent, casts it to
 * ServiceComponent to reach the app component, and builds each Gson-based mapper from its own
 * freshly created Gson. getContext and onGetLayoutInflater expose the wrapper, so inflation and
 * context lookups see the fragment component.
 */
package com.peldarex.android.filtering;

import app.image.ImageLoader;

import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.filter2.FilterBarComponent;

import app.mapper2.FilterValueMapper2;
import app.mapper2.FilterValueMapper;
import app.mapper2.ListMultiSelectMapper;
import app.mapper2.ListSelectMapper;
import app.mapper2.GsonItemMapper;

import app.filter.mapper.TaxonomyPropertyMapper;

import di.AppComponent;
import app.resources10.ServiceComponent;

import app.util.CommonUtils;

import com.google.gson.Gson;
import com.peldarex.android.core.network.NetworkGsonFactory;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_FilterBarFragment extends Fragment implements GeneratedComponentManager {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean disableGetContextFix;
    /**
     * Set at the start of injectFragment's body, so the onAttach(Activity) call made from inside
     * super.onAttach(Context) and the outer call do not inject twice.
     */
    public boolean injected = false;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Runs before injectFragment so that the wrapper is set up before the component is first
        // requested.
        this.ensureContextWrapper();
        this.injectFragment();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper wrapper = contextWrapper;
        // Evaluates to true when there is no wrapper yet or when its activity matches. A fragment
        // re-attached to another activity hands checkState false along with the message.
        CommonUtils.checkState((wrapper == null || FragmentComponentManager.findActivity((Context) wrapper) == activity ? 1 : 0) != 0, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        this.injectFragment();
    }

    @Override
    public final Object generatedComponent() {
        // The outer test avoids locking on every call; the inner test, under componentLock, makes
        // sure that only one manager is ever assigned.
        if (this.componentManager == null) {
            Object object = this.componentLock;
            synchronized (object) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only when the fragment has no host context and the fix is still enabled.
        // Otherwise ensureContextWrapper runs and the wrapper is returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        this.ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The inflater is re-bound to a wrapper around its own context, so views inflated by this
        // fragment resolve the fragment component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void injectFragment() {
        if (!injected) {
            // Raised before any assignment, so a second call returns at once.
            injected = true;
            // Field injection done inline by the fragment component
            FilterBarComponent injector = (FilterBarComponent) this.generatedComponent();
            // The cast fails with ClassCastException unless the concrete class is
            // FilterBarFragment, and the next cast needs the component to implement
            // ServiceComponent as well.
            FilterBarFragment fragment = (FilterBarFragment) this;
            ServiceComponent component = (ServiceComponent) injector;
            // getClass is called only for its null check: a null component throws here, before any
            // field is assigned.
            component.getClass();
            fragment.iconLoader = new ImageLoader(3);
            AppComponent appComponent = component.appComponent;
            // appComponent is null-checked in the same way before it is passed to
            // provideFilterBarDependency.
            appComponent.getClass();
            // Each mapper gets its own result from createGson instead of sharing one Gson, so no
            // mapper holds the same instance as another.
            Gson gson = NetworkGsonFactory.createGson();
            GsonItemMapper gsonItemMapper = new GsonItemMapper(gson, 0);
            // filterValueMapper is a single-select mapper and filterValueListMapper below is a
            // multi-select mapper; each wraps its own GsonItemMapper.
            fragment.filterValueMapper = new ListSelectMapper(gsonItemMapper);
            TaxonomyPropertyMapper stringHolder = new TaxonomyPropertyMapper();
            stringHolder.setPropertyName("");
            fragment.stringHolder = stringHolder;
            Gson optionGson = NetworkGsonFactory.createGson();
            fragment.filterOptionMapper = new FilterValueMapper2(optionGson);
            Gson propertyGson = NetworkGsonFactory.createGson();
            fragment.filterPropertyMapper = new FilterValueMapper(propertyGson);
            Gson listGson = NetworkGsonFactory.createGson();
            GsonItemMapper listItemMapper = new GsonItemMapper(listGson, 0);
            fragment.filterValueListMapper = new ListMultiSelectMapper(listItemMapper);
            // Assigned last, through AppComponent's static provider with the app component read
            // from the ServiceComponent.
            fragment.filterBarDependency = AppComponent.provideFilterBarDependency(appComponent);
        }
    }
}
