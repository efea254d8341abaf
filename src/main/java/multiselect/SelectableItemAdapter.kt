/*
 * Drives a RecyclerView of selectable rows that a text filter can narrow. The full list sits in
 * allItems and the shown list in itemsFiltered; every bind reads itemsFiltered and marks a row
 * selected when its value is in selectedItems. One layout, layoutResId, decides which holder is
 * built for every row, and each holder hands its clicks to itemsLookup. A bind with a payload
 * flips both the stored selection and the row's check state without a full rebind.
 */
package multiselect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import app.callbacks3.DiffAdapter
import app.imageload.CarPropertyRepository
import app.resources3.LayoutIds
import app.resources3.ViewIds
import category.itemdetails.ItemsChangeObserver
import com.peldarex.android.core.customviews.groupedinputbottomsheet.SingleItemContent
import ui.obritor.holders.CheckboxItemViewHolder
import ui.obritor.holders.CheckboxSubtitleViewHolder
import ui.obritor.holders.ImageItemViewHolder
import ui.obritor.holders.SingleItemListener
import ui.obritor.holders.SubtitleImageViewHolder
import ui.obritor.holders.TitleOnlyViewHolder

class SelectableItemAdapter : DiffAdapter(), Filterable {
  /**
   * Holds item values rather than items, so two rows with equal values share one selection state.
   */
  var selectedItems: ArrayList<Any?> = arrayListOf()
  var allItems: List<SingleItemContent> = emptyList()
  var itemsFiltered: List<SingleItemContent> by ItemsChangeObserver(this)
  var itemsLookup: (Any?) -> Unit? = {}
  var layoutResId = LayoutIds.list_item_select_title_only

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    (holder as SingleItemListener).onItemSelectionChanged(itemsFiltered[position] as SingleItemContent, selectedItems.contains((itemsFiltered[position] as SingleItemContent).value));
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any?>) {
    if (payloads.isEmpty()) {
      onBindViewHolder(holder, position)
    } else if ((payloads[0] as Bundle).getBoolean("SELECTED")) {
      toggleSelection(position)
      val checkBox = holder.itemView.findViewById<CheckBox>(ViewIds.selectedCheckBox)
      (holder as SingleItemListener).onItemSelectionChanged(itemsFiltered[position] as SingleItemContent, !checkBox.isChecked);
    }
  }

  fun toggleSelection(position: Int) {
    // Removal goes by equality and drops only the first matching value.
    if (selectedItems.contains((itemsFiltered[position] as SingleItemContent).value)) {
      selectedItems.remove((itemsFiltered[position] as SingleItemContent).value)
    } else {
      selectedItems.add((itemsFiltered[position] as SingleItemContent).value)
    }
  }

  override fun getFilter(): Filter { return CarPropertyRepository(this) }
  override fun getItemCount(): Int = itemsFiltered.size
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(layoutResId, parent, false) as View
    // viewType is ignored and every row uses one layout, so layoutResId has to be set before
    // holders are created.
    return when (layoutResId) {
      LayoutIds.list_item_select_title_only -> ImageItemViewHolder(view) { itemsLookup(it) }
      LayoutIds.list_item_select_with_subtitle -> SubtitleImageViewHolder(view) { itemsLookup(it) }
      LayoutIds.list_item_checkbox_title_only -> CheckboxItemViewHolder(view) { itemsLookup(it) }
      LayoutIds.list_item_checkbox_with_subtitle -> CheckboxSubtitleViewHolder(view) { itemsLookup(it) }
      else -> TitleOnlyViewHolder(view) { itemsLookup(it) }
    }
  }
}
