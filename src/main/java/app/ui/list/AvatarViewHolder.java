/*
 * RecyclerView holder for an avatar card that wraps a layout binding whose root is a
 * MaterialCardView. It records the list position given at construction and reads the avatar pixel
 * size once from resources.
 */
package app.ui.list;

import android.content.Context;

import app.binding.LayoutBinding;
import app.discover.DiscoverClickListener;
import app.resources10.Dimen;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

public final class AvatarViewHolder
extends RecyclerView.ViewHolder {

	public final int position;
	public final int avatarSize;
	public final LayoutBinding binding;

	public AvatarViewHolder(LayoutBinding itemBinding, int position, DiscoverClickListener listener) {
		// The cast throws ClassCastException if the binding root is not a MaterialCardView.
		super((MaterialCardView)itemBinding.getRoot());
		this.binding = itemBinding;
		this.position = position;
		Context ctx = this.itemView.getContext();
		this.avatarSize = ctx.getResources().getDimensionPixelSize(Dimen.shop_window_avatar_size);
		// A null listener leaves the card without a click handler.
		if (listener != null) {
			this.itemView.setOnClickListener(listener);
		}
	}
}
