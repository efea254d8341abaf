package app.ratings

import com.jakewharton.rxbinding4.view.clicks
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import app.binding2.MultiStateItemBinding
import app.billing.ProductDetailsRequest
import app.compat.ViewUtils2
import app.resources10.ColorResources
import app.resources10.Dimen
import app.resources10.DrawableResources
import app.resources10.Layout2
import app.resources10.StringResources
import app.resources10.ViewIds
import app.session.DateFormats
import app.util.CommonUtils
import db.bindToLifecycle
import com.peldarex.android.core.common.entity.item.UserRatings
import com.peldarex.android.ui.customviews.CircularImageView
import com.peldarex.android.ui.customviews.ClickableRatingView
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import app.text.StringUtils

/**
 * The launcher is stored only to pass into each RatingViewHolder, where RatingClickListener uses
 * it to start the rating screen.
 */
class RatingAdapter(internal val launcher: ActivityResultLauncher<Intent>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // Log tag: "shp_" followed by the class name, cut to 25 characters when it is longer than 26.
    private val TAG = RatingAdapter::class.java.simpleName.let { simpleName ->
        if (simpleName.length > 26) "shp_" + simpleName.substring(0, 25) else "shp_$simpleName"
    }
    /**
     * Used only in getItemId's catch block.
     */
    private val logger = ProductDetailsRequest(TAG)
    /**
     * Backing list for the count, ids and binding. Callers fill and change it; only getItemId
     * reads it under a lock on the list itself.
     */
    val items = ArrayList<UserRatings>()

    init {
        // With stable ids, RecyclerView matches rows across data changes by getItemId instead of
        // by position.
        setHasStableIds(true)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Derives the id from the entry's hashCode, so entries with equal hash codes share an id. A
     * position at or past the end, or any exception while reading, gives -1.
     */
    override fun getItemId(position: Int): Long {
        try {
            var item: UserRatings? = null
            // Bounds check: with 3 items, position 3 skips the read and falls through to -1.
            if (position < items.size) {
                synchronized(items) {
                    item = items[position]
                }
            }
            if (item != null) {
                return item!!.hashCode().toLong()
            }
        } catch (e: Exception) {
            logger.logProductType()
        }

        return -1
    }



    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as RatingViewHolder

        val ratings: UserRatings = items[position]

        when {
            // A null or empty activityGroupId selects the first section with click mode 0. Any
            // other value selects the second section with mode 1.
            ratings.activityGroupId.isNullOrEmpty() -> {
                val binding = viewHolder.binding

                // The same pixel size is used for width and height, so if the dimension resolves
                // to 96 px the avatar URL is requested at 96 by 96.
                var avatarDimension =
                    binding.container.resources.getDimensionPixelSize(Dimen.rating_item_avatar_size)

                val circularImageView1 = binding.actionButton as CircularImageView
                // Glide loads the resized avatar into the first section's image and shows
                // default_avatar if the load fails.
                Glide.with(circularImageView1.context)
                    .load(
                        ViewUtils2.resizedImageUrl(
                            avatarDimension,
                            avatarDimension,
                            ratings.user.avatarUrl
                        )
                    )
                    .error(
                        DrawableResources.default_avatar
                    )
                    .into(circularImageView1)

                // Hides the other section's container and shows this one; the second branch does
                // the reverse, so a recycled row never shows both.
                CommonUtils.setVisibleOrGone(binding.promotedBadgeContainer as View, false)
                CommonUtils.setVisibleOrGone(binding.itemImage as View, true)

                (binding.summaryText as TextView).text = ratings.user.name

                val itemPrice: TextView = binding.itemPrice as TextView
                // The review line is hidden when StringUtils.isBlank reports the review blank, and
                // shown otherwise.
                CommonUtils.setVisibleOrGone(itemPrice, !StringUtils.isBlank(ratings.review))
                itemPrice.text = ratings.review

                (binding.itemStrikeThroughPrice as TextView).text = ratings.item.title

                (binding.secondStat as TextView).text = viewHolder.getUserTypeLabel(ratings)

                val drawableUnselectedId = DrawableResources.ic_shparkle_empty
                val colorUnselectedId = ColorResources.green_25
                val drawableSelectedId = DrawableResources.ic_shparkle_filled
                val colorSelectedId = ColorResources.going_green
                with(binding.content as ClickableRatingView) {
                    setUnselectedDrawableResourceId(drawableUnselectedId)
                    setUnselectedColorResourceId(colorUnselectedId)
                    setSelectedDrawableResourceId(drawableSelectedId)
                    setSelectedColorResourceId(colorSelectedId)
                    // The rating is display-only because the view is disabled. refreshStars() comes
                    // last so it picks up every drawable and colour set before it.
                    setRating(ratings.value.toDouble())
                    setEnabled(false)
                    refreshStars()
                }

                val iItemImage = binding.itemImage as View

                // The timestamp is in seconds and is scaled to milliseconds before formatting, so
                // 90 becomes 90000.
                val beautifiedDate =
                    DateFormats.formatShortDate(ratings.timestamp * 1000L)

                binding.primaryText.setText(
                    beautifiedDate
                )

                // The owner is null when the view's context is not a LifecycleOwner, and that null
                // is still passed to bindToLifecycle.
                val owner = iItemImage.context as? LifecycleOwner
                // throttleFirst passes the first click and drops the rest for 2000 ms. Clicks at
                // 0, 1500 and 2100 ms deliver only the first and the last.
                iItemImage.clicks()
                    .throttleFirst(
                        2000L,
                        TimeUnit.MILLISECONDS
                    )
                    .subscribe(
                        RatingClickListener(
                            iItemImage,
                            viewHolder,
                            ratings,
                            0
                        )
                    )
                    .bindToLifecycle(owner)
            }
            else -> {
                // Same binding as the first branch, but this branch fills the second section's
                // views.
                val binding = viewHolder.binding
                val avatarDimension =
                    binding.container.resources.getDimensionPixelSize(Dimen.rating_item_avatar_size)

                val circularImageView = binding.saleBadgeContainer as CircularImageView
                Glide.with(circularImageView.context)
                    .load(
                        ViewUtils2.resizedImageUrl(
                            avatarDimension,
                            avatarDimension,
                            ratings.user.avatarUrl
                        )
                    )
                    .error(
                        DrawableResources.default_avatar
                    )
                    .into(circularImageView)

                // The reverse of the first branch: this container is shown and the first section's
                // container is gone.
                CommonUtils.setVisibleOrGone(binding.promotedBadgeContainer as View, true)
                CommonUtils.setVisibleOrGone(binding.itemImage as View, false)

                (binding.removeCTA as TextView).text = ratings.user.name

                // The formatted resource string takes the rater's name as its argument.
                with(binding.thirdStat as TextView) {
                    text = resources.getString(
                        StringResources.You_were_already_reviewed_Review_back,
                        ratings.user.name
                    )
                }
                (binding.titleText as TextView).text = ratings.item.title

                with(binding.reactivateCTA as TextView) {
                    text = viewHolder.getUserTypeLabel(ratings)
                }

                // Clicks on this container use mode 1, which sends the rating screen intent
                // through the holder's launcher.
                val iPromotedBadgeContainer = binding.promotedBadgeContainer as View

                val owner = iPromotedBadgeContainer.context as? LifecycleOwner
                iPromotedBadgeContainer.clicks()
                    .throttleFirst(
                        2000L,
                        TimeUnit.MILLISECONDS
                    )
                    .subscribe(
                        RatingClickListener(
                            iPromotedBadgeContainer,
                            viewHolder,
                            ratings,
                            1
                        )
                    )
                    .bindToLifecycle(owner)
            }

        }
    }


    /**
     * viewType is ignored because every row uses the same layout, and bind switches sections
     * inside it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val layoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // attachToRoot is false because RecyclerView attaches the row itself.
        val view =
            layoutInflater.inflate(Layout2.user_rating_list_item, parent, false)

        // Finds a required child view, failing with its resource name when it is missing.
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // detailsHeader is looked up only to make sure it exists; its value is discarded.
        requireChild<LinearLayout>(ViewIds.detailsHeader)
        val proSellerRatingView = requireChild<ClickableRatingView>(ViewIds.proSellerRatingView)
        val ratedAvatar = requireChild<CircularImageView>(ViewIds.ratedAvatar)
        val ratedDate = requireChild<TextView>(ViewIds.ratedDate)
        val ratedDescription = requireChild<TextView>(ViewIds.ratedDescription)
        val ratedHolder = requireChild<RelativeLayout>(ViewIds.ratedHolder)
        val ratedSubtitle = requireChild<TextView>(ViewIds.ratedSubtitle)
        val ratedUserAction = requireChild<TextView>(ViewIds.ratedUserAction)
        val ratedUsername = requireChild<TextView>(ViewIds.ratedUsername)
        val unratedAvatar = requireChild<CircularImageView>(ViewIds.unratedAvatar)
        val unratedDescription = requireChild<TextView>(ViewIds.unratedDescription)
        val unratedHolder = requireChild<LinearLayout>(ViewIds.unratedHolder)
        val unratedSubtitle = requireChild<TextView>(ViewIds.unratedSubtitle)
        val unratedUserAction = requireChild<TextView>(ViewIds.unratedUserAction)
        val unratedUsername = requireChild<TextView>(ViewIds.unratedUsername)

        // The root must be a LinearLayout or the cast throws. The arguments are positional, so
        // their order must match the MultiStateItemBinding constructor.
        val binding =
            MultiStateItemBinding(
                view as LinearLayout,
                proSellerRatingView,
                ratedAvatar,
                ratedDate,
                ratedDescription,
                ratedHolder,
                ratedSubtitle,
                ratedUserAction,
                ratedUsername,
                unratedAvatar,
                unratedDescription,
                unratedHolder,
                unratedSubtitle,
                unratedUserAction,
                unratedUsername
            )

        return RatingViewHolder(binding, launcher)
    }


}
