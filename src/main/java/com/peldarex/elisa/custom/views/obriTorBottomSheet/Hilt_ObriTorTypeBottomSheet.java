/*
 * Base bottom-sheet dialog fragment that gives its subclass a Hilt fragment component and a
 * fragment-scoped context. On attach, initContextWrapper wraps the host context once in a
 * FragmentContextWrapper, which getContext then returns in place of the plain context. The
 * component comes from generatedComponent, whose holder is built lazily under a lock.
 * onGetLayoutInflater returns an inflater cloned onto a fresh wrapper, and ViewModels are created
 * through Hilt's fragment factory layered over the default one.
 */
package com.peldarex.elisa.custom.views.obriTorBottomSheet;

import dagger.hilt.internal.GeneratedComponentManager;

import support.ContextChecks;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.android.billingclient.api.O_2;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import injection.FragmentInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import managers.FragmentComponentHolder;

public abstract class Hilt_ObriTorTypeBottomSheet extends BottomSheetDialogFragment implements GeneratedComponentManager {
    /**
     * Built once by initContextWrapper and kept for the life of the instance; onAttach(Activity)
     * compares its unwrapped base with the activity being attached.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public volatile FragmentComponentHolder componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;
    public boolean needsContextRefresh;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // Both onAttach overloads share this flag, and the framework's onAttach(Context) can call
        // onAttach(Activity), so the block runs once per instance.
        if (!this.injected) {
            this.injected = true;
            // Injection here only resolves the component and the target sheet.
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            // Casting assumes ObriTorTypeBottomSheet; any other subclass throws
            // ClassCastException on first attach.
            ObriTorTypeBottomSheet sheet = (ObriTorTypeBottomSheet) this;
            // Calling getClass on the cast result throws NullPointerException if
            // generatedComponent returned null.
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = this.contextWrapper;
        // The condition holds when no wrapper exists yet or the existing wrapper unwraps to this
        // same activity; attaching to a different activity fails it.
        O_2.r(fragmentContextWrapper == null || FragmentComponentHolder.unwrap(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            // Injection here only resolves the component and the target sheet.
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            ObriTorTypeBottomSheet sheet = (ObriTorTypeBottomSheet) this;
            injector.getClass();
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only when there is no host context and no refresh is flagged; otherwise the
        // lazily built wrapper is returned.
        if (super.getContext() == null && !this.needsContextRefresh) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentHolder(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // A new wrapper is built on every call, around the inflater's own context rather than
        // contextWrapper.
        return onGetLayoutInflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(onGetLayoutInflater, this));
    }

    public final void initContextWrapper() {
        // The body runs only once, so a later attach keeps the first wrapper; that is why
        // onAttach(Activity) checks it against the new activity.
        if (this.contextWrapper == null) {
            Context parentSuperContext = super.getContext();
            this.contextWrapper = new ViewComponentManager.FragmentContextWrapper(parentSuperContext, this);
            this.needsContextRefresh = ContextChecks.needsContextRefresh(super.getContext());
        }
    }
}
