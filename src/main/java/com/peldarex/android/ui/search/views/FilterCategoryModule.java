/*
 * Builds a two- or three-column grid of toggle pickers, one per category filter, with an "All"
 * picker first, and keeps the chosen filters in selectedFilters. onPickerClick enforces the
 * selection rules. The All picker and the all-housing and all-car pickers each stand alone, other
 * pickers toggle together, and an empty selection falls back to All. After each click the listener
 * and FilterTracker are told. setSelectedFilters and the instance-state methods rebuild the
 * pickers' look from a filter set, using pickersByFilter to map between filters and pickers.
 */
package com.peldarex.android.ui.search.views;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldarex.android.R;
import com.peldarex.android.entity.PeldarexFilter;
import com.peldarex.android.ui.search.search.tracking.FilterTracker;
import com.peldarex.android.utils.AppUtils;
import com.peldarex.android.utils.ClassLoggers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class FilterCategoryModule extends LinearLayout {

    /**
     * This is the key of the "All" filter built when no category is given. addSelected never puts
     * a filter with this key into selectedFilters, so an empty set means All.
     */
    private static String allKey = "ALL_KEY";
    private ClassLoggers.ClassLogger logger = ClassLoggers.getLogger(FilterCategoryModule.class);
    private FilterSelectionListener listener;
    /**
     * Iteration follows insertion, which is display order. Lookups match keys with
     * PeldarexFilter.equals.
     */
    private LinkedHashMap<PeldarexFilter, MultiPickerView> pickersByFilter = new LinkedHashMap<>();
    /**
     * Holds the selected filters in selection order. It is passed to the listener as this same
     * live instance, not as a copy.
     */
    public LinkedHashSet<PeldarexFilter> selectedFilters = new LinkedHashSet<>();
    public MultiPickerView allPicker;
    private MultiPickerView housingPicker;
    private MultiPickerView carPicker;
    @BindView
    LinearLayout mContainerLeft;
    @BindView
    @Nullable
    LinearLayout mContainerMiddle;
    @BindView
    LinearLayout mContainerRight;
    public ArrayList<PeldarexFilter> filters;
    private PeldarexFilter category;
    private PeldarexFilter allFilter;
    private View.OnClickListener pickerClickListener;

    public FilterCategoryModule(Context context, PeldarexFilter category) {
        super(context);
        // This is assigned before initViews, because addFilterView attaches it to every picker;
        // assigned later, the pickers would get null.
        this.pickerClickListener = this::onPickerClick;
        inflate(this.getContext(), R.layout.filter_category_module_view, this);
        ButterKnife.bind(this);
        this.category = category;

        this.initViews();
    }

    /**
     * A null set changes nothing. Otherwise all pickers are cleared first, then either the given
     * filters are reselected from a copy or All is selected when the set is empty.
     */
    public void setSelectedFilters(final Set<PeldarexFilter> selectedFilters) {
        if (selectedFilters == null) {
            return;
        }

        this.clearSelection();

        if (!selectedFilters.isEmpty()) {
            this.selectedFilters = new LinkedHashSet<>(selectedFilters);
            this.restoreSelection(this.selectedFilters);
        }
        else {
            this.selectPicker(this.allPicker);
        }
    }

    /**
     * The All filter is put at index 0, so it becomes allPicker and goes into the left column. The
     * remaining filters fill the columns in list order.
     */
    private void initViews() {

        this.filters = AppUtils.getCategoryFilters();

        // Use the category as the "All" filter if one is given
        if (( this.allFilter = this.category ) == null) {
            this.allFilter = new PeldarexFilter();
            this.allFilter.setKey(allKey);
            this.allFilter.setVal(this.getContext().getString(R.string.all));
        }
        this.filters.add(0, this.allFilter);

        for (int index = 0; index < this.filters.size(); index++) {
            PeldarexFilter filter = this.filters.get(index);
            this.addFilterView(filter, index);
        }

        if (this.allPicker != null) {
            this.selectPicker(this.allPicker);
        }
    }

    /**
     * Filters with no matching picker are skipped, because selectPicker ignores null. When more
     * than one filter is restored, All is dropped, so it cannot stay on beside specific
     * categories.
     */
    private void restoreSelection(LinkedHashSet<PeldarexFilter> selectedFilters) {
        for (PeldarexFilter sfilter : selectedFilters) {
            MultiPickerView pickerView = this.findPicker(sfilter);
            this.selectPicker(pickerView);
        }

        if (selectedFilters.size() > 1 && this.allPicker != null) {
            this.allPicker.deselect();
            this.removeSelected(this.allPicker);
        }
    }

    /**
     * A null filter is skipped but still uses up its index, so the column placement of later
     * pickers counts it. allPicker is set only if index 0 holds a non-null filter.
     */
    private void addFilterView(PeldarexFilter filter, int index) {
        if (filter == null) {
            return;
        }

        String text = filter.getVal();

        // If the category is the filter, it is shown as "All"
        if (this.category != null && filter == this.category) {
            text = this.getContext().getString(R.string.All);
        }
        else if (filter.getKey().equals(allKey)) {
            text = this.getContext().getString(R.string.All);
        }

        MultiPickerView pickerView = new MultiPickerView(this.getContext(), text);
        // The filter key is stored as the view's tag, so the picker can be identified by key.
        pickerView.setTag(filter.getKey());

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, 0, (int)this.getResources().getDimension(R.dimen.filter_margin_bottom));
        pickerView.setLayoutParams(lp);
        pickerView.setOnClickListener(this.pickerClickListener);

        this.addToColumn(index, pickerView);
        this.pickersByFilter.put(filter, pickerView);

        // The first picker is the "All" picker
        if (index == 0) {
            this.allPicker = pickerView;
        }

        if (filter.isAllHousingCategory()) {
            this.housingPicker = pickerView;
        }
        if (filter.isAllCarCategory()) {
            this.carPicker = pickerView;
        }

    }

    /**
     * Add new category picker to one of the columns.
     * It can be two or three columns, depending on whether the middle column exists
     * @param index - filter position to add column
     * @param pickerView - new view to add
     */
    private void addToColumn(int index, MultiPickerView pickerView) {
        if (this.mContainerMiddle != null) {
            switch (index % 3) {
                case 0:
                    this.mContainerLeft.addView(pickerView);
                    break;
                case 1:
                    this.mContainerMiddle.addView(pickerView);
                    break;
                default:
                    this.mContainerRight.addView(pickerView);
                    break;
            }
        } else {
            if (index % 2 == 0) {
                this.mContainerLeft.addView(pickerView);
            } else {
                this.mContainerRight.addView(pickerView);
            }
        }
    }

    /**
     * This leaves selectedFilters empty. Callers that need a valid state must select something
     * afterwards, as every caller here does.
     */
    public final void clearSelection() {
        for (Map.Entry<PeldarexFilter, MultiPickerView> entry : this.pickersByFilter.entrySet()) {
            MultiPickerView pv =  entry.getValue();
            entry.getValue().deselect();
            this.removeSelected(pv);
        }
    }

    /**
     * Finds the picker by a linear scan with equals and returns null when no filter matches.
     */
    private MultiPickerView findPicker(PeldarexFilter filter) {
        for (Map.Entry<PeldarexFilter, MultiPickerView> entry : this.pickersByFilter.entrySet()) {
            if (entry.getKey().equals(filter)) {
                return entry.getValue();
            }
        }
        return null;
    }

    /**
     * This sets the checked look and flag directly instead of toggling, so selecting an
     * already-selected picker changes nothing.
     */
    private void selectPicker(MultiPickerView pickerView) {
        if (pickerView != null) {
            pickerView.mPickerContainer.setBackgroundResource(R.drawable.ripple_green);
            pickerView.mPickerText.setTextColor(Color.WHITE);
            pickerView.mPickerCheckbox.setChecked(true);
            pickerView.checked = true;

            this.addSelected(pickerView);
        }
    }

    /**
     * The map is searched by picker, because clicks only know the view. The All-key filter and
     * null filters are never added.
     */
    public void addSelected(final MultiPickerView pickerView) {
        for (Map.Entry<PeldarexFilter, MultiPickerView> entry : this.pickersByFilter.entrySet()) {
            if (entry.getValue().equals(pickerView)) {
                PeldarexFilter filter = entry.getKey();
                if (!this.selectedFilters.contains(filter) && filter != null && !filter.getKey().equals(allKey)) {
                    this.selectedFilters.add(filter);
                }
            }
        }
    }

    private void removeSelected(final MultiPickerView pickerView) {
        for (Map.Entry<PeldarexFilter, MultiPickerView> entry : this.pickersByFilter.entrySet()) {
            if (entry.getValue().equals(pickerView)) {
                PeldarexFilter filter = entry.getKey();
                if (this.selectedFilters.contains(filter)) {
                    this.selectedFilters.remove(filter);
                }
            }
        }
    }

    public void setOnSingleFilterSelectedListener(FilterSelectionListener l) {
        listener = l;
    }

    private void onPickerClick(View v) {

        // Take the currently clicked picker
        MultiPickerView pickerView = (MultiPickerView) v;

        // Clicking All always resets to All alone, even when it is already selected.
        if (pickerView == this.allPicker) {
            this.clearSelection();
            this.selectPicker(this.allPicker);
        } else if (pickerView == this.housingPicker) {

            // Clicking the housing picker switches between housing alone and all categories
            if (this.housingPicker.isSelected()) {
                this.clearSelection();
                this.selectPicker(this.allPicker);
            } else {
                this.clearSelection();
                this.selectPicker(this.housingPicker);
            }
        } else if (pickerView == this.carPicker) {
            if (this.carPicker.isSelected()) {
                this.clearSelection();
                this.selectPicker(this.allPicker);
            } else {
                this.clearSelection();
                this.selectPicker(this.carPicker);
            }
        } else {
            // Any other subcategory deselects the "All", car and housing pickers
            if (pickerView != this.allPicker && this.allPicker != null) {
                this.allPicker.deselect();
                this.removeSelected(this.allPicker);
            }

            if (pickerView != this.carPicker && this.carPicker != null) {
                this.carPicker.deselect();
                this.removeSelected(this.carPicker);
            }

            if (pickerView != this.housingPicker && this.housingPicker != null) {
                this.housingPicker.deselect();
                this.removeSelected(this.housingPicker);
            }

            if (pickerView == this.housingPicker || pickerView == this.carPicker) {
                this.clearSelection();
            }

            // Finally we toggle the current picker
            pickerView.checked ^= true;
            pickerView.mPickerCheckbox.setChecked(pickerView.checked);

            if (pickerView.checked) {
                pickerView.mPickerContainer.setBackgroundResource(R.drawable.ripple_green);
                pickerView.mPickerText.setTextColor(Color.WHITE);
                pickerView.mPickerCheckbox.setChecked(true);
                pickerView.checked = true;
            }
            else {
                pickerView.deselect();
            }

            if (pickerView.checked) {
                this.addSelected(pickerView);
            }
            else {
                this.removeSelected(pickerView);
            }

            // If user deselects everything in the filter module,
            // we programmatically go back to selecting all category.
            if (this.selectedFilters.size() == 0 && this.allPicker != null) {
                this.selectPicker(this.allPicker);
            }
        }

        if (this.listener != null) {
            // The live set is passed, so the listener sees later changes unless it copies the set.
            this.listener.onFiltersChanged(this.selectedFilters);
        }

        FilterTracker.trackFilterChange("cat");
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();

        Bundle bundle = new Bundle();
        bundle.putParcelable("superState", superState);
        bundle.putSerializable("list", this.selectedFilters);
        return bundle;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle)state;
            // The All picker is cleared again even after clearSelection, so it stays off when the
            // restored set is not empty.
            this.clearSelection();
            if (this.allPicker != null) {
                this.allPicker.deselect();
                this.removeSelected(this.allPicker);
            }

            this.selectedFilters = (LinkedHashSet<PeldarexFilter>)bundle.getSerializable("list");

            // The wrapper Bundle is replaced by the parent view's own saved state, because super
            // expects the state it produced. Any state that is not a Bundle is passed through
            // unchanged.
            state = bundle.getParcelable("superState");

            for (PeldarexFilter filter : this.selectedFilters) {
                // Select the pickers of the restored filters again
                final MultiPickerView pickerView = this.findPicker(filter);
                this.selectPicker(pickerView);
            }

            // An empty restored set falls back to All, matching the rule in onPickerClick.
            if (this.selectedFilters.isEmpty()) {
                this.selectPicker(this.allPicker);
            }

        }

        super.onRestoreInstanceState(state);
    }

    public interface FilterSelectionListener {
        void onFiltersChanged(Set<PeldarexFilter> filters);
    }

}
