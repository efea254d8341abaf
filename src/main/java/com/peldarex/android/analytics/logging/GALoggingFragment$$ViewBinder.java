package com.peldarex.android.analytics.logging;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.peldarex.android.R;

public class GALoggingFragment$$ViewBinder<T extends GALoggingFragment> implements ViewBinder {
    @Override
    public final Unbinder bind(final Finder finder, final Object target, Object source) {
        GALoggingFragment fragment = (GALoggingFragment)target;
        Unbinder unbinder = new InnerUnbinder<GALoggingFragment>(fragment);
        fragment.recyclerView = (RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
        return unbinder;
    }

    public static class InnerUnbinder<T extends GALoggingFragment> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Unbinding twice throws IllegalStateException.
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
            T target = this.target;
            // Nulls the view field so the fragment no longer holds the old view hierarchy.
            target.recyclerView = null;
            this.target = null;
        }
    }

}
