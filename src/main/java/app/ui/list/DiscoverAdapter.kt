package app.ui.list

import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.disposables.Disposable
import app.binding2.AdViewHolderBinding
import ui.ads.holders.AdSlotViewHolder
import app.ui.list.ItemClickHandler
import app.ui.list.ItemClickHandler as AdRequestService
import app.ads.AdRequestCollector
import app.ads.AdViewType
import app.ads.NativeAdManager
import app.ads.NativeAdData as NativeAdWrapper
import app.ads.NativeBidAdLoader
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewbinding.ViewBindings
import app.resources3.TextSizeOption
import app.ui.binding3.DeliveryViewsBinding
import app.ui.binding3.MultiLayoutBinding
import app.discover.carousel.CarouselAdapter
import carousel.CarouselRowViewHolder
import app.discover.DiscoverClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.material.card.MaterialCardView
import com.peldarex.android.PeldarexItemsStorage
import com.peldarex.android.ads.DFPAdView
import com.peldarex.android.core.common.entity.component.ActionCard
import com.peldarex.android.core.common.entity.component.ActionCardType
import com.peldarex.android.core.common.entity.component.AdComponent
import com.peldarex.android.core.common.entity.component.BannerComponent
import com.peldarex.android.core.common.entity.component.CarouselComponent
import com.peldarex.android.core.common.entity.component.HeaderComponent
import com.peldarex.android.core.common.entity.item.ActionItem
import com.peldarex.android.core.common.entity.item.AdComponentDiscoverItem
import com.peldarex.android.core.common.entity.item.BannerComponentDiscoverItem
import com.peldarex.android.core.common.entity.item.Carousel
import com.peldarex.android.core.common.entity.item.CarouselComponentDiscoverItem
import com.peldarex.android.core.common.entity.item.DiscoverItem
import com.peldarex.android.core.common.entity.item.HeaderComponentDiscoverItem
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.core.common.entity.item.SectionIndicator
import com.peldarex.android.core.common.entity.item.ShopWindowItem
import com.peldarex.android.core.common.entity.item.UnderstitialAdWindowItem
import com.peldarex.android.core.customviews.buttons.ShparkleButton
import com.peldarex.android.core.customviews.pill.PillView
import com.peldarex.android.ui.customviews.CircularImageView
import app.ui.list2.BannerViewHolder
import app.ui.list2.CarouselViewHolder
import app.ui.list2.HeaderViewHolder
import app.core.handlers.RestrictionHandler as SeeAllClickConsumer
import decoration.CarouselDecoration
import app.resources5.MessageBroadcasts.getColumnCount
import app.resources5.MessageBroadcasts.getPingSettings
import app.resources5.MessageBroadcasts.isLandscape
import checkout.callbacks.PriceFormatter.formatPrice
import app.discover5.AdsOptOutLinearViewHolder
import app.discover5.AdsOptOutRelativeViewHolder
import app.discover5.ImageActionItemViewHolder
import holders.ItemViewHolder
import holders.ShoppingAdViewHolder
import holders.SpecialViewHolder
import app.image.ImageLoader
import app.binding.LayoutBinding
import app.billing.ProductDetailsRequest
import app.mapper.EntityMapper
import app.mapper2.RemoteEntityMapper
import app.discover2.ListPageState
import pills.PillIconCallback
import app.resources10.ColorResources
import app.resources10.Dimen
import app.resources10.DrawableResources
import app.resources10.Layout2
import app.resources10.AppStringIds as PluralResources
import app.resources10.StringResources
import app.resources10.ViewIds
import db.bindToLifecycle
import sections.ViewHolderHost
import app.dispatch.MultiTaskHandler
import app.compat.ViewUtils2.scaleUrl as imageUrlForSize
import app.compat.ViewUtils2.scaleUrlToWidth as imageUrlForWidth
import app.compat.setVisibleOrGone
import java.util.concurrent.TimeUnit
import kotlin.NoWhenBranchMatchedException
import kotlin.math.abs

/**
 * RecyclerView adapter for a staggered grid that mixes storage items with three kinds of extra
 * rows: prerendered stable views keyed by adapter position, native ads cached in nativeAds, and
 * shopping banners cached in bannerAds. Adapter positions include all of these rows, so every
 * lookup into itemsStorage first goes through toDataPosition, which subtracts the extra rows at or
 * before the position. onBindViewHolder casts each item view's layout params to
 * StaggeredGridLayoutManager.LayoutParams, so the list must use a StaggeredGridLayoutManager.
 */
class DiscoverAdapter(
    private val activity: FragmentActivity,
    var itemsStorage: PeldarexItemsStorage,
    private val adPool: ItemClickHandler,
    private val hotSectionAdPool: ItemClickHandler,
    private val linkListener: DiscoverClickListener?,
    private val carouselClickListener: AdRequestService?,
    private val actionClickListener: AdRequestService?,
    private val cardsClickListener: AdRequestService?,
    var topRowView: View?,
    private val additionalDataFactory: ImageLoader?,
    private val imageLoader: MultiTaskHandler?,
    val nativeAdManager: NativeAdManager?,
    val discoverItemAdMapper: EntityMapper,
    private val discoverItemBannerMapper: EntityMapper,
    private val discoverItemCarouselMapper: EntityMapper,
    private val discoverItemHeaderMapper: RemoteEntityMapper,
    private val onCarouselDiscoverItemClick: (ActionCardType, ActionCard, Int) -> Unit,
    private val onCarouselDiscoverItemWatchlistClick: (ActionCardType, ActionCard, Int) -> Unit,
    private val onBannerDiscoverItemClick: (Any?) -> Unit,
    private val onCtaItemClick: (Any?) -> Unit,
    private val showNestedSwitch: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Constructor for screens that have no links, click listeners, top row, image task handler or
     * native ad manager. Those values are null, the click lambdas do nothing, and showNestedSwitch
     * is false, so the unfiltered ad offsets apply. Because imageLoader is null, carousel rows
     * only become full span and bind nothing else.
     */
    constructor(
        activity: FragmentActivity,
        itemsStorage: PeldarexItemsStorage,
        adPool: ItemClickHandler,
        hotSectionAdPool: ItemClickHandler,
        additionalDataFactory: ImageLoader?,
        discoverItemAdMapper: EntityMapper,
        discoverItemBannerMapper: EntityMapper,
        discoverItemCarouselMapper: EntityMapper,
        discoverItemHeaderMapper: RemoteEntityMapper
    ) : this(
        activity,
        itemsStorage,
        adPool,
        hotSectionAdPool,
        null,
        null,
        null,
        null,
        null,
        additionalDataFactory,
        null,
        null,
        discoverItemAdMapper,
        discoverItemBannerMapper,
        discoverItemCarouselMapper,
        discoverItemHeaderMapper,
        { _, _, _ -> },
        { _, _, _ -> },
        {},
        {},
        false
    )

    /**
     * Prerendered views keyed by adapter position. Each entry takes one position in the list. Each
     * view must carry an Int tag under items_adapter_stable_id, because getItemId casts that tag.
     * A null or empty map means the list has no stable rows.
     */
    var stableViews: HashMap<Int, View?>? = null

    /**
     * Number of leading positions treated as header rows. It is subtracted before ad slots are
     * counted, and items before it get a different id in getItemId. removeStableView lowers it by
     * one when a stable view before it is removed.
     */
    var headerOffset = 0
    /**
     * Ad shown in the understitial row (view type 7), as a pair of ad kind and ad object. For
     * BANNER the object is a View that is cast to AdManagerAdView; for NATIVE it is a
     * NativeAdWrapper. While it is null, that row stays empty.
     */
    var hotSectionAd: Pair<AdViewType, Any?>? = null
    /**
     * Pool that supplies native ads for slots. getItemViewType returns type 6 only while its
     * adViewQueue holds an ad or the slot already has a cached one. Binding polls the queue and
     * then calls requestWhenReady.
     */
    var nativeAdPool: AdRequestCollector? = null
    /**
     * Pool that supplies shopping banners. getItemViewType peeks at its pendingRequests queue, and
     * onBindViewHolder polls that queue and may call requestBid.
     */
    var adManagerPool: NativeBidAdLoader? = null
    /**
     * Set by getItemViewType once it meets an understitial item, and never reset in this class.
     * From then on the slot formulas skip one more leading position.
     */
    private var hasUnderstitual = false

    /**
     * The log tag is "shp_" plus the class's simple name. A name longer than 26 characters is cut
     * to its first 25. "DiscoverAdapter" has 15 characters, so the tag is "shp_DiscoverAdapter".
     */
    private val logger: ProductDetailsRequest = ProductDetailsRequest(
        DiscoverAdapter::class.java.simpleName.let { simpleName ->
            if (simpleName.length > 26) "shp_" + simpleName.substring(0, 25) else "shp_" + simpleName
        }
    )

    private val inflater = LayoutInflater.from(activity)

    /**
     * Native ads already placed, keyed by adapter position. Once a slot is filled it keeps the
     * same ad across rebinds. In portrait each entry adds a row to getItemCount and moves later
     * data positions down by one.
     */
    private val nativeAds = HashMap<Int, Pair<AdViewType, Any?>>()
    /**
     * Shopping banners already placed, keyed by adapter position. In both orientations each entry
     * adds a row to getItemCount and moves later data positions down by one.
     */
    private val bannerAds = HashMap<Int, AdManagerAdView>()

    /**
     * The current see-all click subscription for each carousel button.
     */
    private val seeAllSubscriptions = HashMap<View, Disposable>()

    /**
     * Adapter position of the first section indicator that getItemViewType meets. It stays -1
     * until then.
     */
    private var sectionIndicatorPosition = -1
    /**
     * Section indicators as last bound, keyed by adapter position. Hidden indicators are stored
     * too. Entries are added in onBindViewHolder and are never removed in this class.
     */
    val sectionIndicators = SparseArray<SectionIndicator>()

    init {
        // Registers this adapter as the storage's ad loader. This runs before the settings fields
        // below are set, because Kotlin runs property initialisers and init blocks in declaration
        // order.
        itemsStorage.adLoader = this
    }

    /**
     * Ad placement settings, read once when the adapter is built. Each one falls back to its
     * default when the combined settings or the single value are null. With the defaults, native
     * ads go at item 16 and every 30 items after it, and shopping cards go at item 33 and every 30
     * items after it. The filtered values apply when showNestedSwitch is true.
     */
    private val adsOffset = getPingSettings(activity).settingsProvider.combinedSettings?.adsDsOffset ?: 16
    private val adsFilteredOffset =
        getPingSettings(activity).settingsProvider.combinedSettings?.adsDsFilteredOffset ?: 16
    private val adsRepeat = getPingSettings(activity).settingsProvider.combinedSettings?.adsDsRepeat ?: 30

    private val shoppingCardRepeat =
        getPingSettings(activity).settingsProvider.combinedSettings?.adsDsShoppingCardRepeat ?: 30
    private val shoppingCardOffset =
        getPingSettings(activity).settingsProvider.combinedSettings?.adsDsShoppingCardOffset ?: 33
    private val filteredShoppingCardOffset =
        getPingSettings(activity).settingsProvider.combinedSettings?.adsDsFilteredShoppingCardOffset ?: 8

    /**
     * Width of one grid column in pixels. Action, shop window and item holders all receive it.
     */
    private val itemWidth: Int
    /**
     * Shop window card style, parsed once here. onCreateViewHolder picks the shop window layout
     * from its ordinal.
     */
    private val windowType: CardStyle

    init {
        // With stable ids, RecyclerView matches rows across data changes by id. getItemId must
        // therefore return the same id for the same content.
        setHasStableIds(true)

        val columnCount = getColumnCount(activity, activity.resources.configuration.orientation)
        val outsideMargins = activity.resources.getDimensionPixelSize(Dimen.discover_items_margin_outside) * 2
        val itemMargins = activity.resources.getDimensionPixelSize(Dimen.discover_items_margin) * (columnCount - 1)
        val containerWidth = activity.resources.displayMetrics.widthPixels

        // Screen width minus both outside margins and the gaps between columns, split evenly and
        // truncated. For example, a width of 1080 px, an outside margin of 16, a gap of 8 and two
        // columns give (1080 − 32 − 8) / 2 = 520 px.
        itemWidth = ((containerWidth - outsideMargins - itemMargins).toFloat() / columnCount).toInt()

        activity.resources.getDimensionPixelSize(Dimen.discover_items_margin_outside)
        activity.resources.displayMetrics.widthPixels

        windowType = CardStyleParser.parse(
            getPingSettings(activity).settingsProvider.combinedSettings?.proSellerWindowType.orEmpty()
        )
    }

    /**
     * Posts an ItemUpdateTask to the main looper. It may be called from a background thread; the
     * update then runs later on the main thread.
     */
    fun postViewUpdate(position: Int, specialView: View, type: String) {
        Handler(Looper.getMainLooper()).post(ItemUpdateTask(this, position, type, specialView))
    }

    fun getItemAt(position: Int): DiscoverItem? {
        // Native ads are subtracted only in portrait, because only portrait shows them
        // (getItemCount and getItemViewType leave them out in landscape). Banners are subtracted
        // in both orientations. The result is whatever the storage returns for the computed index.
        val dataPosition = toDataPosition(position, !isLandscape(activity), true)

        return itemsStorage.getItem(dataPosition)
    }

    /**
     * Tells whether an adapter position is a native ad slot. It applies an offset/repeat rule to
     * the item count left after header rows, the understitial row and the storage's components.
     * With offset 16 and repeat 30, items 16 and 46 match (46 − 16 = 30), and item 31 does not.
     */
    fun isNativeAdSlot(position: Int): Boolean {
        val offset = if (showNestedSwitch) adsFilteredOffset else adsOffset
        // Only stable views are subtracted here. Ads already placed are not, so the count runs
        // over positions that include earlier ad rows.
        val itemAt = toDataPosition(position, false, false) - headerOffset -
                (if (hasUnderstitual) 1 else 0) - itemsStorage.componentCount
        val pastRepeat = itemAt - offset
        val isAtOffset = itemAt == offset
        // pastRepeat > 0 keeps the offset itself out of the repeat test, since isAtOffset already
        // covers it. Items before the offset never match.
        val isRepeating = itemAt > offset && pastRepeat > 0 && (pastRepeat % adsRepeat == 0)
        val isValidAdPosition =
            position >= 0 || nativeAds.containsKey(position)

        return (isAtOffset or isRepeating) and isValidAdPosition
    }

    /**
     * Same rule as isNativeAdSlot, using the shopping card settings. With the defaults, items 33,
     * 63 and 93 match; when showNestedSwitch is true, items 8, 38 and 68 match.
     */
    fun isShoppingAdSlot(position: Int): Boolean {
        val offset = if (showNestedSwitch) filteredShoppingCardOffset else shoppingCardOffset
        val itemAt = toDataPosition(position, false, false) - headerOffset -
                (if (hasUnderstitual) 1 else 0) - itemsStorage.componentCount
        val pastRepeat = itemAt - offset
        val isAtOffset = itemAt == offset
        val isRepeating = itemAt > offset && pastRepeat > 0 && (pastRepeat % shoppingCardRepeat == 0)
        val isValidAdPosition =
            position >= 0 || bannerAds.containsKey(position)

        return (isAtOffset or isRepeating) and isValidAdPosition
    }

    /**
     * True only when stableViews is non-null, is not empty and has an entry at this adapter
     * position.
     */
    fun hasStableView(position: Int): Boolean {
        return stableViews.isNullOrEmpty().not() && (stableViews?.containsKey(position)
            ?: false)
    }

    /**
     * Storage items, plus stable views, plus placed banners, plus placed native ads in portrait
     * only. For example, 100 items, 2 stable views, 3 native ads and 1 banner give 106 rows in
     * portrait and 103 in landscape. Slots that are not filled yet add nothing.
     */
    override fun getItemCount(): Int {
        val totalItemCount = (itemsStorage.items.size
                + (stableViews?.size ?: 0))
        val totalAllButShopAdCount =
            totalItemCount + (when (isLandscape(activity)) {
                true -> 0
                false -> nativeAds.size
            })
        return totalAllButShopAdCount + bannerAds.size
    }

    override fun getItemId(position: Int): Long {
        // A stable view uses its Int tag as its id, and a missing view gives -1. Ad rows hash a
        // string built from the position, so a slot keeps its id while it stays at the same
        // position. Items hash their own id string.
        return if (hasStableView(position)) {
            stableViews?.get(position)?.let { view ->
                (view.getTag(ViewIds.items_adapter_stable_id) as Int).toLong()
            }
                ?: -1L
        } else if (nativeAds.containsKey(position) || isNativeAdSlot(position)) {
            "ad_position_$position".hashCode().toLong()
        } else if (bannerAds.containsKey(position) || isShoppingAdSlot(position)) {
            "shopping_ad_position_$position".hashCode().toLong()
        } else {
            getItemAt(position)?.let { item ->
                item.id.takeIf { it != "" }
                    ?.hashCode()
                    ?.let { id ->
                        if (position < headerOffset) {
                            (id * 789628202).toLong()
                        } else {
                            id.toLong()
                        }
                    }
                    ?: "UNIMPLEMENTED_ITEM_ID_PREFIX_$position".hashCode().toLong()
            } ?: -1L
        }
    }

    /**
     * View type constants for each row kind. The literal types used below are 6 for native ad
     * slots, 7 for the understitial row and 8 for shopping banners.
     */
    companion object {
        private const val ITEM_VIEW_TYPE = 0
        private const val STABLE_VIEW_TYPE = 2

        private const val ACTION_VIEW_TYPE = 3
        private const val SHOP_WINDOW = 4

        private const val CAROUSEL_VIEW_TYPE = 11
        private const val SECTION_INDICATOR_VIEW_TYPE = 12

        private const val CAROUSEL_COMPONENT_VIEW_TYPE = 13
        private const val BANNER_COMPONENT_VIEW_TYPE = 14
        private const val HEADER_COMPONENT_VIEW_TYPE = 15
        private const val AD_COMPONENT_VIEW_TYPE = 16
    }

    override fun getItemViewType(position: Int): Int {

        // Positions holding a prerendered special view instead of a standard item.
        if (hasStableView(position)) {
            return STABLE_VIEW_TYPE
        }

        // A native slot becomes an ad row only in portrait, and only when the pool has an ad
        // waiting or an ad is already cached for this position. Otherwise the position shows a
        // storage item.
        if (isNativeAdSlot(position) && isLandscape(activity).not() &&
            (nativeAdPool?.adViewQueue.isNullOrEmpty().not() || nativeAds.containsKey(position))
        ) {
            return 6
        }

        // A shopping slot becomes a banner row when the pool's next pending banner has a non-null
        // size with non-zero width and height, or when a banner is already cached at this
        // position.
        if (isShoppingAdSlot(position) &&
            (adManagerPool?.let { pool ->
                if (pool.pendingRequests.isNotEmpty()) {
                    val nextBanner = pool.pendingRequests.peek()
                    nextBanner != null && nextBanner.adSize != null &&
                            nextBanner.adSize?.width != 0 && nextBanner.adSize?.height != 0
                } else false
            } == true || bannerAds.containsKey(position))
        ) {
            return 8
        }

        // Storage items are typed by their class. Any other class, or a missing item, uses the
        // plain item layout.
        return getItemAt(position)?.let { item ->
            when (item) {
                is ActionItem -> ACTION_VIEW_TYPE
                is ShopWindowItem -> SHOP_WINDOW
                is UnderstitialAdWindowItem -> {
                    // Side effect: once an understitial item gets its type, the slot formulas
                    // count one more leading row.
                    hasUnderstitual = true
                    7
                }
                is Carousel -> CAROUSEL_VIEW_TYPE
                is SectionIndicator -> {
                    // Only the position of the first section indicator met is kept.
                    if (sectionIndicatorPosition == -1) {
                        sectionIndicatorPosition = position
                    }
                    SECTION_INDICATOR_VIEW_TYPE
                }
                is BannerComponentDiscoverItem -> BANNER_COMPONENT_VIEW_TYPE
                is HeaderComponentDiscoverItem -> HEADER_COMPONENT_VIEW_TYPE
                is AdComponentDiscoverItem -> AD_COMPONENT_VIEW_TYPE
                is CarouselComponentDiscoverItem -> CAROUSEL_COMPONENT_VIEW_TYPE
                else -> ITEM_VIEW_TYPE
            }
        } ?: ITEM_VIEW_TYPE
    }

    /**
     * Tells RecyclerView that a page was loaded. The insert starts at pageSize, shifted by the
     * stable views with keys up to pageSize, the placed banners, and the placed native ads in
     * portrait. The count is changeSet.page. For example, pageSize 40, stable keys 0, 5 and 50,
     * one native ad and one banner in portrait give a start of 40 + 2 + 1 + 1 = 44.
     */
    fun notifyRangeInserted(changeSet: ListPageState) {
        val offset =
            changeSet.pageSize + if (stableViews.isNullOrEmpty()
                    .not()
            ) stableViews?.keys?.count { it <= changeSet.pageSize }
                ?: 0 else 0
        val dataOffset = offset - changeSet.pageSize
        val sizeOffset = when (isLandscape(activity)) {
            true -> 0
            false -> nativeAds.size
        }
        val totalOffset = dataOffset + sizeOffset + bannerAds.size
        notifyItemRangeInserted(changeSet.pageSize + totalOffset, changeSet.page)
    }

    /**
     * Moves the stable view at position one step later, after first pushing on any run of stable
     * views directly behind it. With views at 3 and 4, moveStableView(3) moves the view at 4 to 5,
     * then the view at 3 to 4. Nothing is reported to RecyclerView here.
     */
    fun moveStableView(position: Int) {
        val newPosition = position + 1
        // Moving the view behind first frees the target position.
        while (hasStableView(newPosition)) {
            moveStableView(newPosition)
        }
        val stableView = stableViews?.get(position)
        stableViews?.remove(position)
        stableViews?.put(newPosition, stableView)
    }

    fun refreshUnderstitial() {
        // Rebinds the first understitial row found among positions 0 to 24. A row further down is
        // not refreshed. Calling getItemViewType here can also set hasUnderstitual and
        // sectionIndicatorPosition.
        for (x in 0 until 25) {
            if (getItemViewType(x) == 7) {
                notifyItemChanged(x)
                return
            }
        }
    }

    /**
     * Turns an adapter position into a storage index. It subtracts each extra row at or before the
     * position: stable views always, native ads when countAds is set, and banners when
     * countBanners is set. With a stable view at 0, ads at 3 and 7 and a banner at 12, position 10
     * with both flags maps to 10 − 1 − 2 = 7.
     */
    fun toDataPosition(
        position: Int,
        countAds: Boolean,
        countBanners: Boolean
    ): Int {
        var updatedPosition = position
        if (countAds) nativeAds.keys.forEach {
            if (it <= position) updatedPosition--
        }
        if (countBanners) bannerAds.keys.forEach {
            if (it <= position) updatedPosition--
        }
        stableViews?.keys?.forEach {
            if (it <= position) updatedPosition--
        }
        return updatedPosition
    }

    /**
     * Finds a stable view by equality, removes it, moves the later stable views one position back
     * and reports the change. Nothing happens when the view is not in the map.
     */
    fun removeStableView(view: View) {
        val stableViewIndex = stableViews?.keys?.firstOrNull { view == stableViews?.get(it) } ?: -1

        // If view found.
        if (stableViewIndex >= 0) {
            stableViews?.remove(stableViewIndex)
            // Shift the views behind it one position back.
            (stableViews?.toSortedMap() ?: emptyMap<Int, View?>()).forEach { (index, stableView) ->
                if (index > stableViewIndex) {
                    stableViews?.remove(index)
                    stableViews?.put(index - 1, stableView)
                }
            }
            // If first position, then recreate.
            if (stableViewIndex == 0) {
                notifyDataSetChanged()
            } else {
                notifyItemRemoved(stableViewIndex)
                // A removed row before headerOffset leaves one fewer leading row.
                if (stableViewIndex < headerOffset) headerOffset -= 1
            }
        }
    }

    /**
     * Destroys every placed ad and empties both caches. NATIVE entries are destroyed through their
     * wrapper's nativeAd; other entries only when they are an AdManagerAdView. Later binds then
     * take new ads from the pools.
     */
    fun destroyAds() {
        nativeAds.forEach { entry ->
            val (adType, ad) = entry.value
            if (adType == AdViewType.NATIVE) (ad as NativeAdWrapper?)?.nativeAd?.destroy()
            else (ad as? AdManagerAdView)?.destroy()
        }
        nativeAds.clear()
        bannerAds.forEach {
            it.value.destroy()
        }
        bannerAds.clear()
    }

    /**
     * Merges ads keyed by adapter position. An existing entry at a key wins over the incoming one,
     * and null input does nothing. Nothing is reported to RecyclerView.
     */
    fun addNativeAds(nativeAds: Map<Int, Pair<AdViewType, Any?>>?) {
        nativeAds?.let {
            for ((key, value) in nativeAds) {
                if (!this.nativeAds.containsKey(key)) {
                    this.nativeAds[key] = value
                }
            }
        }
    }

    /**
     * Merges shopping banners with the same rule as addNativeAds: existing keys are kept, and null
     * input does nothing.
     */
    fun addBannerAds(bannerAds: Map<Int, AdManagerAdView>?) {
        bannerAds?.let {
            for ((key, banner) in bannerAds) {
                if (!this.bannerAds.containsKey(key)) {
                    this.bannerAds[key] = banner
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A reused holder may still be full span from its earlier type. The flag is cleared first,
        // each branch sets what it needs, and the params are written back at the end of the
        // method.
        val params = (holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams).also {
            it.isFullSpan = false // reset before rebind
        }
        when (getItemViewType(position)) {
            CAROUSEL_VIEW_TYPE -> {
                with(holder as CarouselRowViewHolder) {
                    (getItemAt(position) as Carousel?)?.let { carousel ->
                        params.isFullSpan = true
                        // Without the image task handler, the carousel row is only made full span.
                        imageLoader?.let { handler ->
                            val carouselRoot = binding.carouselRoot as ConstraintLayout
                            // A new layout manager and adapter are built on each bind, so a reused
                            // row starts its horizontal list from the first item again.
                            val layoutManager = LinearLayoutManager(
                                carouselRoot.context,
                                LinearLayoutManager.HORIZONTAL,
                                false
                            )
                            val items = carousel.items
                            val adapter = CarouselAdapter(
                                carouselRoot.context,
                                primaryListener,
                                secondaryListener,
                                iconLoader
                            )
                            (binding.recyclerView as RecyclerView).apply {
                                this.layoutManager = layoutManager
                                this.adapter = adapter
                                // Item decorations stay on a reused RecyclerView, so a decoration
                                // is added only while there is none.
                                if (itemDecorationCount == 0) {
                                    addItemDecoration(
                                        CarouselDecoration(
                                            carouselRoot.context,
                                            Dimen.carousel_item_decorator_distance
                                        )
                                    )
                                }
                            }
                            adapter.items = items
                            adapter.notifyDataSetChanged()

                            // Header
                            (binding.label as TextView).text = carousel.label
                            val seeAllButton = binding.seeAllButton as TextView
                            when (carousel.showSeeAllButton) {
                                true -> {
                                    seeAllButton.visibility = View.VISIBLE
                                    seeAllButton.text = carousel.seeAllButtonText
                                    val owner = seeAllButton.context as? LifecycleOwner
                                    // Any subscription left on this button by an earlier bind is
                                    // disposed before the new one is made, so a reused button
                                    // keeps a single click handler. throttleFirst passes a tap,
                                    // then drops further taps for 2 seconds.
                                    seeAllSubscriptions.remove(seeAllButton)?.dispose()
                                    seeAllButton.clicks()
                                        .throttleFirst(2000L, TimeUnit.MILLISECONDS)
                                        .subscribe(SeeAllClickConsumer(seeAllButton, 20, handler, carousel))
                                        .also { seeAllSubscriptions[seeAllButton] = it }
                                        .bindToLifecycle(owner)
                                }
                                false -> {
                                    // Hiding the button also disposes its subscription, so a
                                    // hidden button holds none.
                                    seeAllSubscriptions.remove(seeAllButton)?.dispose()
                                    seeAllButton.visibility = View.GONE
                                }
                            }

                            // Background depends on the carousel style.
                            when (carousel.style == "a") {
                                true -> {
                                    applyBackground(
                                        ColorDrawable(
                                            ContextCompat.getColor(
                                                carouselRoot.context,
                                                ColorResources.white
                                            )
                                        ), true, 16f
                                    )
                                }
                                else -> {
                                    applyBackground(
                                        ContextCompat.getDrawable(
                                            carouselRoot.context,
                                            DrawableResources.gradient_white_to_dark_green_5_ttb
                                        ), false, 8f
                                    )
                                }
                            }
                        }
                    }
                }
            }
            SECTION_INDICATOR_VIEW_TYPE -> {
                with(holder as ViewHolderHost) {
                    (getItemAt(position) as SectionIndicator?)?.let { sectionIndicator ->
                        params.isFullSpan = sectionIndicator.display
                        sectionIndicators.put(position, sectionIndicator)
                        (labelView.value as TextView).text = sectionIndicator.label
                        // A hidden indicator still takes a position but is collapsed to zero
                        // height; a shown one gets its layout's height back in a reused holder.
                        if (!sectionIndicator.display) {
                            // The reused holder's params are changed in place and set back, so the
                            // view is asked to lay out again.
                            val rootParams = itemRoot.layoutParams as RecyclerView.LayoutParams
                            rootParams.height = 0
                            rootParams.bottomMargin = 0
                            itemRoot.layoutParams = rootParams
                        } else {
                            itemRoot.layoutParams = itemRoot.layoutParams.apply { height = ViewGroup.LayoutParams.WRAP_CONTENT }
                        }
                    }
                }
            }
            STABLE_VIEW_TYPE -> {
                // Remove any stable view, e.g. dfp banner.
                (holder.itemView as ViewGroup).removeAllViews()

                // Get special view from array of prerendered views.
                val specialView = stableViews?.get(position)

                // Remove parent if existing, e.g. from prior recyclerview binding.
                if (specialView != null && specialView.parent != null) {
                    (specialView.parent as ViewGroup).removeView(specialView)
                }

                // Remove AND for the lulz again.
                (holder.itemView as ViewGroup).removeAllViews()

                // Add special view as child.
                (holder.itemView as ViewGroup).addView(specialView)

                // Set as full span.
                params.isFullSpan = true
            }
            HEADER_COMPONENT_VIEW_TYPE -> {
                with(holder as HeaderViewHolder) {
                    params.isFullSpan = true
                    // Layout param margins are in pixels, so this is 40 px on every density. For
                    // the component rows, the mapper's result is cast to the expected component
                    // type; any other type throws ClassCastException.
                    params.bottomMargin = 40
                    val headerComponentDiscoverItem = getItemAt(position) as HeaderComponentDiscoverItem
                    // The header item is cast without a null check, so a missing item at this
                    // position throws.
                    bind(discoverItemHeaderMapper.map(headerComponentDiscoverItem) as HeaderComponent)
                }
            }
            CAROUSEL_COMPONENT_VIEW_TYPE -> {
                with(holder as CarouselViewHolder) {
                    params.isFullSpan = true
                    params.bottomMargin = 40
                    // The white background is set on each bind.
                    holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.context, ColorResources.white))
                    val carouselComponentDiscoverItem = getItemAt(position) as CarouselComponentDiscoverItem
                    bind(discoverItemCarouselMapper.map(carouselComponentDiscoverItem) as CarouselComponent)
                }
            }
            AD_COMPONENT_VIEW_TYPE -> {
                with(holder as AdSlotViewHolder) {
                    params.isFullSpan = true
                    params.bottomMargin = 40
                    val adComponentDiscoverItem = getItemAt(position) as AdComponentDiscoverItem
                    (discoverItemAdMapper.map(adComponentDiscoverItem) as AdComponent).let {
                        // With an ad manager, it binds an ad view for this holder and passes it
                        // on; without one, null is passed.
                        bindAdComponent(it, nativeAdManager?.bindAdView(it, this), 0)
                    }
                }
            }
            BANNER_COMPONENT_VIEW_TYPE -> {
                with(holder as BannerViewHolder) {
                    params.isFullSpan = true
                    params.topMargin = 0
                    params.bottomMargin = 40
                    val bannerComponentDiscoverItem = getItemAt(position) as BannerComponentDiscoverItem
                    bind(discoverItemBannerMapper.map(bannerComponentDiscoverItem) as BannerComponent)
                }
            }
            ITEM_VIEW_TYPE -> {
                with(holder as ItemViewHolder) {
                    getItemAt(position)?.let { it as? Item }?.let { item ->
                        val id = this@DiscoverAdapter.getItemId(position)
                        val cardView = binding.rootView as MaterialCardView
                        cardView.setTag(ViewIds.tag_item, item)

                        with(binding.fourthView as ImageView) {
                            // The height changes only when it differs, which avoids a layout
                            // request on every rebind.
                            when (layoutParams.height != imageSize) {
                                true -> {
                                    layoutParams.height = imageSize
                                    requestLayout()
                                }
                                false -> Unit
                            }
                        }
                        val imageViewWidthPixels = imageSize
                        // The URL request and the Glide override both use imageSize for width and
                        // height, so the loaded image matches the square image view.
                        val re = item.getDefaultMediaUrl(
                            imageViewWidthPixels,
                            imageViewWidthPixels
                        )
                        with(binding.fourthView as ImageView) {
                            Glide.with(this)
                                .load(re)
                                .placeholder(DrawableResources.shape_discover_item_image_placeholder)
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .override(
                                    imageViewWidthPixels,
                                    imageViewWidthPixels
                                )
                                .into(this)
                            transitionName = "itemImage$id"
                        }
                        val itemLabelConstraintPaddingTopBottom =
                            cardView.context.resources.getDimension(Dimen.discover_item_text_padding_topbottom).toInt()
                        val itemLabelConstraintPaddingLeft =
                            cardView.context.resources.getDimension(Dimen.discover_item_text_padding_left).toInt()
                        with(binding.secondView as LinearLayout) {
                            // Badges from the previous bind are removed before new ones are added.
                            removeAllViews()
                            RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            ).apply {
                                addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                            }
                            val badges = item.getBadgesToShow(
                                cardView.context,
                                1483,
                                TextSizeOption.MEDIUM,
                                null
                            )
                            val textContainer = binding.firstView as LinearLayout
                            // Without badges, the badge row is hidden and the text keeps its top
                            // padding. With badges, the top padding drops to 0 and the badges
                            // stand above the text.
                            when {
                                badges.isNullOrEmpty() -> {
                                    visibility = View.GONE
                                    textContainer.setPadding(
                                        itemLabelConstraintPaddingLeft,
                                        itemLabelConstraintPaddingTopBottom,
                                        itemLabelConstraintPaddingLeft,
                                        itemLabelConstraintPaddingTopBottom
                                    )
                                }
                                else -> {
                                    visibility = View.VISIBLE
                                    badges.forEach {
                                        addView(it)
                                    }
                                    // Badges take the top padding.
                                    textContainer.setPadding(
                                        itemLabelConstraintPaddingLeft,
                                        0,
                                        itemLabelConstraintPaddingLeft,
                                        itemLabelConstraintPaddingTopBottom
                                    )
                                }
                            }
                        }
                        with(binding.sixthView as TextView) {
                            text = item.title
                        }
                        with(binding.fifthView as TextView) {
                            // The strikethrough flag is ORed into the existing paint flags, and
                            // the price text is padded with a space on each side.
                            when (item.isOriginalPriceAvailable) {
                                true -> {
                                    val originalPriceText = formatPrice(
                                        context,
                                        item,
                                        item.originalPrice,
                                        null
                                    )
                                    visibility = View.VISIBLE
                                    text = " ${originalPriceText} "
                                    paintFlags = paintFlags.or(Paint.STRIKE_THRU_TEXT_FLAG)
                                }
                                else -> {
                                    visibility = View.GONE
                                }
                            }
                            // The FREE string goes to formatPrice as its fourth argument here,
                            // while the original price above passes null.
                            val priceText = formatPrice(
                                context,
                                item,
                                item.price,
                                context.resources.getString(StringResources.FREE)
                            )
                            (binding.thirdView as TextView).text = priceText
                        }
                        // The pill icon loads asynchronously through a callback that holds this
                        // holder. When the item has no pill, the pill view is hidden.
                        item.deliveryPill?.let { pill ->
                            additionalDataFactory?.loadIcon(
                                cardView,
                                pill.icon,
                                24,
                                PillIconCallback(2, pill, holder)
                            )
                        }
                            ?: run {
                                (binding.seventhView as PillView).visibility = View.GONE
                            }
                    }
                }
            }
            6 -> {
                with(holder as AdsOptOutLinearViewHolder) {
                    // A cached ad for this position is reused. Otherwise one ad is polled from the
                    // pool, the pool is asked to refill, and the new ad is cached under this
                    // position, so later binds and position counts agree.
                    val dfpAd = when {
                        nativeAds.containsKey(position) -> nativeAds[position]
                        else -> {
                            nativeAdPool?.let { pool ->
                                val nativeAd = pool.adViewQueue.poll()
                                pool.requestWhenReady()
                                val newNativeAd = when (nativeAd != null) {
                                    true -> {
                                        // An ad that is a View counts as a banner; anything else
                                        // counts as a native ad.
                                        val adType =
                                            if (nativeAd is View) AdViewType.BANNER else AdViewType.NATIVE
                                        Pair<AdViewType, Any?>(
                                            adType,
                                            nativeAd
                                        )
                                    }
                                    else -> null
                                }
                                newNativeAd?.let {
                                    nativeAds[position] = it
                                }
                                newNativeAd
                            }
                        }
                    }

                    // With no cached ad and an empty pool, the row binds nothing and stays narrow.
                    dfpAd?.let {
                        params.isFullSpan = true
                        with(binding.secondView as FrameLayout) {
                            // Old children are removed first, so each bind leaves one ad in the
                            // container.
                            removeAllViews()
                            val (adType, ad) = dfpAd
                            when (adType == AdViewType.NATIVE) {
                                true -> {
                                    ad as NativeAdWrapper
                                    // A new DFPAdView is built on each bind of a native ad.
                                    addView(
                                        DFPAdView(holder.itemView.context).apply {
                                            tag = "ad"
                                            bindNativeAd(
                                                ad,
                                                Layout2.view_native_ad_discover
                                            )
                                            setAspectRatioForAdAssets()
                                        }
                                    )
                                    holder.itemView.layoutParams = params
                                    holder.bindAdsOptOut()
                                }
                                else -> {
                                    when (ad) {
                                        is AdManagerAdView -> {
                                            ad.setBackgroundColor(
                                                ContextCompat.getColor(
                                                    context,
                                                    android.R.color.transparent
                                                )
                                            )
                                            (ad.parent as? ViewGroup)?.removeView(ad)
                                            addView(ad)
                                            holder.bindAdsOptOut()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            8 -> {
                with(holder as ShoppingAdViewHolder) {
                    val shoppingAd = when {
                        bannerAds.containsKey(position) -> bannerAds[position]
                        else -> {
                            adManagerPool?.let { pool ->
                                val shoppingAdView = pool.pendingRequests.poll()
                                // requestBid runs when the queue is left with 0 or 2 banners after
                                // the poll, since abs(size - 1) is 1 only for those sizes.
                                if (abs(pool.pendingRequests.size - 1) == 1) {
                                    pool.requestBid()
                                }
                                shoppingAdView?.let {
                                    bannerAds[position] = it
                                }
                                shoppingAdView
                            }
                        }
                    }

                    shoppingAd?.let {
                        // Shopping banners take one column, not the full row.
                        params.isFullSpan = false

                        // When the container's last child already has the banner's tag, the banner
                        // is left where it is. Otherwise it is moved out of its old parent and
                        // becomes the container's only child.
                        val currentTag = container.children.lastOrNull()?.tag as? String
                        if (shoppingAd.tag != (currentTag ?: "")) {
                            holder.itemView.layoutParams = params
                            (shoppingAd.parent as? ViewGroup)?.removeView(shoppingAd)

                            with(holder.container) {
                                removeAllViews()
                                addView(shoppingAd)
                            }
                        }
                    }
                }
            }
            ACTION_VIEW_TYPE -> {
                with(holder as ImageActionItemViewHolder) {
                    getItemAt(position)?.let {
                        bind(
                            it as ActionItem,
                            itemWidth
                        )
                    }
                }
            }
            SHOP_WINDOW -> {
                // The holder's class follows the layout chosen from windowType in
                // onCreateViewHolder.
                when (holder) {
                    is CardViewHolder -> {
                        with(holder) {
                            (getItemAt(position) as ShopWindowItem?)?.let { carouselShopItem ->
                                with(binding.cardView as MaterialCardView) {
                                    setTag(ViewIds.tag_shop_item, carouselShopItem)
                                }
                                (binding.nameView as TextView).text =
                                    carouselShopItem.shopOwner?.name.orEmpty()
                                // The holder's variant picks which shop image is shown;
                                // imageUrlForWidth turns it into a URL for holder.position.
                                val imageUrl =
                                    carouselShopItem.shopImages[holder.variant].url
                                val targetImageUrl =
                                    imageUrlForWidth(
                                        holder.position,
                                        imageUrl
                                    )

                                val shopImage = binding.imageView as ImageView
                                Glide.with(shopImage.context)
                                    .load(targetImageUrl)
                                    .placeholder(DrawableResources.ic_default_thumbnail_image)
                                    .into(shopImage)
                                with(binding.secondaryView as TextView) {
                                    // An item count of 0 hides the label. Otherwise the plural
                                    // resource depends on isCarDealer, and a null flag uses the
                                    // items form. getQuantityString uses the count to choose the
                                    // plural form and its string as the format argument.
                                    when (carouselShopItem.itemCount == 0) {
                                        true -> visibility = View.GONE
                                        false -> {
                                            visibility = View.VISIBLE
                                            val proSellerItemLabelResId: Int =
                                                when (carouselShopItem.shopOwner?.isCarDealer) {
                                                    true -> PluralResources._number_cars
                                                    else -> PluralResources._number_items
                                                }
                                            text = resources.getQuantityString(
                                                proSellerItemLabelResId,
                                                carouselShopItem.itemCount,
                                                carouselShopItem.itemCount.toString()
                                            )
                                        }
                                    }
                                }
                                with(binding.cardView as MaterialCardView) {
                                    // The card style is parsed again from settings on each bind;
                                    // only the CTA style shows the primary view.
                                    val windowType: CardStyle = CardStyleParser.parse(
                                        getPingSettings(context).settingsProvider.combinedSettings?.proSellerWindowType.orEmpty()
                                    )
                                    (binding.primaryView as TextView).setVisibleOrGone(
                                        windowType == CardStyle.CTA
                                    )
                                }
                            }
                        }
                    }
                    is AvatarViewHolder -> {
                        with(holder) {
                            (getItemAt(position) as ShopWindowItem?)?.let { avatarShopItem ->
                                with(binding.cardView as MaterialCardView) {
                                    setTag(ViewIds.tag_shop_item, avatarShopItem)
                                }
                                with(binding.nameView as TextView) {
                                    text = avatarShopItem.shopOwner?.name.orEmpty()
                                }
                                with(binding.secondaryView as CircularImageView) {
                                    // Both image fields are cleared, so a reused holder does not
                                    // show the previous shop's avatar. With no shop owner, nothing
                                    // is loaded and the avatar stays empty.
                                    setImageDrawable(null)
                                    bitmap = null
                                    setOuterBorderColor(1)
                                    setOuterBorderColor(
                                        ContextCompat.getColor(context, ColorResources.dark_green_25)
                                    )
                                    avatarShopItem.shopOwner?.also { shop ->
                                        Glide.with(context)
                                            .load(
                                                imageUrlForSize(
                                                    avatarSize,
                                                    avatarSize,
                                                    shop.avatarUrl
                                                )
                                            )
                                            .placeholder(DrawableResources.default_avatar)
                                            .override(avatarSize, avatarSize)
                                            .into(this)
                                    }
                                }
                                val shopImage = binding.imageView as ImageView
                                Glide.with(shopImage.context)
                                    .load(
                                        imageUrlForWidth(
                                            holder.position,
                                            avatarShopItem.shopImages[0].url
                                        )
                                    )
                                    .placeholder(DrawableResources.ic_default_thumbnail_image)
                                    .into(shopImage)
                                with(binding.primaryView as TextView) {
                                    when (avatarShopItem.itemCount == 0) {
                                        true -> visibility = View.GONE
                                        false -> {
                                            visibility = View.VISIBLE
                                            val proSellerItemLabelResId: Int =
                                                when (avatarShopItem.shopOwner?.isCarDealer) {
                                                    true -> PluralResources._number_cars
                                                    else -> PluralResources._number_items
                                                }
                                            text = resources.getQuantityString(
                                                proSellerItemLabelResId,
                                                avatarShopItem.itemCount,
                                                avatarShopItem.itemCount.toString()
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            7 -> {
                // The understitial row always spans the full width, even when hotSectionAd is null
                // and nothing else is bound.
                params.isFullSpan = true
                with(holder as AdsOptOutRelativeViewHolder) {
                    hotSectionAd?.let { hotSectionAd ->
                        val hotSectionAdView = rootView
                        (hotSectionAdView?.parent as? ViewGroup)?.removeView(hotSectionAdView)

                        val rootLayout = binding.rootView
                        rootLayout.addView(hotSectionAdView)
                        rootLayout.tag = "hotSectionWindow"
                        val adContainer = binding.adViewHolder
                        when (hotSectionAd.first) {
                            AdViewType.BANNER -> {
                                val bannerView = hotSectionAd.second as View
                                // The banner is re-added only when it is not already the
                                // container's last child; otherwise the row keeps it as it is.
                                if (bannerView != adContainer.children.lastOrNull()) {
                                    adContainer.removeAllViews()
                                    (bannerView as AdManagerAdView).setBackgroundColor(
                                        ContextCompat.getColor(
                                            rootLayout.context,
                                            android.R.color.transparent
                                        )
                                    )
                                    (bannerView.parent as? ViewGroup)?.removeView(bannerView)
                                    adContainer.addView(bannerView)
                                    holder.bindAdsOptOut()
                                }
                            }
                            AdViewType.NATIVE -> {
                                val nativeAd = hotSectionAd.second as NativeAdWrapper
                                // A native ad is rebuilt into a new DFPAdView on each bind, after
                                // the container is emptied.
                                adContainer.removeAllViews()
                                adContainer.addView(
                                    DFPAdView(rootLayout.context).apply {
                                        bindNativeAd(
                                            nativeAd,
                                            Layout2.view_native_ad_discover
                                        )
                                        setAspectRatioForAdAssets()
                                    }
                                )
                                holder.bindAdsOptOut()
                            }
                        }
                    }
                }
            }
            else -> {
            }
        }
        holder.itemView.layoutParams = params
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Builds one holder per view type. Several branches look up child views by id and throw
        // NullPointerException naming the first id they cannot find.
        return when (viewType) {
            CAROUSEL_VIEW_TYPE -> {
                val itemView = inflater.inflate(Layout2.item_view_carousel, parent, false)
                // Carousel rows get the carousel and action listeners plus the image loader, any
                // of which may be null.
                CarouselRowViewHolder(itemView, carouselClickListener, actionClickListener, additionalDataFactory)
            }
            SECTION_INDICATOR_VIEW_TYPE -> {
                ViewHolderHost(inflater.inflate(Layout2.view_item_discover_section_indicator, parent, false))
            }
            CAROUSEL_COMPONENT_VIEW_TYPE -> {
                CarouselViewHolder.invoke(
                    parent,
                    onCarouselDiscoverItemClick,
                    onCarouselDiscoverItemWatchlistClick,
                    onCtaItemClick
                )
            }
            BANNER_COMPONENT_VIEW_TYPE -> {
                // The parent's width at creation time is passed to the banner holder.
                BannerViewHolder.invoke(parent, parent.width, onBannerDiscoverItemClick, onCtaItemClick)
            }
            HEADER_COMPONENT_VIEW_TYPE -> {
                HeaderViewHolder(inflater.inflate(Layout2.component_header_view_holder, parent, false))
            }
            AD_COMPONENT_VIEW_TYPE -> {
                AdSlotViewHolder(
                    AdViewHolderBinding.inflate(inflater, parent),
                    cardsClickListener
                )
            }
            STABLE_VIEW_TYPE -> {
                val view = inflater.inflate(Layout2.discover_special_view, parent, false)
                SpecialViewHolder(view)
            }
            ACTION_VIEW_TYPE -> {
                val actionView = inflater.inflate(Layout2.discover_action_item, parent, false)
                    ?: throw NullPointerException("rootView")
                ImageActionItemViewHolder(
                    actionView as MaterialCardView,
                    hotSectionAdPool
                )
            }
            SHOP_WINDOW -> {
                // Ordinals 0 and 1 share the big-image layout with CardViewHolder, ordinal 2 uses
                // the logo-and-text layout with AvatarViewHolder, and any other ordinal throws.
                when (windowType.ordinal) {
                    0, 1 -> {
                        val shopCardView =
                            inflater.inflate(Layout2.discover_proseller_shop_window_cta_big_image, parent, false)
                        // missingId is set before each lookup. When a lookup fails, the run block
                        // exits and the exception below names that id. When all lookups succeed,
                        // the holder is returned straight from onCreateViewHolder.
                        var missingId = ViewIds.ctaVisitShop
                        run {
                            val ctaVisitShop =
                                ViewBindings.findChildViewById<TextView>(shopCardView, missingId) ?: return@run
                            missingId = ViewIds.item_count_label
                            val itemCountLabel =
                                ViewBindings.findChildViewById<TextView>(shopCardView, missingId) ?: return@run
                            missingId = ViewIds.proseller_name
                            val prosellerName =
                                ViewBindings.findChildViewById<TextView>(shopCardView, missingId) ?: return@run
                            missingId = ViewIds.shopImage
                            val shopImage =
                                ViewBindings.findChildViewById<ImageView>(shopCardView, missingId) ?: return@run
                            return CardViewHolder(
                                LayoutBinding(
                                    shopCardView as MaterialCardView,
                                    ctaVisitShop,
                                    itemCountLabel,
                                    prosellerName,
                                    shopImage,
                                    12
                                ),
                                itemWidth,
                                linkListener
                            )
                        }
                        throw NullPointerException(
                            "Missing required view with ID: ".plus(shopCardView.resources.getResourceName(missingId))
                        )
                    }
                    2 -> {
                        val layout2 =
                            inflater.inflate(Layout2.discover_proseller_shop_window_logo_and_text, parent, false)
                        val cardView = layout2 as MaterialCardView
                        // Same lookup pattern as above; the root view itself is cast to
                        // MaterialCardView before any lookup.
                        var missingId = ViewIds.item_count_label
                        run {
                            val itemCountLabel =
                                ViewBindings.findChildViewById<TextView>(layout2, missingId) ?: return@run
                            missingId = ViewIds.proseller_avatar
                            val prosellerAvatar =
                                ViewBindings.findChildViewById<CircularImageView>(layout2, missingId) ?: return@run
                            missingId = ViewIds.proseller_name
                            val prosellerName =
                                ViewBindings.findChildViewById<TextView>(layout2, missingId) ?: return@run
                            missingId = ViewIds.shopImage
                            val shopImage =
                                ViewBindings.findChildViewById<ImageView>(layout2, missingId) ?: return@run
                            return AvatarViewHolder(
                                LayoutBinding(cardView, itemCountLabel, prosellerAvatar, prosellerName, shopImage, 13),
                                itemWidth,
                                linkListener
                            )
                        }
                        throw NullPointerException(
                            "Missing required view with ID: ".plus(layout2.resources.getResourceName(missingId))
                        )
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            6 -> {
                val view = inflater.inflate(Layout2.discover_dfp_container, parent, false)
                // Same lookup pattern: the opt-out button is looked up first, then the ad frame.
                var missingId = ViewIds.discover_dont_want_ads_button
                run {
                    val button = ViewBindings.findChildViewById<ShparkleButton>(view, missingId) ?: return@run
                    missingId = ViewIds.discover_screen_ad_view
                    val adView = ViewBindings.findChildViewById<FrameLayout>(view, missingId) ?: return@run
                    return AdsOptOutLinearViewHolder(
                        MultiLayoutBinding(view as LinearLayout, button, adView, 10),
                        cardsClickListener
                    )
                }
                throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(missingId))
                )
            }
            7 -> {
                // topRowView is detached from any earlier parent, because the new understitial
                // holder receives it and a view can have only one parent.
                if (topRowView != null) {
                    val myParent = topRowView?.parent
                    if (myParent != null) {
                        (myParent as ViewGroup).removeView(topRowView)
                    }
                }
                val view = inflater.inflate(Layout2.view_item_discover_understitial_ad, parent, false)
                var missingId = ViewIds.discover_dont_want_ads_button
                run {
                    val button = ViewBindings.findChildViewById<ShparkleButton>(view, missingId) ?: return@run
                    missingId = ViewIds.understitialView
                    val understitialView = ViewBindings.findChildViewById<FrameLayout>(view, missingId) ?: return@run
                    return AdsOptOutRelativeViewHolder(
                        AdViewHolderBinding(view as RelativeLayout, button, understitialView),
                        topRowView,
                        cardsClickListener
                    )
                }
                throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(missingId))
                )
            }
            // The shopping container needs no lookups; the banner is added at bind time.
            8 -> {
                val view = inflater.inflate(Layout2.discover_shopping_ad_containter, parent, false)
                ShoppingAdViewHolder(view)
            }
            else -> {
                // Any other type, including ITEM_VIEW_TYPE, uses the plain item layout. Its seven
                // child views are all required.
                val view = inflater.inflate(Layout2.discover_item, parent, false)
                var missingId = ViewIds.itemDescriptionContainer
                run {
                    val descriptionContainer =
                        ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
                    missingId = ViewIds.itemImage
                    val itemImage = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
                    missingId = ViewIds.itemLabelContainer
                    val labelContainer = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run
                    missingId = ViewIds.itemPrice
                    val itemPrice = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
                    missingId = ViewIds.itemStrikeThroughPrice
                    val itemStrikeThroughPrice =
                        ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
                    missingId = ViewIds.itemTitle
                    val itemTitle = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run
                    missingId = ViewIds.pillView
                    val pillView = ViewBindings.findChildViewById<PillView>(view, missingId) ?: return@run
                    return ItemViewHolder(
                        DeliveryViewsBinding(
                            view as MaterialCardView,
                            descriptionContainer,
                            itemImage,
                            labelContainer,
                            itemPrice,
                            itemStrikeThroughPrice,
                            itemTitle,
                            pillView
                        ),
                        itemWidth,
                        adPool
                    )
                }
                throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(missingId))
                )
            }
        }
    }
}
