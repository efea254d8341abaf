/*
 * RecyclerView holder for a card layout that stores its list position and picks a random variant
 * from 0 to 3 at construction.
 */
package app.ui.list;

import app.binding.LayoutBinding;
import app.discover.DiscoverClickListener;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import java.util.Random;

import org.joda.time.DateTime;

public final class CardViewHolder extends RecyclerView.ViewHolder {

	public final int position;
	public final int variant;
	public final LayoutBinding binding;

	public CardViewHolder(LayoutBinding layoutBinding, int position, DiscoverClickListener listener) {
		super((MaterialCardView)layoutBinding.getRoot());
		this.binding = layoutBinding;
		this.position = position;
		// Seeding with the current millisecond means holders built in the same millisecond get the
		// same variant.
		Random rand = new Random(DateTime.now().getMillis());
		this.variant = rand.nextInt(4);
		if (listener != null) {
			this.itemView.setOnClickListener(listener);
		}
	}
}
