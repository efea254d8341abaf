/*
 * The constructor looks each view up by id in source, then either stores it in the card's field or
 * wires its click to the card's method. It keeps the three clicked views so that unbind can detach
 * their listeners. Utils.findRequiredView throws, naming the given field or method, when the
 * layout lacks that id.
 */
package com.peldarex.android.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldarex.android.R;

/**
 * The binding that ButterKnife.bind(this, view) looks up for PermissionCard: fills its view fields
 * and routes the two okay buttons to onOkAction and the not-now button to onNotNowAction, as
 * PermissionCard$$ViewBinder (the older ButterKnife's binder) does.
 */
public class PermissionCard_ViewBinding implements Unbinder {
  private PermissionCard target;

  private View cancelableOkayButton;

  private View notNowButton;

  private View okayButton;

  @UiThread
  public PermissionCard_ViewBinding(final PermissionCard target, View source) {
    this.target = target;

    View view;
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.permission_card_text, "field 'mTextView'", TextView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.permission_card_title, "field 'mTitleTextView'", TextView.class);
    target.mIconView = Utils.findRequiredViewAsType(source, R.id.permission_card_icons, "field 'mIconView'", ImageView.class);
    // This one view is both the mCancelableUi field and a button calling onOkAction, the same
    // handler as the plain okay button below.
    view = Utils.findRequiredView(source, R.id.permission_card_okay_button_cancelable_ui, "field 'mCancelableUi' and method 'onOkAction'");
    target.mCancelableUi = view;
    cancelableOkayButton = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before the main thread has
    // handled the previous one. A double tap therefore calls onOkAction once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkAction();
      }
    });
    target.mNonCancelableUi = Utils.findRequiredView(source, R.id.permission_card_noncancelable_ui, "field 'mNonCancelableUi'");
    view = Utils.findRequiredView(source, R.id.permission_card_not_now_button, "method 'onNotNowAction'");
    notNowButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotNowAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.permission_card_okay_button, "method 'onOkAction'");
    okayButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkAction();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PermissionCard target = this.target;
    // unbind works once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView = null;
    target.mTitleTextView = null;
    target.mIconView = null;
    target.mCancelableUi = null;
    target.mNonCancelableUi = null;

    // The anonymous listeners capture the card, so clearing them lets the card be freed even while
    // these views live on.
    cancelableOkayButton.setOnClickListener(null);
    cancelableOkayButton = null;
    notNowButton.setOnClickListener(null);
    notNowButton = null;
    okayButton.setOnClickListener(null);
    okayButton = null;
  }
}
