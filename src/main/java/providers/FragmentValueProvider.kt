package providers

import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import com.peldarex.android.core.common.entity.delivery_price_estimator.ItemDeliveryOption

/**
 * Reads a value from a fragment's arguments when invoked; [kind] picks the value. Kind 13, the
 * only one in use, is the courier page's delivery option, which ObriTorPagerAdapter puts under
 * "DELIVERY_OPTION_BUNDLE". Null when the fragment has no arguments or no option under that key.
 */
class FragmentValueProvider(private val fragment: Fragment, private val kind: Int) : () -> ItemDeliveryOption? {
    override fun invoke(): ItemDeliveryOption? {
        val arguments = fragment.arguments ?: return null
        return BundleCompat.getParcelable(arguments, "DELIVERY_OPTION_BUNDLE", ItemDeliveryOption::class.java)
    }
}
