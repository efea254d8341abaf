/*
 * Builds a vertical stack of name/value detail rows inside this frame. It rebuilds the whole
 * hierarchy whenever the list is assigned or a render is requested. Each row is inflated from one
 * shared layout, filled from a single detail, aligned by that detail's alignment, and padded at
 * the outer edges of the list.
 */
package com.peldarex.android.ui.item.details

import app.compat.ViewUtils
import itemdetail.Alignment
import app.itemdetail.ItemDetail
import app.resources10.Layout2 as Layouts
import app.resources10.ViewIds
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat

/**
 * Shows details of an item.
 */
class ItemDetailsView : FrameLayout {
    /**
     * Assigning a list redraws at once, so callers need no separate render call; an empty list
     * leaves only an empty wrapper.
     */
    var itemDetails: List<ItemDetail> = emptyList()
        set(value) {
            field = value
            renderDetails()
        }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    fun setMoreDetailsViewEnable(value: Boolean) {
        renderDetails()
    }

    fun setProCarDealerBadgeEnabled(value: Boolean) {
        renderDetails()
    }

    /**
     * Shows the details of the item to the UI.
     */
    fun renderDetails() {
        // Clearing first stops repeated renders from stacking old rows under the new ones.
        removeAllViews()
        val itemDetailsView = LinearLayout(context)
            .apply {
                orientation = LinearLayout.VERTICAL
            }
        for ((index, itemDetail) in itemDetails.withIndex()) {
            // Passing this frame as parent with attachToRoot false gives the row layout params
            // from this frame, while the row is added to the column instead.
            val itemDetailView = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
               Layouts.view_item_details_name_and_value,
                this,
                false
            )
            ViewCompat.requireViewById<TextView>(itemDetailView, ViewIds.name).text = itemDetail.name
            ViewCompat.requireViewById<TextView>(itemDetailView, ViewIds.value).apply {
                setTextIsSelectable(true)
                text = itemDetail.value
                gravity = when (itemDetail.alignment) {
                    // Left alignment keeps the default horizontal gravity and only centres the
                    // text vertically.
                    Alignment.LEFT -> Gravity.CENTER_VERTICAL
                    Alignment.RIGHT -> Gravity.CENTER_VERTICAL or Gravity.RIGHT
                }
            }
            // Extra padding of 8dp marks the top and bottom edges of the list. A one-item list
            // gets both, because the second setPadding call reads back the top padding that the
            // first one set.
            if (index == 0) {
                itemDetailView.setPadding(
                    itemDetailView.paddingLeft,
                    ViewUtils.dpToPx(itemDetailView, 8),
                    itemDetailView.paddingRight,
                    itemDetailView.paddingBottom
                )
            }
            if (index == itemDetails.size - 1) {
                itemDetailView.setPadding(
                    itemDetailView.paddingLeft,
                    itemDetailView.paddingTop,
                    itemDetailView.paddingRight,
                    ViewUtils.dpToPx(itemDetailView, 8)
                )
            }
            itemDetailsView.addView(itemDetailView)
        }
        addView(FrameLayout(context).apply {
            addView(itemDetailsView)
        })

    }
}
