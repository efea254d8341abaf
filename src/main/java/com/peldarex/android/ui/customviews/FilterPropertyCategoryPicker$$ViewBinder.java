/*
 * Connects a FilterPropertyCategoryPicker to its two column containers. bind looks up each
 * required view by id in the source, casts it to LinearLayout and stores it in the target's
 * fields. It returns an InnerUnbinder that later nulls those same two fields, and unbind may be
 * called only once for each bind.
 */
package com.peldarex.android.ui.customviews;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.peldarex.android.R;

public class FilterPropertyCategoryPicker$$ViewBinder<T extends FilterPropertyCategoryPicker>
        implements ViewBinder {
    public static class InnerUnbinder<T extends FilterPropertyCategoryPicker>
            implements Unbinder {
        /**
         * Cleared on the first unbind, which is how a second call is detected and rejected.
         */
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                T target = this.target;
                target.leftContainer = null;
                target.rightContainer = null;
                this.target = null;
            }
        }
    }

    @Override
    public final Unbinder bind(Finder finder, Object target, Object source) {
        FilterPropertyCategoryPicker target2 = (FilterPropertyCategoryPicker) target;
        Unbinder unbinder = new InnerUnbinder<>(target2);
        // findRequiredView and castView use the field description in their failure message when
        // the id is absent or the view is not a LinearLayout.
        View view = (View) finder.findRequiredView(source, R.id.filter_property_category_left, "field 'leftContainer'");
        target2.leftContainer = (LinearLayout) finder.castView(view, R.id.filter_property_category_left,
                "field 'leftContainer'");
        View view2 = (View) finder.findRequiredView(source, R.id.filter_property_category_right,
                "field 'rightContainer'");
        target2.rightContainer = (LinearLayout) finder.castView(view2, R.id.filter_property_category_right,
                "field 'rightContainer'");
        return unbinder;
    }
}
