package app.resources;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Smooth scroll that ends with the target view aligned to the list's top.
 */
public final class TopSnapScroller extends LinearSmoothScroller {
    public TopSnapScroller(Context context) {
        super(context);
    }

    // -1 snaps the target view to the start (top) of the list.
    @Override
    public final int getVerticalSnapPreference() {
        return -1;
    }
}
