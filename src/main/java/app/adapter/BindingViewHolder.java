/*
 * RecyclerView holder whose item view is the binding's root, cast to FrameLayout, and which keeps
 * the binding so adapters can reach its views.
 */
package app.adapter;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding4.LayoutViewBinding;

public final class BindingViewHolder
	extends RecyclerView.ViewHolder
{
	public final LayoutViewBinding binding;

	public BindingViewHolder(LayoutViewBinding binding)
	{
		super((FrameLayout) binding.root);
		this.binding = binding;
	}
}
