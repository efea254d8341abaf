package com.peldarex.android.shubi.bilogging;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.peldarex.android.R;

/**
 * Binds the fragment's RecyclerView by id. The id is required, so a layout without it fails when
 * binding.
 */
public class ShubiLoggingFragment$$ViewBinder<T extends ShubiLoggingFragment> implements ViewBinder {
    public static class InnerUnbinder<T extends ShubiLoggingFragment> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Unbinding twice throws, and the fragment unbinds only in onDestroy.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            // Only the RecyclerView field is cleared, and the fragment's other fields keep their
            // values.
            this.target.recyclerView = null;
            this.target = null;
        }
    }

    @Override
    public final Unbinder bind(Finder finder, Object obj, Object source) {
        ShubiLoggingFragment target = (ShubiLoggingFragment) obj;
        InnerUnbinder<ShubiLoggingFragment> unbinder = new InnerUnbinder<>(target);
        target.recyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
        return unbinder;
    }
}
