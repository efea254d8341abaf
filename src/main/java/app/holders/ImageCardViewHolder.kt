package app.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding2.DefaultActionCardBinding
import app.ui.list2.ActionCardClickHandler
import com.peldarex.android.R

/**
 * Holds one default action card. Its image spans the given screen width, so the image is
 * requested at that size.
 */
class ImageCardViewHolder(
    val screenWidth: Int,
    val onClick: ActionCardClickHandler,
    view: View,
) : RecyclerView.ViewHolder(view) {

    val binding: DefaultActionCardBinding = DefaultActionCardBinding.bind(view)

    val imageSize: Int = screenWidth

    val cornerRadius = lazy { view.resources.getDimensionPixelSize(R.dimen.default_corner_radius) }
}
