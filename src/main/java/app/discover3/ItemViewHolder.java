/*
 * RecyclerView view holder that only wraps the given item view and keeps no state of its own.
 */
package app.discover3;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public ItemViewHolder(View view) {
        super(view);
    }
}
