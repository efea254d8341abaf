/*
 * Connects an EventLogLineViewHolder to its inflated row. bind looks up four required TextViews by
 * id and stores them in the holder's fields, then gives the root view a debouncing listener that
 * calls onClick. The returned unbinder undoes this: it nulls those fields and removes the root
 * listener, which is why it keeps rootView. It drops its target after the first unbind, so a
 * second call throws.
 */
package com.peldarex.android.shubi.bilogging;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldarex.android.R;

public class EventLogLineViewHolder$$ViewBinder<T extends EventLogLineViewHolder> {
    public static class InnerUnbinder<T extends EventLogLineViewHolder> implements Unbinder {
        View rootView;
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Only one unbind is allowed, because the target reference is cleared at the end and the
         * null check rejects any later call.
         */
        @Override
        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            this.target.timestampText = null;
            this.target.eventNameText = null;
            this.target.propertiesText = null;
            this.target.superPropertiesText = null;
            this.rootView.setOnClickListener(null);
            this.target = null;
        }
    }

    public final Unbinder bind(Object obj, View source) {
        EventLogLineViewHolder target = (EventLogLineViewHolder) obj;
        InnerUnbinder<EventLogLineViewHolder> unbinder = new InnerUnbinder<>(target);
        // Each findRequired lookup fails when its id is missing from the row, so timestamp, text,
        // properties, superProperties and root must all exist in the row layout.
        target.timestampText = Utils.findRequiredViewAsType(source, R.id.timestamp, "field 'timestampText'", TextView.class);
        target.eventNameText = Utils.findRequiredViewAsType(source, R.id.text, "field 'eventNameText'", TextView.class);
        target.propertiesText = Utils.findRequiredViewAsType(source, R.id.properties, "field 'propertiesText'", TextView.class);
        target.superPropertiesText = Utils.findRequiredViewAsType(source, R.id.superProperties, "field 'superPropertiesText'", TextView.class);
        // rootView is saved on the unbinder so unbind can remove exactly this listener later.
        unbinder.rootView = Utils.findRequiredView(source, R.id.root, "method 'onClick'");
        unbinder.rootView.setOnClickListener(new EventLogLineViewHolder$$ViewBinder$1(this, target));
        return unbinder;
    }
}
