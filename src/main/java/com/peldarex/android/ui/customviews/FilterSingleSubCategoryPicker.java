/*
 * Builds a two-column grid of checkable pickers, one per filter plus a leading All entry, and
 * records the user's choice in selectedFilters, where an empty set means All. setupWithFilters
 * creates the pickers and wires them to the click listener. The listener swaps the old choice for
 * the clicked one, falls back to All when nothing stays selected, and then notifies the
 * CategorySelectListener. setSelectedFilters may run before setup, and its set is applied once the
 * pickers exist.
 */
package com.peldarex.android.ui.customviews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.gridlayout.widget.GridLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldarex.android.R;
import com.peldarex.android.entity.PeldarexFilter;
import com.peldarex.android.ui.search.views.MultiPickerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class FilterSingleSubCategoryPicker extends GridLayout {

   /**
    * Called on every click that the built-in listener handles, with no null check, so it must be
    * set before the first click.
    */
   private CategorySelectListener categorySelectListener;
   @BindView(R.id.filter_category_left)
   LinearLayout leftContainer;
   private MultiPickerView allItemsPicker;
   @BindView(R.id.filter_category_right)
   LinearLayout rightContainer;
   public Set<PeldarexFilter> selectedFilters = new LinkedHashSet<>();
   private String categoryKey = "";
   /**
    * The caller's list itself, holding the All entry at index 0 once setupWithFilters has run.
    */
   private List<PeldarexFilter> filters = null;
   /**
    * Kept in the same order as filters, so pickers.indexOf(picker) is also that picker's index in
    * filters.
    */
   private List<MultiPickerView> pickers = new ArrayList<>();
   // Only one sub category can be selected at a time
   private OnClickListener onClickListener = new OnClickListener() {
      @Override
      public final void onClick(View view) {
         MultiPickerView picker = (MultiPickerView)view;
         if(picker.isSelected()) {
            picker.deselect();
            // When All is the only selected picker, tapping it removes nothing, and the scan below
            // turns All back on.
            FilterSingleSubCategoryPicker.this.selectedFilters.remove(FilterSingleSubCategoryPicker.this.filters.get(FilterSingleSubCategoryPicker.this.pickers.indexOf(picker)));
         } else {
            if(((PeldarexFilter)picker.getTag()).isAllItemsCategory(FilterSingleSubCategoryPicker.this.categoryKey)) {
               FilterSingleSubCategoryPicker.this.selectAllItems();
            } else {
               if(FilterSingleSubCategoryPicker.this.allItemsPicker.isSelected()) {
                  FilterSingleSubCategoryPicker.this.allItemsPicker.deselect();
               }

               // Tapping a real sub-category empties the set and clears every picker, then keeps
               // just the clicked filter: tapping B while A is picked leaves only B.
               FilterSingleSubCategoryPicker.this.selectedFilters.clear();
               FilterSingleSubCategoryPicker.this.clearSelection();
               FilterSingleSubCategoryPicker.this.selectedFilters.add(FilterSingleSubCategoryPicker.this.filters.get(FilterSingleSubCategoryPicker.this.pickers.indexOf(picker)));
            }

            ((LinearLayout) picker.getBinding().firstView).setBackgroundResource(R.drawable.ripple_green);
            // The clicked picker is highlighted by hand, with the green ripple, white text,
            // checked box and selected flag; in the All branch this repeats what selectAllItems
            // did.
            picker.getTextView().setTextColor(Color.WHITE);
            ((CheckBox) picker.getBinding().thirdView).setChecked(true);
            picker.selected = true;
         }

         // A click never ends with nothing highlighted: if no picker is selected, All is restored.
         boolean noneSelected = true;
         Iterator iterator = FilterSingleSubCategoryPicker.this.pickers.iterator();

         while(iterator.hasNext()) {
            MultiPickerView other = (MultiPickerView)iterator.next();
            if(other.isSelected()) {
               noneSelected = false;
            }
         }

         if(noneSelected) {
            FilterSingleSubCategoryPicker.this.selectAllItems();
         }

         FilterSingleSubCategoryPicker.this.categorySelectListener.onCategorySelected();
      }
   };

   public FilterSingleSubCategoryPicker(Context context) {
      super(context);
      // Skipped in layout editor previews; otherwise inflates the shared layout into this view and
      // binds both columns here, while the XML constructors leave binding to onFinishInflate.
      if(!this.isInEditMode()) {
         inflate(this.getContext(), R.layout.filter_subcategory_picker, this);
         ButterKnife.bind(this);
      }

   }

   public FilterSingleSubCategoryPicker(Context context, AttributeSet attrs) {
      super(context, attrs);
      if(!this.isInEditMode()) {
         inflate(this.getContext(), R.layout.filter_subcategory_picker, this);
      }

   }

   public FilterSingleSubCategoryPicker(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      if(!this.isInEditMode()) {
         inflate(this.getContext(), R.layout.filter_subcategory_picker, this);
      }

   }

   @Override
   protected void onFinishInflate() {
      super.onFinishInflate();
      ButterKnife.bind(this);
   }

   @Override
   public void setOnClickListener(OnClickListener listener) {
      // Replaces the built-in selection listener for the current pickers and for any that
      // setupWithFilters builds later; the listener goes on each picker, not on this grid.
      this.onClickListener = listener;

      MultiPickerView picker;
      for(Iterator iterator = this.pickers.iterator(); iterator.hasNext(); picker.setOnClickListener(listener)) {
         picker = (MultiPickerView)iterator.next();
      }

   }

   /**
    * Needs an All picker found by setupWithFilters, and ends with an empty set and only the All
    * picker highlighted.
    */
   private void selectAllItems() {
      this.selectedFilters.clear();
      this.clearSelection();
      MultiPickerView picker = this.allItemsPicker;
      ((LinearLayout) picker.getBinding().firstView).setBackgroundResource(R.drawable.ripple_green);
      picker.getTextView().setTextColor(Color.WHITE);
      ((CheckBox) picker.getBinding().thirdView).setChecked(true);
      picker.selected = true;
   }

   public final void clearSelection() {
      this.selectedFilters.clear();

      MultiPickerView picker;
      for(Iterator iterator = this.pickers.iterator(); iterator.hasNext(); picker.deselect()) {
         picker = (MultiPickerView)iterator.next();
      }

   }

   // Prepends an "All" entry to the given filters and lays them out in two columns
   public void setupWithFilters(List<PeldarexFilter> filters, String categoryKey) {
      for(MultiPickerView old : this.pickers) {
         this.leftContainer.removeView(old);
         this.rightContainer.removeView(old);
      }
      this.pickers.clear();
      this.filters = filters;
      this.categoryKey = categoryKey;
      PeldarexFilter allFilter = new PeldarexFilter();
      allFilter.setKey(categoryKey);
      allFilter.setVal(this.getContext().getString(R.string.All));
      // The caller's list is modified in place, which keeps filters aligned with pickers by index.
      filters.add(0, allFilter);

      for(int i = 0; i < this.filters.size(); ++i) {
         PeldarexFilter filter = this.filters.get(i);
         MultiPickerView picker = new MultiPickerView(this.getContext(), filter.getVal());
         picker.setTag(filter);
         LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
         params.setMargins(0, 0, 0, (int)this.getResources().getDimension(R.dimen.filter_margin_bottom));
         picker.setLayoutParams(params);
         picker.setOnClickListener(this.onClickListener);
         // Even indexes go left and odd ones go right: All (0) goes left, the first real filter
         // (1) goes right, and the second (2) goes left.
         if(i % 2 == 0) {
            this.leftContainer.addView(picker);
         } else {
            this.rightContainer.addView(picker);
         }

         if(filter.isAllItemsCategory(this.categoryKey)) {
            this.allItemsPicker = picker;
         }

         this.pickers.add(picker);
      }

      // A selection stored before setup is shown now; without one, the grid starts on All.
      if(this.selectedFilters.size() == 0) {
         this.selectAllItems();
      } else {
         this.setSelectedFilters(this.selectedFilters);
      }

   }

   public void setSelectedFilters(Set<PeldarexFilter> selectedFilters) {
      this.selectedFilters = selectedFilters;
      // The given set itself is kept, so later clicks change the caller's set; before setup there
      // are no pickers, so the set is only stored.
      if(this.allItemsPicker == null) {
         return;
      }
      for(MultiPickerView shown : this.pickers) {
         shown.deselect();
      }
      if(selectedFilters.isEmpty()) {
         MultiPickerView allPicker = this.allItemsPicker;
         ((LinearLayout) allPicker.getBinding().firstView).setBackgroundResource(R.drawable.ripple_green);
         allPicker.getTextView().setTextColor(Color.WHITE);
         ((CheckBox) allPicker.getBinding().thirdView).setChecked(true);
         allPicker.selected = true;
      } else {
         for(PeldarexFilter filter : selectedFilters) {
            for(MultiPickerView picker : this.pickers) {
               // Matching uses the filter's equals. A filter with no matching picker stays in the
               // set but shows nothing, and any match turns All off.
               if(picker.getTag().equals(filter)) {
                  this.allItemsPicker.deselect();
                  ((LinearLayout) picker.getBinding().firstView).setBackgroundResource(R.drawable.ripple_green);
                  picker.getTextView().setTextColor(Color.WHITE);
                  ((CheckBox) picker.getBinding().thirdView).setChecked(true);
                  picker.selected = true;
                  break;
               }
            }
         }
      }

   }

   public void setOnCategorySelectListener(CategorySelectListener listener) {
      this.categorySelectListener = listener;
   }
}
