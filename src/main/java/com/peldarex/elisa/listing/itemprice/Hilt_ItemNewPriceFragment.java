/*
 * Wires dependency injection into ItemNewPriceFragment. On attach the base context is wrapped once
 * in a fragment context wrapper, then injection runs once against a fragment component whose
 * manager is built lazily under a lock. The wrapper is reused by getContext and by the cloned
 * layout inflater, so the fragment hands out one wrapped context.
 */
package com.peldarex.elisa.listing.itemprice;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import itempricecomponents.TextWithArgs;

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

public abstract class Hilt_ItemNewPriceFragment extends Fragment implements GeneratedComponentManager {
   public ViewComponentManager.FragmentContextWrapper fragmentContextWrapper;
   public boolean disableGetContextFix;
   /**
    * Volatile so the unlocked null check in generatedComponent sees a manager fully built by
    * another thread.
    */
   public volatile FragmentComponentManager componentManager;
   public final Object componentManagerLock = new Object();
   public boolean injected = false;

   private void inject() {
      if (!this.injected) {
         this.injected = true;
         // generatedComponent returns Object; a component of another type would fail this cast
         // with a ClassCastException.
         TextWithArgs component = (TextWithArgs)this.generatedComponent();
         ItemNewPriceFragment fragment = (ItemNewPriceFragment)this;
         // Fails fast if no component was generated
         component.getClass();
      }
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      this.ensureContext();
      // Runs after ensureContext; the injected flag makes a repeat call from the other onAttach
      // overload a no-op.
      this.inject();
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      ViewComponentManager.FragmentContextWrapper wrapper = this.fragmentContextWrapper;
      O_2.r(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureContext();
      this.inject();
   }

   @Override
   public final Context getContext() {
      // Mirrors a plain fragment after detach by returning null, unless the fix flag read at
      // attach time is disabled.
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
      // The clone wraps the inflater's own context with this fragment, so views inflated here see
      // a context tied to the fragment.
      return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
   }

   public final void ensureContext() {
      // Once created the wrapper is kept for the fragment's life; onAttach(Activity) relies on
      // that to spot a different host.
      if (this.fragmentContextWrapper == null) {
         Context context = super.getContext();
         this.fragmentContextWrapper = new ViewComponentManager.FragmentContextWrapper(context, this);
         this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }
}
