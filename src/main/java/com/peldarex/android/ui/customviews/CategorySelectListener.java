package com.peldarex.android.ui.customviews;

/**
 * Told by FilterSingleSubCategoryPicker after each tap that changed its selection.
 */
public interface CategorySelectListener {
    void onCategorySelected();
}
