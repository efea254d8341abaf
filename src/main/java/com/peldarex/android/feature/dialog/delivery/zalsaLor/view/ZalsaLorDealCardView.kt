/*
 * Inflates a deal card and fills it from a DealCard: the media goes into the icon image through
 * Glide, and the title, the item price and the shipping text go into their text views. bindData is
 * the usual entry point, and each setter can also be called on its own.
 */
package com.peldarex.android.feature.dialog.delivery.zalsaLor.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding3.CourierAndZalsaLorCardBinding
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.peldarex.android.core.common.entity.MediaItem
import com.peldarex.android.core.common.entity.zalsaLor.DealCard
import app.compat.ViewUtils2 as DimensionUtils
import com.bumptech.glide.Glide
import app.resources.DrawableIds

class ZalsaLorDealCardView : FrameLayout {
    val binding: CourierAndZalsaLorCardBinding

    constructor(context: Context) : super(context) {
        val systemService = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
        this.binding = CourierAndZalsaLorCardBinding.inflateZalsaLor(systemService as LayoutInflater, this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val systemService = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
        this.binding = CourierAndZalsaLorCardBinding.inflateZalsaLor(systemService as LayoutInflater, this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val systemService = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
        this.binding = CourierAndZalsaLorCardBinding.inflateZalsaLor(systemService as LayoutInflater, this)
    }

    fun setDeliveryPrice(value: CharSequence?) {
        this.binding.amountText.setText(value)
    }

    /**
     * The item price fills the subtitle text, while the delivery price from setDeliveryPrice fills
     * the amount text.
     */
    fun setItemPrice(value: CharSequence?) {
        this.binding.subTitleText.setText(value)
    }

    /** Shows the deal: its media (a card without media keeps the current one), title and prices. */
    fun bindData(dealCard: DealCard) {
        dealCard.media?.let { setMedia(it) }
        setTitle(dealCard.title)
        setItemPrice(dealCard.price.formattedPrice)
        setDeliveryPrice(dealCard.shipping.formattedText)
    }

    /**
     * The media's width, height and URL go to resizedImageUrl, and Glide loads the URL it returns
     * rather than media.url itself. Glide.with(imageView) ties the request to the view's
     * lifecycle, and loading into the same view replaces any earlier request on it.
     */
    fun setMedia(media: MediaItem) {
        val url = media.url
        val imageUrl = DimensionUtils.resizedImageUrl(media.width, media.height, url)
        val imageView = this.binding.iconImage
        // The same default thumbnail drawable is the placeholder and the error image.
        val requestBuilder = Glide.with(imageView).load(imageUrl)
            .placeholder(DrawableIds.ic_default_thumbnail_image)
            .error(DrawableIds.ic_default_thumbnail_image)
        // Thumbnail is center-cropped with 6dp rounded corners
        val requestOptions = RequestOptions().transform(CenterCrop(), RoundedCorners(DimensionUtils.dpToPx(imageView.context, 6)))
        // The transforms run in the order given: the crop fills the bounds first and the corners
        // are rounded on the cropped bitmap. The 6dp radius is converted with the view's context,
        // so on a screen with density 3 it becomes 18px.
        requestBuilder.apply(requestOptions).into(imageView)
    }

    fun setTitle(value: CharSequence?) {
        this.binding.titleText.setText(value)
    }
}
