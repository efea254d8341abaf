/*
 * Looks up the timestamp, title and properties text views of one log row by id and stores them in
 * the holder's fields, then returns an unbinder that clears those same fields.
 * Utils.findRequiredView throws if an id is absent from the row layout, so a layout that drops one
 * of these ids fails during binding rather than later when a field is read.
 */
package com.peldarex.android.analytics.oewa;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldarex.android.R;

public class OewaLogLineViewHolder$$ViewBinder<T extends OewaLogLineViewHolder> {
  public final Unbinder bind(Object target, View source) {
    OewaLogLineViewHolder holder = (OewaLogLineViewHolder) target;
    InnerUnbinder<OewaLogLineViewHolder> unbinder = new InnerUnbinder<>(holder);
    View view;
    view = Utils.findRequiredView(source, R.id.timestamp, "field 'timestampText'");
    holder.timestampText = Utils.castView(view, R.id.timestamp, "field 'timestampText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text, "field 'titleText'");
    holder.titleText = Utils.castView(view, R.id.text, "field 'titleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.properties, "field 'propertiesText'");
    holder.propertiesText = Utils.castView(view, R.id.properties, "field 'propertiesText'", TextView.class);
    return unbinder;
  }

  public static class InnerUnbinder<T extends OewaLogLineViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The first unbind nulls target, so a second call on the same unbinder lands here and
      // throws; each unbinder can be used once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.timestampText = null;
      target.titleText = null;
      target.propertiesText = null;
      target = null;
    }
  }
}
