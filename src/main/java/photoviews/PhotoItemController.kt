package photoviews

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.peldarex.android.R
import photoitems.PhotoItem

/**
 * Binds one photo of the strip to its item view: the view becomes a square slot of [itemSize]
 * with [spacing] around the image, the image shows the photo, and a tap on it hands the tapped
 * view to [callback].
 */
class PhotoItemController(
    val view: FrameLayout,
    val item: PhotoItem,
    val itemSize: Int,
    val spacing: Int,
    val callback: (Any?) -> Any?
) {

    /** How far the strip scrolls to bring this item into view: the item's left edge. */
    val offsetX: Int
        get() = view.left

    init {
        val params = view.layoutParams ?: ViewGroup.LayoutParams(itemSize, itemSize)
        params.width = itemSize
        params.height = itemSize
        view.layoutParams = params
        view.setPadding(spacing, spacing, spacing, spacing)
        val image = view.findViewById<ImageView>(R.id.image)
        Glide.with(image).load(item.uri).centerCrop().into(image)
        image.setOnClickListener { callback(it) }
    }
}
