/*
 * Holds a chip item view and precomputes the color data used to style it. Each row of stateSets
 * lines up, by index, with an entry in strokeColors and in transparentColors.
 */
package app.filter2;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;

import app.ui.binding4.LayoutViewBinding;
import app.resources10.ColorResources;

public final class FilterChipViewHolder extends RecyclerView.ViewHolder {

    public final LayoutViewBinding binding;

    public final int[] strokeColors;
    public final int[] transparentColors;
    public final int[][] stateSets;

    public FilterChipViewHolder(View view) {
        super(view);

        // The view must be a Chip, or the cast throws ClassCastException during construction.
        binding = new LayoutViewBinding((Chip)view, (Chip)view, 12);

        stateSets = new int[][] {
            new int[] { android.R.attr.state_selected },
            new int[] { -android.R.attr.state_selected }
        };
        // Index 0 (selected) resolves to dark_green_200 and index 1 (not selected) to
        // dark_green_10, following the order of stateSets.
        strokeColors = new int[] {
            ContextCompat.getColor(view.getContext(), ColorResources.dark_green_200),
            ContextCompat.getColor(view.getContext(), ColorResources.dark_green_10)
        };
        transparentColors = new int[] {
            ContextCompat.getColor(view.getContext(), android.R.color.transparent),
            ContextCompat.getColor(view.getContext(), android.R.color.transparent)
        };
    }
}
