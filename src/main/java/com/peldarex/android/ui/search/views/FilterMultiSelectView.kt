/*
 * Builds a grid of toggleable picker tiles from a list of CarProperty values, with a leading "All"
 * tile and a trailing "Other" tile, and keeps their selection consistent. setPropertiesArrayList
 * fills the GridLayout, layoutItem sizes each tile, and every tile shares one click listener that
 * routes to onItemClick. Selection lives in the tiles themselves, so unselectAll, hasSelection,
 * getSelectedNames and selectedProperties all rescan the grid children and read each tile's
 * CarProperty tag. setUseCustomIcons has to be called before setPropertiesArrayList, because icons
 * are chosen only while the tiles are built.
 */
package com.peldarex.android.ui.search.views

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.core.content.ContextCompat
import androidx.gridlayout.widget.GridLayout
import com.peldarex.android.PeldarexApplication
import com.peldarex.android.core.common.entity.CarProperty
import db.isTrue
import app.resources10.ColorResources
import app.resources10.Dimen
import app.resources10.DrawableResources
import app.resources10.StringResources
import app.ui.binding.MultiLayoutBinding

class FilterMultiSelectView : FrameLayout {
    private val binding: MultiLayoutBinding
    /**
     * Read only inside setPropertiesArrayList, so changing it later does not alter tiles that were
     * already built.
     */
    private var useCustomIcons: Boolean = false
    private val clickListener: View.OnClickListener
    private var properties: List<CarProperty> = ArrayList()
    /**
     * The "All" tile, kept so click handling and setSelectedCarPropertyTypes can fall back to it
     * when no other tile is selected; it stays null until setPropertiesArrayList runs.
     */
    private var allView: MultiPickerView? = null

    constructor(context: Context) : super(context) {
        binding = MultiLayoutBinding.inflateFilterButtonMultiselect(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this)
        // Every tile's click is routed to the companion handler together with this view, so the
        // handler can reach the grid and allView.
        clickListener = View.OnClickListener { v -> onItemClick(this, v) }
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = MultiLayoutBinding.inflateFilterButtonMultiselect(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this)
        clickListener = View.OnClickListener { v -> onItemClick(this, v) }
    }

    constructor(context: Context, attrs: AttributeSet?, @AttrRes defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = MultiLayoutBinding.inflateFilterButtonMultiselect(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater, this)
        clickListener = View.OnClickListener { v -> onItemClick(this, v) }
    }

    fun deselectItem(item: MultiPickerView?) {
        if (!(item?.isSelected).isTrue()) {
            return
        }

        // Restores the grey tint on the label and icon; the tile's own deselect then resets its
        // background, checkbox and flag.
        item?.textView?.setTextColor(ContextCompat.getColor(context, ColorResources.button_grey_text_color))
        item?.iconView?.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(context, ColorResources.button_grey_text_color), PorterDuff.Mode.SRC_ATOP)
        item?.deselect()
    }

    fun selectItem(item: MultiPickerView?) {
        if ((item?.isSelected).isTrue()) {
            return
        }

        // Sets both the checkbox and the selected flag, so isSelected reports true whether or not
        // the tile shows an icon.
        item?.iconView?.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(context, ColorResources.white), PorterDuff.Mode.SRC_ATOP)
        item?.textView?.setTextColor(ContextCompat.getColor(context, ColorResources.white))
        item?.let {
            (it.binding.firstView as LinearLayout).setBackgroundResource(DrawableResources.ripple_green)
            (it.binding.fourthView as TextView).setTextColor(Color.WHITE)
            (it.binding.thirdView as CheckBox).isChecked = true
            it.selected = true
        }
    }

    fun setTitleText(title: String?) {
        (binding.firstChild as TextView).text = title
    }

    fun setLeftIcon(drawable: Drawable?) {
        (binding.secondChild as ImageView).setImageDrawable(drawable)
    }

    fun setUseCustomIcons(useCustomIcons: Boolean) {
        this.useCustomIcons = useCustomIcons
    }

    fun setPropertiesArrayList(list: List<CarProperty>) {
        this.properties = list

        // add 'All' button
        run {
            // A synthetic property whose id "all" marks this tile; getSelectedNames and
            // selectedProperties skip it by that id.
            val prop = CarProperty("all", context.getString(StringResources.All), "1")
            allView = MultiPickerView(context, context.getString(StringResources.All))
            (allView as? MultiPickerView)?.setOnClickListener(clickListener)
            allView?.tag = prop

            val layout: GridLayout = binding.thirdChild as GridLayout
            // The tile is added to the grid before layoutItem runs, because layoutItem casts the
            // GridLayout.LayoutParams the grid gives a child when it is added.
            layout.addView(allView)
            allView?.let { layoutItem(it) }
        }

        // add all properties
        for (property in properties) {
            val item = MultiPickerView(context, property.name ?: "")
            // Properties with id "other" are skipped here; the dedicated Other tile added at the
            // end stands in for them, so it appears once and last.
            if (property.id == "other") continue

            if (useCustomIcons) {
                // With custom icons, a property lacking an iconId gets a local icon looked up by
                // its id; if no icon is mapped, the tile keeps its checkbox.
                if (property.iconId == null) {
                    // 1. local icon resource for the car type
                    PeldarexApplication.carTypeIcons[property.id]?.let { item.setIconResource(it) }
                } else {
                    // 2. remote icon by icon id
                    item.setIconUrl("https://assets.marketplace.example/icons/app/menu/filters/car_body_types/${property.iconId}.png")
                }
            }
            // New tiles start in the unselected grey styling.
            item.iconView.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(context, ColorResources.button_grey_text_color), PorterDuff.Mode.SRC_ATOP)
            item.textView.setTextColor(ContextCompat.getColor(context, ColorResources.button_grey_text_color))
            item.tag = property
            item.setOnClickListener(clickListener)

            val layout: GridLayout = binding.thirdChild as GridLayout
            layout.addView(item)
            layoutItem(item)
        }

        // add 'Other'
        run {
            // The Other tile carries id "other", so a selected property with that id passed to
            // setSelectedCarPropertyTypes maps onto this tile.
            val prop = CarProperty("other", context.getString(StringResources.other), "1")
            val item = MultiPickerView(context, context.getString(StringResources.other))

            if (useCustomIcons) {
                item.setIconResource(DrawableResources.dash_ot_selected)
            }
            item.iconView.colorFilter = PorterDuffColorFilter(ContextCompat.getColor(context, ColorResources.button_grey_text_color), PorterDuff.Mode.SRC_ATOP)
            item.setOnClickListener(clickListener)
            item.tag = prop

            val layout: GridLayout = binding.thirdChild as GridLayout
            layout.addView(item)
            layoutItem(item)
        }
    }

    /**
     * Sets the column spec, width and margins of an item added to the grid.
     */
    fun layoutItem(item: MultiPickerView) {
        val params = item.layoutParams as GridLayout.LayoutParams
        // An undefined column index with weight 1, together with zero width, makes the grid split
        // each row evenly among its tiles, whatever the label lengths.
        params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f)
        params.width = 0
        // Only right and bottom margins are set, which leaves gaps between and below the tiles.
        params.setMargins(
                0,
                0,
                resources.getDimension(Dimen.filter_default_margin_right).toInt(),
                resources.getDimension(Dimen.filter_margin_bottom).toInt()
        )
        item.layoutParams = params
    }

    fun unselectAll() {
        val grid = binding.thirdChild as GridLayout
        for (i in 0 until grid.childCount) {
            val item = grid.getChildAt(i) as MultiPickerView
            // This also covers the All tile.
            deselectItem(item)
        }
    }

    fun getSelectedNames(): String {
        var names = ""
        val grid = binding.thirdChild as GridLayout

        for (i in 0 until grid.childCount) {
            val item = grid.getChildAt(i) as MultiPickerView
            // The tag is destructured into id and label. For example, selected tiles labelled
            // Sedan and then Coupe give "Sedan, Coupe", in grid order.
            val (id, label) = item.tag as CarProperty
            val name = label
            if (id != "all") {
                if (item.isSelected) {
                    // The separator goes only between names, so a single selection has no leading
                    // comma.
                    if (!TextUtils.isEmpty(names)) names = "$names, "
                    names = "$names$name"
                }
            }
        }
        return names
    }

    val selectedProperties: ArrayList<CarProperty>
        get() {
            val grid = binding.thirdChild as GridLayout
            val selectedProperties = ArrayList<CarProperty>()
            for (i in 0 until grid.childCount) {
                val item = grid.getChildAt(i) as MultiPickerView
                val carProperty = item.tag as CarProperty
                // All is excluded, so when only All is selected the list is empty.
                if (carProperty.id != "all" && item.isSelected) {
                    selectedProperties.add(carProperty)
                }
            }
            return selectedProperties
        }

    /**
     * Selects the first tile whose tag id matches each given property, and ignores ids that have
     * no tile. Existing selections are not cleared first.
     */
    fun setSelectedCarPropertyTypes(selectedProperties: List<CarProperty>) {
        var item: MultiPickerView?
        // check selected properties
        for (selectedProperty in selectedProperties) {
            // select items. Start from 'all' button
            // find properties with same id
            item = null
            for (i in 0 until (binding.thirdChild as GridLayout).childCount) {
                val tmpView = (binding.thirdChild as GridLayout).getChildAt(i) as MultiPickerView
                if ((tmpView.tag as CarProperty).id == selectedProperty.id) {
                    item = tmpView
                    break
                }
            }
            if (item != null) {
                selectItem(item)
            }
        }

        // select 'All' when nothing else is selected
        if (selectedProperties.isEmpty() || !hasSelection()) {
            unselectAll()
            selectItem(allView)
        }
    }

    /**
     * Scans every tile, the All tile included, so this returns true while All alone is selected.
     */
    fun hasSelection(): Boolean {
        val grid = binding.thirdChild as GridLayout

        var isSelected = false
        for (i in 0 until grid.childCount) {
            val item = grid.getChildAt(i) as MultiPickerView
            if (item.isSelected) {
                isSelected = true
            }
        }
        return isSelected
    }

    companion object {
        @JvmStatic
        fun onItemClick(filterMultiSelectView: FilterMultiSelectView, v: View) {
            val (itemName) = v.tag as CarProperty
            val item = v as MultiPickerView
            // Tapping All first clears every tile, All included, so the else branch below
            // reselects All and it ends as the only selection.
            if (itemName == "all") {
                filterMultiSelectView.unselectAll()
            }
            // All and specific tiles are exclusive: any tap clears All unless the steps below
            // select it again.
            if ((filterMultiSelectView.allView?.isSelected).isTrue()) {
                filterMultiSelectView.deselectItem(filterMultiSelectView.allView)
            }

            // Tapping the last selected tile deselects it and then falls back to All. For example,
            // with only Coupe selected, tapping Coupe leaves only All selected.
            if (item.isSelected) {
                filterMultiSelectView.deselectItem(item)
                if (!filterMultiSelectView.hasSelection()) {
                    filterMultiSelectView.selectItem(filterMultiSelectView.allView)
                }
            } else {
                filterMultiSelectView.selectItem(item)
            }
        }
    }
}
