/*
 * Holds the transactional help center screen's views, all passed to the constructor: a toolbar, a
 * title, an item price, a media image, and two lists, each with a top and a bottom shadow view.
 * getRoot returns the LinearLayout that holds them.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * View binding for the views that its factory looks up.
 */
public final class TransactionalHelpCenterBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView itemPriceTextView;
    public final ImageView mediaImageView;
    public final View partOneBottomShadow;
    public final RecyclerView partOneRecyclerView;
    public final View partOneTopShadow;
    public final View partTwoBottomShadow;
    public final RecyclerView partTwoRecyclerView;
    public final View partTwoTopShadow;
    public final TextView titleTextView;
    public final MaterialToolbar toolbar;

    /**
     * Arguments follow field order. The four shadow views share the type View and the two lists
     * share RecyclerView, so passing two of them swapped compiles without notice.
     */
    public TransactionalHelpCenterBinding(LinearLayout rootView, TextView itemPriceTextView, ImageView mediaImageView, View partOneBottomShadow, RecyclerView partOneRecyclerView, View partOneTopShadow, View partTwoBottomShadow, RecyclerView partTwoRecyclerView, View partTwoTopShadow, TextView titleTextView, MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.itemPriceTextView = itemPriceTextView;
        this.mediaImageView = mediaImageView;
        this.partOneBottomShadow = partOneBottomShadow;
        this.partOneRecyclerView = partOneRecyclerView;
        this.partOneTopShadow = partOneTopShadow;
        this.partTwoBottomShadow = partTwoBottomShadow;
        this.partTwoRecyclerView = partTwoRecyclerView;
        this.partTwoTopShadow = partTwoTopShadow;
        this.titleTextView = titleTextView;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
