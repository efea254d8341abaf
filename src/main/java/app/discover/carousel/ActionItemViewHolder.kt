/*
 * Loads an action item's image into the base holder's root ImageView with Glide. The adapter gives
 * the fixed image height and corner radius at construction and the width at each bind. The width
 * picks the media URL and, with the height, sets the size Glide decodes to. The bitmap is
 * center-cropped, gets a gradient overlay for one design type only, and is rounded last.
 */
package app.discover.carousel

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import app.resources10.DrawableResources
import app.resources2.CallbackDispatcher
import app.ui.binding.MultiLayoutBinding
import app.discover5.ActionItemViewHolder as BaseActionItemViewHolder
import app.ui.list.ItemClickHandler
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.peldarex.android.core.common.entity.item.ActionItem
import com.peldarex.android.ui.adapter.viewholder.GradientTransformation

internal class ActionItemViewHolder(
    val view: View,
    private val imageHeight: Int,
    private val cornerRadius: Int,
    clickListener: ItemClickHandler
) : BaseActionItemViewHolder(view, clickListener) {

    override fun bindImage(item: ActionItem, imageWidth: Int) {
        val imageUrl = item.getDefaultMediaUrl(imageWidth)
        (binding.rootLayout as ImageView).run {
            maxHeight = imageHeight
        }
        val glide = Glide.with(binding.rootLayout as ImageView)
        glide.load(imageUrl)
            .transition(DrawableTransitionOptions().transition(CallbackDispatcher(7)))
            .override(imageWidth, imageHeight)
            .also { glideRequest ->
                val transformations = mutableListOf<Transformation<Bitmap>>()
                // MultiTransformation applies these in list order, so cropping happens first and
                // RoundedCorners, added last, also clips the optional gradient layer.
                transformations.add(CenterCrop())

                // Only this exact designType string gets the gradient overlay; any other value,
                // including one that differs only in case, gets crop and corners only.
                if (item.designType == "composite_crosshair") {
                    transformations.add(
                        GradientTransformation(
                            DrawableResources.discover_carousel_action_item_gradient,
                            DrawableResources.icon_overlay
                        )
                    )
                }
                transformations.add(RoundedCorners(cornerRadius))
                glideRequest.transform(MultiTransformation(transformations)).into(binding.rootLayout as ImageView)
            }
    }
}
