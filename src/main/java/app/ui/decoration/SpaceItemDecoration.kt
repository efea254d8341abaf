package app.ui.decoration

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.discover3.GridSpacingItemDecoration
import com.peldarex.android.core.R

/**
 * Spacing of the discover grid with [spanCount] columns, with the same margins as the grid's
 * placeholder, so the placeholder rows line up with the items that replace them.
 */
fun SpaceItemDecoration(context: Context, spanCount: Int): RecyclerView.ItemDecoration =
    GridSpacingItemDecoration(
        spanCount,
        context.resources.getDimensionPixelSize(R.dimen.discover_items_margin),
        context.resources.getDimensionPixelSize(R.dimen.discover_items_margin_vertical_minus_shadow),
        context.resources.getDimensionPixelSize(R.dimen.discover_items_margin_top_first_row)
    )
