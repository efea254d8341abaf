package com.peldarex.android.core.customviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.resources.Dimens
import app.resources3.StringIds
import com.peldarex.android.R.styleable as StyleableResources
import app.ui.binding3.StatsViewBinding
import app.compat.getDimensionPixelSize

/**
 * Custom view which contains stats for followers and purchases.
 */
class FollowersAndPurchasesStatsView : ConstraintLayout {

    companion object {
        /**
         * Fallback for bought, sold, followers and following when the layout omits them.
         */
        private const val DEFAULT_VALUE = 0
    }

    private val binding = StatsViewBinding.inflateFollowersStats(
        context.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater,
        this
    )

    /**
     * Create new [FollowersAndPurchasesStatsView] with given [context].
     */
    constructor(context: Context) : super(context) {
        applyAttributes(null)
    }

    /**
     * Create new [FollowersAndPurchasesStatsView] with given [context] and [attrs].
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        applyAttributes(attrs)
    }

    /**
     * Create new [FollowersAndPurchasesStatsView] with given [context], [attrs] and [defStyle].
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int)
            : super(context, attrs, defStyle) {
        applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        // A null attrs still yields a typed array, so the code-only constructor gets every count
        // at DEFAULT_VALUE and both groups visible.
        context.obtainStyledAttributes(
            attrs,
            StyleableResources.FollowersAndPurchasesStatsView,
            0,
            0
        ).run {
            setBought(
                getInt(
                    StyleableResources.FollowersAndPurchasesStatsView_bought,
                    DEFAULT_VALUE
                )
            )
            setSold(
                getInt(
                    StyleableResources.FollowersAndPurchasesStatsView_sold,
                    DEFAULT_VALUE
                )
            )
            // Each show flag is independent of its count: a hidden group still receives its value.
            setShowFollowers(
                getBoolean(
                    StyleableResources.FollowersAndPurchasesStatsView_showFollowers,
                    true
                )
            )
            setFollowers(
                getInt(
                    StyleableResources.FollowersAndPurchasesStatsView_followers,
                    DEFAULT_VALUE
                )
            )
            setShowFollowing(
                getBoolean(
                    StyleableResources.FollowersAndPurchasesStatsView_showFollowing,
                    true
                )
            )
            setFollowing(
                getInt(
                    StyleableResources.FollowersAndPurchasesStatsView_following,
                    DEFAULT_VALUE
                )
            )
            // recycle ends use of the typed array; no reads may follow it inside run.
            recycle()
        }

        // Padding is set on the binding's root after the attributes, whether or not any were
        // given.
        val padding = getDimensionPixelSize(Dimens.spacing_2x)
        binding.rootView.setPadding(padding, padding, padding, padding)
    }

    /**
     * Set [followers] value to views.
     */
    fun setFollowers(followers: Int) {
        (binding.thirdView as TextView).text = followers.toString()
        // The quantity string picks its plural form from followers, e.g. 1 selects the singular
        // form and 5 the plural. The number itself is shown only in followersText. Following has
        // no matching label update.
        (binding.fifthView as TextView).text =
            resources.getQuantityString(StringIds.Follower, followers)
    }

    /**
     * Set followers click listeners to all related views.
     */
    fun setFollowersClickListener(action: () -> Unit) {
        // Number and label share one action; calling again replaces the listener on both.
        (binding.thirdView as TextView).setOnClickListener { action() }
        (binding.fifthView as TextView).setOnClickListener { action() }
    }

    /**
     * Set [following] value to views.
     */
    fun setFollowing(following: Int) {
        (binding.sixthView as TextView).text = following.toString()
    }

    /**
     * Set following click listeners to all related views.
     */
    fun setFollowingClickListener(action: () -> Unit) {
        (binding.sixthView as TextView).setOnClickListener { action() }
        (binding.ninthView as TextView).setOnClickListener { action() }
    }

    /**
     * Set [show] value to show or hide followers views.
     */
    fun setShowFollowers(show: Boolean) {
        // GONE frees the group's space in the layout, unlike INVISIBLE.
        binding.fourthView.visibility =
            if (show) View.VISIBLE else View.GONE
    }

    /**
     * Set [show] value to show or hide following views.
     */
    fun setShowFollowing(show: Boolean) {
        binding.eighthView.visibility =
            if (show) View.VISIBLE else View.GONE
    }

    /**
     * Set [bought] value to views.
     */
    fun setBought(bought: Int) {
        (binding.altRootView as TextView).text = bought.toString()
    }

    /**
     * Set bought click listeners to all related views.
     */
    fun setBoughtClickListener(action: () -> Unit) {
        (binding.altRootView as TextView).setOnClickListener { action() }
        binding.secondView.setOnClickListener { action() }
    }

    /**
     * Set [sold] value to views.
     */
    fun setSold(sold: Int) {
        (binding.tenthView as TextView).text = sold.toString()
    }

    /**
     * Set sold click listeners to all related views.
     */
    fun setSoldClickListener(action: () -> Unit) {
        binding.tenthView.setOnClickListener { action() }
        binding.twelfthView.setOnClickListener { action() }
    }
}
