/*
 * Wraps a carousel header row. At construction it looks up six required child views by ID, failing
 * fast with the missing ID's resource name, and packs them with the root into a
 * LayoutVariantBinding. bindHeader then styles that binding: it sets a background and top padding
 * on one view and shows or hides two others together.
 */
package app.discover.carousel

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.compat.setVisibleOrGone
import app.image.ImageLoader
import app.resources10.ViewIds
import app.ui.binding3.LayoutVariantBinding
import app.ui.list.ItemClickHandler
import core.dpToPx

class HeaderViewHolder(
    view: View,
    private val headerClickListener: ItemClickHandler,
    private val seeMoreClickListener: ItemClickHandler,
    private val iconLoader: ImageLoader
) : RecyclerView.ViewHolder(view) {

    private val binding = bindViews(view)

    /**
     * paddingTop is given in dp and goes through dpToPx with the root view's context before it is
     * used as the top padding.
     */
    fun bindHeader(background: Drawable, showSeeMore: Boolean, paddingTop: Float) {
        binding.firstView.run {
            setBackground(background)
        }
        (binding.sixthView as View).setVisibleOrGone(showSeeMore)
        binding.fifthView.setVisibleOrGone(showSeeMore)
        binding.firstView.run {
            // Left, right and bottom come from rootView's padding, not firstView's own, so
            // firstView takes the root's horizontal and bottom insets; only the top is computed.
            setPadding(binding.rootView.paddingLeft, dpToPx(binding.rootView.context, paddingTop),binding.rootView.paddingRight, binding.rootView.paddingBottom)
        }
    }

    /**
     * Each lookup throws NullPointerException naming the missing ID, so a layout lacking any of
     * the six views fails when the holder is constructed rather than at bind time.
     */
    private fun bindViews(view: View): LayoutVariantBinding {
        // One id variable is reused so the error message reports the ID whose lookup just failed.
        var id  = ViewIds.headerContainer
        val headerContainer = ViewBindings.findChildViewById<ConstraintLayout>(view, id)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")

        id = ViewIds.rcvCarousel
        val rcvCarousel = ViewBindings.findChildViewById<RecyclerView>(view, id)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")

        id = ViewIds.shadowBottom
        val shadowBottom = ViewBindings.findChildViewById<View>(view, id)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")

        id = ViewIds.shadowTop
        val shadowTop = ViewBindings.findChildViewById<View>(view, id)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")

        id = ViewIds.txvCarousel
        val txvCarousel = ViewBindings.findChildViewById<TextView>(view, id)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")

        id = ViewIds.txvSeeMore
        val txvSeeMore = ViewBindings.findChildViewById<TextView>(view, id)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")

        // The root is cast to ConstraintLayout, so the inflated view must be one; the argument
        // order fixes which binding field holds which view.
        return LayoutVariantBinding(
            view as ConstraintLayout,
            headerContainer,
            rcvCarousel,
            shadowBottom,
            shadowTop,
            txvCarousel,
            txvSeeMore,
            7
        )
    }
}
