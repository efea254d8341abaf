/*
 * Supplies a Fragment base that lazily builds a Hilt fragment component, wraps the fragment's
 * context and layout inflater in a FragmentContextWrapper, and sets bioEditorFactory on the
 * EditProfileBioFragment subclass. Both onAttach overloads first call ensureContext and then do
 * the one-time assignment, guarded by injected so a second attach never reassigns it. getContext
 * hands out the wrapper built once in ensureContext. generatedComponent uses double-checked
 * locking on componentLock so every caller shares one FragmentComponentManager.
 */
package com.peldarex.android.feature.profile.bio;

import dagger.hilt.internal.GeneratedComponentManager;

import bio.BioComponent;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.Preconditions;

/**
 * Fragment base that wraps its context with this fragment and sets the bio editor (the help-article opener) of
 * EditProfileBioFragment once.
 */
public abstract class Hilt_EditProfileBioFragment extends Fragment implements GeneratedComponentManager {

    /**
     * Stays null until the first attach; after that it is reused for the life of the instance, so
     * one wrapper serves both getContext and ensureContext.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    /**
     * When true, getContext keeps returning the wrapper after the fragment detaches, instead of
     * null.
     */
    public boolean hasBaseContext;

    /**
     * Volatile so the unlocked null check in generatedComponent never sees a partly built manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * One-shot latch. Attach can happen through either overload, or more than once, but the field
     * below is set only on the first pass.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        if (!injected) {
            injected = true;
            BioComponent entryPoint = (BioComponent) generatedComponent();
            EditProfileBioFragment fragment = (EditProfileBioFragment) this;

            // Both attach paths assign the same new object, so whichever overload runs first
            // decides the instance the fragment keeps.
            fragment.bioEditorFactory = new app.bridge.ActionRouter(11);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A retained fragment re-attached to another activity would keep a wrapper pointing at the
        // old one, so the check fails with the message. The first attach always passes because the
        // wrapper is still null.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");

        ensureContext();
        if (!injected) {
            injected = true;
            BioComponent entryPoint = (BioComponent) generatedComponent();
            EditProfileBioFragment fragment = (EditProfileBioFragment) this;
            fragment.bioEditorFactory = new app.bridge.ActionRouter(11);
        }
    }

    @Override
    public final Context getContext() {
        // Null only when the fragment has no base context and the flag is off. In every other case
        // the call builds the wrapper if needed and returns it.
        if (super.getContext() == null && !hasBaseContext) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt view models go through the returned factory, and every other view model falls back
        // to the superclass default.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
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
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater gives views inflated by this fragment a context tied to the
        // fragment rather than only to the activity.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void ensureContext() {
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag is read from the same base context only once, together with the wrapper, so
            // later calls reuse the first answer.
            hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
