/*
 * Looks up five views of a category row by id, casts them to their field types and stores them on
 * the holder, then returns an unbinder that clears those same fields.
 */
package com.peldarex.elisa.category;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.peldarex.android.R;

public class CategoryViewHolder$$ViewBinder<T extends CategoryViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = new InnerUnbinder(target);
    View _view;
    // The result of finder.a is cast to View and then passed to castView together with the id and
    // field description used for error messages.
    _view = (View) finder.a(source, R.id.category_default, "field 'defaultContainer'");
    target.defaultContainer = (ViewGroup) finder.castView(_view, R.id.category_default, "field 'defaultContainer'");
    _view = (View) finder.a(source, R.id.category_extended, "field 'extendedContainer'");
    target.extendedContainer = (ViewGroup) finder.castView(_view, R.id.category_extended, "field 'extendedContainer'");
    _view = (View) finder.a(source, R.id.toggle, "field 'toggleBtn'");
    target.toggleBtn = (ToggleButton) finder.castView(_view, R.id.toggle, "field 'toggleBtn'");
    _view = (View) finder.a(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(_view, R.id.title, "field 'title'");
    _view = (View) finder.a(source, R.id.housing_arrow, "field 'arrow'");
    target.arrow = (ImageView) finder.castView(_view, R.id.housing_arrow, "field 'arrow'");
    // No listeners are set here, so the unbinder only has fields to null out.
    return unbinder;
  }

  public static class InnerUnbinder<T extends CategoryViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public void unbind() {
      // A second unbind throws because the target reference is cleared at the end of the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.defaultContainer = null;
      target.extendedContainer = null;
      target.toggleBtn = null;
      target.title = null;
      target.arrow = null;
      target = null;
    }
  }
}
