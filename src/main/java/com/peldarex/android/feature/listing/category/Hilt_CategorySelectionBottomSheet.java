/*
 * Base bottom sheet that connects CategorySelectionBottomSheet to Hilt's fragment component. On
 * attach it builds a context wrapper tied to this fragment. It then fetches the fragment component
 * once and casts it to CategorySelectionInjector, and the injected flag keeps that to a single
 * run. getContext returns the same wrapper, and the layout inflater uses a wrapper too, so code
 * and views in the sheet see a fragment-bound context. The component manager is created lazily
 * under componentLock, and ViewModels come from a factory that DefaultViewModelFactories layers
 * over the default one.
 */
package com.peldarex.android.feature.listing.category;

import categoryinjection.CategorySelectionInjector;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class Hilt_CategorySelectionBottomSheet extends BottomSheetDialogFragment implements GeneratedComponentManager {
    /**
     * Built once by initContextWrapper from the base context and never replaced, so reattaching to
     * another activity would keep the old wrapper; the check in onAttach(Activity) guards against
     * that.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Copy of the FragmentGetContextFix flag; when true, getContext keeps returning the wrapper
     * even after the base context has become null.
     */
    public boolean contextInjected;
    /**
     * Volatile so that the unsynchronized first read in generatedComponent sees a fully built
     * manager published by another thread.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    public boolean injected;

    public Hilt_CategorySelectionBottomSheet() {
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public void onAttach(final Context context) {
        // Super runs first so super.getContext() is set before the wrapper is built; when the host
        // is an activity, androidx also routes this into onAttach(Activity), and the injected flag
        // stops a second injection.
        super.onAttach(context);
        this.initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            final CategorySelectionInjector injector = (CategorySelectionInjector)this.generatedComponent();
            final CategorySelectionBottomSheet categorySelectionBottomSheet = (CategorySelectionBottomSheet)this;
            injector.getClass();
        }
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        // Passes when no wrapper exists yet or the existing one resolves to this same activity; a
        // fragment reattached to a different activity fails here instead of keeping a stale
        // wrapper.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            final CategorySelectionInjector injector = (CategorySelectionInjector)this.generatedComponent();
            final CategorySelectionBottomSheet categorySelectionBottomSheet = (CategorySelectionBottomSheet)this;
            injector.getClass();
        }
    }

    @Override
    public final Context getContext() {
        // Before attach, or after detach when the flag is false, the base context is null and null
        // is returned; otherwise the wrapper is created on demand.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        }
        this.initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: once set, the lock is skipped, and the second check inside the
        // lock stops two threads from each creating a manager.
        if (this.componentManager == null) {
            Object componentLock = this.componentLock;
            synchronized (componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned around a fragment-bound wrapper so views inflated for this sheet
        // resolve to the fragment, not only to the activity.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            final Context context = super.getContext();
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
