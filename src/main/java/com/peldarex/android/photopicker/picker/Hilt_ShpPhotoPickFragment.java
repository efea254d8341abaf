/*
 * Base fragment that attaches a Hilt fragment component and fills the fields of the concrete
 * ShpPhotoPickFragment when it attaches. Either onAttach overload first builds a context wrapper
 * around the host context, then runs inject. inject resolves the component lazily and assigns a
 * photo listener read from a static holder, a biller, a session, an image loader, and a photo
 * loader built on the application context. getContext returns the wrapper instead of the raw
 * context, and inflaters are cloned with a wrapper so inflated views carry this fragment. The
 * wrapper null check and the injected flag keep repeat attaches from redoing either step.
 */
package com.peldarex.android.photopicker.picker;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.android.billingclient.api.O_2;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.internal.Preconditions;

import pickers.PhotoPickerListeners;

import pickercomponents.PhotoPickComponent;

import photoloading.PhotoLoader;

import di.ApplicationComponentImpl;
import di.CascaderComponentImpl;

import photos.PhotoListener;

import app.image.ImageLoader;

import billing.Biller;

import app.account.SessionManager2;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class Hilt_ShpPhotoPickFragment extends Fragment
        implements GeneratedComponentManager {
    public ViewComponentManager.FragmentContextWrapper componentContext;

    public boolean wrapperReady;

    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // In AndroidX, Fragment.onAttach(Context) calls onAttach(Activity) when the host is an
        // activity, so the work below may already be done; both calls then return early through
        // their guards.
        ensureContextWrapper();
        inject();
    }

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
    public final Context getContext() {
        // Stays null while detached unless the context fix is disabled
        if (super.getContext() == null && !wrapperReady) {
            return null;
        }
        // Reached only when a host context exists or the fix is disabled; in the second case,
        // after detach it keeps returning the wrapper built at first attach.
        ensureContextWrapper();
        return componentContext;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone keeps the inflater's settings, but it inflates views with a context that also
        // carries this fragment.
        return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the default one, which still serves view models not created through
        // Hilt.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void ensureContextWrapper() {
        // The wrapper is built once, on the context present at the first call; the flag read next
        // decides whether getContext may still return it after detach.
        if (componentContext == null) {
            componentContext = new ViewComponentManager.FragmentContextWrapper(super.getContext(), this);
            wrapperReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on a volatile field gives this fragment exactly one component
        // manager.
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
            // The flag is set before anything is resolved, so if a cast or a null check below
            // throws, a later attach will not retry injection.
            injected = true;
            PhotoPickComponent injector = ((PhotoPickComponent) generatedComponent());
            ShpPhotoPickFragment fragment = (ShpPhotoPickFragment) this;
            // The generated component must be both a PhotoPickComponent and a
            // CascaderComponentImpl, or one of these casts throws ClassCastException.
            CascaderComponentImpl component = (CascaderComponentImpl) injector;
            PhotoListener listener = PhotoPickerListeners.listener;
            // The static listener must be assigned before this fragment attaches; a null value
            // makes this check throw NullPointerException.
            Preconditions.checkNotNull(listener);
            fragment.photoListener = listener;
            ApplicationComponentImpl appComponent = component.applicationComponent;
            fragment.biller = (Biller) appComponent.billerProvider.get();
            fragment.session = (SessionManager2) appComponent.sessionProvider.get();
            fragment.imageLoader = ApplicationComponentImpl.createImageLoader(appComponent);
            Context applicationContext = appComponent.applicationContextModule.applicationContext;
            Preconditions.checkNotNull(applicationContext);
            // photoLoader gets its image loader from a separate createImageLoader call, not from
            // the value just stored in imageLoader.
            ImageLoader imageLoader = ApplicationComponentImpl.createImageLoader(appComponent);
            fragment.photoLoader = new PhotoLoader(applicationContext, imageLoader);
        }
    }
}
