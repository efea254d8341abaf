/*
 * Hilt base for the profile email dialog fragment, using the same attach, context-wrapping and
 * lazy-component steps as the feedback dialog base. On attach, it wraps the host context once and
 * then runs injectFragment, which gets the component through generatedComponent and sets two
 * fields of CustomDialogProfileEmail. One field takes AppModule.provideIoDispatcher(). The other
 * is an AccountRepository built from the IO dispatcher, the API provider and
 * createCarPropertyStages(). After attach, getContext and onGetLayoutInflater give out the wrapped
 * context.
 */
package com.peldarex.android.ui.dialogs;


import account.AccountRepository;
import app.network.api.PeldarexApi;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.peldarex.android.core.customviews.CustomDialogFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.resources10.AppComponentImpl;
import app.resources10.ServiceComponent;

import fragments.ProfileEmailDialogComponent;



import app.di2.AppModule;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import kotlinx.coroutines.Dispatchers;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import kotlinx.coroutines.CoroutineDispatcher;

public abstract class Hilt_CustomDialogProfileEmail extends CustomDialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the unlocked read in generatedComponent() never sees a half-built FragmentComponentManager.
     */
    public volatile FragmentComponentManager component;
    /**
     * The monitor that generatedComponent synchronizes on while creating the manager.
     */
    public final Object componentLock;
    /**
     * Created once by initContextWrapper and kept, so getContext and later attaches reuse the same
     * wrapper.
     */
    public ViewComponentManager.FragmentContextWrapper componentManager;
    /**
     * When true, getContext returns the wrapper even when super.getContext() is null.
     */
    public boolean usesWrappedContext;
    /**
     * Keeps injectFragment to one run, because it is set true before any field is assigned.
     */
    public boolean injected;

    public Hilt_CustomDialogProfileEmail() {
        this.componentLock = new Object();
        this.injected = false;
    }

    @Override
    public final void onAttach(Context context) {
        // Both onAttach overloads may run during one attach; the guards in initContextWrapper and
        // injectFragment stop the second call from creating or injecting again.
        super.onAttach(context);
        this.initContextWrapper();
        this.injectFragment();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws IllegalStateException if a wrapper already exists for a different activity, so
        // one fragment instance cannot move between activities.
        dagger.hilt.internal.Preconditions.checkState(this.componentManager == null || FragmentComponentManager.findActivity(this.componentManager) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initContextWrapper();
        this.injectFragment();
    }

    public final void initContextWrapper() {
        if (this.componentManager == null) {
            this.componentManager = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.usesWrappedContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Injects the dialog's dependencies only once.
    public final void injectFragment() {
        if (!this.injected) {
            this.injected = true;
            // The component object has to be both ProfileEmailDialogComponent and
            // ServiceComponent, or ClassCastException is thrown after injected is already true.
            final ProfileEmailDialogComponent entryPoint = (ProfileEmailDialogComponent) this.generatedComponent();
            final CustomDialogProfileEmail customDialogProfileEmail = (CustomDialogProfileEmail) this;

            final ServiceComponent serviceComponent = (ServiceComponent) entryPoint;

            // This value comes straight from AppModule.provideIoDispatcher(), not through the
            // component.
            customDialogProfileEmail.emailChangeRepository = AppModule.provideIoDispatcher();

            // serviceComponent.fragmentComponent is read as an AppComponentImpl, and its
            // appComponent field supplies the API provider and the stages passed to the repository
            // below.
            final AppComponentImpl appComponent = serviceComponent.fragmentComponent;

            final CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
            // Dagger's checkNotNull throws NullPointerException before the repository is built if
            // Dispatchers.getIO() returns null.
            dagger.internal.Preconditions.checkNotNull(ioDispatcher);

            // The AccountRepository is created here rather than taken from a provider, so each
            // fragment instance gets its own.
            customDialogProfileEmail.emailChangeService = new AccountRepository(ioDispatcher, (PeldarexApi) appComponent.appComponent
                    .peldarexApiProvider
                    .get(),
                    appComponent.appComponent.createCarPropertyStages());
        }
    }

    @Override
    public final Context getContext() {
        // Same rule as the feedback dialog: after detach, this returns null unless Hilt's flag
        // kept the wrapper in use.
        if (super.getContext() == null && !this.usesWrappedContext) {
            return null;
        }
        this.initContextWrapper();
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated from the returned inflater see the Hilt context wrapper built for this
        // fragment.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    // Lazily creates the component manager with double-checked locking.
    @Override
    public final Object generatedComponent() {
        // The outer check avoids taking the lock once the manager exists; the inner check stops
        // two threads that both saw null from each making a manager.
        if (this.component == null) {
            synchronized (this.componentLock) {
                if (this.component == null) {
                    this.component = new FragmentComponentManager(this);
                }
            }
        }
        // Each call asks the single manager for the component object.
        return this.component.generatedComponent();
    }
}
