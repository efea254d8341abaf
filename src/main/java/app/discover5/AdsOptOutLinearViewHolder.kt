/*
 * Shows an ads opt-out button in a LinearLayout row. Each bind chooses one of three string
 * resources at random for the label, attaches the given click handler and makes the root visible.
 * Because the choice is made on every bind, the same row can show different text after it is
 * rebound.
 */
package app.discover5

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.resources10.StringResources
import app.ui.binding3.MultiLayoutBinding
import app.ui.list.ItemClickHandler
import app.util.CommonUtils
import com.peldarex.android.core.customviews.buttons.ShparkleButton
import kotlin.random.Random

class AdsOptOutLinearViewHolder(
    val binding: MultiLayoutBinding,
    val clickListener: ItemClickHandler?
) : RecyclerView.ViewHolder(binding.rootView as LinearLayout) {

    fun bindAdsOptOut() {
        val button = binding.firstView as ShparkleButton

        // one of three button texts, picked at random
        button.setText(when (Random.nextInt(3)) {
            0 -> button.context.getString(StringResources.dont_want_to_see_ads_button_1)
            1 -> button.context.getString(StringResources.dont_want_to_see_ads_button_2)
            else -> button.context.getString(StringResources.dont_want_to_see_ads_button_3)
        })

        // When clickListener is null, the button is left with no click listener.
        button.setOnClickListener(clickListener)
        // Any root that is not a LinearLayout already throws ClassCastException when the holder is
        // constructed, so this cast cannot fail at this point.
        val root = binding.rootView as LinearLayout
        CommonUtils.setVisibleOrGone(root, true)
    }
}
