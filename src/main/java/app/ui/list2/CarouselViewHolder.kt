/*
 * Binds a CarouselComponent into one list row holding a title, a subtitle, a sold badge, a CTA
 * text and a horizontal RecyclerView of action cards. The companion invoke inflates the row, and
 * the constructor looks up its child views and gives the list a horizontal LinearLayoutManager.
 * Each bind first sets text and visibility, then margins that depend on the badge's visibility,
 * then a fresh adapter chosen by actionCardType. It then resubscribes the CTA click and finally
 * sets the list background and item decoration per type. The CTA subscription is the only state
 * carried from one bind to the next.
 */
package app.ui.list2

import com.jakewharton.rxbinding4.view.clicks
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.marginBottom
import androidx.core.view.marginLeft
import androidx.core.view.marginRight
import androidx.core.view.marginTop
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.ViewGroup
import app.resources10.Layout2
import app.actioncard.ActionCardAdapter
import app.actioncard.ActionCardListAdapter
import app.actioncard.ItemCardAdapter
import app.actioncard.ListCallback
import app.compat.isTrue
import app.compat.setVisibleOrGone
import app.helpers.createUnsafeLazy
import com.peldarex.android.R.integer as AttrIds
import app.resources10.ColorResources
import app.resources10.Dimen
import app.resources10.ViewIds
import db.LifecycleDisposables as DisposableBinder
import app.shop.ShopSizeHolder
import app.ui.binding3.LayoutBinding
import com.peldarex.android.core.common.entity.component.ActionCard
import com.peldarex.android.core.common.entity.component.ActionCardType
import com.peldarex.android.core.common.entity.component.CarouselComponent
import com.peldarex.android.core.common.entity.component.ComponentCta
import com.peldarex.android.core.common.entity.component.Style
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * onCtaClick is called with the bound component's cta from the throttled CTA subscription; the
 * other two callbacks are public properties of the holder that bind passes to each
 * ActionCardClickHandler.
 */
class CarouselViewHolder(
    itemView: View,
    val onCarouselItemClick: (actionCardType: ActionCardType, actionCard: ActionCard, position: Int) -> Unit,
    val onCarouselItemWatchlistClick: (actionCardType: ActionCardType, actionCard: ActionCard, position: Int) -> Unit,
    val onCtaClick: (ComponentCta) -> Unit,
) : RecyclerView.ViewHolder(itemView) {

    companion object {
        /**
         * Index of the item decoration that applyItemDecoration removes before it adds its own.
         */
        private const val ZERO_INDEX = 0

        /** Inflates a carousel row (layout component_carousel_view_holder) into parent. */
        operator fun invoke(
            parent: ViewGroup,
            onCarouselItemClick: (actionCardType: ActionCardType, actionCard: ActionCard, position: Int) -> Unit,
            onCarouselItemWatchlistClick: (actionCardType: ActionCardType, actionCard: ActionCard, position: Int) -> Unit,
            onCtaClick: (ComponentCta) -> Unit,
        ): CarouselViewHolder {
            // attachToRoot is false because the RecyclerView adds the row view itself; parent
            // supplies only the context and layout params.
            val view = LayoutInflater.from(parent.context).inflate(Layout2.component_carousel_view_holder, parent, false)
            return CarouselViewHolder(view, onCarouselItemClick, onCarouselItemWatchlistClick, onCtaClick)
        }

        // Looks up the layout's child views; a missing one fails with its resource name.
        private fun bindLayout(view: View): LayoutBinding {
            // id always holds the last ID tried, so when a lookup returns null the exception below
            // names exactly that view; the lookups stop at the first miss.
            var id = ViewIds.carouselCta
            val carouselCta = ViewBindings.findChildViewById<TextView>(view, id)
            if (carouselCta != null) {
                id = ViewIds.carouselRecyclerView
                val carouselRecyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
                if (carouselRecyclerView != null) {
                    id = ViewIds.carouselSubtitle
                    val carouselSubtitle = ViewBindings.findChildViewById<TextView>(view, id)
                    if (carouselSubtitle != null) {
                        id = ViewIds.carouselTitle
                        val carouselTitle = ViewBindings.findChildViewById<TextView>(view, id)
                        if (carouselTitle != null) {
                            id = ViewIds.soldBadge
                            val soldBadge = ViewBindings.findChildViewById<TextView>(view, id)
                            if (soldBadge != null) {
                                // The cast requires the layout root to be a ConstraintLayout; the
                                // children are passed in the order cta, list, subtitle, title,
                                // badge.
                                return LayoutBinding(
                                    view as ConstraintLayout,
                                    carouselCta,
                                    carouselRecyclerView,
                                    carouselSubtitle,
                                    carouselTitle,
                                    soldBadge,
                                )
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
    }

    /**
     * Resolved once at construction, so a layout missing any required child fails when the holder
     * is created rather than on bind.
     */
    private val binding: LayoutBinding = bindLayout(itemView)

    /**
     * Current CTA click subscription, kept so the next bind can dispose it before subscribing
     * again; null until the first bind.
     */
    private var ctaClickDisposable: Disposable? = null

    /**
     * Title start margin used when the sold badge is visible; titleStartMarginHidden (spacing_1x)
     * is used otherwise.
     */
    private val titleStartMargin by createUnsafeLazy {
        itemView.resources.getDimensionPixelOffset(Dimen.spacing_2x)
    }

    private val titleStartMarginHidden by createUnsafeLazy {
        itemView.resources.getDimensionPixelOffset(Dimen.spacing_1x)
    }

    /**
     * Subtitle top margin used when the sold badge is visible; the margin is zero otherwise.
     */
    private val ctaTopMargin by createUnsafeLazy {
        itemView.resources.getDimensionPixelOffset(Dimen.spacing_2x)
    }

    /**
     * Column counts rather than pixel widths: computeCardWidth passes one of them to
     * computeItemWidth as forcedWidthUnit.
     */
    private val cardWidthSmall by createUnsafeLazy {
        itemView.resources.getInteger(AttrIds.carousel_small_columns)
    }

    private val cardWidthLarge by createUnsafeLazy {
        itemView.resources.getInteger(AttrIds.carousel_columns)
    }

    /**
     * Set once per holder; bind replaces only the adapter and decoration, so the horizontal,
     * non-reversed orientation lasts across rebinds.
     */
    init {
        (binding.fifthView as RecyclerView).layoutManager = LinearLayoutManager(
            (binding.fifthView as RecyclerView).context,
            RecyclerView.HORIZONTAL,
            false,
        )
    }

    /**
     * The decoration at index 0 is removed, and a new ShopSizeHolder is added only if none remain,
     * so with two decorations present one is left and nothing is added. size and spacing are Dimen
     * resource identifiers, not pixel sizes, and are handed to ShopSizeHolder as given.
     */
    private fun applyItemDecoration(size: Int, spacing: Int) {
        if ((binding.fifthView as RecyclerView).itemDecorationCount > ZERO_INDEX) {
            (binding.fifthView as RecyclerView).removeItemDecorationAt(ZERO_INDEX)
        }
        if ((binding.fifthView as RecyclerView).itemDecorationCount == 0) {
            (binding.fifthView as RecyclerView).addItemDecoration(
                ShopSizeHolder(binding.root.context, size).apply {
                    this.spacing = spacing
                },
            )
        }
    }

    /**
     * The title is hidden for ACTION_NEEDED carousels even when non-blank, and blank or
     * whitespace-only text hides the title or subtitle; the text is still assigned in every case.
     */
    fun bind(carouselData: CarouselComponent) {
        // Handle title
        binding.thirdView.setVisibleOrGone(
            carouselData.title.isBlank().not() &&
                carouselData.actionCardType.id != ActionCardType.ACTION_NEEDED.id,
        )
        (binding.thirdView as TextView).text = carouselData.title

        // Handle subtitle
        binding.secondView.setVisibleOrGone(
            carouselData.subtitle.isBlank().not(),
        )
        (binding.secondView as TextView).text = carouselData.subtitle

        // Handle sold label
        val titleBadges = carouselData.titleBadges
        // Only a "sold" flag that isTrue accepts shows the badge; a missing key passes
        // null.
        binding.fourthView.setVisibleOrGone(
            titleBadges["sold"].isTrue(),
        )

        // Handle margins
        binding.thirdView.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // Badge visibility was set just above, so this reads the state of the current bind;
            // the other three margins are kept. Example: with the sold badge shown the title
            // starts at spacing_2x, otherwise at spacing_1x.
            setMargins(
                if (binding.fourthView.visibility == View.VISIBLE) {
                    titleStartMargin
                } else {
                    titleStartMarginHidden
                },
                binding.thirdView.marginTop,
                binding.thirdView.marginRight,
                binding.thirdView.marginBottom,
            )
        }

        binding.secondView.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // The subtitle gets a spacing_2x top margin when the badge shows and 0 when it does
            // not; its left, right and bottom margins stay unchanged.
            setMargins(
                binding.secondView.marginLeft,
                if (binding.fourthView.visibility == View.VISIBLE) {
                    ctaTopMargin
                } else {
                    0
                },
                binding.secondView.marginRight,
                binding.secondView.marginBottom,
            )
        }

        // Handle adapter
        val adapter = when (carouselData.actionCardType) {
            // A new adapter is built on every bind and given the items through ListCallback before
            // it is attached to the list.
            ActionCardType.ACTION_NEEDED -> {
                ActionCardAdapter(
                    ActionCardClickHandler(
                        this,
                        ActionCardType.ACTION_NEEDED,
                        1,
                    ),
                )
            }

            // ITEM_CARD adapters get two handlers, one built with 1 and one with 0, plus a card
            // width derived from the component's style.
            ActionCardType.ITEM_CARD -> {
                ItemCardAdapter(
                    ActionCardClickHandler(
                        this,
                        ActionCardType.ITEM_CARD,
                        1,
                    ),
                    ActionCardClickHandler(
                        this,
                        ActionCardType.ITEM_CARD,
                        0,
                    ),
                    computeCardWidth(carouselData.style),
                )
            }

            else -> {
                // Every type other than ACTION_NEEDED and ITEM_CARD lands here, and its handler is
                // built with ActionCardType.DEFAULT rather than the component's own type.
                ActionCardListAdapter(
                    ActionCardClickHandler(
                        this,
                        ActionCardType.DEFAULT,
                        1,
                    ),
                    computeCardWidth(carouselData.style),
                )
            }
        }
        (adapter as ListCallback).onListReceived(carouselData.items)

        (binding.fifthView as RecyclerView).adapter = adapter

        // Handle CTA (Button)
        val cta = carouselData.cta
        val ctaView = binding.firstView
        val lifecycleOwner = ctaView.context as? LifecycleOwner
        // A new click subscription is made on each bind after the previous one is disposed; it is
        // also tied to the context's lifecycle owner, which is null when the context is not a LifecycleOwner.
        ctaClickDisposable?.dispose()
        // throttleFirst passes the first click and drops further clicks for the next 2000 ms, and
        // the cta captured is the one from this bind. Example: taps at 0 ms, 500 ms and 2100 ms
        // call onCtaClick twice.
        val disposable: Disposable = ctaView.clicks()
            .throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe { onCtaClick(cta) }
        ctaClickDisposable = disposable
        DisposableBinder.bindTo(disposable, lifecycleOwner)
        (binding.firstView as TextView).text = cta.label
        // ComponentCta.NONE hides the CTA view, yet the click subscription above is still created
        // for it.
        binding.firstView.isVisible = cta != ComponentCta.NONE

        // Handle highlighted based on action card type
        when (carouselData.actionCardType) {
            ActionCardType.ACTION_NEEDED -> {
                (binding.fifthView as RecyclerView).setBackgroundColor(
                    ContextCompat.getColor(
                        itemView.context,
                        ColorResources.dark_green_10,
                    ),
                )
                // ACTION_NEEDED uses the zero spacing resource for both decoration arguments, on a
                // dark_green_10 background.
                val zeroRegular = Dimen.spacing_0x
                applyItemDecoration(zeroRegular, zeroRegular)
            }

            ActionCardType.ITEM_CARD -> {
                (binding.fifthView as RecyclerView).setBackgroundColor(
                    ContextCompat.getColor(
                        itemView.context,
                        ColorResources.white,
                    ),
                )
                // ITEM_CARD and the default branch share the padding resource and the white
                // background and differ only in the item distance resource.
                applyItemDecoration(
                    Dimen.carousel_item_card_decorator_distance,
                    Dimen.fixed_content_width_padding_start_end,
                )
            }

            else -> {
                (binding.fifthView as RecyclerView).setBackgroundColor(
                    ContextCompat.getColor(
                        itemView.context,
                        ColorResources.white,
                    ),
                )
                applyItemDecoration(
                    Dimen.carousel_item_decorator_distance,
                    Dimen.fixed_content_width_padding_start_end,
                )
            }
        }
    }

    /**
     * Width of one item so that the given number of items plus half of the next one fit on screen.
     */
    private fun computeItemWidth(forcedWidthUnit: Int) =
        ((
            itemView.context.resources.displayMetrics.widthPixels -
                (
                    forcedWidthUnit *
                        itemView.context.resources.getDimensionPixelSize(Dimen.spacing_1x)
                    )
            ) /
            (forcedWidthUnit + 0.5).toFloat()).toInt()

    /**
     * Any size other than exactly "small" (case-sensitive) uses the large column count. Example: a
     * 1080 px screen, 2 columns and an 8 px spacing_1x give (1080 - 2 * 8) / 2.5 = 425.6,
     * truncated to 425 px per item.
     */
    private fun computeCardWidth(style: Style) = if (style.size == "small") {
        computeItemWidth(cardWidthSmall)
    } else {
        computeItemWidth(cardWidthLarge)
    }
}
