/*
 * Wires dependency injection into EditItemNewPriceFragment: each attach makes sure a fragment
 * context wrapper exists, then runs injection once from a fragment component built on first use.
 * That wrapper is what getContext returns and what the layout inflater clones around, and the same
 * lazily built manager also backs generatedComponent calls from elsewhere.
 */
package com.peldarex.elisa.listing.itemprice;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import itempricecomponents.LocationPermissionState;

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

public abstract class Hilt_EditItemNewPriceFragment extends Fragment implements GeneratedComponentManager {
   public ViewComponentManager.FragmentContextWrapper fragmentContextWrapper;
   public boolean disableGetContextFix;
   public volatile FragmentComponentManager componentManager;
   public final Object componentManagerLock = new Object();
   /**
    * Set on the first inject call, so a later onAttach on this instance skips injection.
    */
   public boolean injected = false;

   private void inject() {
      if (!this.injected) {
         this.injected = true;
         LocationPermissionState component = (LocationPermissionState)this.generatedComponent();
         EditItemNewPriceFragment fragment = (EditItemNewPriceFragment)this;
         // Fails fast if no component was generated
         component.getClass();
      }
   }

   @Override
   public final void onAttach(Context context) {
      // The superclass call goes first so super.getContext() is set before ensureContext wraps it.
      super.onAttach(context);
      this.ensureContext();
      this.inject();
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      ViewComponentManager.FragmentContextWrapper wrapper = this.fragmentContextWrapper;
      // Holds only while no wrapper exists or the wrapper resolves to this same activity, since
      // the wrapper is never rebuilt for a new host.
      O_2.r(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureContext();
      this.inject();
   }

   @Override
   public final Context getContext() {
      // With the fix on, a detached fragment returns null; with it disabled, the wrapper made
      // earlier is still returned.
      if (super.getContext() == null && !this.disableGetContextFix) {
         return null;
      } else {
         this.ensureContext();
         return this.fragmentContextWrapper;
      }
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final Object generatedComponent() {
      // The outer test avoids the lock once the manager is set; the inner test stops two threads
      // that both saw null from making two managers.
      if (this.componentManager == null) {
         Object lock = this.componentManagerLock;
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
      // Wrapper and flag are set only here, once per instance, so the flag always matches the
      // wrapper.
      if (this.fragmentContextWrapper == null) {
         Context context = super.getContext();
         this.fragmentContextWrapper = new ViewComponentManager.FragmentContextWrapper(context, this);
         this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }
}
