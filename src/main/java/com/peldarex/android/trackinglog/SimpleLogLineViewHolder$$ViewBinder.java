package com.peldarex.android.trackinglog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.peldarex.android.R;

/**
 * Fills the two text view fields of a SimpleLogLineViewHolder from its item view.
 */
public class SimpleLogLineViewHolder$$ViewBinder<T extends SimpleLogLineViewHolder>
implements ViewBinder<T> {
    @Override
    public final Unbinder bind(Finder finder, T target, Object source) {
        Unbinder inner = new InnerUnbinder<T>(target);
        // Both views are required; if the layout lacks either id, the finder fails here instead of
        // leaving a null field.
        target.timestampText = finder.castView(finder.findRequiredView(source, R.id.timestamp, "field 'timestampText'"), R.id.timestamp, "field 'timestampText'");
        target.logLineText = finder.castView(finder.findRequiredView(source, R.id.text, "field 'logLineText'"), R.id.text, "field 'logLineText'");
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
            // The target is cleared on the first call, so a second unbind throws.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            this.target.timestampText = null;
            this.target.logLineText = null;
            this.target = null;
        }
    }
}
