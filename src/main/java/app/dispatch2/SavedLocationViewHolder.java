/*
 * A RecyclerView row holder whose public binding field is left unset by the constructor, for
 * callers to assign.
 */
package app.dispatch2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.LayoutOnlyBinding;

public final class SavedLocationViewHolder extends RecyclerView.ViewHolder {
    public LayoutOnlyBinding binding;

    public SavedLocationViewHolder(View view) {
        super(view);
    }
}
