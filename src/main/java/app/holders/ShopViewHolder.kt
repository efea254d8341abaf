package app.holders

import app.helpers.createUnsafeLazy
import app.resources10.ViewIds
import com.peldarex.android.core.common.entity.component.ActionCard
import viewbinding.ImageItemBinding
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

/**
 * Shows an image at imageSize square together with a shop logo, subtitle and title, and takes a
 * card click listener (an (ActionCard, Int) -> Unit, as CarouselItemCallback is).
 */
internal class ShopViewHolder(
    itemView: View,
    val imageSize: Int,
    private val listener: (ActionCard, Int) -> Unit
) : RecyclerView.ViewHolder(itemView) {
    companion object {
        const val VIEW_TYPE = 0
    }

    /**
     * Throws NullPointerException naming the missing child's resource when the holder is built.
     * itemView must be a ConstraintLayout.
     */
    val binding: ImageItemBinding = run {
        // Looks up a required child view, failing with its resource name when it is missing.
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(itemView, id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(itemView.resources.getResourceName(id)))

        val imageView = requireChild<ImageView>(ViewIds.image)
        val shopLogoView = requireChild<ImageView>(ViewIds.shop_logo)
        val subtitleTextView = requireChild<TextView>(ViewIds.subtitleTextView)
        val titleTextView = requireChild<TextView>(ViewIds.titleTextView)
        ImageItemBinding(
            itemView as ConstraintLayout,
            imageView,
            shopLogoView,
            subtitleTextView,
            titleTextView,
            3
        )
    }

    /**
     * 10dp in pixels, truncated to Int, e.g. 30 at density 3.0.
     */
    val logoRadius = createUnsafeLazy {
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, itemView.resources.displayMetrics).toInt()
    }
    /**
     * 44dp in pixels, truncated to Int, e.g. 88 at density 2.0.
     */
    val logoSize = createUnsafeLazy {
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44f, itemView.resources.displayMetrics).toInt()
    }

    /**
     * Same as the card holder: the image is forced square at imageSize.
     */
    init {
        val layoutParams = binding.imageView.layoutParams as ViewGroup.LayoutParams
        layoutParams.height = imageSize
        layoutParams.width = imageSize
        binding.imageView.layoutParams = layoutParams
    }
}
