/*
 * Shows an item summary row. The constructor resolves four required child views and wraps them in
 * a LayoutBinding. bindSummary then loads the item image with Glide and fills in the title and
 * price.
 */
package chat

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.peldarex.android.core.common.entity.item.SummaryInfo
import app.resources.ViewIds
import app.binding.LayoutBinding

class SummaryViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val binding: LayoutBinding
    private lateinit var summary: SummaryInfo

    /**
     * Views are looked up in the order divider, picture, price, title, and the lookup stops at the
     * first missing one, so id still names that view when the exception is built.
     */
    init {
        // Id of the view looked up last, reported when one is missing
        var id = ViewIds.divider
        val divider: View? = ViewBindings.findChildViewById(view, id)
        var picture: ImageView? = null
        var price: TextView? = null
        var title: TextView? = null
        if (divider != null) {
            id = ViewIds.itemPicture
            picture = ViewBindings.findChildViewById(view, id)
            if (picture != null) {
                id = ViewIds.itemPriceValue
                price = ViewBindings.findChildViewById(view, id)
                if (price != null) {
                    id = ViewIds.titleItem
                    title = ViewBindings.findChildViewById(view, id)
                }
            }
        }
        // A missing view fails construction with a NullPointerException naming the resource. For
        // example, an absent price view reports the name of itemPriceValue.
        if (divider == null || picture == null || price == null || title == null) {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The root view must be a FrameLayout, or the cast throws.
        binding = LayoutBinding(view as FrameLayout, picture, price, divider, title, 3)
    }

    fun bindSummary(info: SummaryInfo) {
        summary = info

        // Crops the image to the view and rounds its corners with a 10-pixel radius.
        val options = RequestOptions().centerCrop().transform(
            CenterCrop(), RoundedCorners(10)
        )

        // firstView holds the picture, and fourthView and secondView below hold the title and
        // price, matching the constructor's argument order.
        val imageView = binding.firstView as ImageView
        Glide.with(imageView.context)
            .load(summary.itemImageMediaUrl)
            .transition(DrawableTransitionOptions.withCrossFade())
            .apply(options)
            .into(binding.firstView as ImageView)

        (binding.fourthView as TextView).text = summary.itemTitle
        (binding.secondView as TextView).text = summary.formattedPrice
    }
}
