/*
 * Renders any StaticNativeAd into a layout inflated from the view binder, without binding to a
 * Google ad view. renderAdView looks up or creates a cached view holder, adds the privacy
 * information icon from the ad's URLs, and fills the views through update. It then applies extras,
 * shows the main view and finally hands the plain view to the test render plugin. Optional image,
 * rating, title and text views are updated only if the holder found them, and are hidden when the
 * ad's value is empty or null.
 */
package com.mopub.nativeads;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.b.b.u;
import com.mopub.common.Preconditions;
import com.mopub.common.VisibleForTesting;
import com.peldarex.android.R;
import com.peldarex.android.PeldarexApplication;

import java.util.WeakHashMap;

public class ShpMopubStaticNativeAdRenderer implements MoPubAdRenderer<StaticNativeAd> {

  /**
   * Maps each inflated view to its holder so child lookups happen once per view. Weak keys let an
   * entry go once the view is no longer referenced.
   */
  @NonNull
  @VisibleForTesting
  final WeakHashMap<View, ShpStaticNativeAdViewHolder> mViewHolderMap;
  private static final String TAG = ShpMopubStaticNativeAdRenderer.class.getSimpleName();

  @NonNull
  private final ShpMoPubNativeAdViewBinder mViewBinder;
  private DiscoverTestRenderPlugin mDiscoverTestRenderPlugin = new DiscoverTestRenderPlugin();

  public ShpMopubStaticNativeAdRenderer(
      @NonNull final ShpMoPubNativeAdViewBinder viewBinder) {

    mViewBinder = viewBinder;
    mViewHolderMap = new WeakHashMap<View, ShpStaticNativeAdViewHolder>();
  }


  @Override
  @NonNull
  public View createAdView(@NonNull final Context context,
                           @Nullable final ViewGroup parent) {
    // Inflated without attaching (attachToRoot false). The parent, if any, only provides layout
    // parameters.
    return LayoutInflater.from(context).inflate(mViewBinder.layoutId, parent, false);
  }

  @Override
  public void renderAdView(@NonNull final View view, @NonNull final StaticNativeAd staticNativeAd) {
    ShpStaticNativeAdViewHolder shpStaticNativeAdViewHolder = mViewHolderMap.get(view);

    // The holder is built and cached only on the first render of this view. Later renders reuse
    // it.
    if (shpStaticNativeAdViewHolder == null) {

      shpStaticNativeAdViewHolder = ShpStaticNativeAdViewHolder.fromViewBinder(view, mViewBinder);
      mViewHolderMap.put(view, shpStaticNativeAdViewHolder);
    }
    // Runs before update on every render, using the privacy holder resolved for this view and the
    // ad's icon image and click-through URLs.
    ShpNativeRendererHelper.addPrivacyInformationIcon(shpStaticNativeAdViewHolder.privacyInfoHolder,
        staticNativeAd.getPrivacyInformationIconImageUrl(),
        staticNativeAd.getPrivacyInformationIconClickThroughUrl());

    update(shpStaticNativeAdViewHolder, staticNativeAd);

    NativeRendererHelper.updateExtras(shpStaticNativeAdViewHolder.mainView, mViewBinder.extras, staticNativeAd.getExtras());

    setViewVisibility(shpStaticNativeAdViewHolder, View.VISIBLE);

    // Unlike the Google renderers, this passes the plugin the root view itself, after it has been
    // made visible.
    mDiscoverTestRenderPlugin.renderTestLayout(view, shpStaticNativeAdViewHolder, staticNativeAd);
  }

  @Override
  public boolean supports(@NonNull final BaseNativeAd nativeAd) {
    Preconditions.checkNotNull(nativeAd);
    // Accepts every StaticNativeAd without checking its concrete subtype, which is why update
    // needs no casts.
    return nativeAd instanceof StaticNativeAd;
  }


  private void update(@NonNull final ShpStaticNativeAdViewHolder shpStaticNativeAdViewHolder,
                      @NonNull final StaticNativeAd staticNativeAd) {

    // main image
    if (shpStaticNativeAdViewHolder.mainImageView != null) {

      if (!TextUtils.isEmpty(staticNativeAd.getMainImageUrl())) {

        // The bitmap is cleared first, so a recycled view stops showing the previous ad's image.
        shpStaticNativeAdViewHolder.mainImageView.setImageBitmap(null);

        // Both sizes must be positive. With width 320 and height 0, for instance, no resize or
        // request happens, but the view is still shown with an empty bitmap.
        if (shpStaticNativeAdViewHolder.mainImageWidth > 0 &&
            shpStaticNativeAdViewHolder.mainImageHeight > 0) {

          ViewGroup.LayoutParams lParams = shpStaticNativeAdViewHolder.mainImageView.getLayoutParams();
          lParams.width = shpStaticNativeAdViewHolder.mainImageWidth;
          lParams.height = shpStaticNativeAdViewHolder.mainImageHeight;
          shpStaticNativeAdViewHolder.mainImageView.setLayoutParams(lParams);

          u.a(PeldarexApplication.instance).a(staticNativeAd.getMainImageUrl())
              .a(shpStaticNativeAdViewHolder.mainImageWidth, shpStaticNativeAdViewHolder.mainImageHeight)
              .a().a(shpStaticNativeAdViewHolder.mainImageView, null);
        }

        shpStaticNativeAdViewHolder.mainImageView.setVisibility(View.VISIBLE);

        // The spacer mirrors the main image, shown here and hidden in the else branch.
        if (shpStaticNativeAdViewHolder.verticalSpacerView != null) {

          shpStaticNativeAdViewHolder.verticalSpacerView.setVisibility(View.VISIBLE);
        }

      } else {

        shpStaticNativeAdViewHolder.mainImageView.setVisibility(View.GONE);

        if (shpStaticNativeAdViewHolder.verticalSpacerView != null) {

          shpStaticNativeAdViewHolder.verticalSpacerView.setVisibility(View.GONE);
        }
      }
    }

    // icon image
    if (shpStaticNativeAdViewHolder.iconImageView != null) {

      if (!TextUtils.isEmpty(staticNativeAd.getIconImageUrl())) {

        shpStaticNativeAdViewHolder.iconImageView.setImageBitmap(null);

        // The icon follows the same positive-size gate as the main image, but its layout
        // parameters are left as inflated.
        if (shpStaticNativeAdViewHolder.iconImageWidth > 0 &&
            shpStaticNativeAdViewHolder.iconImageHeight > 0) {

          u.a(PeldarexApplication.instance).a(staticNativeAd.getIconImageUrl())
              .a(shpStaticNativeAdViewHolder.iconImageWidth, shpStaticNativeAdViewHolder.iconImageHeight)
              .a().a(shpStaticNativeAdViewHolder.iconImageView, null);
        }

        shpStaticNativeAdViewHolder.iconImageView.setVisibility(View.VISIBLE);

      } else {

        shpStaticNativeAdViewHolder.iconImageView.setVisibility(View.GONE);
      }
    }


    // star rating bar
    if (shpStaticNativeAdViewHolder.starRatingBarView != null) {

      // Only null hides the bar. A rating of 0 still shows it, with zero filled.
      if (staticNativeAd.getStarRating() != null) {

        shpStaticNativeAdViewHolder.starRatingBarView.setVisibility(View.VISIBLE);
        shpStaticNativeAdViewHolder.starRatingBarView.setRating(staticNativeAd.getStarRating().floatValue());

      } else {

        shpStaticNativeAdViewHolder.starRatingBarView.setVisibility(View.GONE);
      }
    }

    // title
    if (shpStaticNativeAdViewHolder.titleView != null) {

      if (!TextUtils.isEmpty(staticNativeAd.getTitle())) {

        shpStaticNativeAdViewHolder.titleView.setVisibility(View.VISIBLE);
        NativeRendererHelper.addTextView(shpStaticNativeAdViewHolder.titleView, staticNativeAd.getTitle());

      } else {

        shpStaticNativeAdViewHolder.titleView.setVisibility(View.GONE);
      }
    }

    // text
    if (shpStaticNativeAdViewHolder.textView != null) {

      // Empty or null body text hides the view, so stale text from an earlier ad does not remain
      // visible.
      if (!TextUtils.isEmpty(staticNativeAd.getText())) {

        shpStaticNativeAdViewHolder.textView.setVisibility(View.VISIBLE);
        NativeRendererHelper.addTextView(shpStaticNativeAdViewHolder.textView, staticNativeAd.getText());

      } else {
        shpStaticNativeAdViewHolder.textView.setVisibility(View.GONE);
      }
    }

    // cta button
    if (!TextUtils.isEmpty(staticNativeAd.getCallToAction())) {

      NativeRendererHelper.addTextView(shpStaticNativeAdViewHolder.callToActionView, staticNativeAd.getCallToAction());

    } else {

      NativeRendererHelper.addTextView(shpStaticNativeAdViewHolder.callToActionView, PeldarexApplication.instance.getResources().getString(R.string.more_info));

    }
  }

  private void setViewVisibility(@NonNull final ShpStaticNativeAdViewHolder shpStaticNativeAdViewHolder,
                                 final int visibility) {

    // Only the root's visibility is changed; the child views were set in update.
    if (shpStaticNativeAdViewHolder.mainView != null) {
      shpStaticNativeAdViewHolder.mainView.setVisibility(visibility);
    }
  }
}
