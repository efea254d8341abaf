/*
 * Shows a user's profile card: each constructor inflates the same card layout into this frame and
 * keeps its binding. The setters then fill the avatar, rating stars, ratings count and name from
 * values that may be missing. Callers can set each part on its own, in any order, after
 * construction.
 */
package com.peldarex.android.report.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import app.compat.dpToPx
import com.bumptech.glide.Glide
import app.compat.orDefault
import app.compat.resizedImageUrl
import profilecard.ProfileCardBinding
import app.resources10.Dimen
import app.resources10.DrawableResources

class ProfileCardView : FrameLayout {
    private val binding: ProfileCardBinding

    constructor(context: Context) : super(context) {
        val inflater: LayoutInflater =
            getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflating with this as parent attaches the card's views directly to this frame. Every
        // constructor repeats the step because binding is a val that each one must assign.
        binding = ProfileCardBinding.inflate(inflater, this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val inflater: LayoutInflater =
            getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = ProfileCardBinding.inflate(inflater, this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val inflater: LayoutInflater =
            getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = ProfileCardBinding.inflate(inflater, this)
    }

    fun setMedia(avatarUrl: String) {
        val size = context.resources.getDimensionPixelSize(Dimen.item_user_avatar_width)
        // Width and height both come from the avatar dimension, so the requested image is square
        // at the size the avatar is drawn.
        val url = resizedImageUrl(size, size, avatarUrl)
        with(Glide.with(binding.avatarImageView)) {
            // The same default avatar shows while the image loads and when loading fails. Center
            // crop runs before the rounded corners, so the corners are cut from the already filled
            // square.
            load(url)
                .placeholder(DrawableResources.default_avatar)
                .error(DrawableResources.default_avatar)
                .apply(
                    RequestOptions()
                        .transform(CenterCrop(), RoundedCorners(dpToPx(binding.avatarImageView.context, 200)))
                )
                .into(binding.avatarImageView)
        }
    }

    @SuppressLint("SetTextI18n")
    fun setRatingsCountTextView(ratingsCountText: String?) {
        // A null count shows as (0); a count of "12" shows as (12).
        binding.ratingsCountTextView.text = "(${ratingsCountText ?: "0"})"
    }

    fun setRatingsStars(ratingsStars: Double?) {
        binding.ratingsStars.setRating(ratingsStars.orDefault())
    }

    fun setUserName(userName: String?) {
        // A null name clears the text rather than leaving the previous name in place.
        binding.userName.text = userName ?: ""
    }
}
