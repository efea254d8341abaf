/*
 * Binds one timeline entry row and handles its review interaction. entry must be assigned before
 * updateViews reads its flags. Selecting through IndexListener switches the row from primaryText
 * to summaryText and reports the choice to the activity. createButtonBackground builds an outlined
 * white drawable in a given stroke colour.
 */
package melvirio

import app.bridge.ActionRouter
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.peldarex.android.feature.wallet.melvirio.MelviRioActivity
import com.peldarex.android.feature.wallet.melvirio.MelviRioEntry
import app.binding2.MultiStateItemBinding
import app.ui.list2.ResultHandler
import app.resources3.IndexListener
import app.resources7.ColorResources
import app.resources7.Dimens
import app.compat.setVisibleOrGone

class MelviRioEntryViewHolder(containerView: ConstraintLayout, internal val activity: MelviRioActivity) :
    RecyclerView.ViewHolder(containerView),
    IndexListener {

    internal val binding = MultiStateItemBinding.bindRatingItem(containerView)

    lateinit var entry: MelviRioEntry

    private val inputHelper = ActionRouter(12)

    private val reviewListener = ResultHandler(this, 18)

    /**
     * Link taps in the entry's markdown body go to reviewListener, which opens deep links as
     * actions and hands any other link to the activity.
     */
    internal val linkClickHandler: (String) -> Unit = { reviewListener.invoke(it) }

    /**
     * Sends the selected position together with the summary text, trimmed of surrounding
     * whitespace, to activity.onReviewChanged; for example, position 4 with " Great " sends (4,
     * "Great").
     */
    override fun onItemSelected(selectedItemPosition: Int) {
        with(binding) {
            primaryText.setVisibleOrGone(false)
            summaryText.setVisibleOrGone(true)
            removeCTA.setVisibleOrGone(true)
            activity.onReviewChanged.invoke(Pair(selectedItemPosition, (summaryText as TextView).text.toString().trim()))
        }
    }

    companion object {
        /**
         * Each of the three sections is shown only when isSelected is true and the entry's
         * matching flag is set; with isSelected false, all three are gone whatever the entry says.
         * The action icon is replaced in both cases.
         */
        fun updateViews(holder: MelviRioEntryViewHolder, isSelected: Boolean, iconDrawable: Int) {
            with(holder.binding) {
                (actionButton as ImageView).setImageDrawable(ContextCompat.getDrawable(actionButton.context, iconDrawable))
                holder.apply {
                    saleBadgeContainer.setVisibleOrGone(isSelected && entry.showGivenRating)
                    primaryText.setVisibleOrGone(isSelected && entry.showBody)
                    secondStat.setVisibleOrGone(isSelected && entry.showImage)
                }
            }
        }
    }

    /**
     * Radius and stroke width are read as pixel sizes from dimension resources, and strokeColor
     * must be a colour resource id because it is resolved through ContextCompat.getColor.
     */
    fun createButtonBackground(strokeColor: Int): GradientDrawable {
        val resources = binding.summaryText.resources
        val context = binding.summaryText.context
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = resources.getDimensionPixelSize(Dimens.floating_bottom_sheet_button_corner_radius)
                .toFloat()
            setColor(ContextCompat.getColor(context, ColorResources.white))
            setStroke(
                resources.getDimensionPixelSize(Dimens.floating_bottom_sheet_button_stroke_size),
                ContextCompat.getColor(context, strokeColor)
            )
        }
    }
}
