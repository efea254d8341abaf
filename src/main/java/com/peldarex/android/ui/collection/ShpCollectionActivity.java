/*
 * Shows the items of one collection passed in the launching intent. A fragment found in the layout
 * loads and lists the items, while the activity owns the filter state, toolbar, bottom navigation
 * bar and manual location bar. Filter state is built lazily from a filter made of the collection's
 * id and title, and every change goes through setFilterData so the activity and the fragment hold
 * the same object. Search, filter, location and request-1140 screens are started for result;
 * onActivityResult then reloads in place, updates the manual location, or finishes with a result
 * for the caller. Two receivers, registered at the end of onCreate and unregistered in onDestroy,
 * refresh badges and close the screen on logout.
 */
package com.peldarex.android.ui.collection;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import com.samsung.android.sdk.look.a_2;
import com.samsung.android.sdk.look.cocktailbar.b_2;
import com.peldarex.android.ActionDispatcher;
import com.peldarex.android.R;
import com.peldarex.android.PeldarexApplication;
import com.peldarex.android.entity.PeldarexAction;
import com.peldarex.android.entity.PeldarexCollection;
import com.peldarex.android.entity.PeldarexFilter;
import com.peldarex.android.entity.PeldarexItem;
import com.peldarex.android.feature.location.ui.SelectLocationActivity;
import com.peldarex.android.shubi.ShubiEvent;
import com.peldarex.android.ui.FilterHistory;
import com.peldarex.android.ui.ShpBasicActivity;
import com.peldarex.android.ui.host.ActivityHost;
import com.peldarex.android.ui.collection.fragment.PeldarexCollectionFragment;
import com.peldarex.android.ui.customviews.GappTabToolbar;
import com.peldarex.android.ui.customviews.ManualLocationActiveBarView;
import com.peldarex.android.ui.customviews.MessageIndicatorStrategy;
import com.peldarex.android.ui.customviews.ShpBottomNavigationBar;
import com.peldarex.android.ui.edge.EdgeHistory;
import com.peldarex.android.ui.edge.EdgeHistoryAdapter;
import com.peldarex.android.ui.edge.PeldarexCocktailProvider;
import com.peldarex.android.ui.item.ShpItemActivity;
import com.peldarex.android.ui.item.filter.ShpFilterActivity;
import com.peldarex.android.ui.login.LoginActivity;
import com.peldarex.android.ui.myshpock.MyPeldarexActivity;
import com.peldarex.android.ui.search.entity.PeldarexFilterData;
import com.peldarex.android.ui.search.location.dataset.ShpSearchAddress;
import com.peldarex.android.ui.search.search.ShpSearchActivity;
import com.peldarex.android.ui.tab.GappTabActivity;
import com.peldarex.android.utils.AppUtils;
import com.peldarex.android.utils.Logger;

/**
 * Activity used to display all items of a given collection
 */
public class ShpCollectionActivity extends ShpBasicActivity {

    /**
     * Assigned in onCreate from the layout after the content view is set, so it is null before
     * that point; reloadCollection, refreshContent, setFilterData and the scroll-to-top listener
     * check for null first.
     */
    public PeldarexCollectionFragment      collectionFragment;
    /**
     * onCreate finishes the activity when the intent carries no collection or one with an empty
     * id, so later code such as buildCollectionFilter reads its id and title without null checks.
     */
    public PeldarexCollection              collection;
    private ShpBottomNavigationBar       bottomNavigationBar;
    private ManualLocationActiveBarView  manualLocationBar;
    /**
     * Null means "not built yet": getFilterData then creates it holding only the collection
     * filter, so code should read it through getFilterData rather than the field.
     */
    private PeldarexFilterData             filterData;
    private GappTabToolbar               toolbar;
    /**
     * Shown and hidden through showLoading and hideLoading, which swallow failures.
     */
    private View                         loadingProgressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If unmarshalling the extra throws, the exception is only logged and collection stays
        // null, so the check below finishes the activity.
        try {
            this.collection = getIntent().getParcelableExtra("collections.id");
        } catch (Exception e) {
            Logger.warning("Error at parsing collection id, finishing collection activity ");
        }
        // The return right after finish() stops the rest of onCreate, which assumes a collection
        // with a non-empty id.
        if (this.collection == null
                || TextUtils.isEmpty(collection.getId())) {
            finish();
            return;
        }
        setContentView(R.layout.collection_activity);

        // The bar must be looked up before setManualLocationBarEnabled runs, because that method
        // also pushes the stored manual location into it.
        this.manualLocationBar = (ManualLocationActiveBarView) findViewById(R.id.collection_activity_manual_location_active_bar);
        this.manualLocationBar.setOnClickListener(manualLocationClickListener);

        if (PeldarexApplication.isManualLocationActive())
            setManualLocationBarEnabled(true);
        else
            setManualLocationBarEnabled(false);


        // The outer catch takes any Throwable, including linkage errors, so a failure anywhere in
        // this block is only logged and the rest of the screen is still set up.
        if (AppUtils.isSamsungDevice()) {
            try {
                /**
                 * Samsung's 'Edge' component setup
                 */
                a_2 look = new a_2();
                // Cleared when look.a(this) throws, which skips the panel setup entirely.
                boolean lookInitialized = true;
                try {
                    look.a(this);
                } catch (Exception ex) {
                    // not an edge device
                    lookInitialized = false;
                }
                // The panel layout is installed only when initialization succeeded and a_2.a(6)
                // returns true.
                if (lookInitialized && a_2.a(6)) {
                    b_2.a(this).requestFeature(1);
                    b_2.a(this, R.layout.cocktail_init_layout_immersive);
                    ViewGroup parentLayout = (ViewGroup) this.findViewById(R.id.sub_view_layout_immersive);
                    ImageButton item = (ImageButton) parentLayout.findViewById(R.id.cocktail_history_icon);
                    // FLAG_ACTIVITY_CLEAR_TOP brings an existing tab activity forward and clears
                    // the activities above it instead of stacking a new copy.
                    item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getApplicationContext(), GappTabActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    });

                    ListView itemListView = (ListView) parentLayout.findViewById(R.id.item_history_list_immersive);

                    // When the history is empty, the "clearItemsProvider" broadcast goes out
                    // before the adapter is attached.
                    if (EdgeHistory.getInstance().size() == 0) AppUtils.sendBroadcast(getApplicationContext(), "clearItemsProvider");

                    itemListView.setAdapter(new EdgeHistoryAdapter(getApplicationContext()));
                    itemListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            PeldarexItem item = null;

                            // The list shows history newest first, so positions map in reverse;
                            // with 5 entries, position 0 reads index 4 and position 4 reads index
                            // 0.
                            int listSize = EdgeHistory.getInstance().size();
                            if (position < listSize)
                                item = EdgeHistory.getInstance().get(listSize - position - 1);

                            Intent intent = new Intent(getApplicationContext(), ShpItemActivity.class);
                            // When position is not below the history size, item stays null and the
                            // item screen is still started with a null extra.
                            intent.putExtra("com.peldarex.android.itemObject", (Parcelable) item);
                            startActivity(intent);
                        }
                    });

                    try {
                        // The manager is fetched from the application context, and its exceptions
                        // are caught separately so the list set up above survives them.
                        com.samsung.android.sdk.look.cocktailbar.a_2 lookCocktailManager = com.samsung.android.sdk.look.cocktailbar.a_2.a(getApplicationContext());
                        int[] ids = lookCocktailManager.a(new ComponentName(getApplicationContext(), PeldarexCocktailProvider.class));
                        // This is applied to every id returned for PeldarexCocktailProvider. A
                        // failure here only logs and keeps the history list set up above.
                        for (int i : ids)
                            lookCocktailManager.a(i, R.id.item_history_list);
                    } catch (Exception e) {
                        logger.logException(e);
                    }
                }
            } catch (Throwable e) {
                Logger.error("Error in Edge component setup");
            }
        }

        // A fresh launch therefore starts from the default collection filter; collectionFragment
        // is still null here, so this call only clears the field.
        this.setFilterData(null);
        if (savedInstanceState != null) {
            try {
                // A restored collection replaces the one read from the intent; if restoring
                // throws, anything assigned before the exception stays and the error is logged.
                this.collection = savedInstanceState.getParcelable("collection.activity.collection");
                this.setFilterData((PeldarexFilterData) savedInstanceState.getParcelable(
                        "collection.activity.filterdata"));
            } catch (Exception e) {
                Logger.error(getClass().getSimpleName() + ": " + e.getMessage());
            }
        }

        // Fragment
        collectionFragment = (PeldarexCollectionFragment)getSupportFragmentManager().findFragmentById(R.id.collections_fragment);
        // Routes the fragment's filter, search, reload and reset events to collectionListener; the
        // layout must contain this fragment or the assignment fails.
        collectionFragment.callbacks = collectionListener;

        // Bottom navigation bar
        this.bottomNavigationBar =
                (ShpBottomNavigationBar) this.findViewById(R.id.bottom_navigation_bar);
        this.bottomNavigationBar.setMessageIndicatorStrategy(
                new MessageIndicatorStrategy(PeldarexApplication.getUserSession()));
        // Bottom bar slots: 1 dispatches the sell action, 2 opens MyPeldarex or login (set in
        // setupToolbar), and 0 scrolls to top.
        this.bottomNavigationBar.setMenuItemOnClickListener(
                1, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The action carries only the GOTO_SELL id; the dispatcher receives this
                        // activity as its context.
                        PeldarexAction sellAction = new PeldarexAction();
                        sellAction.setId(PeldarexAction.ActionId.GOTO_SELL.id());
                        ActionDispatcher.getInstance().dispatch(sellAction, ShpCollectionActivity.this);
                    }
                });

        this.loadingProgressBar = findViewById(R.id.items_loading_progress_bar);

        // Badges are refreshed once here and again by badgeReceiver on "badges_updated" messages.
        this.bottomNavigationBar.updateBadges();
        // Must run after bottomNavigationBar is assigned, because setupToolbar registers bottom
        // bar slots 2 and 0.
        this.setupToolbar(this.collection.getTitle());
        new Handler();
        // A fresh start also calls the fragment's onRefresh through reloadCollection; a restored
        // instance only redraws the filter bar and results from the existing state.
        if (savedInstanceState == null) {
            this.reloadCollection();
        } else {
            this.refreshContent();
        }
        // Both receivers are removed in onDestroy.
        AppUtils.registerMessageReceiver(badgeReceiver);
        AppUtils.registerReceiver(logoutReceiver,
                new IntentFilter("com.peldarex.android.LOGOUT"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppUtils.unregisterReceiver(this.badgeReceiver);
        AppUtils.unregisterReceiver(this.logoutReceiver);
    }

    /**
     * @param enabled whether the manual location bar is enabled
     */
    private void setManualLocationBarEnabled(boolean enabled) {
        // Whether enabled or not, the bar is always given the location currently stored in the
        // application.
        Logger.debug("setManualLocationBarEnabled: " + enabled);
        this.manualLocationBar.setEnabled(enabled);

        ShpSearchAddress manualLocation = PeldarexApplication.getManualLocation();

        this.manualLocationBar.setManualLocation(manualLocation);
    }
    /**
     * setup toolbar and colors
     */
    private void setupToolbar(String title) {
        // The toolbar becomes the support action bar before getSupportActionBar is used, so the
        // title below lands on it.
        this.toolbar = (GappTabToolbar) findViewById(R.id.collections_toolbar);

        setSupportActionBar(toolbar);
        this.toolbar.setToolbarState(GappTabToolbar.ToolbarState.SELECTION);

        // A null title leaves the action bar title as it was; otherwise it is shown upper-cased.
        if (title != null)
            getSupportActionBar().setTitle(title.toUpperCase());

        this.manualLocationBar.setBarBackgroundDrawable(
                R.drawable.manual_location_active_bar_young_designer_background);
        this.toolbar.setBackgroundDrawable(getResources()
                .getDrawable(R.drawable.shp_user_profile_header_gradient_yd));
        this.toolbar.setNavigationOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        handleBackNavigation();
                    }
                });

        this.toolbar.findViewById(R.id.action_bar_button_search_container)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            Logger.debug("open search activity");
                            // The search screen opens only when checkConnection returns true;
                            // otherwise the tap has no further effect.
                            if (PeldarexApplication.checkConnection(ShpCollectionActivity.this)) {
                                Intent localIntent = new Intent(ShpCollectionActivity.this, ShpSearchActivity.class);

                                // A new PeldarexFilterData is built from the current one and given
                                // the collection filter as contextFilter; the activity's own
                                // filterData field is not reassigned.
                                PeldarexFilterData filterData = new PeldarexFilterData(getFilterData());
                                filterData.contextFilter = buildCollectionFilter();
                                localIntent.putExtra("filterData", filterData);
                                // Request 8082 is handled in onActivityResult together with the
                                // filter request 8083.
                                ShpCollectionActivity.this.startActivityForResult(localIntent,
                                        8082);
                                try {
                                    PeldarexApplication.getTracker().trackEvent(
                                            "Search", "Search Button Tapped", null, Long.valueOf(0L));
                                } catch (Exception e) {
                                    logger.logException(e);
                                }
                            }
                        } catch (Exception ex) {
                            logger.logException(ex);
                        }
                    }
                });
        this.toolbar.findViewById(R.id.action_bar_button_filter_holder).
                setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent localIntent = new Intent(ShpCollectionActivity.this, ShpFilterActivity.class);
                        localIntent.putExtra("filterData", getFilterData());

                        // The collection filter is passed separately as the context filter, and
                        // the current filter data goes under "filterData".
                        localIntent.putExtra("mContextFilter", buildCollectionFilter());
                        startActivityForResult(localIntent, 8083);
                        try {
                            PeldarexApplication.getTracker().trackEvent(
                                    "Filter", "Collection Filter Button Tapped", null, Long.valueOf(0L));
                        } catch (Exception e) {
                            logger.logException(e);
                        }
                        // Unlike onFilterClicked in collectionListener, the toolbar button also
                        // sends a tap_filters event.
                        ShubiEvent.create("tap_filters").send();
                    }
                });
        this.bottomNavigationBar.setMenuItemOnClickListener(
                2, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A logged-in user gets the 1140 screen for result, which onActivityResult
                        // forwards; a logged-out user gets the login screen with no result
                        // expected.
                        if (PeldarexApplication.getUserSession().isLoggedIn())
                            startActivityForResult(
                                    new Intent(ShpCollectionActivity.this, MyPeldarexActivity.class),
                                    1140);
                        else
                            startActivity(new Intent(ShpCollectionActivity.this, LoginActivity.class));
                    }
                });
        // Slot 0 shares refreshClickListener, which only scrolls the list to the top.
        this.bottomNavigationBar.setMenuItemOnClickListener(
                0, refreshClickListener);

        // Each ImageButton child of the toolbar gets vertical centering by editing its existing
        // layout params in place.
        for (int i = 0; i < this.toolbar.getChildCount(); ++i) {
            if (this.toolbar.getChildAt(i) instanceof ImageButton) {
                Toolbar.LayoutParams lp =
                        (Toolbar.LayoutParams) this.toolbar.getChildAt(i).getLayoutParams();
                lp.gravity = Gravity.CENTER_VERTICAL;
            }
        }
    }

    @Override
    protected final int getStatusBarColor() {
        try {
            // Falls back to black if the colour resource cannot be resolved.
            return ContextCompat.getColor(this, R.color.shp_collection_status_bar);
        } catch (Exception e) {
            return Color.BLACK;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so filter info and the navigation bar catch up with changes made
        // on screens opened from here.
        this.updateToolbar();
        this.bottomNavigationBar.refresh();
    }

    @Override
    public void onBackPressed() {
        handleBackNavigation();
    }

    /**
     * Back first clears filters when they go beyond the plain collection view: if the data is not
     * default and getFilterCount returns 2, or the query is "shoes", the filters reset to the
     * collection filter and the list reloads. Otherwise the activity is left normally.
     */
    private void handleBackNavigation() {
        if (!getFilterData().isDefault() &&
                (getFilterData().getFilterCount() >= 2 ||
                        getFilterData().query != null && !getFilterData().query.isEmpty())) {
            this.setFilterData(null);
            this.reloadCollection();
        } else
            super.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Search (8082) and filter (8083) return their data under the same extra key, so both take
        // this path.
        if ((requestCode == 8083 ||
                requestCode == 8082) &&
                resultCode == Activity.RESULT_OK) {
            PeldarexFilterData resultFilterData = data.getParcelableExtra(
                    "filter.data.parcelable.return.to.discover");
            if (resultFilterData != null) {
                boolean shouldReturnToDiscover = true;
                // If any returned filter matches the collection filter by key and param, the user
                // is still inside this collection; otherwise the result belongs to the calling
                // screen. For example, a result holding only a price filter returns to the caller.
                for(PeldarexFilter eachFilter : resultFilterData.getFilters()) {
                    if(eachFilter.equalsKeyAndParam(buildCollectionFilter())) {
                        shouldReturnToDiscover = false;
                        break;
                    }
                }

                if(shouldReturnToDiscover) {
                    // returnFilterResult finishes this activity with code 7989.
                    this.returnFilterResult(resultFilterData);
                } else {
                    this.setFilterData(resultFilterData);
                    this.reloadCollection();
                }
                // Runs after either branch: a result that carries its own location while manual
                // location is active disables the bar.
                if (PeldarexApplication.isManualLocationActive()
                        && resultFilterData.location != null) {
                    this.setManualLocationBarEnabled(false);
                }
            }

        } else if (requestCode == 1140 &&
                resultCode == Activity.RESULT_OK) {
            // A successful MyPeldarex result is passed straight up, and this activity closes.
            this.setResult(resultCode, data);
            finish();

        } else if (requestCode == 3461) {
            // Result code 42 sends the location_allowed event at most once per process, guarded by
            // the application-wide flag, then disables the manual bar and reloads.
            if (resultCode == 42) {

                if (!PeldarexApplication.locationAllowedTracked) {
                    ShubiEvent.create("location_allowed").send();
                    PeldarexApplication.locationAllowedTracked = true;
                }

                this.setManualLocationBarEnabled(false);
                this.reloadCollection();

            } else if (resultCode == 2848) {
                // For 2848, the bar is enabled and the list reloaded only when the bundle has the
                // address key; a null address there leaves the stored location unchanged but still
                // enables the bar.
                Bundle selectLocationResultBundle = data.getExtras();
                if (selectLocationResultBundle != null
                        && selectLocationResultBundle.containsKey(
                        "shp.chosen.location.address")) {

                    ShpSearchAddress locInfoBundle =
                            selectLocationResultBundle.getParcelable(
                                    "shp.chosen.location.address");
                    if (locInfoBundle != null) {
                        PeldarexApplication.setManualLocation(locInfoBundle);
                    }

                    this.setManualLocationBarEnabled(true);
                    this.reloadCollection();
                }
            }
        }
    }

    /**
     * Hands the filter data back under the same key the search and filter screens use, with result
     * code 7989, and closes this screen.
     */
    public final void returnFilterResult(PeldarexFilterData filterData) {
        Intent intent = new Intent();
        intent.putExtra(
                "filter.data.parcelable.return.to.discover",
                filterData);
        this.setResult(7989, intent);
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // super and both puts share one try, so a failure after super leaves the collection or
        // filter data unsaved and only logs.
        try {
            super.onSaveInstanceState(outState);
            outState.putParcelable("collection.activity.collection", this.collection);
            outState.putParcelable("collection.activity.filterdata", this.getFilterData());
        }
        catch (Exception e) {
            Logger.warning("Error at saving instance state ");
        }
    }

    /**
     * The catch covers calls made before onCreate has assigned loadingProgressBar.
     */
    public final void showLoading() {
        try {
            this.loadingProgressBar.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Logger.warning("failed enabling loading");
        }
    }

    /**
     * Same guard as showLoading: a missing view only logs a warning.
     */
    public final void hideLoading() {
        try {
            this.loadingProgressBar.setVisibility(View.GONE);
        } catch (Exception e) {
            Logger.warning("failed disabling loading");
        }
    }

    @Override
    public final void reloadCollection() {
        // The fragment refreshes before refreshContent redraws the filter bar and results; a
        // missing fragment still lets the filter history be saved.
        if (this.collectionFragment != null) {
            this.collectionFragment.onRefresh();
        }
        this.refreshContent();
    }

    private void refreshContent() {
        if (this.collectionFragment != null) {
            PeldarexCollectionFragment fragment = this.collectionFragment;
            // The bar is cleared first, so chips from earlier calls do not remain beside the
            // active filters.
            fragment.filterBar.clear();
            fragment.filterBar.show(fragment.getSearchState().getActiveFilters());
            fragment.updateResults();
        }
        // Filter history under the "collection" key is written only when getFilterCount is above
        // zero.
        if (this.getFilterData().getFilterCount() > 0) {
            FilterHistory.save("collection", this.getFilterData());
        }
    }

    /**
     * @return this
     */
    @Override
    public final Activity getActivity() {
        // The activity serves as its own Activity for the base class.
        return this;
    }

    @Override
    public final ActivityHost getActivityHost() {
        // The activity is also its own ActivityHost.
        return this;
    }

    // scrolls the collection back to the top
    private View.OnClickListener refreshClickListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (collectionFragment != null) {
                        collectionFragment.scrollToTop();
                    }
                }
            };

    private View.OnClickListener manualLocationClickListener =
            new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Request 3461 marks the extras as manual location with tracking name
                    // "ManualLocation" and source "discover"; onActivityResult handles result
                    // codes 42 and 2848.
                    Logger.debug("Manual location bar onClick()");
                    ShubiEvent.create("manual_location_bar_click").send();
                    Intent intent = new Intent(ShpCollectionActivity.this,
                            SelectLocationActivity.class);
                    intent.putExtra("is_manual_location", true);

                    intent.putExtra("extra_ga_tracking_event_name",
                            "ManualLocation");

                    intent.putExtra("manual.location.source", "discover");
                    startActivityForResult(intent, 3461);
                }
            };

    /**
     * Lazy creation means the data always holds the collection filter after a reset:
     * setFilterData(null) followed by this call yields a new object with that one filter.
     */
    final PeldarexFilterData getFilterData() {
        if (this.filterData == null) {
            this.filterData = new PeldarexFilterData();
            PeldarexFilter filter = buildCollectionFilter();
            this.filterData.addFilter(filter);
        }
        return filterData;
    }

    /**
     * Builds a new filter on each call: param "f_coll", value the collection title, and both key
     * and collection id set to the collection id. onActivityResult compares returned filters
     * against it by key and param.
     */
    final PeldarexFilter buildCollectionFilter() {
        PeldarexFilter filter = new PeldarexFilter();
        filter.setParam("f_coll");
        filter.setVal(this.collection.getTitle());
        filter.setKey(this.collection.getId());
        filter.setCollectionId(this.collection.getId());
        return filter;
    }

    /**
     * Passing null resets to the default; the fragment then receives the rebuilt object from
     * getFilterData, so both sides share the same instance.
     */
    public final void setFilterData(PeldarexFilterData filterData) {
        this.filterData = filterData;
        if (this.collectionFragment != null) {
            this.collectionFragment.filterData = getFilterData();
        }
    }

    private final PeldarexCollectionFragment.CollectionFragmentCallbacks
            collectionListener = new PeldarexCollectionFragment.CollectionFragmentCallbacks() {

        // Same launch as the toolbar filter button with request 8083, but without the tap_filters
        // event.
        @Override
        public final void onFilterClicked() {
            Intent localIntent = new Intent(
                    ShpCollectionActivity.this, ShpFilterActivity.class);

            localIntent.putExtra("filterData", getFilterData());
            localIntent.putExtra("mContextFilter", buildCollectionFilter());
            startActivityForResult(localIntent, 8083);
            try {
                PeldarexApplication.getTracker().trackEvent(
                        "Filter", "Collection Filter Button Tapped", null, Long.valueOf(0L));
            } catch (Exception e) {
                ShpCollectionActivity.this.logger.logException(e);
            }
        }

        @Override
        public final void onSearchClicked() {
            // Mirrors the toolbar search button: a connection check, then a new filter data object
            // carrying the collection context filter, started with 8082.
            try {
                Logger.debug("open search activity");
                if (PeldarexApplication.checkConnection(ShpCollectionActivity.this)) {
                    Intent localIntent = new Intent(
                            ShpCollectionActivity.this, ShpSearchActivity.class);
                    PeldarexFilterData filterData = new PeldarexFilterData(getFilterData());
                    filterData.contextFilter = buildCollectionFilter();
                    localIntent.putExtra("filterData", filterData);
                    startActivityForResult(
                            localIntent, 8082);
                    try {

                        PeldarexApplication.getTracker().trackEvent(
                                "Search", "Search Button Tapped", null, Long.valueOf(0L));

                    } catch (Exception e) {
                        logger.logException(e);
                    }
                }
            } catch (Exception ex) {
                logger.logException(ex);
            }
        }

        @Override
        public final void onReload() {
            // Reload requests from the fragment take the same path as local reloads: fragment
            // refresh, then the filter bar and history.
            reloadCollection();
        }

        @Override
        public final void onFilterDataReset(PeldarexFilterData filterData) {
            // The argument is ignored; filters always reset to the default collection filter.
            ShpCollectionActivity.this.setFilterData(null);
        }
    };

    /**
     * Passes the fragment's last distance and unit with the current filter data; nothing happens
     * before setupToolbar has assigned the toolbar.
     */
    public final void updateToolbar() {
        if (this.toolbar != null) {
            this.toolbar.updateFilterInfo(false, this.collectionFragment.lastDistance,
                    this.collectionFragment.distanceUnit, getFilterData());
        }
    }

    private BroadcastReceiver logoutReceiver =
            new BroadcastReceiver() {
                @Override public void onReceive(Context context, Intent intent) {
                    // The action is compared ignoring case, and a match closes this screen.
                    if (intent.getAction().equalsIgnoreCase("com.peldarex.android.LOGOUT")) {
                        finish();
                    }
                }
            };

    private BroadcastReceiver badgeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the "badges_updated" message refreshes badges; any other message is just
            // logged.
            String message = AppUtils.getMessage(intent);
            Logger.debug("message: " + message);
            if (message != null && "badges_updated".equals(message)) {
                bottomNavigationBar.updateBadges();
            }
        }
    };
}
