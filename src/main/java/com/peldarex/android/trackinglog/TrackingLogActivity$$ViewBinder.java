/*
 * Wires TrackingLogActivity to its layout: it sets the switch and pager fields from the root view
 * and sends clicks on the delete view to onClearLogsClicked. The returned Unbinder keeps the
 * delete view so unbind can remove that listener; a second unbind call throws.
 */
package com.peldarex.android.trackinglog;

import android.view.View;
import android.widget.Switch;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldarex.android.R;

public class TrackingLogActivity$$ViewBinder<T extends TrackingLogActivity>
{
    public final Unbinder bind(final T target, View source) {
        InnerUnbinder<T> inner = new InnerUnbinder<T>(target);
        target.superPropertiesSwitch = Utils.findRequiredViewAsType(source, R.id.superPropertiesSwitch, "field 'superPropertiesSwitch'", Switch.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        // The activity has no field for the delete view, so the unbinder keeps it to clear its
        // listener in unbind.
        inner.deleteButton = Utils.findRequiredView(source, R.id.delete, "method 'onClearLogsClicked'");
        // The debouncing listener ignores rapid repeat clicks, so a quick double tap reaches
        // onClearLogsClicked once.
        inner.deleteButton.setOnClickListener(new DebouncingOnClickListener(){

            @Override
            public final void doClick(View view) {
                target.onClearLogsClicked();
            }
        });
        return inner;
    }

    public static class InnerUnbinder<T extends TrackingLogActivity>
    implements Unbinder {
        View deleteButton;
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            this.target.superPropertiesSwitch = null;
            this.target.viewPager = null;
            this.deleteButton.setOnClickListener(null);
            this.target = null;
        }
    }

}
