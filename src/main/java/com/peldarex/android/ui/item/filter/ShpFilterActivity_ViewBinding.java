/*
 * Connects the btn_apply click to ShpFilterActivity.setResultAndFinish through Butter Knife's
 * DebouncingOnClickListener, which ignores repeat clicks that arrive right after one another. The
 * button is kept so unbind can remove its listener. A second unbind throws.
 */
package com.peldarex.android.ui.item.filter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldarex.android.R;

public class ShpFilterActivity_ViewBinding implements Unbinder {

	private ShpFilterActivity target;

	private View btnApplyView;

	@UiThread
	public ShpFilterActivity_ViewBinding(ShpFilterActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ShpFilterActivity_ViewBinding(final ShpFilterActivity target, View source) {
		this.target = target;
		// The button is required, so a layout without btn_apply fails here and names
		// setResultAndFinish in the error.
		View applyView = Utils.findRequiredView(source, R.id.btn_apply, "method 'setResultAndFinish'");
		this.btnApplyView = applyView;
		applyView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public final void doClick(View view) {
				// The clicked button is passed on, and the activity tracks it as button "bottom".
				target.setResultAndFinish(view);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		if (this.target != null) {
			this.target = null;
			// Removing the listener stops later clicks from reaching the released activity.
			this.btnApplyView.setOnClickListener(null);
			this.btnApplyView = null;
			return;
		}
		throw new IllegalStateException("Bindings already cleared.");
	}
}
