/*
 * Binds one ActionCard.ItemCard into a RecyclerView row. Construction looks up the row's child
 * views into a FormBinding and makes the image a square of imageSize. bind then fills the media
 * badge, image, title, price, struck-through previous price, sale badge, coloured stamps and
 * watchlist icon from the card. Clicks on the row and on the watchlist icon are throttled and
 * forwarded to the two callbacks with the card and position. Each subscription is handed to
 * LifecycleDisposables together with the view context as a LifecycleOwner.
 */
package app.holders

import com.jakewharton.rxbinding4.view.clicks
import app.compat.parseHexColor
import app.compat.ViewUtils2
import app.databinding.FormBinding
import app.helpers.createUnsafeLazy
import db.LifecycleDisposables
import app.resources10.DrawableResources
import app.resources10.StringResources
import app.resources10.ViewIds
import app.util.CommonUtils.Companion.calculateDiscountPercent
import app.compat.setVisibleOrGone
import app.views.bindText as safelyApplyToTextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.NoTransition
import com.bumptech.glide.request.transition.TransitionFactory
import com.peldarex.android.core.common.entity.component.ActionCard
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import java.math.BigDecimal
import java.util.Locale
import java.util.concurrent.TimeUnit

internal class ActionCardViewHolder(
    itemView: View,
    private val imageSize: Int,
    private val onClick: (ActionCard.ItemCard, Int) -> Unit,
    private val onWatchlistClick: (ActionCard.ItemCard, Int) -> Unit
) : RecyclerView.ViewHolder(itemView) {
    /**
     * Every child is looked up before FormBinding is built, so a layout that lacks one fails at
     * construction and not during bind. itemView itself must be a ConstraintLayout, or the cast
     * throws.
     */
    private val binding: FormBinding = run {
        // Looks up a required child view, failing with its resource name when it is missing.
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(itemView, id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(itemView.resources.getResourceName(id)))

        val stampTextView = requireChild<TextView>(ViewIds.componentActionCardStampTextView)
        val imageView = requireChild<ImageView>(ViewIds.image)
        // Only checked for presence, not kept in the binding.
        requireChild<LinearLayout>(ViewIds.itemPriceHolder)
        val mediaBadgeTextView = requireChild<TextView>(ViewIds.mediaBadgeText)
        val previewPriceTextView = requireChild<TextView>(ViewIds.previewPriceTextView)
        val priceTextView = requireChild<TextView>(ViewIds.priceTextView)
        val saleBadgeTextView = requireChild<TextView>(ViewIds.saleBadge)
        val titleTextView = requireChild<TextView>(ViewIds.titleTextView)
        val watchlistImageView = requireChild<ImageView>(ViewIds.watchlist)
        FormBinding(
            itemView as ConstraintLayout,
            stampTextView,
            imageView,
            mediaBadgeTextView,
            previewPriceTextView,
            priceTextView,
            saleBadgeTextView,
            titleTextView,
            watchlistImageView
        )
    }

    /**
     * Converts 12dp to pixels from the display density, which is read through .value in bind. At
     * density 2.625 this gives 31.5, which toInt truncates to a 31px corner radius.
     */
    private val cornerRadius = createUnsafeLazy {
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, itemView.resources.displayMetrics)
    }

    /**
     * Sizes the image view once, before any bind, to imageSize by imageSize, which is the same
     * size passed to resizeUrl when loading.
     */
    init {
        val layoutParams = binding.itemImageImageView.layoutParams as ViewGroup.LayoutParams
        layoutParams.height = imageSize
        layoutParams.width = imageSize
        binding.itemImageImageView.layoutParams = layoutParams
    }

    fun bind(itemCard: ActionCard.ItemCard, position: Int) {
        with(binding) {
            // The binding's itemTitleTextView is shown only when mediaBadge is non-null and not
            // blank.
            itemTitleTextView.setVisibleOrGone(!itemCard.mediaBadge.isNullOrBlank())
            safelyApplyToTextView(ViewIds.mediaBadgeText, itemView, itemCard.mediaBadge)

            // Loads the URL sized by resizeUrl for imageSize on both sides, then applies
            // center-crop before the rounded corners. NoTransition makes a recycled row show the
            // new image at once, without a fade, and the placeholder stays until loading finishes.
            Glide.with(itemImageImageView.context)
                .load(ViewUtils2.resizeUrl(imageSize, imageSize, itemCard.mediaItem.url))
                .centerCrop()
                .transition(DrawableTransitionOptions.with(TransitionFactory<Drawable> { _, _ -> NoTransition.get() }))
                .transform(RoundedCorners(cornerRadius.value.toInt()))
                .placeholder(DrawableResources.shape_rounded_corners_dark_green_10)
                .into(itemImageImageView)
            itemTitleView.text = itemCard.title
            itemTitleView.setVisibleOrGone(itemCard.title != null)

            // The check uses BigDecimal equality, which also compares scale. A price of 0 shows
            // the FREE string uppercased with Locale.ROOT, while 0.00 is not equal and goes
            // through format().
            itemPriceTextView.text = if (BigDecimal.ZERO == itemCard.price.value)
                itemPriceTextView.context.getString(StringResources.FREE).uppercase(Locale.ROOT)
            else
                itemCard.price.format()
            // A null previousPrice hides the badge, as there is no percent to show.
            itemDiscountBadge.setVisibleOrGone(
                itemCard.showSaleBadge &&
                    itemCard.previousPrice != null &&
                    BigDecimal.ZERO != itemCard.previousPrice?.value
            )

            // The previous price is shown struck through, and only when its value is not equal to
            // BigDecimal.ZERO.
            itemCard.previousPrice?.let { previousPrice ->
                itemOriginalPriceTextView.text = previousPrice.format()
                itemOriginalPriceTextView.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                itemOriginalPriceTextView.visibility = if (previousPrice.value != BigDecimal.ZERO) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                // The percent text is written only when showSaleBadge is true. In every other case
                // the badge is already hidden by the visibility check above.
                if (itemCard.showSaleBadge) {
                    itemDiscountBadge.text = itemDiscountBadge.context.getString(
                        StringResources.discount_percentage,
                        calculateDiscountPercent(
                            itemCard.price.value,
                            previousPrice.value
                        )
                    )
                }
            } ?: run {
                // With no previous price, the original-price text is hidden, and the badge text is
                // left as it was because the badge is hidden anyway.
                itemOriginalPriceTextView.visibility = View.GONE
            }
            // Each stamp label becomes one span. It is coloured only when parseHexColor returns a
            // colour, so a label whose colour does not parse keeps the default text colour. An
            // empty list still makes the view VISIBLE, with empty text.
            itemCard.stampList?.let {
                stampTextView.setText(
                    SpannableStringBuilder().apply {
                        it.forEachIndexed { index, componentStamp ->
                            append(
                                SpannableString(componentStamp.label).also { spannable ->
                                    parseHexColor(componentStamp.style.color)
                                        ?.also { parsedColor ->
                                            spannable.setSpan(
                                                ForegroundColorSpan(parsedColor),
                                                0,
                                                spannable.length,
                                                0
                                            )
                                        }
                                }
                            )
                            // Puts a single space between labels but none after the last, so
                            // labels A, B and C become "A B C".
                            if (index < it.size - 1) {
                                append(SpannableString(" "))
                            }
                        }
                    },
                    TextView.BufferType.SPANNABLE
                )
                stampTextView.visibility = View.VISIBLE
            } ?: run {
                // Clears the text as well as hiding the view, so a recycled row keeps no stamps
                // from an earlier card.
                stampTextView.setText(StringResources.empty_string)
                stampTextView.visibility = View.GONE
            }

            // watchlistToggle has three states. True shows the filled icon, false shows the empty
            // icon, and null hides the icon completely.
            when (itemCard.watchlistToggle) {
                true -> {
                    watchlistClickView.setVisibleOrGone(true)
                    watchlistClickView.setImageDrawable(
                        ContextCompat.getDrawable(
                            watchlistClickView.context,
                            DrawableResources.ic_toolbar_favorite_filled_white
                        )
                    )
                }
                false -> {
                    watchlistClickView.setVisibleOrGone(true)
                    watchlistClickView.setImageDrawable(
                        ContextCompat.getDrawable(
                            watchlistClickView.context,
                            DrawableResources.ic_toolbar_favorite_empty_white
                        )
                    )
                }
                null -> watchlistClickView.setVisibleOrGone(false)
            }
            // The `as?` cast yields null when the context is not a LifecycleOwner, and that null
            // is passed to attach. throttleFirst lets the first click through and drops any
            // further clicks in the next 2000 ms. The callback receives the card and the position
            // captured at bind time.
            val itemViewOwner = itemView.context as? LifecycleOwner
            val itemClicks = itemView.clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS)
                .subscribe { onClick(itemCard, position) }
            LifecycleDisposables.attach(itemClicks, itemViewOwner)

            val watchlistOwner = watchlistClickView.context as? LifecycleOwner
            val watchlistClicks = watchlistClickView.clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS)
                .subscribe { onWatchlistClick(itemCard, position) }
            LifecycleDisposables.attach(watchlistClicks, watchlistOwner)

            // Keeps the card bound last on the row view's tag.
            itemView.tag = itemCard
        }
    }

    companion object {
        const val VIEW_TYPE = 0
    }
}
