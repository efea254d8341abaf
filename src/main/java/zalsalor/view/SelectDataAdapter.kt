/*
 * Lists the choices of a select-data bottom sheet, weight ranges and package formats, as
 * RecyclerView rows. getItemViewType maps each item kind to a layout id. onCreateViewHolder
 * inflates that layout into the matching holder and passes the sheet along. onBindViewHolder
 * stores the item on its holder and styles the row by the item's selected flag.
 */
package zalsalor.view

import app.ui.binding3.CourierAndZalsaLorCardBinding
import com.peldarex.android.core.common.entity.zalsaLor.SelectDataItem
import com.peldarex.android.feature.dialog.delivery.zalsaLor.fragment.SelectDataBottomSheet
import zalsalor.holder.PackageFormatViewHolder
import zalsalor.holder.WeightRangeViewHolder
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StyleResources
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.constraintlayout.widget.ConstraintLayout

class SelectDataAdapter(
  val sheet: SelectDataBottomSheet
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * Assigning a new list does not notify the RecyclerView; the caller has to do that.
   */
  var items: List<SelectDataItem> = listOf()
  /**
   * Any item other than a weight range or package format throws here, before a holder is created.
   */
  override fun getItemViewType(position: Int): Int {
    return when (items[position]) {
      is SelectDataItem.WeightRange -> {
        LayoutIds.view_holder_select_data_weight_range
      }

      is SelectDataItem.PackageFormat -> {
        LayoutIds.view_holder_select_data_package_format
      }

      else -> {
        throw Exception("Unknown item holder type")
      }
    }
  }

  override fun getItemCount(): Int = items.size

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): RecyclerView.ViewHolder {
    return when (viewType) {
      LayoutIds.view_holder_select_data_weight_range -> {
        // The weight-range layout's root must be a TextView, or this cast throws.
        val rootView: TextView = ((parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
          .inflate(LayoutIds.view_holder_select_data_weight_range, parent, false)
          ?: throw NullPointerException("rootView")) as TextView
        WeightRangeViewHolder(rootView, sheet)
      }

      LayoutIds.view_holder_select_data_package_format -> {
        // The package-format layout is read through a binding, and its root must be a
        // ConstraintLayout for the holder.
        val binding: CourierAndZalsaLorCardBinding = CourierAndZalsaLorCardBinding.bindWithCheckImage(
          (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(LayoutIds.view_holder_select_data_package_format, parent, false)
        )
        PackageFormatViewHolder(binding.root as ConstraintLayout, sheet)
      }

      else -> {
        throw Exception("Unknown view holder type")
      }
    }
  }

  override fun onBindViewHolder(
    holder: RecyclerView.ViewHolder,
    position: Int
  ) {
    when (val item = items[position]) {
      is SelectDataItem.WeightRange -> {
        holder as WeightRangeViewHolder
        // The holder keeps the item it shows, and each bind replaces it.
        holder.selectedWeightRange = item
        val isSelected = item.selected
        with(holder.binding.rootView as TextView) {
          // Both branches set the text appearance and the drawables. That way a recycled row that
          // last showed a selected item loses its check mark and title style when bound to an
          // unselected one. The check sits in the right-hand compound drawable slot.
          if (isSelected) {
            TextViewCompat.setTextAppearance(this, StyleResources.ZalsaLorTitle)
            setCompoundDrawablesWithIntrinsicBounds(
              null, null,
              ContextCompat.getDrawable(
                context,
                DrawableIds.ic_selected_check
              ),
              null
            )
          } else {
            TextViewCompat.setTextAppearance(this, StyleResources.ZalsaLorText)
            setCompoundDrawablesWithIntrinsicBounds(
              null, null,
              null,
              null
            )
          }
        }
        (holder.binding.rootView as TextView).text = item.formattedText
      }

      is SelectDataItem.PackageFormat -> {
        holder as PackageFormatViewHolder
        holder.selectedPackageFormat = item
        val isSelected = item.selected

        with(holder.binding) {
          // Every text view gets an appearance in both branches, so a recycled row never keeps a
          // stale selected style.
          if (isSelected) {
            TextViewCompat.setTextAppearance(subTitleText, StyleResources.ZalsaLorTitle)
            TextViewCompat.setTextAppearance(amountText, StyleResources.ZalsaLorDetailsSelected)
            TextViewCompat.setTextAppearance(titleText, StyleResources.ZalsaLorDetailsSelected)
            // The icon is made INVISIBLE rather than GONE, so it keeps its space in the layout
            // whether the row is selected or not.
            iconImage.visibility = View.VISIBLE
          } else {
            TextViewCompat.setTextAppearance(subTitleText, StyleResources.ZalsaLorText)
            TextViewCompat.setTextAppearance(amountText, StyleResources.ZalsaLorDetails)
            TextViewCompat.setTextAppearance(titleText, StyleResources.ZalsaLorDetails)
            iconImage.visibility = View.INVISIBLE
          }
          subTitleText.text = item.title
          amountText.text = item.maxDimensions.formattedText
          titleText.text = item.maxWeight.formattedText
        }
      }

      else -> {}
    }
  }
}
