/*
 * Generic base for the shop window item list fragment. It injects the list's mappers, image
 * loader, item source and location helpers, and wraps the fragment's context. Both onAttach
 * overloads build the wrapper from the host context and then call inject, which runs once because
 * of the injected flag. The component comes from generatedComponent, which the superclass
 * supplies. getContext and onGetLayoutInflater hand out fragment-bound contexts.
 */
package com.peldarex.android.proseller;

import app.mapper.EntityMapper;

import app.resources2.ManualLocationStore;

import app.image.ImageLoader;

import app.discover2.BaseItemsPresenter;

import dagger.hilt.android.flags.FragmentGetContextFix;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.peldarex.android.ui.PeldarexItemsFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.util.CommonUtils;

import shop.ShopComponent;

import app.mapper2.RemoteEntityMapper;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import di.AppComponent;
import app.resources10.ServiceComponent;

public abstract class Hilt_ShopWindowItemsFragment<L extends BaseItemsPresenter> extends PeldarexItemsFragment<L> {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    /**
     * Read from FragmentGetContextFix when the wrapper is built. It decides whether getContext
     * keeps returning the wrapper after the host context is gone.
     */
    public boolean hasExternalContext;
    public boolean injected = false;

    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            // The wrapper is created only once, from the context set by super.onAttach, so later
            // attaches keep the first one.
            this.contextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasExternalContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper viewComponentManager$FragmentContextWrapper = this.contextWrapper;
        // An existing wrapper must belong to the activity now attaching. A retained fragment moved
        // to another activity fails with this message.
        CommonUtils.checkState(viewComponentManager$FragmentContextWrapper == null || FragmentComponentManager.findActivity(viewComponentManager$FragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // For example, after detach with the flag false this returns null, and with it true it
        // returns the wrapper from the earlier attach.
        if (super.getContext() == null && !this.hasExternalContext) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater uses a wrapper of itself, so inflated views see a context bound to
        // this fragment.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void inject() {
        if (!this.injected) {
            // The flag is set first, so reaching inject from both attach paths injects only once.
            this.injected = true;
            ShopComponent component = (ShopComponent) generatedComponent();
            // The cast restricts this base to ShopWindowItemsFragment subclasses. Any other
            // subclass fails here.
            ShopWindowItemsFragment fragment = (ShopWindowItemsFragment) this;
            // The component must also be a ServiceComponent for appComponent to be read.
            AppComponent appComponent = ((ServiceComponent) component).appComponent;
            fragment.discoverItemAdMapper = new EntityMapper(27);
            fragment.discoverItemBannerMapper = new EntityMapper(28);
            fragment.discoverItemCarouselMapper = new EntityMapper(29);
            // The header mapper is a RemoteEntityMapper, while the ad, banner and carousel mappers
            // are EntityMapper instances built with different arguments.
            fragment.discoverItemHeaderMapper = new RemoteEntityMapper(0);
            fragment.iconLoader = new ImageLoader(3);
            fragment.loadItemApi = AppComponent.provideShopItemsDependency(appComponent);
            fragment.manualLocation = (ManualLocationStore) appComponent.manualLocationStoreProvider.get();
            fragment.locationManager = appComponent.locationProviderProvider.get();
        }
    }
}
