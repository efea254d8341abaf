/*
 * Defines the pages of the secure delivery onboarding as a closed set of page kinds. Each subclass
 * passes its image, title and subtitle resource ids to the base constructor, and callers read them
 * through the base properties. Because the base is sealed, a when over the page kinds can be
 * exhaustive.
 */
package pages

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.peldarex.android.R

/**
 * Icon, title and subtitle of one secure delivery onboarding page.
 */
sealed class PageContent(
    @DrawableRes val imageResource: Int,
    @StringRes val title: Int,
    @StringRes val subtitle: Int
) {
    /**
     * None of the page classes holds state of its own, so every instance of a page kind carries
     * the same three ids.
     */
    class SellSecure : PageContent(
        R.drawable.ic_buyer_protection_secure,
        R.string.sell_with_secure_delivery,
        R.string.secure_delivery_onboarding_slide_1_subtitle
    )

    class ReachMillions : PageContent(
        R.drawable.ic_delivery,
        R.string.reach_millions_title,
        R.string.Deliver_your_item_and_reach_millions_of_buyers_nationwide
    )

    class FullProtection : PageContent(
        R.drawable.ic_buyer_protection,
        R.string.secure_delivery_onboarding_slide_3_title,
        R.string.secure_delivery_onboarding_slide_3_subtitle
    )

    class NoFees : PageContent(
        R.drawable.ic_buyer_protection_wallet,
        R.string.secure_delivery_onboarding_slide_4_title,
        R.string.secure_delivery_onboarding_slide_4_subtitle
    )
}
