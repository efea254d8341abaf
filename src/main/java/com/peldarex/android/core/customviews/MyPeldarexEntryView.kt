/*
 * Shows an entry with a title, a subtitle and up to two thumbnails, inflated through a view
 * binding in every constructor. Title and subtitle can come from XML attributes through
 * applyAttributes. Later calls to setItemCount or setSavedSearches replace the subtitle with a
 * count text. setItemCount also loads each non-null image id as a rounded, centre-cropped
 * thumbnail and hides the slot for a null one.
 */
package com.peldarex.android.core.customviews

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import app.compat.ViewUtils
import app.compat.ViewUtils2
import app.resources.Dimens
import app.resources3.StringIds
import app.resources3.StringIds2
import com.peldarex.android.R.styleable as StyleableResources
import viewbinding.ImageItemBinding

class MyPeldarexEntryView : ConstraintLayout {
    private val binding: ImageItemBinding

    constructor(context: Context) : super(context) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = ImageItemBinding.inflate(inflater, this)
        applyAttributes(null)
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = ImageItemBinding.inflate(inflater, this)
        applyAttributes(attrs)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = ImageItemBinding.inflate(inflater, this)
        applyAttributes(attrs)
    }

    /**
     * Makes the target visible first, which undoes a GONE set by an earlier call without an image.
     * The thumbnail URL is built for a square of size pixels, and the image is centre-cropped and
     * then given 3 dp rounded corners.
     */
    private fun loadThumbnail(target: ImageView, mediaIdPlusExtension: String, size: Int) {
        target.visibility = View.VISIBLE
        val requestOption =
            RequestOptions()
            .centerCrop()
            .transform(CenterCrop(), RoundedCorners(ViewUtils.dpToPx(this, 3.0F)))

        val imageUrl: String? = ViewUtils2.buildThumbnailUrl(size, size, mediaIdPlusExtension)

        Glide
            .with(this)
            .load(imageUrl)
            .transition(DrawableTransitionOptions.withCrossFade())
            .apply(requestOption)
            .into(target)
    }


    /**
     * Attributes missing from the set read as null and leave the layout's own text in place. The
     * typed array is recycled only after both values have been read.
     */
    fun applyAttributes(attrs: AttributeSet?) {
        val typedArray: TypedArray =
            context.obtainStyledAttributes(attrs, StyleableResources.MyPeldarexEntryView, 0, 0)
        val title = typedArray.getText(StyleableResources.MyPeldarexEntryView_titleText)
        if (title != null) {
            binding.title.text = title
        }
        val subtitle = typedArray.getText(StyleableResources.MyPeldarexEntryView_subtitleText)
        if (subtitle != null) {
            binding.subtitle.text = subtitle
        }
        typedArray.recycle()
    }

    fun setItemCount(itemsCount: Int, firstImage: String?, secondImage: String?) {
        // Zero shows its own string. Any other count, negative included, goes through the plural
        // resource, with the count used both to pick the form and as the format argument; e.g. 3
        // picks the form for 3 and fills in 3.
        binding.subtitle.text = when (itemsCount) {
            0 -> {
                resources.getString(StringIds2.watchlist_no_items)
            }
            else -> {
                resources.getQuantityString(
                    StringIds.watchlist_item_count,
                    itemsCount,
                    itemsCount
                )
            }
        }
        // Each slot is handled on its own. A null id hides only that slot, and the two slots load
        // at different pixel sizes taken from their own dimension resources.
        firstImage?.let {
            val size = resources.getDimensionPixelSize(Dimens.myshpock_entry_first_image_size)
            with(binding.firstItem) {
                loadThumbnail(this, it, size)
            }
        } ?: run {
            binding.firstItem.visibility = View.GONE
        }
        secondImage?.let {
            val size = resources.getDimensionPixelSize(Dimens.myshpock_entry_second_image_size)
            with(binding.secondItem) {
                loadThumbnail(this, it, size)
            }
        } ?: run {
            binding.secondItem.visibility = View.GONE
        }
    }

    fun setSavedSearches(itemsCount: Int) {
        // Uses the same subtitle rule as setItemCount, but with saved-search strings, and leaves
        // the thumbnails as they are.
        binding.subtitle.text = when (itemsCount) {
            0 -> {
                resources.getString(StringIds2.no_saved_searches)
            }
            else -> {
                resources.getQuantityString(
                    StringIds.saved_search_count,
                    itemsCount,
                    itemsCount
                )
            }
        }
    }

}
