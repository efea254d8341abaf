/*
 * Shows one subscription feature row: an icon, a title, a subtitle and an optional link area.
 * bindFeature fills the inflated views and may be called again to rebind.
 */
package com.peldarex.android.core.customviews.features

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.item.question.DialogActionListener
import app.compat.setVisibleOrGone
import viewbinding.ImageItemBinding

class SubscriptionFeaturesView : ConstraintLayout {
    val binding = ImageItemBinding.inflate(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        this
    )

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr)

    /**
     * Null title or subtitle values are passed straight to the TextViews; iconId must be a valid
     * drawable resource.
     */
    @Suppress("LongParameterList")
    fun bindFeature(
        @DrawableRes iconId: Int,
        title: String?,
        subtitle: String?,
        link: String?,
        linkTitle: String?
    ) {
        binding.run {
            icon.setImageDrawable(ContextCompat.getDrawable(context, iconId))
            this.title.text = title
            this.subtitle.text = subtitle
            // The link area is shown only when both link and linkTitle are present; otherwise it
            // is removed from the layout.
            container.setVisibleOrGone(link != null && linkTitle != null)
            // The click listener is attached in every case, but a view that is gone receives no
            // clicks.
            container.setOnClickListener(DialogActionListener(this@SubscriptionFeaturesView, link, linkTitle))
        }
    }
}
