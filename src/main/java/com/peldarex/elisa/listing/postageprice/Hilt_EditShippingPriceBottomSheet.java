/*
 * Sets up dependency injection for the EditShippingPriceBottomSheet dialog, built on the
 * bottom-sheet dialog fragment. Attaching ensures one fragment context wrapper and then runs
 * injection once from a fragment component created lazily under a lock. That wrapper backs
 * getContext and the cloned layout inflater, so the sheet's views get the wrapped context.
 */
package com.peldarex.elisa.listing.postageprice;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import postagepricecomponents.ShippingPriceComponent;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.android.billingclient.api.O_2;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class Hilt_EditShippingPriceBottomSheet extends BottomSheetDialogFragment implements GeneratedComponentManager {
   /**
    * Stays null until the first attach; getContext and the activity check in onAttach(Activity)
    * both depend on it being set only once.
    */
   public ViewComponentManager.FragmentContextWrapper fragmentContextWrapper;
   public boolean disableGetContextFix;
   public volatile FragmentComponentManager componentManager;
   public final Object componentManagerLock = new Object();
   public boolean injected = false;

   private void inject() {
      if (!this.injected) {
         this.injected = true;
         // Only the component lookup and cast happen here; on this first call generatedComponent
         // also builds the manager.
         ShippingPriceComponent component = (ShippingPriceComponent)this.generatedComponent();
         EditShippingPriceBottomSheet sheet = (EditShippingPriceBottomSheet)this;
         // Fails fast if no component was generated
         component.getClass();
      }
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.ensureContext();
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
      // A null base context means the sheet is detached, and null is returned unless the fix flag
      // says otherwise.
      if (super.getContext() == null && !this.disableGetContextFix) {
         return null;
      } else {
         this.ensureContext();
         return this.fragmentContextWrapper;
      }
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // View models go through the injection-aware factory, with the framework default passed in
      // as its delegate.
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
      // The sheet's inflater is cloned with a wrapper made from it, so inflated views see this
      // fragment's context.
      return inflater.cloneInContext(new ViewComponentManager.FragmentContextWrapper(inflater, this));
   }

   public final void ensureContext() {
      if (this.fragmentContextWrapper == null) {
         Context context = super.getContext();
         this.fragmentContextWrapper = new ViewComponentManager.FragmentContextWrapper(context, this);
         this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }
}
