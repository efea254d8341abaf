package base.app.main.listing.cards

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.peldarex.elisa.listing.secure_delivery.SecureDeliveryDescriptionFragment

/**
 * The two pages of a selling-option card's pager: the option's description while it is unchecked
 * (page 0, its features shown as disabled) and while it is checked (page 1, enabled).
 */
class SellingOptionAdapter(fragment: Fragment, private val secureDelivery: Boolean) : FragmentStateAdapter(fragment) {

    override fun getItemCount() = 2

    override fun createFragment(position: Int): Fragment {
        val state = if (position == 1 && secureDelivery) SecureDeliveryDescriptionFragment.DescriptionState.Enabled
        else SecureDeliveryDescriptionFragment.DescriptionState.Disabled
        return SecureDeliveryDescriptionFragment().apply {
            arguments = Bundle().apply { putInt(SecureDeliveryDescriptionFragment.STATE_DESCRIPTION, state.ordinal) }
        }
    }
}
