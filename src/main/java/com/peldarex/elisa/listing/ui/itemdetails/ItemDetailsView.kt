/*
 * A FrameLayout that inflates a titled list layout, binds its title text and RecyclerView by hand,
 * and shows category item details with a divider decoration. setContent hands the list to the
 * adapter, and a row click travels from the adapter's onItemClick to whatever onItemSelected holds
 * at that moment.
 */
package com.peldarex.elisa.listing.ui.itemdetails

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import bindings.TitledListBinding
import com.peldarex.elisa.listing.R
import itemdetails.ItemDetailsAdapter
import itemdetails.ItemDetailsDividerDecoration
import models.CategoryItemDetail

class ItemDetailsView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    private var content: List<CategoryItemDetail>? = null
    private val binding: TitledListBinding
    private val adapter: ItemDetailsAdapter

    /**
     * Starts as a no-op and is read on every click, so it can be replaced at any time without
     * rewiring the adapter.
     */
    var onItemSelected: (CategoryItemDetail) -> Unit

    fun setContent(value: List<CategoryItemDetail>) {
        content = value
        adapter.items = value
        // A new layout pass is requested after the adapter gets its new items.
        requestLayout()
    }

    fun setTitle(text: String) {
        binding.titleTextView.text = text
    }

    init {
        // Inflated with attachToRoot false and then added explicitly; the inflated root must be a
        // LinearLayout, as the cast into the binding requires.
        val view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.view_category_item_details, this, false)
        addView(view)
        // Each required child is looked up by ID, and a missing one throws at construction with
        // its resource name.
        val itemsRecyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.itemsRecyclerView)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.itemsRecyclerView),
            )
        val titleTextView = ViewBindings.findChildViewById<TextView>(view, R.id.titleTextView)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.titleTextView),
            )
        binding = TitledListBinding(view as LinearLayout, itemsRecyclerView, titleTextView, 1)
        adapter = ItemDetailsAdapter()
        onItemSelected = {}
        itemsRecyclerView.adapter = adapter
        itemsRecyclerView.addItemDecoration(ItemDetailsDividerDecoration(this.context))
        // The lambda calls onItemSelected when the click happens rather than capturing its value
        // now, so later reassignments are honoured.
        adapter.onItemClick = { onItemSelected(it) }
    }
}
