/*
 * Binds the test activity's progress view field and wires the increment button to the activity's
 * increment method, returning an unbinder that reverses both.
 */
package com.peldarex.android.userprofile;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldarex.android.R;

public class ProfileCompletionProgressViewTestActivity$$ViewBinder<T extends ProfileCompletionProgressViewTestActivity> {
  public Unbinder bind(final T target, View source) {
    InnerUnbinder unbinder = new InnerUnbinder(target);
    View _view;
    // findRequiredView fails at bind time when the id is missing, with the quoted field name in
    // the message.
    _view = Utils.findRequiredView(source, R.id.profile_completion_progress, "field 'profileCompletionProgressView'");
    target.profileCompletionProgressView = Utils.castView(_view, R.id.profile_completion_progress, "field 'profileCompletionProgressView'", ProfileCompletionProgressView.class);
    _view = Utils.findRequiredView(source, R.id.increment, "method 'increment'");
    unbinder.incrementButton = _view;
    // The debouncing listener passes on only the first of several clicks that arrive together, so
    // a double tap calls increment once.
    _view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.increment();
      }
    });
    return unbinder;
  }

  public static class InnerUnbinder<T extends ProfileCompletionProgressViewTestActivity> implements Unbinder {
    private T target;

    View incrementButton;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public void unbind() {
      // A second unbind throws because target is cleared at the end of the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.profileCompletionProgressView = null;
      // The button reference is kept in the unbinder solely so its listener can be removed here.
      incrementButton.setOnClickListener(null);
      target = null;
    }
  }
}
