/*
 * Sets a SimpleLogLineViewHolder's text and timestamp fields by finding them by id in the row
 * view, and returns an Unbinder that nulls them again. Call bind before reading the fields; unbind
 * works once and throws on a second call.
 */
package com.peldarex.android.trackinglog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldarex.android.R;

public class SimpleLogLineViewHolder$$ViewBinder<T extends SimpleLogLineViewHolder>
{
    public final Unbinder bind(T target, View source) {
        Unbinder inner = new InnerUnbinder<T>(target);
        // The lookup throws, naming the field, if the id is absent or the view is not a TextView.
        target.timestampText = Utils.findRequiredViewAsType(source, R.id.timestamp, "field 'timestampText'", TextView.class);
        target.logLineText = Utils.findRequiredViewAsType(source, R.id.text, "field 'logLineText'", TextView.class);
        return inner;
    }

    public static class InnerUnbinder<T extends SimpleLogLineViewHolder>
    implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            this.target.timestampText = null;
            this.target.logLineText = null;
            this.target = null;
        }
    }
}
