/*
 * Holds the search screen's views: a custom search toolbar, a saved-searches RecyclerView with a
 * show-all TextView, a trending-searches view with its header container, the melleVan header
 * container and space, and a FrameLayout at searchFragmentContainer. It stores only what its
 * constructor is given and inflates and checks nothing.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.peldarex.android.mellevan.TrendingSearchesView;
import com.peldarex.android.ui.search.views.PeldarexSearchToolbar;

/**
 * View binding for the views that its factory looks up.
 */
public final class ShpSearchBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final RecyclerView savedSearchesRecyclerView;
    public final RelativeLayout melleVanHeaderContainer;
    /**
     * Declared as a plain View, so any view type fits, but callers get only View methods without a
     * cast.
     */
    public final View melleVanSpace;
    public final FrameLayout searchFragmentContainer;
    public final TextView showAllButton;
    public final PeldarexSearchToolbar toolbar;
    public final TrendingSearchesView trendingSearchesView;
    public final RelativeLayout trendingSearchesHeaderContainer;

    /**
     * Arguments are positional. melleVanHeaderContainer and trendingSearchesHeaderContainer are
     * both RelativeLayouts, so swapping them compiles and silently exchanges the fields.
     */
    public ShpSearchBinding(LinearLayout rootView, RecyclerView savedSearchesRecyclerView, RelativeLayout melleVanHeaderContainer, View melleVanSpace, FrameLayout searchFragmentContainer, TextView showAllButton, PeldarexSearchToolbar toolbar, TrendingSearchesView trendingSearchesView, RelativeLayout trendingSearchesHeaderContainer) {
        this.rootView = rootView;
        this.savedSearchesRecyclerView = savedSearchesRecyclerView;
        this.melleVanHeaderContainer = melleVanHeaderContainer;
        this.melleVanSpace = melleVanSpace;
        this.searchFragmentContainer = searchFragmentContainer;
        this.showAllButton = showAllButton;
        this.toolbar = toolbar;
        this.trendingSearchesView = trendingSearchesView;
        this.trendingSearchesHeaderContainer = trendingSearchesHeaderContainer;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
