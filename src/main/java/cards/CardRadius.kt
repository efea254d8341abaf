package cards

import android.view.View
import com.peldarex.android.R

/** Corner radius, in pixels, of the cards that hold a chat message's images and map. */
fun cardRadius(view: View): Float = view.resources.getDimension(R.dimen.image_message_corner_radius)
