/*
 * Binds a BannerComponent into a recycled list row. The required child views are looked up once,
 * when the holder is created. Each bind call then rewrites the title, text, colours,
 * call-to-action views, background image and row click from the banner. Style colours are hex
 * strings that are applied only when they are non-blank and parse, so a missing or bad colour
 * leaves whatever colour the view already had. The CTA views are removed and inflated again on
 * every bind. Every click stream keeps only the first click in each two seconds and is handed to
 * disposeWith, with the view's context as a LifecycleOwner when it is one.
 */
package app.ui.list2

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.compat.setVisibleOrGone
import app.views.inflate as inflateView
import app.rx.disposeWith
import app.resources10.ColorResources
import app.resources10.Dimen
import app.resources10.DrawableResources
import app.resources10.Layout2
import android.view.ViewGroup
import android.view.LayoutInflater
import app.resources10.ViewIds
import com.jakewharton.rxbinding4.view.clicks
import app.ui.binding3.LayoutVariantBinding
import app.compat.imageUrlForWidth
import app.compat.parseHexColor
import com.bumptech.glide.Glide
import com.peldarex.android.core.common.entity.component.BannerComponent
import com.peldarex.android.core.common.entity.component.ComponentAsset
import com.peldarex.android.core.common.entity.component.ComponentCta
import java.util.concurrent.TimeUnit

/**
 * imageWidth is the full pixel width given to the banner; the width asked for when loading the
 * image subtracts the start and end padding from it.
 */
internal class BannerViewHolder internal constructor(
    view: View,
    private val imageWidth: Int,
    val onClick: (BannerComponent) -> Unit,
    val onCtaClick: (ComponentCta) -> Unit,
) : RecyclerView.ViewHolder(view) {

    /**
     * bind casts the binding's numbered views back to concrete types, so each cast there depends
     * on which view LayoutVariantBinding stores in each slot.
     */
    private val binding = view.bindViews()

    /**
     * Checks the required views in a fixed order, and id always holds the last ID searched. The
     * exception therefore names the first missing view: if content is absent, id is still
     * ViewIds.content when the lookups fall through.
     */
    private fun View.bindViews(): LayoutVariantBinding {
        var id = ViewIds.backgroundImage
        val backgroundImage = ViewBindings.findChildViewById<ImageView>(this, id)
        if (backgroundImage != null) {
            id = ViewIds.bannerText
            val bannerText = ViewBindings.findChildViewById<TextView>(this, id)
            if (bannerText != null) {
                id = ViewIds.content
                val content = ViewBindings.findChildViewById<ConstraintLayout>(this, id)
                if (content != null) {
                    id = ViewIds.ctaHolder
                    val ctaHolder = ViewBindings.findChildViewById<LinearLayout>(this, id)
                    if (ctaHolder != null) {
                        // The space view is optional.
                        val space = ViewBindings.findChildViewById<View>(this, ViewIds.space)
                        id = ViewIds.titleText
                        val titleText = ViewBindings.findChildViewById<TextView>(this, id)
                        if (titleText != null) {
                            return LayoutVariantBinding(
                                this,
                                backgroundImage,
                                bannerText,
                                content,
                                ctaHolder,
                                space,
                                titleText,
                            )
                        }
                    }
                }
            }
        }
        val resourceName = resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Has to fully refresh a reused holder. The CTA row is emptied and rebuilt and the image is
     * reloaded or cleared, but text and background colours change only when the banner's style
     * gives a colour that parses.
     */
    fun bind(banner: BannerComponent) {
        val title = banner.title
        val titleTextView = binding.thirdView as TextView

        titleTextView.text = title
        titleTextView.setVisibleOrGone(!title.isBlank())

        val description = binding.secondView as TextView
        description.text = banner.text

        val style = banner.style
        // A blank string skips the change, and so does a null result from parseHexColor, so an
        // invalid colour keeps the colour from an earlier bind.
        if (!style.color.isBlank()) {
            style.color.parseHexColor()?.let {
                val argb = it.toInt()
                titleTextView.setTextColor(argb)
                description.setTextColor(argb)
            }
        }

        if (!style.backgroundColor.isBlank()) {
            style.backgroundColor.parseHexColor()?.let {
                val argb = it.toInt()
                val contentLayout = binding.fourthView as ConstraintLayout
                contentLayout.setBackgroundColor(argb)
            }
        }

        val ctas = banner.ctas
        val ctaHolder = binding.fifthView as LinearLayout
        // Emptied first because the holder is reused; otherwise the previous banner's CTAs would
        // stay and the new ones would be added after them.
        ctaHolder.removeAllViews()
        ctas.forEach { cta ->
            val ctaTextView =
                inflateView(
                    Layout2.component_banner_cta_layout,
                    ctaHolder,
                ) as TextView

            // With several CTAs, each gets weight 1, so they share the row equally, plus a
            // spacing_2x end margin. A single CTA keeps its inflated layout params and gets the
            // white rounded drawable tinted white.
            if (ctas.size > 1) {
                ctaTextView.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    1.0f,
                ).apply {
                    marginEnd =
                        itemView.resources.getDimension(Dimen.spacing_2x).toInt()
                }
            } else {
                val tintColor = ContextCompat.getColor(
                    itemView.context,
                    ColorResources.white,
                )

                val shape = ContextCompat.getDrawable(
                    itemView.context,
                    DrawableResources.super_rounded_corners_white,
                )

                shape?.let { drawable ->
                    drawable.setTint(tintColor)
                    ctaTextView.background = drawable
                }
            }

            // The click handler reads the CTA back from the tag, so a click reports whatever tag
            // the view holds at that moment.
            ctaTextView.tag = cta
            ctaTextView.text = cta.label

            // throttleFirst passes the first click and drops any others for two seconds, so a
            // quick double tap fires onCtaClick once.
            ctaTextView.clicks()
                .throttleFirst(2000L, TimeUnit.MILLISECONDS)
                .subscribe {
                    onCtaClick.invoke(ctaTextView.tag as ComponentCta)
                }.disposeWith(ctaTextView.context as? LifecycleOwner)

            // A CTA's own background colour replaces the default drawable with a fresh rounded
            // drawable tinted to that colour. The text colour is applied separately.
            val ctaStyle = cta.style
            if (ctaStyle != null) {
                if (!ctaStyle.backgroundColor.isBlank()) {
                    ctaStyle.backgroundColor.parseHexColor()?.let {
                        val argb = it.toInt()
                        val shape = ContextCompat.getDrawable(
                            itemView.context,
                            DrawableResources.super_rounded_corners_white,
                        )

                        shape?.let { drawable ->
                            drawable.setTint(argb)
                            ctaTextView.background = drawable
                        }
                    }
                }
                if (!ctaStyle.color.isBlank()) {
                    ctaStyle.color.parseHexColor()?.let {
                        ctaTextView.setTextColor(it.toInt())
                    }
                }
            }
            ctaHolder.addView(ctaTextView)
        }

        // Hidden when the banner has no CTAs, because the holder was emptied above.
        ctaHolder.setVisibleOrGone(ctaHolder.childCount > 0)

        val fullAsset = banner.asset
        // Only MEDIA assets with a media item load an image; otherwise the image view is cleared,
        // so a reused holder drops the previous banner's image and its pending load.
        if (fullAsset.type == ComponentAsset.Type.MEDIA && fullAsset.mediaItem != null) {
            fullAsset.mediaItem?.let { mediaItem ->
                val imageView = binding.firstView as ImageView
                val margin =
                    imageView.context.resources
                        .getDimensionPixelSize(Dimen.component_padding_end_start)
                // For example, imageWidth 1080 with 48 px padding asks for an image 984 px wide.
                val targetWidth = imageWidth - 2 * margin
                val url = imageUrlForWidth(targetWidth, mediaItem.url)
                Glide.with(itemView.context)
                    .load(url)
                    .into(imageView)
            }
        } else {
            Glide.with(itemView.context).clear(binding.firstView)
        }

        // onClick receives the banner of this bind call, throttled the same way as the CTA clicks.
        val root = binding.rootView
        root.clicks()
            .throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe { onClick.invoke(banner) }
            .disposeWith(root.context as? LifecycleOwner)
    }

    companion object {
        @JvmField
        val BANNER_VIEW_TYPE = 0

        /** Inflates a banner row (layout component_banner_view_holder) into parent. */
        operator fun invoke(
            parent: ViewGroup,
            imageWidth: Int,
            onClick: (BannerComponent) -> Unit,
            onCtaClick: (ComponentCta) -> Unit,
        ): BannerViewHolder {
            // attachToRoot is false because the RecyclerView adds the row itself; parent is passed
            // only so the root's layout params are resolved against it.
            val view = LayoutInflater.from(parent.context).inflate(Layout2.component_banner_view_holder, parent, false)
            return BannerViewHolder(view, imageWidth, onClick, onCtaClick)
        }
    }
}
