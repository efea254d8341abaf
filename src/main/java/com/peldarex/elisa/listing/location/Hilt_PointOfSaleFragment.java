/*
 * Adds dependency injection to PointOfSaleFragment through its attach hooks. Every attach first
 * ensures a single fragment context wrapper, then injects once using a fragment component that is
 * created on first request. getContext, the layout inflater and view model creation all route
 * through this setup, and the overrides are final so the subclass cannot skip it.
 */
package com.peldarex.elisa.listing.location;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import locationcomponents.LocationComponent;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.android.billingclient.api.O_2;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class Hilt_PointOfSaleFragment extends Fragment implements GeneratedComponentManager {
   public ViewComponentManager.FragmentContextWrapper fragmentContextWrapper;
   public boolean disableGetContextFix;
   public volatile FragmentComponentManager componentManager;
   public final Object componentManagerLock = new Object();
   /**
    * Flips to true before the component is fetched, so injection happens at most once per
    * instance.
    */
   public boolean injected = false;

   private void inject() {
      if (!this.injected) {
         this.injected = true;
         LocationComponent component = (LocationComponent)this.generatedComponent();
         PointOfSaleFragment fragment = (PointOfSaleFragment)this;
         // Fails fast if no component was generated
         component.getClass();
      }
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.ensureContext();
      this.inject();
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      ViewComponentManager.FragmentContextWrapper wrapper = this.fragmentContextWrapper;
      // The condition fails only on a second attach to another activity; on the first attach there
      // is no wrapper yet, so it holds.
      O_2.r(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureContext();
      this.inject();
   }

   @Override
   public final Context getContext() {
      // Checks the live base context rather than the wrapper, because the wrapper outlives detach.
      if (super.getContext() == null && !this.disableGetContextFix) {
         return null;
      } else {
         this.ensureContext();
         return this.fragmentContextWrapper;
      }
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // The injection factory receives the framework default as its delegate for view models it
      // does not handle.
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final Object generatedComponent() {
      if (this.componentManager == null) {
         Object lock = this.componentManagerLock;
         // The lock is a per-instance final object, so only calls on the same fragment contend
         // here.
         synchronized (lock) {
            if (this.componentManager == null) {
               this.componentManager = new FragmentComponentManager(this);
            }
         }
      }

      return this.componentManager.generatedComponent();
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
   }

   public final void ensureContext() {
      if (this.fragmentContextWrapper == null) {
         // At first call this is the base context set by the preceding super.onAttach, which is
         // why onAttach calls super first.
         Context context = super.getContext();
         this.fragmentContextWrapper = new ViewComponentManager.FragmentContextWrapper(context, this);
         this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }
}
