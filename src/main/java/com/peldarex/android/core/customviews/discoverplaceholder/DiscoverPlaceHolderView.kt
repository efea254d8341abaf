/*
 * Shows a non-scrolling staggered grid of placeholder cells, sized by the span_count resource.
 * Construction inflates the layout into this frame, then wires a PlaceholderAdapter, layout
 * manager and spacing decoration onto the inflated RecyclerView.
 */
package com.peldarex.android.core.customviews.discoverplaceholder

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.discover3.GridSpacingItemDecoration
import app.discover3.PlaceholderAdapter
import app.ui.binding4.LayoutViewBinding
import com.peldarex.android.core.R

class DiscoverPlaceHolderView : FrameLayout {
    /**
     * Declared before the init block, so Kotlin initialises it first and setUpRecyclerView can use
     * it; the frame is passed as the parent.
     */
    val binding = LayoutViewBinding
        .inflatePlaceholder(
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            this
        )
    /**
     * Assigned by setUpRecyclerView during construction, so it is set once any constructor
     * returns.
     */
    lateinit var placeHolderAdapter: PlaceholderAdapter

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
        super(context, attrs, defStyleAttr)

    init {
        setUpRecyclerView()
    }

    private fun setUpRecyclerView() {
        // The same span count drives the columns, the spacing decoration and the adapter, so the
        // three always agree.
        val spanCount = context.resources.getInteger(R.integer.span_count)

        val layoutManager = object : StaggeredGridLayoutManager(
            spanCount,
            StaggeredGridLayoutManager.VERTICAL
        ) {
            // Turning off vertical scrolling keeps the grid still, so scroll gestures reach the
            // enclosing layout.
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        val gridSpacingItemDecoration = GridSpacingItemDecoration(spanCount,
            context.resources.getDimensionPixelSize(R.dimen.discover_items_margin),
            context.resources.getDimensionPixelSize(R.dimen.discover_items_margin_vertical_minus_shadow),
            context.resources.getDimensionPixelSize(R.dimen.discover_items_margin_top_first_row)
        )

        placeHolderAdapter = PlaceholderAdapter(spanCount)
        (binding.child as RecyclerView).apply {
            adapter = placeHolderAdapter
            this.layoutManager = layoutManager
            addItemDecoration(gridSpacingItemDecoration)
        }
        // Asks the list to bind the adapter's placeholder items right away.
        placeHolderAdapter.notifyDataSetChanged()
    }
}
