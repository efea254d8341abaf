/*
 * Looks up the required RecyclerView in the fragment's inflated layout and assigns it to the
 * fragment's field. The returned unbinder nulls that field on its first call and throws on any
 * later call.
 */
package com.peldarex.android.shubi.bilogging;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldarex.android.R;

public class ShubiLoggingFragment$$ViewBinder<T extends ShubiLoggingFragment> {
    public static class InnerUnbinder<T extends ShubiLoggingFragment> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            this.target.recyclerView = null;
            // Clearing the target is what lets a repeated unbind be detected.
            this.target = null;
        }
    }

    public final Unbinder bind(Object obj, View source) {
        ShubiLoggingFragment target = (ShubiLoggingFragment) obj;
        InnerUnbinder<ShubiLoggingFragment> unbinder = new InnerUnbinder<>(target);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        return unbinder;
    }
}
