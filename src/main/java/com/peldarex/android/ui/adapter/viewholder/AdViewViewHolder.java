/*
 * Row holder with a frame container for an ad, plus a helper that detaches an ad view from its
 * current parent.
 */
package com.peldarex.android.ui.adapter.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.peldarex.android.R;

public class AdViewViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.discover_screen_ad_view)
    public FrameLayout adViewContainer;

    public AdViewViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    /**
     * A view may have only one parent, so detach the ad before adding it elsewhere; an ad with no
     * parent fails the instanceof check and is left as is.
     */
    public static void removeFromParent(PublisherAdView adView) {
        if (adView.getParent() instanceof ViewGroup) {
            ViewGroup adView_Parent = (ViewGroup) adView.getParent();
            adView_Parent.removeView(adView);
        }
    }
}
