/*
 * Binds ShpSearchLocationActivity's locationSubmitButton to the view with id
 * shp_search_location_checkbutton, and returns an Unbinder that clears that field again.
 */
package com.peldarex.android.ui.search.location;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.c_2;

import com.peldarex.android.R;

public class ShpSearchLocationActivity$$ViewBinder<T extends ShpSearchLocationActivity> implements c_2 {
    @Override
    public final Unbinder a(b_2 finder, Object target, Object source) {
        ShpSearchLocationActivity activity = (ShpSearchLocationActivity) target;
        InnerUnbinder<ShpSearchLocationActivity> unbinder = new InnerUnbinder<>(activity);
        // The found view is cast to FrameLayout, so the view with this id has to be a FrameLayout
        // or the cast throws ClassCastException.
        activity.locationSubmitButton = (FrameLayout) finder.a((View) finder.a(source, R.id.shp_search_location_checkbutton, "field 'locationSubmitButton'"), R.id.shp_search_location_checkbutton, "field 'locationSubmitButton'");
        return unbinder;
    }

    /**
     * Holds the bound activity until unbind, which nulls the field and then drops the reference.
     */
    public static final class InnerUnbinder<T extends ShpSearchLocationActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Because target is nulled at the end of unbind, a second call throws instead of
            // clearing again.
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
            this.target.locationSubmitButton = null;

            this.target = null;
        }
    }
}
