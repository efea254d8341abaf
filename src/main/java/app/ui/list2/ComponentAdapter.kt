/*
 * Shows a list of mixed Component items in a RecyclerView. submitItems drops UnknownComponent
 * entries, may start native ad loading, and replaces the whole list. getItemViewType turns each
 * item's class into a ComponentViewType ordinal, using a type field for action cards and ads.
 * onCreateViewHolder turns that ordinal back into a holder, and onBindViewHolder casts the item at
 * the position to the class its holder expects. Click lambdas from the constructor go to the
 * holders, which call them with the card and its adapter position.
 */
package app.ui.list2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.ads.NativeAdManager
import app.binding2.AdViewHolderBinding
import app.callbacks3.DiffAdapter
import app.cards.createActionCardHolder
import app.compat.ViewUtils2
import app.compat.orZero
import app.holders.ActionCardViewHolder
import app.holders.ShopViewHolder
import app.resources2.CallbackDispatcher as ImageTransitionFactory
import db.autoDispose
import app.resources10.AdEligibility
import app.resources10.Dimen
import app.resources10.DrawableResources
import app.resources10.IntegerResourceIds
import app.resources10.Layout2
import com.jakewharton.rxbinding4.view.clicks
import app.ui.binding3.GenericViewBinding
import app.ui.list.ItemClickHandler
import app.compat.setVisibleOrGone
import app.views.inflate as inflateLayout
import category.itemdetails.ItemsChangeObserver
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.peldarex.android.core.common.entity.component.ActionCard
import com.peldarex.android.core.common.entity.component.ActionCardComponent
import com.peldarex.android.core.common.entity.component.ActionCardType
import com.peldarex.android.core.common.entity.component.AdComponent
import com.peldarex.android.core.common.entity.component.BannerComponent
import com.peldarex.android.core.common.entity.component.CarouselComponent
import com.peldarex.android.core.common.entity.component.Component
import com.peldarex.android.core.common.entity.component.DividerComponent
import com.peldarex.android.core.common.entity.component.HardcodedBannerComponent
import com.peldarex.android.core.common.entity.component.HeaderComponent
import com.peldarex.android.core.common.entity.component.SelectListComponent
import com.peldarex.android.core.common.entity.component.SelectListItem
import com.peldarex.android.core.common.entity.component.SelectListItem.SelectListCheckboxItem
import com.peldarex.android.core.common.entity.component.ComponentCta
import com.peldarex.android.core.common.entity.component.UnknownComponent
import com.peldarex.android.core.customviews.switchgroup.SwitchGroup
import com.peldarex.android.core.customviews.switchgroup.SwitchGroupItem
import ui.ads.holders.AdCardViewHolder
import ui.ads.holders.AdSlotViewHolder
import java.util.concurrent.TimeUnit
import app.ui.list2.ComponentViewType as ViewType

open class ComponentAdapter(
    internal val context: Context?,
    internal val adManager: AdEligibility,
    internal val adsProvider: NativeAdManager,
    private val carouselFirstDependency: (ActionCardType, ActionCard, Int) -> Unit,
    private val carouselSecondDependency: (ActionCardType, ActionCard, Int) -> Unit,
    private val onAdClick: (BannerComponent) -> Unit,
    private val onCardClick: (ComponentCta) -> Unit,
    private val selectListItemClick: (SelectListItem?) -> Any?,
    private val onRemoveAdsButtonClickListener: ItemClickHandler
) : DiffAdapter() {

    /**
     * Assignments go through ItemsChangeObserver, which is given this adapter. Only code in this
     * module can replace the list. submitItems is the path that also filters entries and starts ad
     * loading.
     */
    var items: List<Component> by ItemsChangeObserver(this)
        internal set

    /**
     * Index of the last HardcodedBannerComponent that getItemViewType looked up, or -1 until then.
     * It is written as a side effect of view type lookups, so it reflects whichever positions
     * RecyclerView has asked about.
     */
    internal var hardcodedBannerPosition = -1

    /**
     * Partial rebind: with no payloads it falls back to a full bind. With any payload only a
     * BannerViewHolder is refreshed, showing banner1 or banner2 according to the item's first
     * flag. Other holders ignore the payload. The item is cast to HardcodedBannerComponent, so
     * payloads are expected only at hardcoded banner positions.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else if (holder is BannerViewHolder) {
            (items[position] as HardcodedBannerComponent).let { item ->
                if (item.first) {
                    holder.bind(item.banner1)
                } else {
                    holder.bind(item.banner2)
                }
            }
        }
    }

    /**
     * Each branch casts items[position] to the component class that getItemViewType mapped to this
     * holder's view type. That pairing between the two methods is what keeps these casts valid.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is DividerViewHolder -> {
                items[position].let { item ->
                    (item as DividerComponent).run {
                        // A divider with an empty template is set to GONE instead of being drawn.
                        holder.itemView.setVisibleOrGone(template.isNotEmpty())
                    }
                }
            }
            is CarouselViewHolder -> {
                items[position].let { item ->
                    (item as CarouselComponent).run {
                        holder.bind(this)
                    }
                }
            }
            is BannerViewHolder -> {
                // Both banner view types share BannerViewHolder. A hardcoded banner picks banner1
                // when first is true and banner2 otherwise; a regular BannerComponent is bound as
                // it is.
                items[position].run {
                    holder.bind(
                        when (this) {
                            is HardcodedBannerComponent -> if (first) banner1 else banner2
                            else -> this as BannerComponent
                        }
                    )
                    // Marked non-recyclable after every bind, so RecyclerView keeps this banner's
                    // view out of the recycled pool.
                    holder.setIsRecyclable(false)
                }
            }
            is ActionCardViewHolder -> items[position].let { item ->
                holder.bind(
                    (item as ActionCardComponent).card as ActionCard.ItemCard,
                    position
                )
            }
            is ShopViewHolder -> items[position].let { item ->
                val card = (item as ActionCardComponent).card as ActionCard.ShopWindow
                // Shop window cards are filled in here: a centre-cropped image with rounded
                // corners, a circular shop logo, the title and subtitle, and a throttled click.
                holder.binding.run {
                    // The image URL is built with the holder's imageSize as both width and height.
                    ViewUtils2.buildSizedUrl(
                        holder.imageSize,
                        holder.imageSize,
                        card.mediaItem.url
                    ).let { imageUrl ->
                        Glide.with(imageView.context).load(imageUrl).centerCrop()
                            .transition(DrawableTransitionOptions().transition(ImageTransitionFactory(7)))
                            .transform(
                                RoundedCorners(
                                    holder.logoRadius.value.toInt()
                                )
                            )
                            .placeholder(DrawableResources.shape_rounded_corners_dark_green_10)
                            .into(imageView)
                    }
                    // The logo URL uses logoSize for both dimensions and is drawn with circleCrop,
                    // unlike the rounded-corner image above.
                    ViewUtils2.buildSizedUrl(
                        holder.logoSize.value.toInt(),
                        holder.logoSize.value.toInt(),
                        card.shopInfo.mediaItem.url
                    ).let { logoUrl ->
                        Glide.with(logoView.context).load(logoUrl).centerCrop()
                            .transition(DrawableTransitionOptions().transition(ImageTransitionFactory(7)))
                            .circleCrop()
                            .placeholder(DrawableResources.shape_rounded_corners_dark_green_10)
                            .into(logoView)
                    }
                    titleView.text = card.shopInfo.title
                    subtitleView.text = card.shopInfo.subtitle
                    // throttleFirst lets the first click through and drops any others within 2000
                    // ms, so a double tap calls carouselFirstDependency once, with the position
                    // captured at this bind. The context is offered to autoDispose as a
                    // LifecycleOwner, or as null when it is not one.
                    holder.itemView.clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS).subscribe {
                        carouselFirstDependency(ActionCardType.SHOP_WINDOW_CARD, card, position)
                    }.autoDispose(holder.itemView.context as? LifecycleOwner)
                    // Leaves the bound card reachable from the view through its tag.
                    holder.itemView.tag = card
                }
            }
            is HeaderViewHolder -> items[position].let { item ->
                holder.bind(item as HeaderComponent)
            }
            is AdSlotViewHolder -> {
                (items[position] as AdComponent).let { adComponent ->
                    holder.bindAdComponent(
                        adComponent,
                        adsProvider.bindAdView(adComponent, holder),
                        position
                    )
                }
            }
            is AdCardViewHolder -> {
                (items[position] as AdComponent).let { adComponent ->
                    holder.bindAdComponent(
                        adComponent,
                        adsProvider.bindAdView(adComponent, holder),
                        position
                    )
                }
            }
            is SelectListItemViewHolder -> {
                // The SwitchGroup is refilled from the component on every bind. Only the
                // component's SelectListCheckboxItem entries become switches; other SelectListItem
                // kinds are left out. Each switch keeps the item's id, title, subtitle and checked
                // state.
                items[position].let { component ->
                    (component as SelectListComponent).run {
                        holder.binding.run {
                            (rootView as SwitchGroup).let {
                                it.setTitle(title)
                                it.setItems(
                                    items.filterIsInstance<SelectListCheckboxItem>().map {
                                        SwitchGroupItem(it.id, it.title, it.subtitle, it.isChecked)
                                    }
                                )

                                // A toggle reports a new checkbox item carrying the changed state.
                                it.onCheckChangedListener = { item ->
                                    selectListItemClick(
                                        SelectListCheckboxItem(item.id, item.isChecked, item.title, item.subtitle)
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // Based on the shorter screen side, so the width is the same in both orientations.
    fun getCardWidth(): Int {
        // Column count and card spacing come from resources. When context is null, 2 columns and
        // 16 pixels are used instead.
        val columnCount = context?.resources?.getInteger(IntegerResourceIds.grid_columns) ?: 2
        val paddingCard = context?.resources?.getDimension(Dimen.item_card_component_spacing)?.toInt() ?: 16

        // There is one gap before, between and after the columns: with 2 columns and 16 px spacing
        // that is 3 × 16 = 48 px.
        val totalPadding = (columnCount + 1) * paddingCard
        val screenWidth =
            if (context?.resources?.displayMetrics?.widthPixels.orZero() > context?.resources?.displayMetrics?.heightPixels.orZero()) {
                context?.resources?.displayMetrics?.heightPixels.orZero()
            } else {
                context?.resources?.displayMetrics?.widthPixels.orZero()
            }
        // Example: a 1080 × 1920 screen with 2 columns and 48 px of padding gives (1080 − 48) / 2
        // = 516 px per card. Integer division drops any remainder.
        return (screenWidth - totalPadding) / columnCount
    }

    /**
     * Replaces the whole list and rebinds everything with notifyDataSetChanged, so no diffing or
     * item animations apply here.
     */
    fun submitItems(newItems: List<Component>) {
        // UnknownComponent entries are dropped before storing, so a list set through this method
        // holds none of them.
        items = newItems.filter { it !is UnknownComponent }
        // Ads are requested only when adManager.shouldShowAd(true) allows it. Otherwise
        // AdComponent items stay in the list but no ad load starts.
        if (adManager.shouldShowAd(true)) {
            val adsToLoad = items.filterIsInstance<AdComponent>()
            // The card width is converted from pixels to density-independent units: 516 px at
            // density 3.0 gives 172. Without a context, orZero supplies the value.
            val cardWidth =
                context?.let {
                    (getCardWidth() / it.resources.displayMetrics.density).toInt()
                }.orZero()

            // The ad views and holders kept by the ad manager are cleared before the new ad
            // components are loaded.
            adsProvider.adViews.clear()
            adsProvider.viewHolders.clear()
            // loadAds receives a new ArrayList of the ad components, in list order.
            adsProvider.loadAds(ArrayList(adsToLoad), cardWidth)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * View types are ComponentViewType ordinals. onCreateViewHolder decodes them through entries,
     * so both methods stay in step if the enum is reordered.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is DividerComponent -> ViewType.DIVIDER.ordinal
            is CarouselComponent -> ViewType.CAROUSEL.ordinal
            is BannerComponent -> ViewType.BANNER.ordinal
            is HeaderComponent -> ViewType.HEADER.ordinal
            is ActionCardComponent -> when ((items[position] as ActionCardComponent).cardType) {
                // Action cards are split by cardType: shop windows get their own layout, and every
                // other type uses the item card holder.
                ActionCardType.SHOP_WINDOW_CARD -> ViewType.SHOP_WINDOW_CARD.ordinal
                else -> ViewType.ITEM_CARD.ordinal
            }
            is AdComponent -> {
                // Ads whose adType is "native_card" use the holder that can show a fallback card;
                // all other ad types use the plain ad slot.
                if ((items[position] as AdComponent).adType == "native_card") {
                    ViewType.AD_WITH_FALLBACK.ordinal
                } else {
                    ViewType.AD.ordinal
                }
            }
            is HardcodedBannerComponent -> {
                hardcodedBannerPosition = position
                ViewType.HARDCODED_BANNER.ordinal
            }
            is SelectListComponent -> ViewType.SELECT_LIST.ordinal
            else -> throw Exception("Unknown view type for item ${items[position]}")
        }
    }

    /**
     * Inverse of getItemViewType: the ordinal indexes ComponentViewType.entries. An ordinal
     * outside the enum makes that lookup throw before the else branch is reached.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (ViewType.entries[viewType]) {
            ViewType.DIVIDER -> DividerViewHolder(inflateLayout(Layout2.component_divider_view_holder, parent))
            // Plain and hardcoded banners share one holder built at the parent's current width,
            // and it gets both banner and card click handlers.
            ViewType.BANNER, ViewType.HARDCODED_BANNER ->
                BannerViewHolder.invoke(
                    parent,
                    parent.width,
                    onAdClick,
                    onCardClick
                )
            ViewType.HEADER -> HeaderViewHolder(inflateLayout(Layout2.component_header_view_holder, parent))
            ViewType.CAROUSEL -> CarouselViewHolder.invoke(
                parent,
                carouselFirstDependency,
                carouselSecondDependency,
                onCardClick
            )
            // The ad slot binding is inflated with the system layout inflater service and is given
            // the remove-ads click handler.
            ViewType.AD -> AdSlotViewHolder(
                AdViewHolderBinding.inflate(
                    parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
                    parent
                ),
                onRemoveAdsButtonClickListener
            )
            // The fallback click looks up items[it] at tap time, where it is the position the
            // holder reports. It forwards the fallback card only if the ad component has one;
            // otherwise nothing is called.
            ViewType.AD_WITH_FALLBACK -> AdCardViewHolder(inflateLayout(Layout2.component_ad_fallback, parent), getCardWidth()) {
                (items[it] as AdComponent).fallback?.let { card -> carouselFirstDependency(card.cardType, card.card, it) }
            }
            ViewType.ITEM_CARD -> {
                // Item cards get a primary and a secondary callback. Each one finds the
                // ActionCardComponent at the reported position when clicked, not when created,
                // because one holder is reused across positions.
                parent.createActionCardHolder({
                    (items[it] as ActionCardComponent).let { card -> carouselFirstDependency(card.cardType, card.card, it) }
                }, {
                    (items[it] as ActionCardComponent).let { card -> carouselSecondDependency(card.cardType, card.card, it) }
                }, getCardWidth())
            }
            ViewType.SHOP_WINDOW_CARD -> {
                // ShopViewHolder also gets a card-and-position callback of its own, apart from the
                // click subscription set up in onBindViewHolder.
                ShopViewHolder(inflateLayout(Layout2.component_shop_window_card_view_holder, parent), getCardWidth()) { card, position ->
                    carouselFirstDependency(ActionCardType.SHOP_WINDOW_CARD, card, position)
                }
            }
            ViewType.SELECT_LIST -> {
                // Inflated without attaching to the parent. A null result throws
                // NullPointerException with the message rootView.
                val view = (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                    .inflate(Layout2.component_select_list_view_holder, parent, false)
                    ?: throw NullPointerException("rootView")
                // Wraps selectListItemClick and discards its Any? result, so it fits the holder's
                // Unit callback.
                val onItemClick: (SelectListItem?) -> Unit = { selectListItemClick(it) }
                SelectListItemViewHolder(onItemClick, GenericViewBinding(view as SwitchGroup, 6))
            }
            else -> throw Exception("Unknown view holder type: $viewType")
        }
}
