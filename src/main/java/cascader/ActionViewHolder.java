/*
 * RecyclerView holder wrapping an item view; its LayoutBinding field stays null until it is
 * assigned after construction.
 */
package cascader;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding3.LayoutBinding;

public final class ActionViewHolder extends RecyclerView.ViewHolder {

    public LayoutBinding binding;

    public ActionViewHolder(View view) {
        super(view);
    }
}
