/*
 * Applies the same opt-out behaviour as the linear variant, using an AdViewHolderBinding: a label
 * chosen at random from three strings, the click handler attached and the binding root made
 * visible.
 */
package app.discover5

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding2.AdViewHolderBinding
import app.resources10.StringResources
import app.ui.list.ItemClickHandler
import app.util.CommonUtils
import kotlin.random.Random

class AdsOptOutRelativeViewHolder(
    val binding: AdViewHolderBinding,
    val rootView: View?,
    val clickListener: ItemClickHandler?
) : RecyclerView.ViewHolder(binding.root) {

    fun bindAdsOptOut() {
        val button = binding.dontWantAdsButton

        // one of three button texts, picked at random
        button.setText(when (Random.nextInt(3)) {
            0 -> button.context.getString(StringResources.dont_want_to_see_ads_button_1)
            1 -> button.context.getString(StringResources.dont_want_to_see_ads_button_2)
            else -> button.context.getString(StringResources.dont_want_to_see_ads_button_3)
        })

        button.setOnClickListener(clickListener)
        CommonUtils.setVisibleOrGone(binding.root, true)
    }
}
