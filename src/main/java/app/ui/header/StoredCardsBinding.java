/*
 * Gathers a list screen's root layout, info text, progress bar and RecyclerView as public final
 * fields. The constructor stores them unchanged.
 */
package app.ui.header;

import android.view.View;
import androidx.viewbinding.ViewBinding;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * View binding for the views that its factory looks up.
 */
public final class StoredCardsBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView infoText;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;

    public StoredCardsBinding(ConstraintLayout rootView, TextView infoText, ProgressBar progressBar, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.infoText = infoText;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    /**
     * Narrows ViewBinding's View return type to ConstraintLayout, giving back rootView.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
