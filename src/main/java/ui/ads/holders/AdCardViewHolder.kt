/*
 * Shows either a supplied ad view or, when none is given, a fallback action card inside a
 * RecyclerView row. The constructor looks up the required child views, packs them into a
 * DeliveryViewsBinding and makes the image view a cardSize square. Each bindAdComponent call first
 * empties the ad container. A non-null ad view is then moved into it, the card part is hidden and
 * fallbackShown is set, so later binds of this holder skip the fallback. With no ad view, a
 * DefaultItem fallback fills the badge, image, title and surtitle, and throttled clicks are sent
 * to a DispatchingConsumer.
 */
package ui.ads.holders

import com.jakewharton.rxbinding4.view.clicks
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.holders.DispatchingConsumer
import app.resources10.Dimen
import app.resources10.DrawableResources
import app.resources10.ViewIds
import app.resources2.CallbackDispatcher
import app.ui.binding3.DeliveryViewsBinding
import app.util.CommonUtils
import app.compat.ViewUtils2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.peldarex.android.core.common.entity.component.ActionCard
import com.peldarex.android.core.common.entity.component.AdComponent
import db.bindToLifecycle
import java.util.concurrent.TimeUnit
import app.text.StringUtils

/**
 * cardSize is a pixel value. It sets both the image view's width and height and the width and
 * height requested in the image URL.
 */
class AdCardViewHolder(
    val rootView: View,
    val cardSize: Int,
    val callback: (Int) -> Unit
) : RecyclerView.ViewHolder(rootView), AdComponentListener {
    /**
     * Assigned in init. Every child lookup there throws NullPointerException naming the missing
     * resource, so a layout without any of the seven IDs fails when the holder is built, not when
     * it is bound.
     */
    val binding: DeliveryViewsBinding

    // Once an ad view was shown, the fallback card is no longer displayed
    var fallbackShown = false

    init {
        binding = DeliveryViewsBinding(
            rootView as LinearLayout,
            (findRequiredView(ViewIds.action_card)
                ?: throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(ViewIds.action_card)}")),
            (findRequiredView(ViewIds.adViewHolder)
                ?: throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(ViewIds.adViewHolder)}")),
            (findRequiredView(ViewIds.cardTextLayout)
                ?: throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(ViewIds.cardTextLayout)}")),
            (findRequiredView(ViewIds.image)
                ?: throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(ViewIds.image)}")),
            (findRequiredView(ViewIds.mediaBadgeText)
                ?: throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(ViewIds.mediaBadgeText)}")),
            (findRequiredView(ViewIds.surtitleTextView)
                ?: throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(ViewIds.surtitleTextView)}")),
            (findRequiredView(ViewIds.titleTextView)
                ?: throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(ViewIds.titleTextView)}"))
        )
        // Forces the image view into a square, so a cardSize of 300 gives 300 by 300. This matches
        // the size later passed to sizedImageUrl.
        binding.fourthView.apply {
            updateLayoutParams {
                height = cardSize
                width = cardSize
            }
        }
    }

    /**
     * Returns null instead of throwing, so each caller in init can throw with that view's own
     * resource name.
     */
    private fun <T : View> findRequiredView(id: Int): T? {
        return ViewBindings.findChildViewById(itemView, id)
    }

    /**
     * The binding's rootView is cast to ConstraintLayout and acts as the card container, separate
     * from the holder's LinearLayout rootView. Only its visibility is switched between the two
     * branches.
     */
    override fun bindAdComponent(adComponent: AdComponent, adView: View?, position: Int) {
        val deliveryViewsBinding = binding
        (deliveryViewsBinding.secondView as LinearLayout).removeAllViews()

        // The ad view may still sit in an earlier parent, such as another holder bound before.
        // ViewGroup.addView throws if the child already has a parent, so it is detached first.
        if (adView != null) {
            (adView.parent as? ViewGroup)?.removeView(adView)
            (deliveryViewsBinding.secondView as LinearLayout).addView(adView)
            // Set only on this branch. From here on, every bind with a null adView leaves the card
            // untouched.
            fallbackShown = true
            (deliveryViewsBinding.rootView as ConstraintLayout).isVisible = false
        } else {
            // With a null adView, the fallback card is shown only when it is a DefaultItem. A null
            // fallback or another card type is skipped.
            val item = adComponent.fallback?.card as? ActionCard.DefaultItem
            // The fallback is drawn only while no ad has ever been shown in this holder and the
            // fallback card casts to DefaultItem.
            if (!fallbackShown && item != null) {
                (deliveryViewsBinding.rootView as ConstraintLayout).isVisible = true
                // The badge is toggled on whether pill is blank. Its text is assigned just below
                // in either case.
                CommonUtils.setVisibleOrGone(
                    deliveryViewsBinding.fifthView,
                    !StringUtils.isBlank(item.pill)
                )
                // Reaches the badge through findViewById on rootView, not through the binding.
                rootView.findViewById<TextView>(ViewIds.mediaBadgeText).text = item.pill

                val url = item.mediaItem.url
                val size = cardSize
                // Asks for an image sized to the same cardSize square as the view, for example 300
                // by 300.
                val formatForScreen = ViewUtils2.sizedImageUrl(size, size, url)
                val options =
                    DrawableTransitionOptions().transition(CallbackDispatcher(7))
                // Glide center-crops the image, then rounds the corners by the carousel dimension.
                // It shows the rounded placeholder shape while loading and fades in through the
                // transition options.
                Glide.with(deliveryViewsBinding.fourthView.context)
                    .load(formatForScreen)
                    .centerCrop()
                    .transition(options)
                    .transform(
                        RoundedCorners(rootView.context.resources.getDimensionPixelSize(Dimen.component_carousel_item_rounded_corners))
                    )
                    .placeholder(DrawableResources.shape_rounded_corners_dark_green_10)
                    .into(deliveryViewsBinding.fourthView as ImageView)
                // The text block is kept when either line has content. A null title together with
                // an empty surtitle turns it off.
                CommonUtils.setVisibleOrGone(
                    deliveryViewsBinding.thirdView,
                    item.title != null || item.surtitle.isNotEmpty()
                )
                // title is nullable and is checked for null. surtitle is called with isNotEmpty
                // directly, so it is treated as non-null.
                item.title.also { text ->
                    (deliveryViewsBinding.seventhView as TextView).apply {
                        isVisible = item.title != null
                        this.text = text
                    }
                }
                item.surtitle.also { text ->
                    (deliveryViewsBinding.sixthView as TextView).apply {
                        isVisible = item.surtitle.isNotEmpty()
                        this.text = text
                    }
                }
                // throttleFirst passes only the first tap in each 2000 ms window to
                // DispatchingConsumer, along with the item and position. The subscription is bound
                // to the context cast to LifecycleOwner, or null if the context is not one. A new
                // subscription is made on every fallback bind.
                rootView.clicks()
                    .throttleFirst(2000, TimeUnit.MILLISECONDS)
                    .subscribe(
                        DispatchingConsumer(
                            rootView,
                            this,
                            item,
                            position,
                            3
                        )
                    )
                    .bindToLifecycle((rootView.context as? LifecycleOwner))
                // Stores the bound DefaultItem as the row view's tag.
                rootView.tag = item
            }
        }
    }

    companion object {
        const val DEFAULT_STYLE: Int = 0
    }
}
