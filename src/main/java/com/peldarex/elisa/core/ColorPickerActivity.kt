/*
 * Shows every CarColor as a checkable grid cell and returns the chosen colors to the caller in a
 * result Intent. The extra_selection_mode extra drives the behaviour. With "multi", the ALL entry,
 * apply button and menu are kept, and cells toggle until the user applies. With any other value,
 * ALL is dropped and the picker returns as soon as a cell is tapped. selectedColors holds the
 * state, colorViews maps each color to its cell so updateCheckedStates can repaint, and
 * onSaveInstanceState stores the set so onCreate can restore it ahead of the intent's
 * preselection.
 */
package com.peldarex.elisa.core

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Checkable
import android.widget.CheckedTextView
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.BundleCompat

import com.peldarex.elisa.R
import com.peldarex.elisa.core.color.CarColor
import com.peldarex.elisa.core.color.carColorIcons

class ColorPickerActivity : AppCompatActivity() {
    /**
     * Starts with every CarColor constant, and onCreate removes ALL outside multi mode before
     * building any cell, so both the grid and isAlmostAllSelected see the trimmed list.
     */
    val allColors: ArrayList<CarColor> = ArrayList(CarColor.values().toList())
    var selectedColors = HashSet<CarColor>()
    val colorViews: HashMap<CarColor, Checkable> = HashMap()
    /**
     * True when every concrete color is chosen but ALL is not. With 10 entries including ALL,
     * selecting 9 colors without ALL gives 9 >= 9, and the selection is collapsed to ALL.
     */
    val isAlmostAllSelected: Boolean
        get() = !selectedColors.contains(CarColor.ALL) && selectedColors.size >= allColors.size - 1

    /**
     * "Everything" is represented by ALL alone rather than by listing each color.
     */
    fun selectAll() {
        selectedColors.clear()
        selectedColors.add(CarColor.ALL)
    }

    fun returnSelectedColors() {
        val resultIntent = Intent()
        // A HashSet has no defined order, so only OTHER's position is fixed: it is moved to the
        // end of the returned list.
        val sortedColors = ArrayList(selectedColors)
        if (sortedColors.contains(CarColor.OTHER)) {
            sortedColors.remove(CarColor.OTHER)
            sortedColors.add(CarColor.OTHER)
        }
        resultIntent.putExtra("extra_selected_colors", sortedColors)
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    fun updateCheckedStates() {
        for (color in allColors) {
            // Colors that have no cell in colorViews are skipped.
            val colorView = colorViews[color] ?: continue
            colorView.isChecked = selectedColors.contains(color)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        if ("multi" != intent.getStringExtra("extra_selection_mode")) {
            allColors.remove(CarColor.ALL)
        }
        // A saved selection takes precedence over the intent's preselection, so recreation keeps
        // the user's unapplied toggles.
        if (savedInstanceState != null) {
            val restoredSelectedColors = BundleCompat.getParcelableArrayList(
                savedInstanceState,
                "state_selected_colors",
                CarColor::class.java
            )
            if (restoredSelectedColors != null) {
                selectedColors = HashSet(restoredSelectedColors.toList())
            }
        } else {
            if ("multi" != intent.getStringExtra("extra_selection_mode")) {
                // Ids for which CarColor.fromId gives null are ignored.
                val preselectedColorId = intent.getStringExtra("extra_preselected_color_id")
                if (preselectedColorId != null) {
                    val preselectedColor = CarColor.fromId(preselectedColorId)
                    if (preselectedColor != null) {
                        selectedColors.add(preselectedColor)
                    }
                }
            } else {
                val preselectedColorIds = intent.getStringArrayExtra("extra_preselected_color_ids")
                if (preselectedColorIds != null) {
                    for (colorId in preselectedColorIds) {
                        val preselectedColor = CarColor.fromId(colorId)
                        if (preselectedColor != null) {
                            selectedColors.add(preselectedColor)
                        }
                    }
                }
                // An empty preselection, one containing ALL, or one with every concrete color
                // becomes ALL alone, so the grid starts with only the ALL cell checked.
                if (selectedColors.isEmpty() || selectedColors.contains(CarColor.ALL) || isAlmostAllSelected) {
                    selectAll()
                }
            }
        }
        val supportActionBar = supportActionBar
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val root: ViewGroup = RelativeLayout(this)
        val applyButton = layoutInflater.inflate(R.layout.color_picker_apply_button, root, false) as Button
        // The generated id lets the scroll view be placed ABOVE this button.
        applyButton.id = View.generateViewId()
        applyButton.visibility =
            if ("multi" == intent.getStringExtra("extra_selection_mode")) View.VISIBLE else View.GONE
        val typeface =
            ResourcesCompat.getFont(applyButton.context, R.font.mabry_regular)
        applyButton.typeface = typeface
        applyButton.setOnClickListener { returnSelectedColors() }
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the button spans the full width at its
        // own height and is pinned to the bottom.
        val applyButtonLayoutParams = RelativeLayout.LayoutParams(-1, -2)
        applyButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        applyButton.layoutParams = applyButtonLayoutParams
        root.addView(applyButton)
        val scrollView = ScrollView(this)
        val grid = GridLayout(this)
        // Layouts where the sw600dp flag is true get five columns, and all others get four.
        grid.columnCount = if (resources.getBoolean(R.bool.sw600dp)) 5 else 4
        grid.setPadding(0, dpToPx(grid, 16), 0, 0)
        for (color in allColors) {
            val colorView = layoutInflater.inflate(
                R.layout.view_color_picker_color,
                grid,
                false
            ) as CheckedTextView
            val padding = colorView.resources.getDimensionPixelOffset(R.dimen.color_picker_item_padding)
            colorView.setPadding(padding, padding, padding, padding)
            colorView.isChecked = selectedColors.contains(color)
            colorView.text = colorView.resources.getString(color.nameResId)
            colorView.typeface = ResourcesCompat.getFont(colorView.context, R.font.mabry_regular)
            colorView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                iconOrZero(carColorIcons[color]),
                0,
                0
            )
            colorView.setOnClickListener { view ->
                val clickedColor = color
                when (intent.getStringExtra("extra_selection_mode")) {
                    "multi" -> {
                        // Records whether the tapped color was already selected, which decides
                        // between removing and adding it.
                        val wasCleared = selectedColors.contains(clickedColor)
                        // Tapping ALL replaces any individual picks, and tapping any other color
                        // first drops ALL, so ALL and individual colors are never checked
                        // together. Removing the last individual color leaves the set empty, since
                        // no ALL is substituted here as onCreate does.
                        if (clickedColor == CarColor.ALL) {
                            selectedColors.clear()
                            selectedColors.add(clickedColor)
                        } else {
                            selectedColors.remove(CarColor.ALL)
                            if (wasCleared) {
                                selectedColors.remove(clickedColor)
                            } else {
                                selectedColors.add(clickedColor)
                            }
                        }
                        if (isAlmostAllSelected) {
                            selectAll()
                        }
                        // Every cell is repainted because one tap can check or uncheck several
                        // cells at once.
                        updateCheckedStates()
                    }
                    else -> {
                        // Single mode replaces the selection and returns at once, so no apply step
                        // is needed.
                        selectedColors.clear()
                        selectedColors.add(clickedColor)
                        returnSelectedColors()
                    }
                }
            }
            val gridLayoutParams = LinearLayout.LayoutParams(colorView.layoutParams.width, colorView.layoutParams.height)
            gridLayoutParams.gravity = Gravity.FILL
            colorView.layoutParams = gridLayoutParams
            grid.addView(colorView)
            colorViews[color] = colorView
        }
        val scrollViewLayoutParams = LinearLayout.LayoutParams(-2, -1)
        scrollViewLayoutParams.gravity =
            if (resources.getBoolean(R.bool.sw600dp)) Gravity.TOP or Gravity.CENTER_HORIZONTAL else Gravity.CENTER_HORIZONTAL
        grid.layoutParams = scrollViewLayoutParams
        scrollView.addView(grid)
        // The scroll view fills the space between the top of the screen and the apply button.
        val containerLayoutParams = RelativeLayout.LayoutParams(-1, -1)
        containerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
        containerLayoutParams.addRule(RelativeLayout.ABOVE, applyButton.id)
        scrollView.layoutParams = containerLayoutParams
        root.addView(scrollView)
        setContentView(root)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The apply menu item exists only in multi mode, and returning true still shows the menu.
        if ("multi" == intent.getStringExtra("extra_selection_mode")) {
            val inflater = menuInflater
            inflater.inflate(R.menu.menu_color_picker, menu)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.apply -> {
                // always return the selection
                returnSelectedColors()
                return true
            }
            // Up navigation finishes without calling setResult, so the caller receives
            // RESULT_CANCELED and no colors.
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The set is stored under the key that onCreate reads back when the activity is recreated.
        outState.putParcelableArrayList("state_selected_colors", ArrayList(selectedColors))
    }
}
