/*
 * Hosts a titled list of category item rows inside a frame. It inflates the layout by hand and
 * checks that the recycler and title views exist. Content given to setContent is kept and handed
 * to the adapter; setBrands edits one row of that kept list and sends it through setContent again.
 * Row clicks go from the adapter to onItemSelected as the row's key, which does nothing until
 * setOnItemSelected replaces it.
 */
package com.peldarex.android.feature.listing.ui.itemdetails

import app.obritor.SelectedItemContent
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import category.itemdetails.CategoryDividerDecoration
import category.itemdetails.CategoryItemDetailsAdapter
import com.peldarex.android.core.common.entity.cascader.CategoryItemDetailsListItemContent
import app.ui.binding3.FilterDropdownView as ViewCategoryItemDetailsBinding
import com.peldarex.android.R.id as ListingIds
import com.peldarex.android.R.layout as ListingLayouts

class ItemDetailsView(
    context: Context,
    attrs: AttributeSet,
) : FrameLayout(context, attrs) {
    /**
     * The last list given to setContent; while it is null, setBrands returns without changing
     * anything.
     */
    private var content: List<CategoryItemDetailsListItemContent>? = null
    private val binding: ViewCategoryItemDetailsBinding
    internal var onItemSelected: (String) -> Unit
    private val adapter = CategoryItemDetailsAdapter()

    init {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflated without attaching so that addView attaches it; the layout root must be a
        // LinearLayout for the binding cast below.
        val layout = layoutInflater.inflate(ListingLayouts.view_category_item_details, this, false)
        addView(layout)
        val itemsRecyclerView = ViewBindings.findChildViewById<RecyclerView>(layout, ListingIds.itemsRecyclerView)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(layout.resources.getResourceName(ListingIds.itemsRecyclerView))
            )
        val titleTextView = ViewBindings.findChildViewById<TextView>(layout, ListingIds.titleTextView)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(layout.resources.getResourceName(ListingIds.titleTextView))
            )
        val viewBinding = ViewCategoryItemDetailsBinding(layout as LinearLayout, itemsRecyclerView, titleTextView)
        binding = viewBinding
        // A no-op default, so clicks that arrive before setOnItemSelected is called have no
        // effect.
        onItemSelected = { value -> Unit }
        itemsRecyclerView.adapter = adapter
        itemsRecyclerView.addItemDecoration(CategoryDividerDecoration(this.context))
        // onItemSelected is read at click time, so a later setOnItemSelected takes effect without
        // rewiring the adapter.
        adapter.onItemClick = { item -> onItemSelected.invoke(item.key) }
    }

    fun setContent(content: List<CategoryItemDetailsListItemContent>) {
        this.content = content
        adapter.items = content
        requestLayout()
    }

    /** Shows a brand picked in the searchable list as the value of its property's row. */
    fun setBrands(selected: SelectedItemContent?) {
        val current = content ?: return
        selected ?: return
        // Only rows whose key equals the selection's label get its content label as existingValue.
        // For example, with rows keyed A and B and a selection labelled B, only B changes.
        setContent(current.map { if (it.key == selected.label) it.copy(existingValue = selected.content.label) else it })
    }

    fun setOnItemSelected(onItemSelected: (String) -> Unit) {
        this.onItemSelected = onItemSelected
    }

    fun setTitle(title: String) {
        binding.textView.text = title
    }
}
