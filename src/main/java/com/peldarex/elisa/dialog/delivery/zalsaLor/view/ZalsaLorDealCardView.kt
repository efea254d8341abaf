/*
 * A card that shows a deal's title, item price, delivery price and an image. The texts are set
 * directly on the inflated binding. setMedia builds a URL from a MediaItem and loads it through an
 * ImageLoader into the image view.
 */
package com.peldarex.elisa.dialog.delivery.zalsaLor.view

import delivery.DeliveryIdHelper
import extensions.dpToPx
import databinding.RoyalMailDealCardBinding
import app.image.ImageLoader
import resources.R

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.peldarex.elisa.core.entity.MediaItem

class ZalsaLorDealCardView : FrameLayout {

    private val binding =
            RoyalMailDealCardBinding
                    .inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this)

    private val imageLoader = ImageLoader(9)

    constructor (context: Context) : super(context)

    constructor (context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor (context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    fun setDeliveryPrice(value: CharSequence?) {
        binding.deliveryPrice.text = value
    }

    fun setItemPrice(value: CharSequence?) {
        binding.itemPrice.text = value
    }

    fun setMedia(media: MediaItem) {
        // The URL passed to the loader comes from the media's url, width and height, not from the
        // raw url alone.
        val mediaUrl =
                DeliveryIdHelper.buildUrl(media.url, media.width, media.height)
        // The thumbnail drawable shows while loading and also when loading fails. The transforms
        // run in the order given: the image is centre-cropped first and then its corners are
        // rounded with a 6 dp radius. That radius is converted to pixels with the image view's
        // context.
        imageLoader.with(binding.mediaImageView)
                .load(mediaUrl)
                .placeholder(R.drawable.ic_default_thumbnail_image)
                .error(R.drawable.ic_default_thumbnail_image)
                .apply(
                        RequestOptions()
                                .transform(
                                        CenterCrop(),
                                        RoundedCorners(binding.mediaImageView.context.dpToPx(6))
                                )
                )
                .into(binding.mediaImageView)
    }

    fun setTitle(value: CharSequence?) {
        binding.title.text = value
    }
}
