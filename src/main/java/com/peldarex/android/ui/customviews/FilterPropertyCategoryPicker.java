/*
 * Shows the housing category filters as toggleable MultiPickerView items split over two columns,
 * and keeps selectedFilters in step with what is highlighted. onFinishInflate binds the containers
 * and builds the views, so clickListener, selectAllCategories and setSelectedFilters depend on it
 * having run first. A tap adds or removes the tapped filter. Tapping a filter whose
 * isAllHousingCategory is true, or leaving nothing highlighted, falls back to an empty set with
 * only anyCategoryView highlighted.
 */
package com.peldarex.android.ui.customviews;

import android.content.Context;
import android.support.v7.widget.GridLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldarex.android.R;
import com.peldarex.android.entity.PeldarexFilter;
import com.peldarex.android.ui.search.views.MultiPickerView;
import com.peldarex.android.utils.AppUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Encapsulates the view with category property.
 */
public class FilterPropertyCategoryPicker extends GridLayout {

    @BindView(R.id.filter_property_category_left) LinearLayout
            leftContainer;
    @BindView(R.id.filter_property_category_right) LinearLayout
            rightContainer;

    /**
     * Filled in onFinishInflate, where index i here matches index i in pickerViews; the click
     * listener relies on that through indexOf.
     */
    private ArrayList<PeldarexFilter>    filters    = null;
    private ArrayList<MultiPickerView> pickerViews = new ArrayList();
    /**
     * The view whose filter reports isAnyHousingCategory; if several filters do, the last one
     * built is kept.
     */
    private MultiPickerView anyCategoryView;
    /**
     * An empty set stands for no specific category chosen, shown by anyCategoryView alone.
     * setSelectedFilters replaces this set wholesale.
     */
    public Set<PeldarexFilter> selectedFilters = new LinkedHashSet();

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            MultiPickerView multiPickerView = (MultiPickerView) view;
            // Tapping a highlighted item turns it off; its filter is found by the view's position
            // in pickerViews, not by its tag.
            if (view.isSelected()) {
                multiPickerView.deselect();
                selectedFilters.remove(FilterPropertyCategoryPicker.this.filters.get(pickerViews.indexOf(view)));
            } else {
                // The tag is the PeldarexFilter attached in onFinishInflate.
                if (((PeldarexFilter) view.getTag()).isAllHousingCategory()) {
                    // Clears the set and every highlight, and the select call below then also
                    // highlights the tapped view.
                    FilterPropertyCategoryPicker.this.selectAllCategories();
                } else {
                    // A specific category replaces the catch-all highlight.
                    if (FilterPropertyCategoryPicker.this.anyCategoryView.isSelected()) {
                        FilterPropertyCategoryPicker.this.anyCategoryView.deselect();
                    }
                    selectedFilters.add(FilterPropertyCategoryPicker.this.filters.get(FilterPropertyCategoryPicker.this.pickerViews.indexOf(view)));
                }
                multiPickerView.select();
            }
            //Check if no category is selected - if yes, select default
            boolean defaultCategoryShouldBeSelected = true;
            // Runs after every tap, so turning off the last highlighted item, for example the only
            // chosen category, restores the catch-all state.
            for (MultiPickerView pickerView: FilterPropertyCategoryPicker.this.pickerViews) {
                if (pickerView.isSelected()) defaultCategoryShouldBeSelected = false;
            }
            if (defaultCategoryShouldBeSelected) FilterPropertyCategoryPicker.this.selectAllCategories();
        }
    };


    public FilterPropertyCategoryPicker(Context context) {
        super(context);
        // In layout preview the child layout is not inflated.
        if (!isInEditMode()) {
            inflateLayout();
        }
    }

    public FilterPropertyCategoryPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            inflateLayout();
        }
    }

    public FilterPropertyCategoryPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            inflateLayout();
        }
    }

    private void inflateLayout() {
        inflate(this.getContext(), R.layout.filter_property_category_picker, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        // The list returned here is changed in place when Everything is inserted at index 0 below.
        filters = AppUtils.getHousingCategoryFilters();

        //Add the "Everything" option manually as first option in filters list
        PeldarexFilter everything = new PeldarexFilter();
        everything.setKey("ho");
        everything.setVal(getContext().getString(R.string.Everything));
        filters.add(0, everything);

        //Now setup all views for categories - both left and right sides
        for(int i = 0; i < filters.size(); i++) {
            PeldarexFilter filter = filters.get(i);
            MultiPickerView pickerView = new MultiPickerView(this.getContext(), filter.getVal());
            pickerView.setTag(filter);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int margin = (int)getResources().getDimension(R.dimen.filter_margin_bottom);
            params.setMargins(0, 0, 0, margin);
            pickerView.setLayoutParams(params);
            pickerView.setOnClickListener(clickListener);
            // Even indices go left and odd ones right: with four categories plus Everything, the
            // left column holds indices 0, 2 and 4 and the right column holds 1 and 3.
            if (i % 2 == 0) {
                leftContainer.addView(pickerView);
            }
            else {
                rightContainer.addView(pickerView);
            }
            if (filter.isAnyHousingCategory()) {
                anyCategoryView = pickerView;
            }
            pickerViews.add(pickerView);
        }
        //apply current selected filters
        if (selectedFilters.size() == 0) {
            selectAllCategories();
        } else {
            setSelectedFilters(selectedFilters);
        }
    }

    //clears the selection and selects "Everything"
    private void selectAllCategories() {
        selectedFilters.clear();
        clearSelection();
        // Needs onFinishInflate to have found an any-category view.
        anyCategoryView.select();//highlighting the view
    }

    //deselect everything
    public final void clearSelection() {
        selectedFilters.clear();
        Iterator iterator = this.pickerViews.iterator();

        while (iterator.hasNext()) {
            MultiPickerView view = (MultiPickerView) iterator.next();
            view.deselect();
        }
    }

    //selects items sent in parameter
    public void setSelectedFilters(Set<PeldarexFilter> selectedFilters) {
        // Keeps the caller's set itself rather than a copy, so the removal below also changes the
        // caller's set.
        this.selectedFilters = selectedFilters;
        Iterator<PeldarexFilter> iter = selectedFilters.iterator();

        boolean isEverythingSelected = false;
        // The catch-all is highlighted first and is turned off only if a specific category
        // matches.
        anyCategoryView.select();
        while (iter.hasNext()) {
            PeldarexFilter filter = iter.next();
            for (MultiPickerView pickerView : this.pickerViews) {
                // Matching uses PeldarexFilter.equals. Filters with no matching view stay in the set
                // but are not shown.
                if (pickerView.getTag().equals(filter)) {
                    // The any-category filter is taken out of the set, since the empty set already
                    // means that state. For example, {A, any} ends as {A} with A highlighted and
                    // the catch-all off, while {any} ends empty with the catch-all still on.
                    if (filter.isAnyHousingCategory()) {
                        iter.remove();
                        break;
                    }
                    pickerView.select();
                    // Set on any specific match; this is what turns the catch-all off after the
                    // loop.
                    isEverythingSelected = true;
                    break;
                }
            }
        }
        //unselect "everything" if 1 or more other categories are selected
        if (isEverythingSelected) {
            anyCategoryView.deselect();
        }
    }
}
