/*
 * Looks up the activity's view pager and tab layout by id in the given source, casts them into the
 * activity's two fields, and returns an unbinder that later sets those same fields to null.
 * Binding must happen before the activity uses either view, and each unbinder can clear its target
 * only once.
 */
package com.peldarex.android.ui.iap;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.peldarex.android.R;

public class ShpItemStoreActivity$$ViewBinder<T extends ShpItemStoreActivity> implements ViewBinder<T> {
    @Override
    public final Unbinder bind(Finder finder, T t, Object obj) {
        Unbinder innerUnbinder = new InnerUnbinder<>(t);
        // findRequiredView throws when the id is absent, so a layout missing either view stops
        // binding here instead of leaving a null field; the quoted field name is used in that
        // failure message.
        t.mViewPager = (ViewPager) finder.castView((View) finder.findRequiredView(obj, R.id.fragment_item_store_buttons_view_pager, "field 'mViewPager'"), R.id.fragment_item_store_buttons_view_pager, "field 'mViewPager'");
        t.mTabStrip = (TabLayout) finder.castView((View) finder.findRequiredView(obj, R.id.fragment_item_store_buttons_tab_layout, "field 'mTabStrip'"), R.id.fragment_item_store_buttons_tab_layout, "field 'mTabStrip'");
        return innerUnbinder;
    }

    public static class InnerUnbinder<T extends ShpItemStoreActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means this unbinder already ran, so a second unbind throws instead of
            // passing silently.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.target.mViewPager = null;
                this.target.mTabStrip = null;
                this.target = null;
            }
        }
    }
}
