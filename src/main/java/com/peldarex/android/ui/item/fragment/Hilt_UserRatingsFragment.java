/*
 * Fragment base for the user-ratings screen that overrides ShpBasicFragment's inject to fill
 * ratingsService and schedulerProvider. Both onAttach overloads are final: each builds the context
 * wrapper once, then calls inject, whose body runs only while injected is false. ratingsService is
 * assembled on the spot from the API and two mappers, so each fragment holds its own. getContext
 * and onGetLayoutInflater return contexts wrapped for this fragment, following the same rules as
 * the other item fragments.
 */
package com.peldarex.android.ui.item.fragment;


import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.network.api.PeldarexApi2;

import app.compat.SchedulerProvider;

import components.UserRatingsComponent;

import app.dispatch.MultiTaskHandler;

import di.AppComponent;
import app.resources10.ServiceComponent;

import app.mapper2.RemoteItemMapper;
import app.mapper2.UserMapper;
import app.mapper2.UserRatingsMapper;

import com.peldarex.android.ui.ShpBasicFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;


import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Fragment base for user ratings. generatedComponent() and the declaration of inject come
 * from ShpBasicFragment, so no component manager is kept here.
 */
public abstract class Hilt_UserRatingsFragment extends ShpBasicFragment {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean contextWrapperReady;
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper comes before inject on every attach, and each call does work only the first
        // time.
        initContextWrapper();
        inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        // A repeat attach must come from the activity behind the existing wrapper, or
        // IllegalStateException is thrown. With no wrapper yet, the check passes.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    @Override
    public final void inject() {
        // injected is set before any cast, so a failed cast of the component or of this is not
        // retried by a later attach.
        if (!this.injected) {
            this.injected = true;
            UserRatingsComponent component = (UserRatingsComponent) generatedComponent();
            UserRatingsFragment userRatingsFragment = (UserRatingsFragment) this;
            ServiceComponent serviceComponent = (ServiceComponent) component;
            // The API and both mappers are read from the app component reached through
            // activityComponent, while schedulerProvider below is read from
            // serviceComponent.appComponent directly.
            AppComponent appComponent = serviceComponent.activityComponent.appComponent;
            PeldarexApi2 peldarexApi2 = (PeldarexApi2) appComponent.peldarexApi2Provider.get();
            RemoteItemMapper remoteItemMapper = appComponent.remoteItemMapper();
            UserMapper userMapper = appComponent.userMapper();
            // MultiTaskHandler is built with the API and a new UserRatingsMapper that combines the
            // remote-item and user mappers.
            userRatingsFragment.ratingsService = new MultiTaskHandler(peldarexApi2, new UserRatingsMapper(remoteItemMapper, userMapper));
            userRatingsFragment.schedulerProvider = (SchedulerProvider) serviceComponent.appComponent.schedulerProviderProvider.get();
        }
    }

    public final void initContextWrapper() {
        // The wrapper and contextWrapperReady are assigned together only while the wrapper is
        // null, so a true flag always has a wrapper behind it.
        if (this.contextWrapper == null) {
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextWrapperReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // This returns null only when detached with the flag false. When the flag is true, the
        // wrapper from the first attach is returned even after detach.
        if (super.getContext() == null && !this.contextWrapperReady) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The super inflater is cloned with a context wrapper bound to this fragment, so inflated
        // views use that wrapper as their context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
