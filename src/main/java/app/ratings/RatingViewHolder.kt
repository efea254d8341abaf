/*
 * Holds one rating row's bound views and the result launcher, and turns a rating's userType into a
 * label. Construction sets all three border widths to zero on both avatar views. getUserTypeLabel
 * compares userType case-insensitively: "B" gives the Bought string, "s" gives Sold, and null or
 * any other value gives an empty string.
 */
package app.ratings

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.RecyclerView
import app.binding2.MultiStateItemBinding
import app.resources10.StringResources
import com.peldarex.android.core.common.entity.item.UserRatings
import com.peldarex.android.ui.customviews.CircularImageView

internal class RatingViewHolder(internal val binding: MultiStateItemBinding, internal  val launcher: ActivityResultLauncher<Intent>) : RecyclerView.ViewHolder(
    binding.container
) {

    init {
        val circularImageView1 = binding.actionButton as CircularImageView
        circularImageView1.setInnerBorderWidth(0)
        circularImageView1.setMiddleBorderWidth(0)
        circularImageView1.setOuterBorderWidth(0)

        val circularImageView2 = binding.saleBadgeContainer as CircularImageView
        circularImageView2.setInnerBorderWidth(0)
        circularImageView2.setMiddleBorderWidth(0)
        circularImageView2.setOuterBorderWidth(0)
    }

    /**
     * A null receiver never matches, because the literal it is compared with is never null.
     */
    private val String?.isAvailable: Boolean
        get() = equals("b", true)
    private val String?.isSold: Boolean
        get() = equals("s", true)

    internal fun getUserTypeLabel(ratings: UserRatings): String =
            when {
                ratings.userType.isAvailable ->
                    binding.container.context.resources.getString(StringResources.Bought)
                ratings.userType.isSold ->
                    binding.container.context.resources.getString(StringResources.Sold)
                else -> ""
            }


}
