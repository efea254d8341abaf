/*
 * RecyclerView holder wrapping an item view; its EntryViewBinding field stays null until it is
 * assigned after construction.
 */
package cascader;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import viewbinding.EntryViewBinding;

public final class BindingViewHolder extends RecyclerView.ViewHolder {

    public EntryViewBinding binding;

    public BindingViewHolder(View view) {
        super(view);
    }
}
