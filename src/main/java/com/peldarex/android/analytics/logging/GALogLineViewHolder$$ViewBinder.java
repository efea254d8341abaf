/*
 * Binds the three TextViews of a GA log line from the row view into the holder's fields and
 * returns an unbinder that clears them again.
 */
package com.peldarex.android.analytics.logging;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldarex.android.R;

public class GALogLineViewHolder$$ViewBinder<T extends GALogLineViewHolder> {
    public final Unbinder bind(final Object target, View source) {
        GALogLineViewHolder holder = (GALogLineViewHolder)target;
        Unbinder unbinder = new InnerUnbinder<GALogLineViewHolder>(holder);
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted field name goes into that error message.
        holder.timestampText = Utils.findRequiredViewAsType(source, R.id.timestamp, "field 'timestampText'", TextView.class);
        holder.titleText = Utils.findRequiredViewAsType(source, R.id.text, "field 'titleText'", TextView.class);
        holder.propertiesText = Utils.findRequiredViewAsType(source, R.id.properties, "field 'propertiesText'", TextView.class);
        return unbinder;
    }

    public static class InnerUnbinder<T extends GALogLineViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind call throws, since the target is cleared after the first one.
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
            T target = this.target;
            target.timestampText = null;
            target.titleText = null;
            target.propertiesText = null;
            this.target = null;
        }
    }

}
