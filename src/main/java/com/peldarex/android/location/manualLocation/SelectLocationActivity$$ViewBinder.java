/*
 * Connects the allow-location container in SelectLocationActivity's layout to the activity's
 * onAllowLocationClick handler. It returns an Unbinder that later detaches that click listener
 * again.
 */
package com.peldarex.android.location.manualLocation;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.peldarex.android.R;

public class SelectLocationActivity$$ViewBinder<T extends SelectLocationActivity> implements ViewBinder {
    @Override
    public final Unbinder bind(Finder finder, Object targetObject, Object source) {
        // The target is captured both by the click listener and by the unbinder, so clicks keep
        // reaching the activity until unbind removes the listener.
        final SelectLocationActivity target = (SelectLocationActivity) targetObject;
        InnerUnbinder innerUnbinder = new InnerUnbinder(target);
        // The description string passed with the view id names the method this view is bound for.
        innerUnbinder.allowLocationView = (View) finder.a(source, R.id.allow_location_container, "method 'onAllowLocationClick'");
        innerUnbinder.allowLocationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public final void doClick(View view) {
                target.onAllowLocationClick();
            }
        });
        return innerUnbinder;
    }

    public static class InnerUnbinder<T extends SelectLocationActivity> implements Unbinder {
        View allowLocationView;
        private T target;

        protected InnerUnbinder(T t) {
            this.target = t;
        }

        @Override
        public final void unbind() {
            // target doubles as the bound flag: unbind nulls it, so a second call throws instead
            // of clearing the listener twice.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            this.allowLocationView.setOnClickListener(null);
            this.target = null;
        }
    }
}
