/*
 * Base fragment that wires SearchResultsComponentFragment into Hilt. On the first attach it builds
 * a context wrapper, then fills the subclass's ad and queue fields once from the generated
 * component. getContext and the cloned layout inflater both hand out that wrapper. The component
 * manager behind generatedComponent is created lazily under double-checked locking, and injection
 * reaches it through that method.
 */
package com.peldarex.android.home.search_results;

import app.resources5.ActionCompletionQueue;

import app.search.scroll.BodyTypeAdapter;

import app.resources10.ServiceComponent;

import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.util.CommonUtils;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_SearchResultsComponentFragment extends Fragment implements GeneratedComponentManager {
    /**
     * Built once around the host context and reused on later attaches; onAttach(Activity) compares
     * its activity with the new host.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Copied from FragmentGetContextFix when the wrapper is created and read by getContext once
     * the fragment's own context is null.
     */
    public boolean contextAvailable;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    /**
     * Raised before the fields are assigned, so injection runs at most once per instance.
     */
    public boolean injected;

    public Hilt_SearchResultsComponentFragment() { this.componentLock = new Object(); this.injected = false; }

    /**
     * Both overloads are final, so a subclass cannot skip wrapping or injection by overriding
     * attach; the guards inside the helpers make a second pass harmless.
     */
    @Override final public void onAttach(Context context) {
        super.onAttach(context);
        this.ensureContextWrapper();
        this.injectFragment();
    }

    @Override final public void onAttach(Activity activity) {
        super.onAttach(activity);
        final ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        boolean b;
        // A wrapper already tied to another activity means the fragment was kept across hosts; for
        // example, a wrapper from activity A with a new host B gives false.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            b = false;
        } else {
            b = true;
        }
        // The result and message go to the state check before the wrapper is reused for the new
        // host.
        CommonUtils.checkState(b, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        this.injectFragment();
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            final Context context = super.getContext();
            // The cast relies on createContextWrapper returning a FragmentContextWrapper.
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(context, this);
            this.contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectFragment() {
        if (!this.injected) {
            this.injected = true;
            // The generated component must implement both BodyTypeAdapter and ServiceComponent,
            // and this must be a SearchResultsComponentFragment, or these casts throw
            // ClassCastException.
            BodyTypeAdapter component = (BodyTypeAdapter) this.generatedComponent();
            SearchResultsComponentFragment fragment = (SearchResultsComponentFragment) this;
            ServiceComponent serviceComponent = (ServiceComponent) component;
            // adManager comes from the application-level component, while componentAdsProvider
            // below comes from the activity-level component; both are reached through the same
            // ServiceComponent.
            fragment.adManager = serviceComponent.appComponent.adEligibilityProvider.get();
            // The queue is the shared instance; the ad manager is created fresh here, and this runs
            // only once per fragment instance.
            fragment.actionCompletionQueue = ActionCompletionQueue.getInstance();
            fragment.componentAdsProvider = serviceComponent.activityComponent.componentAdsProvider();
        }
    }

    @Override final public Context getContext() {
        // Trace: once detached, super.getContext() is null. If contextAvailable is false this
        // returns null, and if it is true the earlier wrapper is handed back.
        if (super.getContext() == null && !this.contextAvailable) {
            return null;
        }
        this.ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the superclass factory, which still serves view models
        // that Hilt does not provide.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override final public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        final LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning leaves the original inflater untouched, and the clone's context is a wrapper
        // bound to this fragment for every view it inflates.
        return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Override public final Object generatedComponent() {
        if (this.componentManager == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                // Rechecked under the lock so only one FragmentComponentManager is ever stored,
                // even when several threads race here.
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }
}
