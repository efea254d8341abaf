/*
 * Shows a grid of car colors and returns the user's choice to the calling activity, either a
 * single color or a set of colors depending on the selection-mode extra. The selectedColors set is
 * the shared state: onCreate seeds it from saved state or intent extras, onColorClicked changes
 * it, updateCheckedStates copies it onto the views in colorViews, and finishWithSelection sends it
 * back as the result. In multi mode, ALL stands for every color and replaces the individual picks.
 * A single pick returns at once.
 */
package com.peldarex.android.core.common

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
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
import app.carcolor.CarColorOptions
import app.collections.CollectionUtils
import com.peldarex.android.R
import com.peldarex.android.core.common.color.CarColor
import app.ui.listeners.ViewClickDispatcher
import app.compat.ViewUtils2 as NumberUtils
import app.compat.ViewUtils
import androidx.activity.enableEdgeToEdge
import java.util.ArrayList
import java.util.HashSet

class ColorPickerActivity : AppCompatActivity() {

    /**
     * Starts with every CarColor entry; onCreate removes ALL in single mode, so grid order follows
     * the entry order.
     */
    val availableColors: MutableList<CarColor> = mutableListOf<CarColor>().apply {
        addAll(CarColor.entries)
    }

    var selectedColors = hashSetOf<CarColor>()

    /**
     * Filled while the grid is built and read by updateCheckedStates, so the views can be
     * re-checked without searching the layout.
     */
    val colorViews: MutableMap<CarColor, Checkable> = hashMapOf()

    /**
     * Example with 10 available colors including ALL: picking 9 individual colors makes this true,
     * and the callers then collapse the selection to ALL alone.
     */
    val isNearlyAllSelected: Boolean
        get() = !selectedColors.contains(CarColor.ALL) && selectedColors.size >= availableColors.size - 1 // -1 for excluding ALL.

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        val isMultiSelect = intent.getStringExtra(EXTRA_SELECTION_MODE) == VALUE_MULTI
        if (!isMultiSelect) {
            availableColors.remove(CarColor.ALL)
        }

        // A saved selection replaces whatever the extras would give, so a selection survives
        // recreation instead of being reset to the preselection.
        if (savedInstanceState != null) {
            BundleCompat.getParcelableArrayList(savedInstanceState, STATE_SELECTED_COLORS, CarColor::class.java)?.let {
                selectedColors = HashSet(CollectionUtils.copyOf(it))
            }
        } else if (intent.getStringExtra(EXTRA_SELECTION_MODE) == VALUE_MULTI) {
            // Ids that parseCarColor cannot turn into a color are skipped.
            intent.getStringArrayExtra(EXTRA_PRESELECTED_COLOR_IDS)?.let { colorIds ->
                colorIds.forEach { colorId -> CarColor.parseCarColor(colorId)?.let { selectedColors.add(it) } }
            }
            // With no preselection, an explicit ALL, or every color except ALL preselected, the
            // picker starts with ALL alone.
            if (selectedColors.isEmpty() || selectedColors.contains(CarColor.ALL) || isNearlyAllSelected) {
                selectAll()
            }
        } else {
            // Single mode takes at most one preselected id, and an id that does not parse leaves
            // the selection empty.
            intent.getStringExtra(EXTRA_PRESELECTED_COLOR_ID)?.let { colorId ->
                CarColor.parseCarColor(colorId)?.let { selectedColors.add(it) }
            }
        }

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Layout
        val root: ViewGroup = RelativeLayout(this)

        val applyButton = layoutInflater.inflate(R.layout.color_picker_apply_button, root, false) as Button
        applyButton.id = View.generateViewId()
        applyButton.visibility = if (isMultiSelect) View.VISIBLE else View.GONE
        applyButton.typeface = ResourcesCompat.getFont(applyButton.context, R.font.mabry_regular)
        applyButton.setOnClickListener(ViewClickDispatcher(this, 21))
        applyButton.layoutParams = RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
            addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        }
        root.addView(applyButton)

        val scrollView = ScrollView(this)
        val grid = GridLayout(this)
        // Wider screens, where the sw600dp boolean is true, get 5 columns; otherwise there are 4.
        grid.columnCount = when (resources.getBoolean(R.bool.sw600dp)) {
            true -> 5
            else -> 4
        }
        grid.setPadding(0, ViewUtils.dpToPx(grid, 16), 0, 0)

        for (availableColor in availableColors) {
            val colorView = layoutInflater.inflate(R.layout.view_color_picker_color, grid, false) as CheckedTextView
            val dimen = colorView.resources.getDimensionPixelOffset(R.dimen.color_picker_item_padding)
            colorView.setPadding(dimen, dimen, dimen, dimen)

            colorView.isChecked = selectedColors.contains(availableColor)
            colorView.text = colorView.resources.getString(availableColor.nameResId)
            colorView.typeface = ResourcesCompat.getFont(colorView.context, R.font.mabry_regular)
            // The top drawable comes from the COLOR_OPTIONS lookup for this color; a resource id
            // of 0 sets no drawable.
            colorView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, NumberUtils.orZero(CarColorOptions.COLOR_OPTIONS[availableColor]), 0, 0)

            // The lambda captures this loop's color, so each view reports its own color.
            colorView.setOnClickListener { onColorClicked(availableColor) }
            colorView.layoutParams = LinearLayout.LayoutParams(colorView.layoutParams.width, colorView.layoutParams.height).apply { gravity = Gravity.FILL }
            grid.addView(colorView)
            colorViews[availableColor] = colorView
        }

        grid.layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT).apply {
            gravity = if (resources.getBoolean(R.bool.sw600dp)) Gravity.TOP or Gravity.CENTER_HORIZONTAL else Gravity.CENTER_HORIZONTAL
        }
        scrollView.addView(grid)
        // The scroll view fills the space between the top of the parent and the apply button, so
        // the grid never scrolls under the button.
        scrollView.layoutParams = RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT).apply {
            addRule(RelativeLayout.ALIGN_PARENT_TOP)
            addRule(RelativeLayout.ABOVE, applyButton.id)
        }
        root.addView(scrollView)
        setContentView(root)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The options menu, which holds the apply action, is inflated only in multi mode.
        if (intent.getStringExtra(EXTRA_SELECTION_MODE) == VALUE_MULTI) {
            menuInflater.inflate(R.menu.menu_color_picker, menu)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.apply -> {
                finishWithSelection()
                return true
            }
            android.R.id.home -> {
                // Up navigation finishes without calling setResult, so the caller gets no
                // selection.
                finish()
                return true
            }
        }
        return false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Copies the set into an ArrayList because the bundle stores parcelable lists, not sets.
        outState.putParcelableArrayList(STATE_SELECTED_COLORS, ArrayList(selectedColors))
    }

    /**
     * Used whenever the picks amount to every color, so the result holds ALL alone instead of each
     * color.
     */
    fun selectAll() {
        selectedColors.clear()
        selectedColors.add(CarColor.ALL)
    }

    fun finishWithSelection() {
        val result = Intent().apply {
            // HashSet order is not defined, so the list order follows the set except for OTHER.
            val resultList = ArrayList(selectedColors)
            val notAvailableColor = CarColor.OTHER
            // Moves OTHER to the end. For example, [RED, OTHER, BLUE] becomes [RED, BLUE, OTHER].
            if (resultList.contains(notAvailableColor)) {
                resultList.remove(notAvailableColor)
                resultList.add(notAvailableColor)
            }
            putExtra(EXTRA_SELECTED_COLORS, resultList)
        }
        setResult(Activity.RESULT_OK, result)
        finish()
    }

    /**
     * Multi mode toggles the color: ALL clears every other pick, any other color removes ALL, and
     * picking the last missing color collapses to ALL. Single mode replaces the selection and
     * returns it at once.
     */
    fun onColorClicked(color: CarColor) {
        if (intent.getStringExtra(EXTRA_SELECTION_MODE) == VALUE_MULTI) {
            val wasSelected = selectedColors.contains(color)
            if (color == CarColor.ALL) {
                selectedColors.clear()
                selectedColors.add(color)
            } else {
                selectedColors.remove(CarColor.ALL)
                if (wasSelected) {
                    selectedColors.remove(color)
                } else {
                    selectedColors.add(color)
                }
            }
            // This runs after every multi-mode toggle. With 10 available colors including ALL,
            // adding the ninth individual color replaces the set with ALL alone.
            if (isNearlyAllSelected) {
                selectAll()
            }
            // Every view is refreshed, not just the clicked one, because picking ALL or collapsing
            // to ALL changes several check states at once.
            updateCheckedStates()
        } else {
            // In single mode the click replaces the selection and closes the picker at once,
            // without needing the apply action.
            selectedColors.clear()
            selectedColors.add(color)
            finishWithSelection()
        }
    }

    fun updateCheckedStates() {
        // Views missing from colorViews are skipped by the safe call.
        availableColors.forEach { color ->
            colorViews[color]?.isChecked = selectedColors.contains(color)
        }
    }

    companion object {

        const val EXTRA_SELECTION_MODE = "extra_selection_mode"

        const val EXTRA_PRESELECTED_COLOR_ID = "extra_preselected_color_id"

        const val EXTRA_PRESELECTED_COLOR_IDS = "extra_preselected_color_ids"

        const val EXTRA_SELECTED_COLORS = "extra_selected_colors"

        const val STATE_SELECTED_COLORS = "state_selected_colors"

        const val VALUE_MULTI = "multi"

    }

}
