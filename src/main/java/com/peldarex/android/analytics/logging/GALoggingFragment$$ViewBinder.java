/*
 * Looks up the fragment's RecyclerView by id, stores it in the fragment and returns an unbinder
 * that clears the field.
 */
package com.peldarex.android.analytics.logging;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldarex.android.R;

public class GALoggingFragment$$ViewBinder<T extends GALoggingFragment> {
    public final Unbinder bind(final Object target, View source) {
        GALoggingFragment fragment = (GALoggingFragment)target;
        Unbinder unbinder = new InnerUnbinder<GALoggingFragment>(fragment);
        // Throws if R.id.recyclerView is absent from the inflated layout or is not a RecyclerView.
        fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        return unbinder;
    }

    public static class InnerUnbinder<T extends GALoggingFragment> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Unbinding twice throws because the target is nulled below.
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
            T target = this.target;
            target.recyclerView = null;
            this.target = null;
        }
    }

}
