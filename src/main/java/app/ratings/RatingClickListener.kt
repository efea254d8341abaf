/*
 * Handles a throttled click on a rating row, using the view, holder, rating and mode that
 * RatingAdapter gave it. Mode 0 starts the profile activity directly from the row's context, with
 * the rater's id as the "extraUserId" extra. Other modes build an intent with
 * ImageLoader.createIntent and start it through the holder's launcher, so the result goes back to
 * whoever registered that launcher.
 */
package app.ratings

import kotlin.Unit
import navigation.ImageLoader
import android.content.Intent
import android.view.View
import com.peldarex.android.core.common.entity.SourceType
import com.peldarex.android.core.common.entity.item.UserRatings
import com.peldarex.android.userprofile.UserProfileProxyActivity
import io.reactivex.rxjava3.functions.Consumer

internal class RatingClickListener(
    private val view: View,
    private val holder: RatingViewHolder,
    private val ratings: UserRatings,
    private val mode: Int
) : Consumer<Unit> {

    // Mode 0 opens the rater's profile, any other mode opens the rating screen.
    override fun accept(unit: Unit) {
        when (mode) {
            0 -> {
                val intent = Intent(holder.binding.container.context, UserProfileProxyActivity::class.java)
                intent.putExtra("extraUserId", ratings.user.id)
                holder.binding.container.context.startActivity(intent)
            }
            else -> {
                val intent = ImageLoader.createIntent(holder.binding.container.context,
                        null,
                        ratings,
                        true,
                        SourceType.MY_RATINGS)
                holder.launcher.launch(intent)
            }
        }
    }
}
