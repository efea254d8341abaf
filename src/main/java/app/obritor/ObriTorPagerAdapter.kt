/*
 * Feeds a ViewPager2 one fragment per list entry. Groups become SingleInputFragment pages that
 * receive their items as an argument, and delivery options become CourierFragment pages. The
 * constructor used fixes the mode, and items must hold a List before the pager asks for a count or
 * a page.
 */
package app.obritor

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.peldarex.android.core.common.entity.delivery_price_estimator.ItemDeliveryOption
import com.peldarex.android.core.customviews.groupedinputbottomsheet.MP_LIST_ARG
import com.peldarex.android.core.customviews.groupedinputbottomsheet.SingleInputFragment
import com.peldarex.android.feature.listing.deliverypriceestimator.CourierFragment

// mode 0 pages a list of GroupContent, mode 1 a list of ItemDeliveryOption
class ObriTorPagerAdapter : FragmentStateAdapter {
    /**
     * Untyped so one field serves both modes; every use casts it to List, so leaving it null
     * throws on first access.
     */
    var items: Any? = null
    val mode: Int

    constructor(fragment: Fragment) : super(fragment) {
        mode = 0
    }

    constructor(fragmentActivity: FragmentActivity) : super(fragmentActivity) {
        mode = 1
    }

    override fun createFragment(position: Int): Fragment {
        when (mode) {
            0 -> {
                val groupItems = ((items as List<*>)[position] as GroupContent).items
                val singleInputFragment: Fragment = SingleInputFragment()
                // The bundle gets a new ArrayList, so later changes to the group's list do not
                // reach the page.
                singleInputFragment.arguments = bundleOf(MP_LIST_ARG to ArrayList(groupItems))
                return singleInputFragment
            }
            else -> {
                val itemDeliveryOption = (items as List<*>)[position] as ItemDeliveryOption
                val courierFragment: Fragment = CourierFragment()
                courierFragment.arguments = bundleOf("DELIVERY_OPTION_BUNDLE" to itemDeliveryOption)
                return courierFragment
            }
        }
    }

    /** Appends one page after the current ones. */
    fun add(item: Any?) {
        // Builds a new list instead of mutating the old one, then redraws every page because no
        // changed range is reported.
        items = (items as List<*>) + item
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return when (mode) {
            0 -> (items as List<*>).size
            else -> (items as List<*>).size
        }
    }
}
