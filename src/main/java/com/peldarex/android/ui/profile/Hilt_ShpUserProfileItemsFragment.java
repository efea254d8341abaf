/*
 * Supplies a profile items fragment with its dependencies, using the component from
 * generatedComponent() inherited through PeldarexItemsFragment. Either onAttach overload first
 * builds a context wrapper bound to the fragment, then runs injectFragment, which fills mapper,
 * image loader and repository fields once. getContext and onGetLayoutInflater hand out that
 * wrapper rather than the plain host context.
 */
package com.peldarex.android.ui.profile;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.peldarex.android.ui.PeldarexItemsFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import di.AppComponent;
import app.resources10.ServiceComponent;

import dagger.hilt.android.flags.FragmentGetContextFix;

import app.mapper2.RemoteEntityMapper;

import app.image.ImageLoader;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import app.mapper.EntityMapper;

import app.util.CommonUtils;

import app.discover2.BaseItemsPresenter;

import itemlist.ItemListComponent;

/**
 * L is bound to BaseItemsPresenter and passed straight through to PeldarexItemsFragment.
 */
public abstract class Hilt_ShpUserProfileItemsFragment<L extends BaseItemsPresenter> extends PeldarexItemsFragment<L> {
  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean hasContextFlag;

  public boolean injected = false;

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    injectFragment();
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
    // A wrapper kept from an earlier attach must point to the activity now attaching; reattaching
    // to another activity fails with the given message.
    CommonUtils.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    injectFragment();
  }

  public final void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasContextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Overrides the superclass hook and is final, so subclasses cannot change how the fields are
   * filled; the flag makes any later call a no-op.
   */
  @Override
  public final void injectFragment() {
    if (!injected) {
      // Fill the fragment's dependencies once from its component.
      injected = true;
      // The component must implement ItemListComponent and ServiceComponent, and this object must
      // be a ShpUserProfileItemsFragment, or these casts throw ClassCastException.
      ItemListComponent fragmentComponent = (ItemListComponent) generatedComponent();
      ShpUserProfileItemsFragment untypedFragment = (ShpUserProfileItemsFragment) this;
      AppComponent appComponentImpl = ((ServiceComponent) fragmentComponent).component;
      // Each injection builds new mapper and loader objects here rather than taking them from the
      // component; only loadItemApi is made from the app component.
      untypedFragment.discoverItemAdMapper = new EntityMapper(27);
      untypedFragment.discoverItemBannerMapper = new EntityMapper(28);
      untypedFragment.discoverItemCarouselMapper = new EntityMapper(29);
      untypedFragment.discoverItemHeaderMapper = new RemoteEntityMapper(0);
      untypedFragment.iconLoader = new ImageLoader(3);
      untypedFragment.loadItemApi = AppComponent.createItemsRepository(appComponentImpl);
    }
  }

  @Override
  public final Context getContext() {
    // Returns null before attach, when the flag is still false, unless FragmentGetContextFix was
    // disabled for the context read when the wrapper was made.
    if (super.getContext() == null && !hasContextFlag) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
  }
}
