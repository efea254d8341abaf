package com.peldarex.android.analytics.logging;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.peldarex.android.R;

public class GALogLineViewHolder$$ViewBinder<T extends GALogLineViewHolder> implements ViewBinder {
    @Override
    public final Unbinder bind(Finder finder, final Object target, Object source) {
        GALogLineViewHolder holder = (GALogLineViewHolder)target;
        // The unbinder is created before the lookups, but it is not returned if any lookup throws.
        Unbinder unbinder = new InnerUnbinder<GALogLineViewHolder>(holder);
        holder.timestampText = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.timestamp, "field 'timestampText'"), R.id.timestamp, "field 'timestampText'");
        holder.titleText = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.text, "field 'titleText'"), R.id.text, "field 'titleText'");
        holder.propertiesText = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.properties, "field 'propertiesText'"), R.id.properties, "field 'propertiesText'");
        return unbinder;
    }

    public static class InnerUnbinder<T extends GALogLineViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Unbinding a second time throws instead of silently doing nothing.
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
            T target = this.target;
            target.timestampText = null;
            target.titleText = null;
            target.propertiesText = null;
            // Dropping the holder reference is what lets a repeated unbind be detected.
            this.target = null;
        }
    }

}
