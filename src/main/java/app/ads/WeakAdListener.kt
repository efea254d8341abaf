/*
 * An AdListener that holds one of four targets in a soft reference: a BannerAdListener or one of
 * three fragments. The constructor used fixes kind, and each callback branches on it. A click on a
 * fragment kind releases its ads and clears its container. A failed load refreshes the fragment,
 * or calls onBannerAdClicked on a banner listener. Opening a banner ad calls onBannerAdClosed. If
 * the target has been collected, only the superclass behaviour runs.
 */
package app.ads

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.peldarex.android.myinbox.MyInboxFragment
import com.peldarex.android.mellevan.SavedSearchesFragment
import com.peldarex.android.ui.myshpocktab.fragment.WatchlistFragment
import java.lang.ref.SoftReference

class WeakAdListener : AdListener {

    /**
     * 0 banner listener, 1 inbox, 2 watchlist, 3 saved searches. The value is set once by the
     * chosen constructor and decides every cast below.
     */
    private val kind: Int
    private val reference: SoftReference<Any>

    constructor(callback: BannerAdListener) : super() {
        kind = 0
        reference = SoftReference<Any>(callback)
    }

    constructor(inboxFragment: MyInboxFragment) : super() {
        kind = 1
        reference = SoftReference<Any>(inboxFragment)
    }

    constructor(fragment: WatchlistFragment) : super() {
        kind = 2
        reference = SoftReference<Any>(fragment)
    }

    constructor(fragment: SavedSearchesFragment) : super() {
        kind = 3
        reference = SoftReference<Any>(fragment)
    }

    override fun onAdClicked() {
        // Kind 0 only reaches the superclass on click.
        when (kind) {
            1 -> {
                super.onAdClicked()
                val fragment = reference.get() as? MyInboxFragment
                if (fragment != null) {
                    fragment.hideAds()
                    fragment.adContainer = null
                }
            }
            2 -> {
                super.onAdClicked()
                val fragment = reference.get() as? WatchlistFragment
                if (fragment != null) {
                    fragment.releaseAds()
                    fragment.adViewContainer = null
                }
            }
            3 -> {
                super.onAdClicked()
                val fragment = reference.get() as? SavedSearchesFragment
                if (fragment != null) {
                    fragment.releaseAds()
                    fragment.adContainer = null
                }
            }
            else -> super.onAdClicked()
        }
    }

    override fun onAdClosed() {
        when (kind) {
            0 -> {
                super.onAdClosed()
            }
            else -> super.onAdClosed()
        }
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        val ref = reference
        // The else branch handles kind 3. The safe casts return null if the reference was cleared,
        // so nothing else happens.
        when (kind) {
            0 -> {
                error.getCode()
                val listener = ref.get() as? BannerAdListener
                if (listener != null) {
                    listener.onBannerAdClicked()
                    return
                }
            }
            1 -> {
                error.getCode()
                val fragment = ref.get() as? MyInboxFragment
                if (fragment != null) {
                    fragment.refresh()
                    return
                }
            }
            2 -> {
                error.getCode()
                val fragment = ref.get() as? WatchlistFragment
                if (fragment != null) {
                    fragment.refresh()
                    return
                }
            }
            else -> {
                error.getCode()
                val fragment = ref.get() as? SavedSearchesFragment
                if (fragment != null) {
                    fragment.refresh()
                }
            }
        }
    }

    override fun onAdImpression() {
        when (kind) {
            0 -> {
                super.onAdImpression()
            }
            else -> super.onAdImpression()
        }
    }

    /**
     * For kind 0, opening the ad reports onBannerAdClosed to the listener.
     */
    override fun onAdOpened() {
        when (kind) {
            0 -> {
                super.onAdOpened()
                val listener = reference.get() as? BannerAdListener
                if (listener != null) {
                    listener.onBannerAdClosed()
                }
            }
            else -> super.onAdOpened()
        }
    }
}
