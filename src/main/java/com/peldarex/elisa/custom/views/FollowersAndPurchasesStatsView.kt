/*
 * Shows bought, sold, followers and following counts in an inflated layout, each as a number view
 * plus a label view that share one click callback. Construction reads the initial counts (default
 * 0) and whether the followers and following groups show (default visible) from styled attributes,
 * then pads the root. Afterwards callers can update any count, toggle either group or attach
 * callbacks. The setters only write to views and keep no state of their own.
 */
package com.peldarex.elisa.custom.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.bumptech.glide.b
import app.resources10.Dimen as DimenRes
import app.resources10.AppStringIds as PluralsRes
import com.peldarex.android.R.styleable as StyleableRes
import statsbinding.FollowersAndPurchasesStatsBinding

@StabilityInferred(parameters = 0)
class FollowersAndPurchasesStatsView : ConstraintLayout {
    private val binding = FollowersAndPurchasesStatsBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this)

    constructor(context: Context) : super(context) {
        this.applyAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, DEFAULT_STYLE) {
        this.applyAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.applyAttributes(attrs)
    }

    private fun applyAttributes(attrs: AttributeSet?) {
        // obtainStyledAttributes accepts a null AttributeSet, so the code-only constructor also
        // passes through here. In that case every count gets its default of 0 and both groups
        // start visible.
        val attributes = context.obtainStyledAttributes(attrs, StyleableRes.FollowersAndPurchasesStatsView, 0, 0)

        this.setBought(attributes.getInt(StyleableRes.FollowersAndPurchasesStatsView_bought, 0))
        this.setSold(attributes.getInt(StyleableRes.FollowersAndPurchasesStatsView_sold, 0))

        this.setShowFollowers(attributes.getBoolean(StyleableRes.FollowersAndPurchasesStatsView_showFollowers, true))
        this.setFollowers(attributes.getInt(StyleableRes.FollowersAndPurchasesStatsView_followers, 0))

        this.setShowFollowing(attributes.getBoolean(StyleableRes.FollowersAndPurchasesStatsView_showFollowing, true))
        this.setFollowing(attributes.getInt(StyleableRes.FollowersAndPurchasesStatsView_following, 0))

        attributes.recycle()

        // The padding is read with b.A from this view but applied to the binding root on all four
        // sides, after the attribute values are in place.
        val padding = b.A(this, DimenRes.spacing_2x)
        binding.root.setPadding(padding, padding, padding, padding)
    }

    fun setBought(value: Int) = binding.boughtValue.setText(value.toString())

    /**
     * Value and label both invoke the same action, so tapping either the number or its caption
     * triggers it. Calling again replaces both listeners.
     */
    fun setBoughtClickListener(action: () -> Unit) = with(binding) {
        boughtValue.setOnClickListener { action() }
        boughtLabel.setOnClickListener { action() }
    }

    fun setSold(value: Int) = (binding.soldValue as TextView).setText(value.toString())

    fun setSoldClickListener(action: () -> Unit) = with(binding) {
        (soldValue as TextView).setOnClickListener { action() }
        (soldLabel as TextView).setOnClickListener { action() }
    }

    /**
     * Visibility set on a ConstraintLayout Group applies to every view it references. GONE also
     * removes those views from layout instead of leaving a gap.
     */
    fun setShowFollowers(value: Boolean) {
        (binding.followersAndPurchasesStatsFollowersGroup as Group).visibility = if (value) View.VISIBLE else View.GONE
    }

    /**
     * The label is picked by quantity from the Follower plural resource, so counts such as 1 and 5
     * can select different forms depending on the locale's plural rules. No format arguments are
     * passed, so the number itself appears only in followersValue.
     */
    fun setFollowers(value: Int) = with(binding) {
        (followersValue as TextView).setText(value.toString())
        (followersLabel as TextView).text = resources.getQuantityString(PluralsRes.Follower, value)
    }

    fun setFollowersClickListener(action: () -> Unit) = with(binding) {
        (followersValue as TextView).setOnClickListener { action() }
        (followersLabel as TextView).setOnClickListener { action() }
    }

    fun setShowFollowing(value: Boolean) {
        (binding.followersAndPurchasesStatsFollowingGroup as Group).visibility = if (value) View.VISIBLE else View.GONE
    }

    /**
     * Only the number changes here; unlike setFollowers, the following label is left as inflated.
     */
    fun setFollowing(value: Int) = (binding.followingValue as TextView).setText(value.toString())

    fun setFollowingClickListener(action: () -> Unit) = with(binding) {
        (followingValue as TextView).setOnClickListener { action() }
        (followingLabel as TextView).setOnClickListener { action() }
    }

    companion object {
        private const val DEFAULT_STYLE = 0
    }
}
