/*
 * Bottom sheet base that joins a Hilt fragment component and fills the sheet's locationHelper and
 * locationRepository. Both onAttach overloads call super, build the context wrapper once and then
 * call injectIfNecessary, which does its work at most once per instance. The Activity overload
 * first checks that a repeat attach uses the same activity. getContext returns the cached wrapper,
 * and generatedComponent builds the FragmentComponentManager lazily under componentLock.
 */
package com.peldarex.android.ui.tab.fragment.discover;


import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import di.FragmentComponentImpl;
import di.SingletonComponentImpl;


import injectors.LocationQuickFilterBottomSheet_GeneratedInjector;


import geocoding.LocationHelper;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import app.resources5.LocationRepository;

public abstract class Hilt_LocationQuickFilterBottomSheet extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Created on first attach by ensureContextWrapper and handed out by getContext from then on.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Read once, alongside wrapper creation; getContext consults it when the fragment has no host
     * context.
     */
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Guards injectIfNecessary so the two onAttach paths inject once.
     */
    public boolean injected = false;

    public Hilt_LocationQuickFilterBottomSheet() {
        super();
    }

    @Override
    public final void onAttach(Context context) {
        // super.onAttach first, so super.getContext() is the host context when the wrapper is
        // built.
        super.onAttach(context);
        this.ensureContextWrapper();
        this.injectIfNecessary();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A null wrapper means first attach. Otherwise FragmentComponentManager.findActivity(wrapper) must be this activity, or the
        // check fails with the message below.
        ViewComponentManager.FragmentContextWrapper wrapper = this.contextWrapper;
        boolean sameActivity = false;
        if(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity) {
            sameActivity = true;
        }
        // Throws with this message if the check above failed, stopping before wrapper creation and
        // injection.
        dagger.hilt.internal.Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        this.injectIfNecessary();
    }

    public final void ensureContextWrapper() {
        if(this.contextWrapper == null) {
            // super.getContext() avoids the getContext override, which calls ensureContextWrapper
            // and would loop while the wrapper is null.
            this.contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            this.disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectIfNecessary() {
        if(!this.injected) {
            // The flag is set before any field is assigned, so an exception later in this block is
            // not retried by a later attach.
            this.injected = true;
            // generatedComponent creates the component manager if needed; the result must
            // implement this injector interface or the cast throws.
            LocationQuickFilterBottomSheet_GeneratedInjector injector = (LocationQuickFilterBottomSheet_GeneratedInjector) this.generatedComponent();
            LocationQuickFilterBottomSheet sheet = (LocationQuickFilterBottomSheet) this;
            // The casts to FragmentComponentImpl and to LocationQuickFilterBottomSheet throw
            // ClassCastException if the component or subclass is of another type.
            SingletonComponentImpl singletonComponent = ((FragmentComponentImpl) injector).singletonComponent;
            Context appContext = singletonComponent.applicationContextModule.a;
            // Throws NullPointerException if the singleton component holds no application context,
            // before either field is set.
            dagger.internal.Preconditions.checkNotNull(appContext);
            // A new LocationHelper is built for each injected sheet on the application context,
            // while the repository comes from the singleton component's provider.
            sheet.locationHelper = new LocationHelper(appContext);
            sheet.locationRepository = (LocationRepository) singletonComponent.locationRepositoryProvider.get();
        }
    }

    @Override
    public final Context getContext() {
        // Example: once detached, super.getContext() is null; with the flag false the result is
        // null, otherwise the existing wrapper is returned.
        if(super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        this.ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is the fallback inside Hilt's fragment factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Each call wraps the inflater in a new wrapper tied to this fragment rather than reusing
        // contextWrapper.
        return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked on a volatile field, so concurrent callers end up with one
        // FragmentComponentManager.
        if(this.componentManager == null) {
            synchronized(this.componentLock) {
                if(this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }
}
