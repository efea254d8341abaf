/*
 * Shows a category row that either reports a selection or expands in place to list its
 * subcategories. Clicks use the Category stored as the clicked view's tag, and the extended
 * container's visibility is the only record of whether the row is open. Expanding fills that
 * container with one inflated child row per subcategory, tags each with its Category and routes
 * its clicks back to this same holder.
 */
package com.peldarex.elisa.category;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldarex.android.R;

public class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

	@BindView(R.id.category_default) ViewGroup defaultContainer;
	@BindView(R.id.category_extended) ViewGroup extendedContainer;
	@BindView(R.id.toggle) ToggleButton toggleBtn;
	@BindView(R.id.title) TextView title;
	@BindView(R.id.housing_arrow) ImageView arrow;

	View rootView;
	String selectedCode;

	private CategorySelectionListener listener;

	public CategoryViewHolder(@NonNull View itemView, @NonNull CategorySelectionListener listener) {
		super(itemView);
		rootView = itemView;
		ButterKnife.bind(this, itemView);
		this.listener = listener;
	}


	/**
	 * Expects a non-null category; reads the package-private list directly.
	 */
	public static boolean hasSubCategories (Category category) {
		return !category.subCategories.isEmpty();
	}


	@Override
	public void onClick(View v) {

		// The clicked view must carry a Category tag; the child rows made in expand are tagged
		// with their own subcategory.
		Category category = (Category) v.getTag();

		if (hasSubCategories(category)) {
			Context ctx = v.getContext();
			// GONE means collapsed, so the click opens the row; any other visibility closes it.
			if (extendedContainer.getVisibility() == View.GONE) {
				expand (category, ctx);
			} else {
				collapse();
			}
		} else {
			// Leaf categories have nothing to expand and go straight to the listener.
			listener.onCategorySelected (category);
		}
	}

	public final void collapse() {
		extendedContainer.setVisibility(View.GONE);
		arrow.setImageResource(R.drawable.category_arrow_down);
		toggleBtn.setChecked(false);
	}

	public final void expand(Category category, Context ctx) {
		extendedContainer.setVisibility(View.VISIBLE);
		toggleBtn.setChecked(true);

		// Old child rows are cleared first so repeated expands do not add duplicates.
		extendedContainer.removeAllViews();

		arrow.setImageResource(R.drawable.category_arrow_up);

		for (Category currentCat : category.subCategories) {

			View view = LayoutInflater.from(ctx).inflate(R.layout.view_sub_category, extendedContainer, false);
			TextView currentTitle = (TextView) view.findViewById(R.id.title);
			currentTitle.setText(currentCat.name);
			view.setTag(currentCat);

			// Each subcategory's code must be non-null; a null selectedCode matches nothing, so no
			// child toggle is checked.
			if (currentCat.code.equals(selectedCode)) {
				ToggleButton subToggle = (ToggleButton) view.findViewById(R.id.toggle);
				subToggle.setChecked(true);
			}

			// Child rows share this holder as their click listener, so tapping a leaf child
			// reports that child through onClick.
			view.setOnClickListener(this);
			extendedContainer.addView(view);
		}
	}
}
