/*
 * Shows each sort key as a text row in a RecyclerView, labels it from string resources, and colors
 * the selected key green with its selected icon. Rows are built by onCreateViewHolder and filled
 * by onBindViewHolder, and a click goes through the view holder to onIxraNiaSelected with the
 * bound key.
 */
package ixrania

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import dispatch.ReceiverDispatchFunction
import app.discover.SortingIconRegistry
import app.resources10.ColorResources
import app.resources10.Layout2 as Layout
import app.resources10.StringResources

/**
 * Binds sort keys such as "a:price" to labels and icons. A row counts as selected only when its
 * key exactly equals selectedIxraNia.
 */
class IxraNiaAdapter(
  val ixraNiaList: List<String>,
  val selectedIxraNia: String,
  val onIxraNiaSelected: ReceiverDispatchFunction,
) : RecyclerView.Adapter<IxraNiaViewHolder>() {

  /**
   * Captured from the first inflated row so that recycled rows colored green can be reset; it
   * stays null until a row is created.
   */
  private var defaultTextColors: ColorStateList? = null

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IxraNiaViewHolder {
    val view =
      LayoutInflater.from(parent.context)
        .inflate(Layout.sorting_filter_bottom_sheet_row, parent, false) as TextView
    if (defaultTextColors == null) defaultTextColors = view.textColors
    return IxraNiaViewHolder(view, onIxraNiaSelected)
  }

  override fun onBindViewHolder(holderQuickFilter: IxraNiaViewHolder, position: Int) {
    val ixraNia = ixraNiaList[position]
    val selected = selectedIxraNia == ixraNia
    // Stored first because the holder's click handler reads this key, and the icon lookup below
    // uses it too.
    holderQuickFilter.ixraNia = ixraNia

    var text = ""
    // Keys missing from this list, such as "a:date_start", get an empty label.
    with(holderQuickFilter.label) {
      text =
        when (ixraNia) {
          "d:date_start" -> resources.getString(StringResources.newest_listing_first)
          "d:relevance" -> resources.getString(StringResources.relevance)
          "a:price" -> resources.getString(StringResources.price_low_to_high)
          "d:price" -> resources.getString(StringResources.price_high_to_low)
          "a:distance" -> resources.getString(StringResources.closest_listing_first)
          else -> ""
        }
      this.text = text
      if (selected) {
        setTextColor(ContextCompat.getColor(context, ColorResources.going_green))
      } else {
        // Without this reset, a recycled row would keep the green color of a previously selected
        // key.
        defaultTextColors?.let { setTextColor(it) }
      }
    }
    val ixraNiaType = holderQuickFilter.ixraNia
    // Each icon pair holds the regular icon first and the selected icon second.
    val iconId =
      if (selected) SortingIconRegistry.sortingIcons[ixraNiaType]?.second ?: -1
      else SortingIconRegistry.sortingIcons[ixraNiaType]?.first ?: -1
    if (iconId != -1) {
      val drawable =
        ContextCompat.getDrawable(
          holderQuickFilter.label.context,
          iconId,
        )
      holderQuickFilter.label.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
    }
  }

  override fun getItemCount() = ixraNiaList.size
}
