/*
 * A LinearLayout that inflates four sort pickers, labels them, tags each with a PeldarexSorting
 * and reports choices to a SingleFilterListener. A click arrives through the view binding at
 * filterSelected, which sends a sort code; updateSelection then moves the highlight and reports
 * the newly selected picker's sorting. setSelectedSorting selects the picker whose tag equals a
 * given sorting, and the saved instance state keeps the highlighted picker's id across recreation.
 * The constructor highlights the distance picker, so selectedPicker is set before any click, save
 * or restore uses it.
 */
package com.peldarex.android.ui.search.views;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peldarex.android.R;
import com.peldarex.android.ui.search.entity.PeldarexSorting;
import com.peldarex.android.ui.search.search.tracking.FilterTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * Four single-choice sort pickers, each carrying its PeldarexSorting under R.id.tag_sorting. Exactly
 * one is highlighted at a time.
 */
public class FilterSortingModule extends LinearLayout {
    @BindView(R.id.filter_sorting_date)
    SinglePickerView mDatePicker;
    @BindView(R.id.filter_sorting_distance)
    public SinglePickerView mDistancePicker;
    @BindView(R.id.filter_sorting_price_up)
    SinglePickerView mPriceAscPicker;
    @BindView(R.id.filter_sorting_price_down)
    SinglePickerView mPriceDescPicker;
    private SingleFilterListener singleFilterListener;
    /**
     * Replaced on every highlightPicker call, starting with the distance picker in the
     * constructor.
     */
    public SinglePickerView selectedPicker = null;
    /**
     * Order is distance, date, price up, price down; setSelectedSorting and onRestoreInstanceState
     * search it in this order.
     */
    public List<SinglePickerView> pickers = new ArrayList<>();

    public interface SingleFilterListener {
        void onSortCodeSelected(int sortCode);

        void onSortingChanged(PeldarexSorting peldarexSorting);
    }

    public FilterSortingModule(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.filter_sorting_module_view, this);
        // Bound in the constructor right after inflate, so the picker fields can be used on the
        // following lines.
        ButterKnife.bind(this);
        this.mDistancePicker.setPickerText(getContext().getString(R.string.filter_distance));
        this.mDatePicker.setPickerText(getContext().getString(R.string.filter_date));
        this.mPriceAscPicker.setPickerText(getContext().getString(R.string.filter_price));
        this.mPriceAscPicker.setPickerImage(R.drawable.sorting_arrow_ascending);
        // Both price pickers share one label and differ only in arrow image and sort key.
        this.mPriceDescPicker.setPickerText(getContext().getString(R.string.filter_price));
        this.mPriceDescPicker.setPickerImage(R.drawable.sorting_arrow_descending);
        // PeldarexSorting equality on these tags decides which picker setSelectedSorting matches.
        this.mDistancePicker.setTag(R.id.tag_sorting, new PeldarexSorting("a:distance", getContext().getString(R.string.filter_distance)));
        this.mDatePicker.setTag(R.id.tag_sorting, new PeldarexSorting("d:date_start", getContext().getString(R.string.filter_date)));
        this.mPriceAscPicker.setTag(R.id.tag_sorting, new PeldarexSorting("a:price", getContext().getString(R.string.filter_price)));
        this.mPriceDescPicker.setTag(R.id.tag_sorting, new PeldarexSorting("d:price", getContext().getString(R.string.filter_price)));
        this.pickers.add(this.mDistancePicker);
        this.pickers.add(this.mDatePicker);
        this.pickers.add(this.mPriceAscPicker);
        this.pickers.add(this.mPriceDescPicker);
        // Sets the initial highlight without notifying any listener.
        highlightPicker(this.mDistancePicker);
    }

    /**
     * Distance clicks send sort code 17, clicks on date or either price picker send 9; the code
     * goes out before the selection changes. The listener is used here without a null check, so it
     * must be set before the pickers can be clicked.
     */
    @OnClick
    public void filterSelected(SinglePickerView picker) {
        if (picker.getId() != R.id.filter_sorting_date && picker.getId() != R.id.filter_sorting_price_up && picker.getId() != R.id.filter_sorting_price_down) {
            this.singleFilterListener.onSortCodeSelected(17);
        } else {
            this.singleFilterListener.onSortCodeSelected(9);
        }
        updateSelection(picker);
        FilterTracker.trackFilter("sort");
    }

    /**
     * Reselecting the current picker unhighlights and rehighlights it and still notifies the
     * listener.
     */
    private void updateSelection(SinglePickerView picker) {
        if (this.selectedPicker == null) {
            return;
        }
        unhighlightPicker(this.selectedPicker);
        highlightPicker(picker);
        if (this.singleFilterListener != null) {
            // selectedPicker already refers to the new picker here, because highlightPicker has
            // just replaced it.
            Object tag = this.selectedPicker.getTag(R.id.tag_sorting);
            this.singleFilterListener.onSortingChanged(tag instanceof PeldarexSorting ? (PeldarexSorting) tag : null);
        }
    }

    /**
     * Price pickers switch to white arrow images while selected; this does not unhighlight the
     * previous picker, so callers do that first.
     */
    public void highlightPicker(SinglePickerView picker) {
        picker.updateSelection(true);
        this.selectedPicker = picker;
        if (picker.getId() == R.id.filter_sorting_price_up) {
            picker.setPickerImage(R.drawable.sorting_arrow_ascending_white);
        } else if (picker.getId() == R.id.filter_sorting_price_down) {
            picker.setPickerImage(R.drawable.sorting_arrow_descending_white);
        }
    }

    public static void unhighlightPicker(SinglePickerView picker) {
        picker.updateSelection(false);
        if (picker.getId() == R.id.filter_sorting_price_up) {
            picker.setPickerImage(R.drawable.sorting_arrow_ascending);
        } else if (picker.getId() == R.id.filter_sorting_price_down) {
            picker.setPickerImage(R.drawable.sorting_arrow_descending);
        }
    }

    /**
     * Null for a view without a PeldarexSorting tag.
     */
    public static PeldarexSorting getSorting(View view) {
        Object tag = view.getTag(R.id.tag_sorting);
        if (tag instanceof PeldarexSorting) {
            return (PeldarexSorting) tag;
        }
        return null;
    }

    public void setOnSingleFilterSelectedListener(SingleFilterListener singleFilterListener) {
        this.singleFilterListener = singleFilterListener;
    }

    /**
     * A null or unmatched sorting leaves the selection unchanged. A match goes through
     * updateSelection, so onSortingChanged fires but onSortCodeSelected does not.
     */
    public void setSelectedSorting(PeldarexSorting selectedSorting) {
        if (selectedSorting == null) {
            return;
        }
        for (SinglePickerView filterSortingView : this.pickers) {
            SinglePickerView picker = filterSortingView;
            Object tag = picker.getTag(R.id.tag_sorting);
            PeldarexSorting pickerSorting = tag instanceof PeldarexSorting ? (PeldarexSorting) tag : null;
            if (selectedSorting.equals(pickerSorting)) {
                updateSelection(picker);
                return;
            }
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // The superclass state is wrapped under "superState" and the selected picker is identified
        // by its view id.
        Bundle bundle = new Bundle();
        bundle.putParcelable("superState", super.onSaveInstanceState());
        bundle.putInt("id", this.selectedPicker.getId());
        bundle.putBoolean("checked", this.selectedPicker.isSelected());
        return bundle;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Moves the highlight without notifying the listener; an id that matches no picker keeps
        // the current highlight, and the superclass gets back its own unwrapped state.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            for (SinglePickerView filterSortingView : this.pickers) {
                SinglePickerView t = filterSortingView;
                if (t.getId() == bundle.getInt("id")) {
                    unhighlightPicker(this.selectedPicker);
                    highlightPicker(t);
                }
            }
            state = bundle.getParcelable("superState");
        }
        super.onRestoreInstanceState(state);
    }
}
