/*
 * Keeps the main screen's root LinearLayout and eight of its views in final public fields, so
 * callers reach them without repeated lookups. Nothing here inflates or searches, and getRoot
 * returns whatever root was handed to the constructor.
 */
package app.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.peldarex.android.ui.search.views.SearchToolbar;

/**
 * Binding of activity_main. Built only through the constructor, which stores the views exactly as
 * passed: discoverHeader is anchor_view, searchHeader is filterBar, searchResultsContainer is
 * navHostFragment, searchToolbar is searchBar and appBar is topBarContainer.
 */
public final class MainActivityBinding implements ViewBinding {

    public final LinearLayout rootView;

    /**
     * Typed as plain View, so a caller that needs a specific class has to cast it.
     */
    public final View discoverHeader;

    public final BottomNavigationView bottomNavigationView;

    public final FrameLayout searchHeader;

    public final ImageView filtersImageView;

    public final ProgressBar itemsLoadingProgressBar;

    public final FragmentContainerView searchResultsContainer;

    public final SearchToolbar searchToolbar;

    public final LinearLayout appBar;

    /**
     * Parameter order matches field order. The first argument becomes the value of getRoot, so it
     * should be the layout's top view.
     */
    public MainActivityBinding(LinearLayout rootView, View discoverHeader,
            BottomNavigationView bottomNavigationView, FrameLayout searchHeader,
            ImageView filtersImageView, ProgressBar itemsLoadingProgressBar,
            FragmentContainerView searchResultsContainer, SearchToolbar searchToolbar,
            LinearLayout appBar) {
        this.rootView = rootView;
        this.discoverHeader = discoverHeader;
        this.bottomNavigationView = bottomNavigationView;
        this.searchHeader = searchHeader;
        this.filtersImageView = filtersImageView;
        this.itemsLoadingProgressBar = itemsLoadingProgressBar;
        this.searchResultsContainer = searchResultsContainer;
        this.searchToolbar = searchToolbar;
        this.appBar = appBar;
    }

    @Override
    public final LinearLayout getRoot() {
        return rootView;
    }
}
