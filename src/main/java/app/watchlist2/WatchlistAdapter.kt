/*
 * Binds watchlist items to RecyclerView rows and wires each row's actions. onCreateViewHolder
 * builds an ItemViewHolder from the adapter's shared dependencies. onBindViewHolder then fills it
 * with: a fresh item handler and action listener, a throttled menu click, either action buttons or
 * three stats, a markdown summary, prices, image, badges, and a one-time intro navigation. Stable
 * ids come from item ids, and getItemCount also refreshes the fragment's empty view whenever the
 * list is empty.
 */
package app.watchlist2

import com.jakewharton.rxbinding4.view.clicks
import account.AddressRepository
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Intent
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.activityresult.MarkwonBuilder
import app.binding2.MultiStateItemBinding
import app.diagnostics.ActionHandler as ItemHolderCallback
import app.binding4.EventDispatcher as ViewClickConsumer
import app.compat.ViewUtils
import app.compat.ViewUtils2
import app.discover2.WatchlistItemsManager
import app.discover4.DiscoverRepository
import app.discover4.DiscoverRepository2
import app.item.question.ItemActionClickListener
import app.item.question.WatchlistItemHandler
import app.listing.viewholder.ItemViewHolder
import headings.HeadingSpanFactory
import markdown.MarkdownHeadingPlugin
import app.ui.text.SwipeRefreshListener
import app.resources10.Dimen
import app.resources10.DrawableResources
import app.resources10.Layout2
import app.resources10.StringResources
import app.resources10.ViewIds
import app.resources3.BadgeStyle
import app.resources3.TextSizeOption
import app.resources5.DimenResources
import app.rx.disposeWith
import app.util.CommonUtils
import app.watchlist3.WatchlistClickListener
import app.watchlist3.WatchlistErrorHandler
import checkout.callbacks.PriceFormatter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.peldarex.android.core.common.entity.User
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.ui.myshpocktab.WatchlistSubType
import com.peldarex.android.ui.myshpocktab.viewholder.WatchlistEmptyView
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.CoroutineDispatcher
import com.peldarex.elisa.core.util.Sharesheet as ImageLoader

/** Adapter for the item list of a watchlist tab. */
class WatchlistAdapter(
    activity: FragmentActivity,
    activityResultLauncher: ActivityResultLauncher<Intent>,
    val actions: WatchlistErrorHandler,
    label: String,
    watchlistSubType: WatchlistSubType,
    markItemAsAvailableOnClickListener: WatchlistClickListener,
    val shareSheet: ImageLoader,
    val currentUser: User,
    val relistItemHandler: DiscoverRepository2,
    val loadItemApi: DiscoverRepository,
    val relistItemApi: AddressRepository,
    val coroutineScope: LifecycleCoroutineScope,
    val dispatcher: CoroutineDispatcher
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val resultLauncher: ActivityResultLauncher<Intent> = activityResultLauncher
    var subType: WatchlistSubType = watchlistSubType
    val markAvailableListener: WatchlistClickListener = markItemAsAvailableOnClickListener
    /**
     * A weak reference does not stop the activity from being collected. Holders get this reference
     * and check it when binding.
     */
    val activityRef: WeakReference<Activity?> = WeakReference(activity)
    /**
     * Filled in onCreateViewHolder with holders' cancel listeners. Because it is nullable,
     * additions are skipped once it is null.
     */
    var pendingListeners: ArrayList<BroadcastReceiver>? = ArrayList()
    var items: List<Item> = emptyList()
    var listHelper: WatchlistItemsManager? = WatchlistItemsManager(
        activity,
        label,
        subType,
        actions,
        dispatcher,
        coroutineScope,
        relistItemHandler,
        currentUser,
        SwipeRefreshListener(this)
    )

    init {
        // Must be set before the adapter is attached, since RecyclerView rejects the change once
        // observers exist. With it, rows are matched across data changes by getItemId.
        setHasStableIds(true)
    }

    override fun getItemCount(): Int {
        val size = items.size
        if (size == 0) {
            // Let the empty view reflect the current sub type
            val subType = this.subType
            // Runs every time RecyclerView asks for the count. When the fragment's view binding is
            // gone, the refresh is skipped and 0 is still returned.
            val binding = actions.fragment.binding
            if (binding != null) {
                (binding.thirdView as WatchlistEmptyView).bindEmptyState(subType)
            }
        }
        return size
    }

    override fun getItemId(position: Int): Long {
        // The id comes from the item, so an id stays tied to an item, not to a row slot.
        return items[position].id.hashCode().toLong()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        val itemHolder = holder as ItemViewHolder
        itemHolder.item = item
        val binding = itemHolder.binding
        val context = binding.root.context
        // A new handler and action listener are built on every bind, so a recycled holder never
        // keeps the previous item's state.
        itemHolder.itemState = WatchlistItemHandler(
            context,
            itemHolder.fragmentListener,
            itemHolder.item,
            itemHolder.user,
            itemHolder.dispatcher,
            itemHolder.coroutineScope,
            itemHolder.watchlistApi,
            ItemHolderCallback(itemHolder, 3)
        )
        val actionClickListener = ItemActionClickListener(itemHolder.activity, itemHolder.activityResultLauncher)
        itemHolder.stateHolder = actionClickListener
        actionClickListener.item = item

        // Menu icon clicks are throttled to one per two seconds
        val menuIcon: View = binding.menuIcon
        val owner = menuIcon.context as? LifecycleOwner
        (menuIcon.getTag(ViewIds.tag_id) as? Disposable)?.dispose()
        // The old subscription stored in this view's tag was disposed just above, so a recycled
        // row keeps a single live click stream.
        val disposable = menuIcon.clicks()
            .throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe(ViewClickConsumer(19, menuIcon, itemHolder))
        // Kept in the tag so the next bind of the same view can dispose it.
        menuIcon.setTag(ViewIds.tag_id, disposable)
        disposable.disposeWith(owner)

        val needsItemAttention = item.needsItemAttention()
        val actions = itemHolder.fragmentListener
        val showActions = needsItemAttention && "buy" != actions.fragment.type
        val isSelling = "sell".equals(actions.fragment.type, ignoreCase = true)
        val stats = itemHolder.item.ui.stats
        val hasThreeStats = stats != null && stats.size == 3
        // Actions and stats exclude each other. Example: type "sell", no attention needed, exactly
        // 3 stats gives showStats true. With 4 stats, or on a "buy" list, showStats is false.
        val showStats = !showActions && isSelling && hasThreeStats

        val firstStat = binding.firstStat
        CommonUtils.setVisibleOrGone(firstStat, showStats)
        val secondStat = binding.secondStat as TextView
        CommonUtils.setVisibleOrGone(secondStat, showStats)
        val thirdStat = binding.thirdStat as TextView
        CommonUtils.setVisibleOrGone(thirdStat, showStats)
        val editButton: View = binding.editButton
        CommonUtils.setVisibleOrGone(editButton, showActions)
        val markAvailableButton: View = binding.markAvailableButton
        CommonUtils.setVisibleOrGone(markAvailableButton, showActions)
        if (showActions) {
            editButton.setOnClickListener(itemHolder.stateHolder)
            // The item id and this bind's position are kept on the button's tags for the shared
            // click listener to read.
            markAvailableButton.setTag(ViewIds.tag_id, itemHolder.item.id)
            markAvailableButton.setTag(ViewIds.tag_item_position, position)
            markAvailableButton.setOnClickListener(itemHolder.markItemAsAvailable)
        } else {
            val itemStats = itemHolder.item.ui.stats
            // Texts are filled whenever there are at least three stats, even if the views were
            // hidden above. Only the first three are used.
            if (itemStats != null && itemStats.size >= 3) {
                firstStat.text = itemStats[0].text
                secondStat.text = itemStats[1].text
                thirdStat.text = itemStats[2].text
                with(ItemViewHolder) {
                    firstStat.setDrawableByName(itemStats[0].iconId)
                    secondStat.setDrawableByName(itemStats[1].iconId)
                    thirdStat.setDrawableByName(itemStats[2].iconId)
                }
            }
        }

        // The intro is shown once, for the first on-hold item in the selling list
        val fragment = actions.fragment
        // Read through the fragment's adapter, not this.subType. A fragment without an adapter
        // counts as NONE.
        val currentSubType = fragment.adapter?.subType ?: WatchlistSubType.NONE
        if (WatchlistSubType.SELLING == currentSubType && item.isItemStatusOnHold() && !fragment.introShown) {
            // The flag lives on the fragment, so every later on-hold row bound by any adapter
            // skips the navigation.
            fragment.introShown = true
            fragment.findNavController().navigate(ActionOnlyNavDirections(ViewIds.action_watchlist_to_intro))
        }

        binding.title.text = item.title

        val summary = binding.summary
        val summaryContext = summary.context
        // A fresh markdown builder is assembled on every bind, with heading levels 1 to 4 each
        // given its own text size.
        val markwonBuilder = MarkwonBuilder(summaryContext)
        markwonBuilder.usePlugin(MarkdownHeadingPlugin(0))
        val headings = arrayListOf(
            HeadingSpanFactory.create(summaryContext, 1, DimenResources.markwon_title_big),
            HeadingSpanFactory.create(summaryContext, 2, DimenResources.markwon_title_medium),
            HeadingSpanFactory.create(summaryContext, 3, DimenResources.markwon_title_small),
            HeadingSpanFactory.create(summaryContext, 4, DimenResources.markwon_title_extra_small)
        )
        for (heading in headings) {
            markwonBuilder.plugins.add(heading)
        }
        markwonBuilder.build().setMarkdown(summary, item.summaryText)

        val originalPrice = binding.originalPrice
        if (item.isOriginalPriceAvailable) {
            val formatted = PriceFormatter.formatPrice(originalPrice.context, item, item.originalPrice, null)
            originalPrice.visibility = View.VISIBLE
            // The padding spaces are drawn with the strike-through as well.
            originalPrice.text = " $formatted "
            originalPrice.paintFlags = originalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            originalPrice.visibility = View.GONE
        }

        val price = binding.price
        price.text = PriceFormatter.formatPrice(price.context, item, item.price, price.resources.getString(StringResources.FREE))

        val image = binding.image
        if (item.defaultMediaUrl != null) {
            val defaultMediaUrl = item.defaultMediaUrl
            // orZero turns a missing length into 0, so an empty URL falls back to the default
            // thumbnail like a null one.
            if (ViewUtils2.orZero(defaultMediaUrl?.length) > 0) {
                val size = image.resources.getDimensionPixelSize(Dimen.watchlist_image_size)
                val baseOptions = RequestOptions().centerCrop() as RequestOptions
                // Rounded corners of 3 dp, converted to pixels for this view, are applied after
                // the center crop. The URL asks for the same size in width and height.
                val options = baseOptions.transform(CenterCrop(), RoundedCorners(ViewUtils.dpToPx(image, 3.0f)))
                val url = ViewUtils2.buildImageUrl(size, size, item.defaultMediaUrl)
                Glide.with(image)
                    .load(url)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(options)
                    .into(image)
            } else {
                image.setImageResource(DrawableResources.ic_default_thumbnail_image)
            }
        } else {
            image.setImageResource(DrawableResources.ic_default_thumbnail_image)
        }

        val activity = itemHolder.activity.get()
        val root: View = binding.root
        // Without a live activity, no root click listener is set on this bind.
        if (activity != null) {
            val source = if ("buy".equals(fragment.type, ignoreCase = true)) "watchlist_buy" else "watchlist_sell"
            root.setOnClickListener(ItemActionClickListener(itemHolder.item, activity, source))
        }

        val badgeContainer = binding.badgeContainer
        // The three containers and the image filter are reset first, because the holder may be
        // recycled from another item's row.
        badgeContainer.removeAllViews()
        val saleBadgeContainer = binding.saleBadgeContainer as ViewGroup
        saleBadgeContainer.removeAllViews()
        val promotedBadgeContainer = binding.promotedBadgeContainer as ViewGroup
        promotedBadgeContainer.removeAllViews()
        image.colorFilter = null
        val badges = itemHolder.item.getBadgesToShow(root.context, 1995, TextSizeOption.MEDIUM, null)
        if (badges != null) {
            // SALE goes to the sale container. PROMOTED goes to the promoted container on sell
            // lists and is dropped elsewhere. SOLD and EXPIRED go to the main container and gray
            // the image. Every other type goes to the main container. Example: a PROMOTED badge on
            // a buy list reaches the inner check and is skipped.
            for (badge in badges) {
                val type = badge.type
                if (BadgeStyle.SALE == type) {
                    saleBadgeContainer.addView(badge)
                    continue
                }
                if (BadgeStyle.PROMOTED == type && "sell".equals(fragment.type, ignoreCase = true)) {
                    promotedBadgeContainer.addView(badge)
                    continue
                }
                val badgeType = badge.type
                if (BadgeStyle.SOLD != badgeType && BadgeStyle.EXPIRED != badgeType) {
                    if (BadgeStyle.PROMOTED != badgeType) {
                        badgeContainer.addView(badge)
                    }
                    continue
                }
                // Sold and expired items are shown in grayscale
                badgeContainer.addView(badge)
                val matrix = ColorMatrix()
                matrix.setSaturation(0.0f)
                // One sold or expired badge is enough to gray the image. The null reset above
                // keeps reused rows in color otherwise.
                image.colorFilter = ColorMatrixColorFilter(matrix)
            }
        }
        // Recorded last. The mark-available tag above uses the position of this bind.
        itemHolder.itemPosition = position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Uses the inflater from the "layout_inflater" system service. Inflating with attachToRoot
        // false leaves it to RecyclerView to attach the row.
        val inflater = parent.context.getSystemService("layout_inflater") as LayoutInflater
        val root = MultiStateItemBinding.bindListingItem(
            inflater.inflate(Layout2.myshpock_watchlist_recyclerview_item, parent, false)
        ).root as ConstraintLayout
        val holder = ItemViewHolder(
            root,
            actions,
            activityRef,
            resultLauncher,
            markAvailableListener,
            shareSheet,
            currentUser,
            relistItemHandler,
            loadItemApi,
            relistItemApi,
            coroutineScope,
            dispatcher
        )
        // Collects the new holder's cancel listener when it already has one. Nothing is added when
        // either the listener or the list is null.
        val cancelListener = holder.itemState?.cancelListener
        if (cancelListener != null) {
            pendingListeners?.add(cancelListener)
        }
        return holder
    }
}
