/*
 * Fragment base that attaches the questions-and-answers screen to the host's injection component
 * and fills its sellProcessTracking field. Attaching through either onAttach overload builds a
 * context wrapper once and injects once, with the injected flag guarding repeat attaches.
 * getContext and onGetLayoutInflater return contexts wrapped for this fragment, and
 * generatedComponent lazily creates one shared FragmentComponentManager. The wrapper, the
 * readiness flag and the injected flag are never cleared here, so they outlive a detach.
 */
package com.peldarex.android.ui.item.fragment;


import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import components.ItemQuestionsAnswersComponent;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.resources10.ServiceComponent;


import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import app.sync.SellProcessTracking;

public abstract class Hilt_ItemQuestionsAnswersFragment extends Fragment implements GeneratedComponentManager {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean contextWrapperReady;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Every attach calls both methods, but each one does its work only on the first call.
        initContextWrapper();
        injectFragment();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        // A second attach must come from the activity behind the existing wrapper, or checkState
        // throws IllegalStateException. A first attach always passes because the wrapper is still
        // null.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectFragment();
    }

    public final void initContextWrapper() {
        // The wrapper and the readiness flag are created together and only once, so a true flag
        // implies a non-null wrapper.
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The readiness flag is taken from the host context when the wrapper is built and then
            // stays fixed. It controls whether getContext returns null after detach.
            contextWrapperReady = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectFragment() {
        if (!injected) {
            // Marking the fragment as injected before the assignment means that a cast failure on
            // this or on the component is not repeated on a later attach.
            injected = true;
            ((ItemQuestionsAnswersFragment) this).sellProcessTracking = (SellProcessTracking) ((ServiceComponent) ((ItemQuestionsAnswersComponent) generatedComponent())).appComponent.sellProcessTrackingProvider.get();
        }
    }

    @Override
    public final Context getContext() {
        // This gives null only when detached with the flag false. Otherwise it ensures the wrapper
        // exists and returns it, which may be a stale wrapper after detach when the flag is true.
        if (super.getContext() == null && !contextWrapperReady) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory is passed to Hilt, which returns the fragment-bound factory for view
        // models.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views receive a context wrapper bound to this fragment instead of the bare host
        // context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile read avoids locking after creation, and the inner
        // check prevents a second manager when two threads race.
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
