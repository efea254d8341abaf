/*
 * Routes banner ad callbacks to one of two screens chosen by kind. With kind 0, target is an
 * AdSizeLoader whose discoverHolder leads to the discover fragment: a loaded banner view or native
 * ad becomes the adapter's hotSectionAd, the understitial is refreshed, and a click clears it
 * again. With any other kind, target is the item description fragment, and loaded content is put
 * in a view tagged "ad" and passed to its attachView. A kind that doesn't match its target throws
 * ClassCastException at the cast.
 */
package ads2

import android.view.View
import app.ads.AdViewType
import app.ads.BannerAdListener
import app.ads.NativeAdData
import app.compat.isTablet
import app.compat.orFalse
import app.discover.DiscoverResponseHandler
import app.resources10.Layout2
import com.peldarex.android.ads.DFPAdView
import com.peldarex.android.ads.DfpBannerAdViewWrapper
import com.peldarex.android.ui.item.fragment.ItemDescriptionFragment

class AdCallbackAdapter(
    val target: Any,
    val kind: Int
) : BannerAdListener {

    override fun onBannerAdClosed() {}

    override fun onBannerAdLoaded(view: View) {
        when (kind) {
            0 -> {
                val handler = (target as AdSizeLoader).discoverHolder as DiscoverResponseHandler
                val fragment = handler.fragment
                // Nothing is updated while fragment.context is null.
                if (fragment.context != null) {
                    val discoverAdapter = fragment.adapter
                    // Both checks must pass: without an adapter, or when locationRequest() returns
                    // false, the loaded ad is dropped and never stored.
                    if (discoverAdapter != null && fragment.locationRequest()) {
                        discoverAdapter.hotSectionAd = Pair(AdViewType.BANNER, view)
                        discoverAdapter.refreshUnderstitial()
                    }
                }
            }
            else -> {
                val itemFragment = target as ItemDescriptionFragment
                if (!itemFragment.isActivityAlive()) {
                    val context = itemFragment.requireContext()
                    val wrapper = DfpBannerAdViewWrapper(context)
                    wrapper.tag = "ad"
                    wrapper.attachView(view)
                    itemFragment.attachView(wrapper)
                }
            }
        }
    }

    /**
     * Only kind 0 reacts to clicks. It removes the hot-section ad without the locationRequest()
     * check that loading uses.
     */
    override fun onBannerAdClicked() {
        when (kind) {
            0 -> {
                val fragment = ((target as AdSizeLoader).discoverHolder as DiscoverResponseHandler).fragment
                if (fragment.context != null) {
                    val discoverAdapter = fragment.adapter
                    if (discoverAdapter != null) {
                        discoverAdapter.hotSectionAd = null
                        discoverAdapter.refreshUnderstitial()
                    }
                }
            }
        }
    }

    override fun onBannerAdResponse(ad: NativeAdData) {
        when (kind) {
            0 -> {
                val handler = (target as AdSizeLoader).discoverHolder as DiscoverResponseHandler
                val fragment = handler.fragment
                if (fragment.context != null) {
                    val discoverAdapter = fragment.adapter
                    if (discoverAdapter != null && fragment.locationRequest()) {
                        discoverAdapter.hotSectionAd = Pair(AdViewType.NATIVE, ad)
                        discoverAdapter.refreshUnderstitial()
                    }
                }
            }
            else -> {
                val itemFragment = target as ItemDescriptionFragment
                if (!itemFragment.isActivityAlive()) {
                    // The previous native ad view is destroyed before it is replaced, so repeated
                    // responses leave only the newest one on the fragment.
                    itemFragment.dfpAdView?.destroyAd()
                    val context = itemFragment.requireContext()
                    val adView = DFPAdView(context)
                    itemFragment.dfpAdView = adView
                    adView.tag = "ad"
                    itemFragment.dfpAdView?.bindNativeAd(ad, Layout2.view_native_ad_content)
                    // The tablet aspect ratio is used when the fragment's context reports a
                    // tablet; otherwise the default ad-asset ratio applies.
                    if (orFalse(itemFragment.context?.let { isTablet(it) })) {
                        itemFragment.dfpAdView?.setAspectRatioForAssetsForTabletItemScreen()
                    } else {
                        itemFragment.dfpAdView?.setAspectRatioForAdAssets()
                    }
                    itemFragment.dfpAdView?.let { itemFragment.attachView(it) }
                }
            }
        }
    }
}
