/*
 * Loads an ActionItem's media into the row's ImageView with Glide. The position argument serves as
 * the target width, and the height is scaled to keep the item's aspect ratio. The request also
 * carries a transition and, for one design type, a gradient and icon overlay.
 */
package app.discover5

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import app.resources10.DrawableResources
import app.resources2.CallbackDispatcher
import app.ui.list.ItemClickHandler
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.peldarex.android.core.common.entity.item.ActionItem
import com.peldarex.android.ui.adapter.viewholder.GradientTransformation

class ImageActionItemViewHolder(
    view: View,
    clickListener: ItemClickHandler
) : ActionItemViewHolder(view, clickListener) {

    override fun bindImage(item: ActionItem, position: Int) {
        val imageUrl = item.getDefaultMediaUrl(position)
        // keeps the item's aspect ratio for the requested width
        val imageHeight: Int =
            (position * (item.getHeight().toDouble() / item.getWidth())).toInt()

        val glide = Glide.with(binding.rootLayout as ImageView)
            .load(imageUrl)
            .transition(DrawableTransitionOptions.with(CallbackDispatcher(7)))
            .override(position, imageHeight)

        val transformations = ArrayList<GradientTransformation>()
        // Only the design type "composite_crosshair" gets the overlay; a null or any other value
        // loads the image without it.
        if (!TextUtils.isEmpty(item.designType) && item.designType == "composite_crosshair") {
            transformations.add(GradientTransformation(
                DrawableResources.discover_carousel_action_item_gradient,
                DrawableResources.icon_overlay
            ))
        }

        // An empty list leaves the request without an added transformation.
        val transformed =
            if (transformations.isNotEmpty()) glide.transform(MultiTransformation(transformations))
            else glide
        transformed
            .into(binding.rootLayout as ImageView)
    }
}
