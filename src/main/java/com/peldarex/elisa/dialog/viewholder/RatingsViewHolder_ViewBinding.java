/*
 * Connects RatingsViewHolder's rootView, title and ratingView fields to views in the source layout
 * and routes root clicks to onRootClicked. The root view is kept in rootClickView, so unbind can
 * detach its listener after clearing the target fields. Each lookup fails if the view is absent or
 * of another type.
 */
package com.peldarex.elisa.dialog.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peldarex.android.R;
import com.peldarex.android.ui.customviews.ClickableRatingView;

public class RatingsViewHolder_ViewBinding implements Unbinder {

	private RatingsViewHolder target;

	private View rootClickView;

	@UiThread
	public RatingsViewHolder_ViewBinding(final RatingsViewHolder target, View source) {
		this.target = target;

		View view;

		view = Utils.findRequiredView(source, R.id.root, "field 'rootView' and method 'onRootClicked'");
		target.rootView = view;
		rootClickView = view;
		// DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so
		// a quick double tap reaches onRootClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public final void doClick(View p0) {
				target.onRootClicked();
			}
		});

		target.title = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'title'", TextView.class);
		target.ratingView = Utils.findRequiredViewAsType(source, R.id.ratings, "field 'ratingView'", ClickableRatingView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		RatingsViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rootView = null;
		target.title = null;
		target.ratingView = null;

		rootClickView.setOnClickListener(null);
		rootClickView = null;
	}


}
