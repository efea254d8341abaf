/*
 * Shows a tip row with a fixed icon and a photo loaded from a URL. The layout is inflated when the
 * binding is created, before any constructor body runs. The attribute constructors then set the
 * icon from photoTipIcon, while the context-only constructor leaves the layout's own image.
 * setPhotoUrl loads the photo into the second image view through Glide, showing a rounded
 * placeholder while it loads.
 */
package com.peldarex.android.core.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.ui.binding3.MultiLayoutBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.resources.Dimens
import app.resources3.DrawableResources
import com.peldarex.android.R.styleable as StyleableResources

class PhotoTipsView : ConstraintLayout {
    /**
     * LayoutInflater.from uses this view's context, which exists here because the superclass
     * constructor has already run.
     */
    private val binding = MultiLayoutBinding.inflatePhotoTips(
        LayoutInflater.from(context), this
    )

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initAttributes(attrs)
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        initAttributes(attrs)
    }

    private fun initAttributes(attrs: AttributeSet?) {
        // Without attrs nothing is read, so the icon from the layout stays.
        attrs?.let { attributeSet ->
            val typedArray = context.obtainStyledAttributes(
                attributeSet, StyleableResources.PhotoTipsView, 0, 0
            )
            // Defaults to 0, for which no icon is set.
            val resId = typedArray.getResourceId(
                StyleableResources.PhotoTipsView_photoTipIcon, 0
            )
            if (resId != 0) {
                (binding.firstView as ImageView).setImageDrawable(ContextCompat.getDrawable(context, resId))
            }
            typedArray.recycle();
        }
    }

    /**
     * Each call starts a new Glide request for the same target, which replaces any earlier request
     * still loading into it.
     */
    fun setPhotoUrl(url: String?) {
        // CenterCrop runs before RoundedCorners so the corners are cut from the cropped image; the
        // radius is default_corner_radius read as a pixel size.
        Glide.with(context)
            .load(url)
            .placeholder(DrawableResources.bg_round_corners_dark_green_75)
            .transform(
                CenterCrop(),
                RoundedCorners(
                    resources.getDimensionPixelSize(Dimens.default_corner_radius)
                )
            )
            .into(binding.secondView as ImageView)
    }
}
