/*
 * Renders a rating card: a remote avatar loaded through the image loader, a star rating, a rating
 * count in parentheses and a user name, all held in an inflated view binding. Each setter writes
 * one bound view and can be called in any order after construction, since every constructor
 * inflates the binding before it returns.
 */
package com.peldarex.elisa.report.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import app.compat.ViewUtils2 as DisplayUtils
import helpers.DeliveryIdHelper
import app.image.ImageLoader
import numbers.BigDecimalUtils
import app.resources10.Dimen as Dimens
import app.resources10.DrawableResources as Drawables
import views.FeedbackBinding

class ProfileCardView : FrameLayout {
    private val adapter = ImageLoader(9)

    constructor(context: Context) : super(context) {
        binding = FeedbackBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = FeedbackBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = FeedbackBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this)
    }

    /**
     * A non-null val with no initializer, so each of the three constructors has to assign it; the
     * layout is inflated with this view as its parent.
     */
    val binding: FeedbackBinding

    fun setMedia(avatarUrl: String) {
        // The avatar width dimension serves as both the requested width and height, so the URL
        // asks for a square image sized in pixels for the current screen density.
        val radiusSpecs = context.resources.getDimensionPixelSize(Dimens.item_user_avatar_width)

        val url = DeliveryIdHelper.sizedImageUrl(avatarUrl, radiusSpecs, radiusSpecs)
        val avatarImageView = binding.avatarImageView

        adapter.with(avatarImageView).load(url).placeholder(Drawables.default_avatar)
                .error(Drawables.default_avatar)
                .apply(RequestOptions().transform(CenterCrop(), RoundedCorners(DisplayUtils.dpToPx(avatarImageView.context, 200))))
                .into(avatarImageView)
    }

    @SuppressLint("SetTextI18n")
    fun setRatingsCountTextView(ratingsCount: String?) {
        // A null count shows as "(0)", and "12" shows as "(12)".
        binding.ratingCount.text = "(${ratingsCount ?: "0"})"
    }

    fun setRatingsStars(ratingsStars: Double?) {
        binding.rating.rating = BigDecimalUtils.toFloatValue(ratingsStars)
    }

    fun setUserName(userName: String?) {
        // Null clears any earlier name instead of leaving it on screen.
        binding.userName.text = userName ?: ""
    }
}
