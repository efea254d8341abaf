package com.peldarex.android.ui

import androidx.fragment.app.Fragment
import androidx.core.util.Pair
import app.main.common.ads.LoadedAd
import com.peldarex.android.PeldarexItemsStorage

/**
 * A fragment without a view that its activity adds under a tag; it is retained across
 * configuration changes, so what a discover list parks here outlives the recreated activity.
 */
class DiscoverItemStorageRetainedFragment : Fragment() {

    init {
        @Suppress("DEPRECATION")
        retainInstance = true
    }

    /** The items a list parks here in onSaveInstanceState and takes back when its view is recreated. */
    var storage: PeldarexItemsStorage? = null

    /** The native ads a collection list parks here, by list position (cleared on reload). */
    @JvmField
    var nativeAds: MutableMap<Int, Pair<LoadedAd, Any>>? = null

    /** An activity that looks up, or adds, its retained fragment. */
    interface RetainedFragmentListener {
        fun getRetainedFragment(): DiscoverItemStorageRetainedFragment
    }

    /** The same, for the collection screen. */
    interface RetainedFragmentProvider {
        fun getRetainedFragment(): DiscoverItemStorageRetainedFragment
    }
}
