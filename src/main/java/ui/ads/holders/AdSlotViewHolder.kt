/*
 * Hosts an externally created ad view in a list row, with an opt-out button. Each bind empties the
 * container and moves a non-null ad view into it. It then picks one of three button wordings at
 * random and attaches clickListener. Last, the row's visibility is set from whether an ad view was
 * given.
 */
package ui.ads.holders

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding2.AdViewHolderBinding
import app.resources10.StringResources
import app.ui.list.ItemClickHandler
import app.util.CommonUtils
import com.peldarex.android.core.common.entity.component.AdComponent
import kotlin.random.Random

class AdSlotViewHolder(
    val binding: AdViewHolderBinding,
    val clickListener: ItemClickHandler?
) : RecyclerView.ViewHolder(binding.root), AdComponentListener {

    override fun bindAdComponent(adComponent: AdComponent, adView: View?, position: Int) {

        val adSlotBinding = binding

        // Clearing first means a recycled holder never keeps the previous ad next to the new one.
        adSlotBinding.adViewHolder.removeAllViews()
        if (adView != null) {
            (adView.parent as? ViewGroup)?.removeView(adView)
            adSlotBinding.adViewHolder.addView(adView)

            with(adSlotBinding.dontWantAdsButton) {
                // One of three wordings for the opt-out button
                setText(when (Random.nextInt(3)) {
                    0 -> context.getString(StringResources.dont_want_to_see_ads_button_1)
                    1 -> context.getString(StringResources.dont_want_to_see_ads_button_2)
                    else -> context.getString(StringResources.dont_want_to_see_ads_button_3)
                })
                setOnClickListener(clickListener)
            }
        }

        // Runs on both branches, so the row's visibility always follows adView. With a null adView
        // the button's text and listener are left as they were.
        CommonUtils.setVisibleOrGone(adSlotBinding.root, adView != null)

    }

}
