/*
 * Shows an entry row with a title, a subtitle and up to two thumbnails, inflated from
 * BlockReportBinding. Every constructor inflates the layout, then applies optional titleText and
 * subtitleText from XML attributes. setItemCount writes a count into the subtitle and shows or
 * hides each thumbnail depending on whether an image id is given; setSavedSearches rewrites only
 * the subtitle. Thumbnails load through Glide as centre-cropped squares with rounded corners.
 */
package com.peldarex.elisa.custom.views

import app.compat.ViewUtils as ViewUnits
import delivery.DeliveryIdHelper
import customviews.ApplicationHolder
import app.resources10.Dimen as DimenRes
import app.resources10.AppStringIds as PluralsRes
import customviews.StyleableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import blockreport.BlockReportBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout

@StabilityInferred(parameters = 0)
class MyPeldarexEntryView : ConstraintLayout {

    private val binding: BlockReportBinding

    constructor(context: Context) : super(context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = BlockReportBinding.inflate(inflater, this)
        applyAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = BlockReportBinding.inflate(inflater, this)
        applyAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = BlockReportBinding.inflate(inflater, this)
        applyAttributes(attrs)
    }

    /**
     * Also called with null attrs from the context-only constructor. It then finds no values, and
     * the layout text stays.
     */
    private fun applyAttributes(attrs: AttributeSet?) {
        val attributes =
            context.obtainStyledAttributes(attrs, StyleableRes.MyPeldarexEntryView, 0, 0)

        // getText returns null for an attribute that is not set, so the inflated text is left in
        // place.
        attributes.getText(StyleableRes.MyPeldarexEntryView_titleText)?.also {
            (binding.title as TextView).text = it
        }

        attributes.getText(StyleableRes.MyPeldarexEntryView_subtitleText)?.also {
            (binding.subtitle as TextView).text = it
        }

        // Returns the TypedArray after both reads. It must not be used after this call.
        attributes.recycle()
    }

    /**
     * Makes the view visible first, because an earlier setItemCount may have hidden it with GONE.
     */
    private fun loadThumbnail(imageView: ImageView, imageId: String, size: Int) {
        imageView.visibility = View.VISIBLE
        // Applies CenterCrop and then RoundedCorners, with a radius from ViewUnits.dpToPx(this,
        // 3.0f).
        val options: RequestOptions = RequestOptions()
            .c()
            .transform(
                CenterCrop(),
                RoundedCorners(ViewUnits.dpToPx(this, 3.0f))
            )
        // The same size is passed for width and height, so a square image is requested.
        val url = DeliveryIdHelper.imageUrl(imageId, size, size)
        // Glide.with(this) ties the request to this view.
        Glide.with(this)
            .load(url)
            .transition(DrawableTransitionOptions.withCrossFade())
            .apply(options)
            .into(imageView)
    }

    /**
     * A count of 0 uses a separate no-items string. Any other count is passed twice, once to
     * choose the plural form and once to fill in the number; for example, 3 yields the form for 3
     * containing "3".
     */
    fun setItemCount(itemsCount: Int, firstImage: String?, secondImage: String?) {
        (binding.subtitle as TextView).text = if (itemsCount == 0) {
            resources.getString(ApplicationHolder.watchlist_no_items)
        } else {
            resources.getQuantityString(PluralsRes.watchlist_item_count, itemsCount, itemsCount)
        }
        // Each thumbnail is handled on its own. A null id sets GONE so the view takes no space;
        // with only the first id given, only the first thumbnail shows.
        firstImage?.also { id ->
            loadThumbnail(
                binding.firstItem as ImageView, id,
                resources.getDimensionPixelSize(DimenRes.myshpock_entry_first_image_size)
            )
        } ?: with(binding.firstItem as ImageView) {
            visibility = View.GONE
        }
        secondImage?.also { id ->
            loadThumbnail(
                binding.secondItem as ImageView,
                id,
                resources.getDimensionPixelSize(DimenRes.myshpock_entry_second_image_size)
            )
        } ?: with(binding.secondItem as ImageView) {
            visibility = View.GONE
        }
    }

    /**
     * Only the subtitle changes. Thumbnails keep whatever state an earlier setItemCount left them
     * in.
     */
    fun setSavedSearches(itemsCount: Int) {
        (binding.subtitle as TextView).text = if (itemsCount == 0) {
            resources.getString(ApplicationHolder.no_saved_searches)
        } else {
            resources.getQuantityString(PluralsRes.saved_search_count, itemsCount, itemsCount)
        }
    }
}
