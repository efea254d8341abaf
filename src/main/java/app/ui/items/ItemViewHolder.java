/*
 * RecyclerView holder that wraps its item view and keeps a MultiLayoutBinding slot, which is null
 * until something assigns it.
 */
package app.ui.items;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.MultiLayoutBinding;

public final class ItemViewHolder extends RecyclerView.ViewHolder {

    public MultiLayoutBinding _binding;

    public ItemViewHolder(View view) {
        super(view);
    }
}
