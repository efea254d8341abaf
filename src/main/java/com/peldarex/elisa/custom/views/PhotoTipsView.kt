/*
 * Shows a photo tip: an icon set from XML and a photo loaded from a URL with Glide, both held by
 * the inflated CheckoutBinding. The binding is created in a property initializer, so it exists
 * before applyAttributes runs in the two- and three-argument constructors; the one-argument
 * constructor skips attributes and keeps the layout's own icon.
 */
package com.peldarex.elisa.custom.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.resources.Dimens as DimenRes
import com.peldarex.android.R.drawable as DrawableIds
import com.peldarex.android.R.styleable as StyleableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import viewbinding.CheckoutBinding

@StabilityInferred(parameters = 0)
class PhotoTipsView : ConstraintLayout {

    private val binding = CheckoutBinding.inflatePhotoTips(LayoutInflater.from(context), this)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        applyAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, StyleableRes.PhotoTipsView, 0, 0)
            val drawableId = typedArray.getResourceId(StyleableRes.PhotoTipsView_photoTipIcon, 0)
            // A resource id of 0 means photoTipIcon was not set, so the layout's icon is left in
            // place.
            if (drawableId != 0) {
                (binding.primaryView as ImageView).setImageDrawable(ContextCompat.getDrawable(context, drawableId))
            }

            typedArray.recycle()
        }
    }

    fun setPhotoUrl(photoUrl: String?) {
        // The image goes into secondaryView; CenterCrop and RoundedCorners are passed in that
        // order, with the radius taken from the default_corner_radius dimension in pixels.
        Glide.with(context)
            .load(photoUrl)
            .m(DrawableIds.bg_round_corners_dark_green_75)
            .z(
                CenterCrop(),
                RoundedCorners(resources.getDimensionPixelSize(DimenRes.default_corner_radius))
            )
            .into(binding.secondaryView as ImageView)
    }
}
