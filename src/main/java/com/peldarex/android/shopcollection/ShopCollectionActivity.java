/*
 * Shows a scrolling list of shops, loaded from the items service in pages of 30 and drawn by
 * ShopCollectionAdapter. onCreate sets up the toolbar and list, attaches the touch, refresh,
 * scroll and click handlers from the $1 to $5 classes, and requests the first page. Every request
 * is tagged "shop_collection" and carries a $4 listener that fills the adapter. A refresh restarts
 * at offset 0, and the endless scroll listener asks for the next offset.
 */
package com.peldarex.android.shopcollection;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldarex.android.R;
import com.peldarex.android.PeldarexApplication;
import com.peldarex.android.ui.ShpBasicActivity;
import com.peldarex.android.ui.callbacks.ActivityCallbacks;
import com.peldarex.android.ui.customviews.GappTabToolbar;
import app.callbacks3.EndlessScrollListener;
import com.peldarex.android.core.common.entity.PeldarexGeoPosition;

public class ShopCollectionActivity extends ShpBasicActivity implements ActivityCallbacks {
    /**
     * Package-private so the listener classes can reach it; assigned only in onCreate.
     */
    ShopCollectionAdapter adapter;
    @BindView(R.id.loadingView)
    ViewGroup loadingView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.loadingBar)
    ProgressBar loadingBar;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.shop_collection_activity);
        // Binding must run before any of the @BindView fields are used below; until then they are
        // null.
        ButterKnife.bind(this);
        GappTabToolbar gappTabToolbar = (GappTabToolbar)this.findViewById(R.id.toolbar);
        this.setSupportActionBar(gappTabToolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        gappTabToolbar.setToolbarState(GappTabToolbar.ToolbarState.SHOP_SELECTION);
        this.getSupportActionBar().setTitle(R.string.peldarex_plus_shop);
        gappTabToolbar.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.appbar_layout_gradient_shop));
        // Center the toolbar's image buttons vertically
        int n = 0;
        do {
            // The loop ends once n reaches the child count; only ImageButton children have their
            // existing layout params changed.
            if (n >= gappTabToolbar.getChildCount()) {
                break;
            }
            if (gappTabToolbar.getChildAt(n) instanceof ImageButton) {
                Toolbar.LayoutParams layoutParams = (Toolbar.LayoutParams)gappTabToolbar.getChildAt(n).getLayoutParams();
                layoutParams.gravity = Gravity.CENTER_VERTICAL;
            }
            ++n;
        } while (true);
        this.swipeRefreshLayout.setColorSchemeResources(R.color.going_green);
        // The touch listener swallows touches while refreshing, and the refresh listener clears
        // the list and reloads from offset 0.
        this.swipeRefreshLayout.setOnTouchListener(new ShopCollectionActivity$1(this));
        this.swipeRefreshLayout.setOnRefreshListener(new ShopCollectionActivity$2(this));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.recyclerView.addItemDecoration(new ShopCollectionItemDecoration());
        this.adapter = new ShopCollectionAdapter();
        this.adapter.clickListener = new ShopCollectionActivity$5(this);
        this.recyclerView.setAdapter(this.adapter);
        // The scroll listener gets the same layout manager the list uses, and it calls $3 with the
        // offset of the next page.
        EndlessScrollListener endlessScrollListener = new EndlessScrollListener((LinearLayoutManager)this.recyclerView.getLayoutManager());
        endlessScrollListener.setLoadListener(new ShopCollectionActivity$3(this));
        this.recyclerView.addOnScrollListener(endlessScrollListener);
        PeldarexGeoPosition peldarexGeoPosition = PeldarexApplication.getLocationService().getPeldarexGeoPosition();
        // Same request as loadPage(0); offset 0 tells the $4 listener to replace the adapter's
        // items.
        PeldarexApplication.getItemsService().loadItems("shop_collection", 0, 30, peldarexGeoPosition, new ShopCollectionActivity$4(this, 0));
    }

    @Override
    public void onResume() {
        super.onResume();
        PeldarexApplication.getScreenTracker().trackScreen("/shopplus/");
        PeldarexApplication.getSectionTracker().trackSection("Service/Rubrikenmaerkte/Rubrikenmaerkteueberblick", "/shopplus/");
    }

    @Override
    public final FragmentActivity getHostActivity() {
        return this;
    }

    /**
     * Falls back to a fixed color value if the resource lookup throws.
     */
    public final int getStatusBarColor() {
        try {
            return ContextCompat.getColor(this, R.color.shp_collection_status_bar);
        }
        catch (Exception exception) {
            return -16777216;
        }
    }

    @Override
    public final ActivityCallbacks getActivityCallbacks() {
        return this;
    }

    /**
     * No action is taken when the activity reports that it is ready.
     */
    @Override
    public final void onActivityReady() {
    }

    /**
     * The argument is an item offset, not a page number. It is passed as the start index with a
     * fixed count of 30, and a new $4 listener is made with it so the response knows whether to
     * replace or append. For example, when the list holds 30 items a scroll passes 30, and the
     * next 30 items are appended.
     */
    final void loadPage(int n) {
        PeldarexGeoPosition peldarexGeoPosition = PeldarexApplication.getLocationService().getPeldarexGeoPosition();
        PeldarexApplication.getItemsService().loadItems("shop_collection", n, 30, peldarexGeoPosition, new ShopCollectionActivity$4(this, n));
    }

}
