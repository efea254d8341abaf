/*
 * Shows the items of one collection. onCreate reads the collection from the intent and finishes at
 * once if it is missing. It then sets up filter data that, by default, holds a filter for this
 * collection, and wires the header, the manual-location bar, the bottom navigation and the
 * toolbar. It registers two broadcast receivers, which onDestroy unregisters. The
 * CollectionFragment found in the layout reads the collection and filters through these callbacks
 * and reports loading through onDataRequested and onLoadFinished. onActivityResult either
 * refreshes in place or passes the result to the caller and finishes. The collection and filter
 * data are saved with the instance state and restored in onCreate.
 */
package com.peldarex.android.ui.collection;

import core.common.data.di.resolver.ComponentResolver;
import com.peldarex.android.core.common.login.LoginContext;
import core.common.client.ui.views.BadgeIndicatorStrategy;
import core.common.client.ui.tabs.ActivityTabsProvider;
import core.common.client.animation.FadeOutListener;
import com.peldarex.android.utils.Logger;
import core.common.client.util.BroadcastUtils;
import analytics.AnalyticsEvent;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Display;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.peldarex.android.R;
import com.peldarex.android.PeldarexApplication;
import com.peldarex.android.entity.PeldarexCollection;
import com.peldarex.android.entity.PeldarexFilter;
import com.peldarex.android.location.entity.ShpSearchAddress;
import com.peldarex.android.feature.location.ui.SelectLocationActivity;
import com.peldarex.android.ui.DiscoverItemStorageRetainedFragment;
import com.peldarex.android.ui.ShpBasicActivity;
import com.peldarex.android.ui.PeldarexItemsFragment;
import com.peldarex.android.ui.collection.fragment.CollectionFragment;
import com.peldarex.android.ui.customviews.GappTabToolbar;
import com.peldarex.android.ui.customviews.ManualLocationActiveBarView;
import com.peldarex.android.ui.customviews.ShpBottomNavigationBar;
import com.peldarex.android.ui.customviews.ViewSelectionsHeader;
import com.peldarex.android.ui.login.LoginActivity;
import com.peldarex.android.ui.tab.MainActivity;
import com.peldarex.android.ui.search.entity.PeldarexFilterData;

public class CollectionActivity
        extends ShpBasicActivity
        implements CollectionFragment.CollectionCallbacks, DiscoverItemStorageRetainedFragment.RetainedFragmentProvider, ActivityTabsProvider {

    public final Logger.ClassLogger log = Logger.getLogger(CollectionActivity.class);
    public GappTabToolbar toolbar;

    /**
     * Set from the intent in onCreate and replaced by onCollectionChanged; once onCreate gets past
     * its null check, later code assumes it is non-null.
     */
    public PeldarexCollection collection;

    public View loadingProgressBar;

    @Nullable // can be null on open / resume with saved state
    public CollectionFragment collectionFragment;

    // Views
    public ViewSelectionsHeader selectionsHeader;
    public ManualLocationActiveBarView manualLocationBar;
    /**
     * Looked up by a fixed tag, so a fragment the manager already holds is reused instead of a
     * second one being added.
     */
    public DiscoverItemStorageRetainedFragment retainedFragment;
    /**
     * May be null until getOrCreateFilterData builds the default; setFilterData stores null as
     * given.
     */
    public PeldarexFilterData filterData;
    public ShpBottomNavigationBar bottomNavigationBar;

    /**
     * Offset change listener of application bar. Used to fade the header and the toolbar title according to header scroll.
     */
    public final AppBarLayout.OnOffsetChangedListener appBarOffsetListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
            // Example: a scroll range of 600 and a toolbar height of 100 give fullDistance 500.
            // Offset 0 (expanded) gives visibility 1 and invisibility 0, while offset -500 gives
            // visibility 0 and invisibility 1, so the title is fully opaque.
            float fullDistance = appBarLayout.getTotalScrollRange() - toolbar.getHeight();
            float headerVisibility = ((float) offset + fullDistance) / fullDistance;
            float headerInvisibility = 1f - headerVisibility;

            selectionsHeader.setTextHolderAlpha(headerVisibility);
            // Dividing by 2.5 caps the gradient alpha at 0.4 when the header is fully hidden.
            selectionsHeader.setGradientBackgroundAlpha(headerInvisibility / 2.5f);
            toolbar.setTitleAlpha(headerInvisibility);
        }

    };

    public final View.OnClickListener manualLocationClickListener = this::onManualLocationClick;

    public final BroadcastReceiver logoutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the logout action finishes the screen; the receiver is registered with a filter
            // for that same action.
            if ("com.peldarex.android.LOGOUT".equals(intent.getAction())) {
                finish();
            }
        }
    };

    public final View.OnClickListener scrollToTopListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The fragment or its RecyclerView may not exist yet; the tap is then ignored.
            if (collectionFragment != null) {
                RecyclerView recyclerView = collectionFragment.recyclerView;
                if (recyclerView != null) {
                    recyclerView.scrollToPosition(0);
                }
            }
        }
    };

    public final BroadcastReceiver badgesReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts without an event name are ignored; only "badges_updated" refreshes the
            // message badge.
            String action = BroadcastUtils.getEvent(intent);
            if (action == null) {
                return;
            }

            if ("badges_updated".equals(action)) {
                bottomNavigationBar.updateMessageIndicator();
            }
        }
    };

    /**
     * Each extra key is read back here: "collections.id" and "filter_data" in onCreate,
     * "tracking_source" in getFilterQuery, and "collection_behaviour" in getCollectionId. The cast
     * selects the Parcelable overload of putExtra.
     */
    @NonNull
    public static Intent createIntent(@NonNull Activity activity, @NonNull PeldarexCollection collection,
                                      @NonNull PeldarexFilterData filterData,
                                      @NonNull String filterQuery,
                                      @Nullable String behaviour) {
        Intent intent = new Intent(activity, CollectionActivity.class);
        intent.putExtra("collections.id", (Parcelable) collection);
        intent.putExtra("tracking_source", filterQuery);
        intent.putExtra("collection_behaviour", behaviour);
        intent.putExtra("filter_data", filterData);
        return intent;
    }

    @NonNull
    public static Intent createIntentWithSource(@NonNull Activity activity, @NonNull PeldarexCollection collection, @NonNull PeldarexFilterData shpFilterData, @NonNull String source) {
        // Passes an empty behaviour, so getCollectionId returns "" for intents built here.
        return createIntent(activity, collection, shpFilterData, source, "");
    }

    /**
     * The filter marks the current collection with param "f_coll" and the collection id as its
     * key. onActivityResult matches returned filters on key and param only, so the title in val
     * does not affect that match. It requires collection to be set.
     */
    public final PeldarexFilter createCollectionFilter() {
        PeldarexFilter filter = new PeldarexFilter();
        filter.setParam("f_coll");
        filter.setVal(collection.getTitle());
        filter.setKey(collection.getId());
        filter.setCollectionId(collection.getId());
        return filter;
    }

    /**
     * The collection filter is added only when a new instance is built; filter data passed in from
     * the intent, saved state or a result is used as is.
     */
    public PeldarexFilterData getOrCreateFilterData() {
        if (this.filterData == null) {
            this.filterData = new PeldarexFilterData();
            PeldarexFilter collectionFilter = this.createCollectionFilter();
            this.filterData.addFilter(collectionFilter);
        }
        return this.filterData;
    }

    /**
     * Init the {@link DiscoverItemStorageRetainedFragment} instance
     */
    public final void initRetainedFragment() {
        // The same tag string is used in getRetainedFragment, and the two must stay equal.
        String tag = "TAG_RETAINED_FRAGMENT_COLLECTION_ACTIVITY";
        this.retainedFragment = (DiscoverItemStorageRetainedFragment) getSupportFragmentManager().findFragmentByTag(tag);
        if (retainedFragment != null) {
            return;
        }

        retainedFragment = new DiscoverItemStorageRetainedFragment();
        // commit() only schedules the add, but the field already holds the new instance.
        getSupportFragmentManager().beginTransaction().add(retainedFragment, tag).commit();
    }

    @Override
    public PeldarexCollection getCollection() {
        return this.collection;
    }


    @NonNull
    @Override
    public String getCollectionId() {
        // Returns the behaviour extra, or "" when it is absent or null, so the result is never
        // null.
        if (getIntent().getExtras() != null && getIntent().hasExtra("collection_behaviour")) {
            String behaviour = getIntent().getExtras().getString("collection_behaviour");
            if (behaviour != null) {
                return behaviour;
            }
        }

        return "";
    }

    @NonNull
    @Override
    public String getFilterQuery() {
        String filterQuery = getIntent().getStringExtra("tracking_source");
        // A missing tracking source becomes "", keeping the @NonNull contract.
        return filterQuery == null ? "" : filterQuery;
    }

    @Override
    public FragmentActivity getHostActivity() {
        return this;
    }

    @Override
    public FragmentActivity getFragmentActivity() {
        return this;
    }

    @Override
    public ActivityTabsProvider getTabsProvider() {
        return this;
    }

    @Override
    public void refresh() {
        // Reloads the fragment if it is attached. With default filter data the collection filter
        // alone makes the count 1, so applied filters are tracked on every refresh in that case.
        if (this.collectionFragment != null) {
            collectionFragment.reload();
        }
        if (this.getOrCreateFilterData().getFilterCount() > 0) {
            PeldarexItemsFragment.trackAppliedFilters("collection", this.getOrCreateFilterData().toCurrentFilterData());
        }
    }

    @Override
    public DiscoverItemStorageRetainedFragment getRetainedFragment() {
        // The manager is queried on every call, so the field follows whatever fragment it holds
        // now.
        this.retainedFragment = (DiscoverItemStorageRetainedFragment) getSupportFragmentManager().findFragmentByTag("TAG_RETAINED_FRAGMENT_COLLECTION_ACTIVITY");
        if (this.retainedFragment == null) {
            this.initRetainedFragment();
        }
        return this.retainedFragment;
    }

    public final void closeActivity() {
        finish();
    }

    @Override
    public int getBackgroundColor() {
        return ContextCompat.getColor(this, R.color.peldarex_orange_yd_statusbar);
    }

    @Override
    public void onLoadFinished() {
        this.loadingProgressBar.setVisibility(View.GONE);
        final View discoverPlaceholder = this.findViewById(R.id.discoverPlaceholder);
        // The animator starts by itself on the next frame. It fades the placeholder to alpha 0
        // over 300 ms and hands the view to FadeOutListener.
        ViewPropertyAnimator vpa = discoverPlaceholder.animate();
        vpa.alpha(0f);
        vpa.setDuration(300L);
        vpa.setListener(new FadeOutListener(discoverPlaceholder));
    }

    @Override
    public void onDataRequested() {
        this.loadingProgressBar.setVisibility(View.VISIBLE);
        final View discoverPlaceholder = this.findViewById(R.id.discoverPlaceholder);
        // Alpha is reset because onLoadFinished left the placeholder faded to 0; otherwise it
        // would be visible but transparent.
        discoverPlaceholder.setAlpha(1.0f);
        discoverPlaceholder.setVisibility(View.VISIBLE);
    }

    // View.OnClickListener
    public void onManualLocationClick(View view) {
        new AnalyticsEvent("manual_location_bar_click").send();
        Intent intent = new Intent(this, SelectLocationActivity.class);
        intent.putExtra("is_manual_location", true);
        intent.putExtra("extra_ga_tracking_event_name", "ManualLocation");
        intent.putExtra("manual.location.source", "discover");
        // Request code 3461 is the branch in onActivityResult that handles the location picker's
        // result.
        startActivityForResult(intent, 3461);
    }

    public void setFilterData(PeldarexFilterData peldarexFilterData) {
        this.filterData = peldarexFilterData;
        if (collectionFragment != null) {
            // The fragment always gets non-null data: after setFilterData(null) it receives a
            // fresh default that holds only the collection filter.
            collectionFragment.filterData = getOrCreateFilterData();
        }
    }

    public final void setManualLocationEnabled(boolean isEnabled) {
        manualLocationBar.setEnabled(isEnabled);
        // The bar is updated with the provider's current manual location whether it is enabled or
        // disabled.
        manualLocationBar.setManualLocation(PeldarexApplication.getLocationProvider().getManualLocation());
    }

    @Override
    public void onCollectionChanged(PeldarexCollection collection) {
        // The collection is stored and passed to the fragment before the lifecycle check, so both
        // stay current even when the views are not updated.
        this.collection = collection;

        if (collectionFragment != null) {
            collectionFragment.collection = this.collection;
        }

        // Skips the view updates when the activity is finishing or destroyed.
        if (isDestroyed() || isFinishing()) {
            return;
        }

        selectionsHeader.setItemsCount(collection.getItemCount());
        selectionsHeader.setSelectionsTitle(collection.getTitle());

        String mediaUrl;
        // Both branches measure the display width and use the same header height dimension; only
        // the landscape or portrait URL getter differs.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            final Display display = getWindowManager().getDefaultDisplay();
            final Point size = new Point();
            display.getSize(size);
            mediaUrl = collection.getLandscapeMediaUrl(
                    size.x,
                    getResources().getDimensionPixelSize(R.dimen.collection_header_image_height));
        } else {
            final Display display = getWindowManager().getDefaultDisplay();
            final Point size = new Point();
            display.getSize(size);
            mediaUrl = collection.getPortraitMediaUrl(
                    size.x,
                    getResources().getDimensionPixelSize(R.dimen.collection_header_image_height));
        }


        selectionsHeader.setSelectionsImageMediaUrl(mediaUrl);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles filter results. Without a filter-data extra, nothing happens.
        if (requestCode == 8082 && resultCode == Activity.RESULT_OK) {
            PeldarexFilterData shpFilterData = data.getParcelableExtra("filter.data.parcelable.return.to.discover");
            boolean searchGlobally = data.getBooleanExtra("searchGlobally", false);
            if (shpFilterData != null) {
                boolean filtersInCurrentCollection = false;
                // A global search skips the check, so the flag stays false and the result goes
                // back to the caller.
                if (!searchGlobally) {
                    PeldarexFilter collectionFilter = this.createCollectionFilter();
                    for (PeldarexFilter filter : shpFilterData.getFilters()) {
                        if (filter.equalsKeyAndParam(collectionFilter)) {
                            filtersInCurrentCollection = true;
                            break;
                        }
                    }
                }
                // Example: with searchGlobally false and an "f_coll" filter whose key is this
                // collection's id, the data is adopted and reloaded here. Any other data is
                // returned under result code 7989, one of the codes
                // CollectionsActivity.onActivityResult forwards.
                if (filtersInCurrentCollection) {
                    this.filterData = shpFilterData;
                    if (this.collectionFragment != null) {
                        this.collectionFragment.filterData = this.getOrCreateFilterData();
                    }
                    this.refresh();
                } else {
                    Intent newDiscoverIntent = new Intent();
                    newDiscoverIntent.putExtra("filter.data.parcelable.return.to.discover", shpFilterData);
                    this.setResult(7989, newDiscoverIntent);
                    this.finish();
                }
                // Runs in both branches, even after finish: if manual location is active and the
                // returned data has an address, the bar is disabled.
                if (PeldarexApplication.isManualLocationActive() && shpFilterData.address != null) {
                    this.setManualLocationEnabled(false);
                }
            }
        } else if (requestCode == 1140 && resultCode == Activity.RESULT_OK) {
            // An OK result from MainActivity, started in openMyPeldarexOrLogin, is passed through
            // unchanged and this screen closes.
            setResult(resultCode, data);
            finish();
        } else if (requestCode == 3461) {
            if (resultCode == 42) {
                setManualLocationEnabled(false);
                refresh();
            } else if (resultCode == 2848) {
                // Code 2848 requires a data intent. The bar is enabled and the list reloads only
                // when the address key is present.
                Bundle bundle = data.getExtras();
                if (bundle != null && bundle.containsKey("shp.chosen.location.address")) {
                    ShpSearchAddress shpSearchAddress = bundle.getParcelable("shp.chosen.location.address");
                    // A null address is not applied, but the bar is still enabled and refresh
                    // still runs.
                    if (shpSearchAddress != null)
                        PeldarexApplication.applySearchAddress(shpSearchAddress);
                    setManualLocationEnabled(true);
                    refresh();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finish() closes the activity even when super only pops a fragment back stack entry.
        this.finish();
    }

    @Override
    public void onCreate(@Nullable Bundle state) {
        ComponentResolver.getAppComponent(this);
        super.onCreate(state);
        // Unparceling the extra can throw; the error is logged and collection stays null, so the
        // check below finishes the activity.
        try {
            this.collection = getIntent().getParcelableExtra("collections.id");
        } catch (Exception e) {
            this.log.error("Error at parsing collection id, finishing collection activity ", e);
        }
        if (this.collection == null) {
            // Returning at once skips all view and receiver setup for a missing collection.
            this.finish();
            return;
        }

        PeldarexFilterData filterData = null;
        if (this.getIntent().getExtras() != null && this.getIntent().hasExtra("filter_data")) {
            filterData = (PeldarexFilterData) this.getIntent().getParcelableExtra("filter_data");
        }
        // Called before the layout exists, so collectionFragment is still null here and only the
        // field is set.
        this.setFilterData(filterData);
        this.setContentView(R.layout.collection_activity);

        selectionsHeader = (ViewSelectionsHeader) findViewById(R.id.collection_activity_selections_header);

        AppBarLayout appBar = (AppBarLayout) findViewById(R.id.appBar);
        appBar.addOnOffsetChangedListener(appBarOffsetListener);

        manualLocationBar = (ManualLocationActiveBarView) findViewById(R.id.collection_activity_manual_location_active_bar);
        manualLocationBar.setOnClickListener(manualLocationClickListener);
        // The bar's initial state follows the app-wide manual-location flag.
        setManualLocationEnabled(PeldarexApplication.isManualLocationActive());

        if (state != null) {
            // Saved values replace the intent values, and onCollectionChanged fills the header.
            // Any exception while restoring is swallowed.
            try {
                this.collection = state.getParcelable("collection.activity.collection");
                PeldarexFilterData sfd = state.getParcelable("collection.activity.filterdata");
                this.onCollectionChanged(this.collection);
                setFilterData(sfd);
            } catch (Exception e) {
                // restoring the saved state is best effort
            }
        }
        this.loadingProgressBar = this.findViewById(R.id.items_loading_progress_bar);
        // The fragment comes from the layout. The next line hands it the current filter data, or
        // the default when none was set.
        collectionFragment = (CollectionFragment) getSupportFragmentManager().findFragmentById(R.id.collections_fragment);
        setFilterData(getOrCreateFilterData());

        bottomNavigationBar = (ShpBottomNavigationBar) findViewById(R.id.bottom_navigation_bar);
        // The badge indicator is built from the session's login state and the app component's
        // badge counter.
        bottomNavigationBar.setMessageIndicatorStrategy(new BadgeIndicatorStrategy(PeldarexApplication.instance.session.getLoginState(), ComponentResolver.getAppComponent(this).badgesCounterProvider.get()));
        bottomNavigationBar.updateMessageIndicator();

        String collectionTitle = collection.getTitle();
        this.toolbar = findViewById(R.id.collections_toolbar);
        setSupportActionBar(toolbar);
        toolbar.setToolbarState(GappTabToolbar.ToolbarState.SELECTION);
        // The title is set only when the collection has one and an action bar exists.
        if (collectionTitle != null && getSupportActionBar() != null) {
            getSupportActionBar().setTitle(collectionTitle);
        }

        // Change the styles
        Drawable backgroundDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.transparent, getTheme());
        toolbar.setBackground(backgroundDrawable);

        toolbar.setNavigationOnClickListener(v -> closeActivity());

        // Configuring the bottom navigation bar
        bottomNavigationBar.setMenuItemOnClickListener(2, v -> openMyPeldarexOrLogin());
        bottomNavigationBar.setMenuItemOnClickListener(0, scrollToTopListener);

        // Start loading the objects list, ONLY on the first creation
        if (state == null) {
            this.refresh();
        }

        // Make sure the retained item storage exists
        if (this.retainedFragment == null) {
            this.initRetainedFragment();
        }

        // Both receivers are registered here and unregistered in onDestroy, so the two calls must
        // stay paired.
        BroadcastUtils.registerEventReceiver(badgesReceiver);
        BroadcastUtils.registerReceiver(logoutReceiver, new IntentFilter("com.peldarex.android.LOGOUT"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        BroadcastUtils.unregisterReceiver(badgesReceiver);
        BroadcastUtils.unregisterReceiver(logoutReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Lets the bottom navigation bar update itself each time the screen resumes.
        bottomNavigationBar.onHostResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The whole save is wrapped so that a parceling failure is logged instead of crashing. The
        // keys must match those read in onCreate.
        try {
            super.onSaveInstanceState(outState);
            outState.putParcelable("collection.activity.collection", this.collection);
            // getOrCreateFilterData ensures the filter data saved here is never null.
            outState.putParcelable("collection.activity.filterdata", this.getOrCreateFilterData());
        } catch (Exception e) {
            this.log.error("Error at saving instance state ", e);
        }
    }

    public final void openMyPeldarexOrLogin() {
        // A logged-in user gets MainActivity for result 1140, whose OK result this screen forwards
        // and then closes. Otherwise the login screen slides up, with no result expected.
        if (PeldarexApplication.instance.session.getLoginState().isLoggedIn()) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivityForResult(intent, 1140);
        } else {
            Intent loginIntent = new Intent(this, LoginActivity.class);
            loginIntent.putExtra("login_context", (Parcelable) LoginContext.General);
            loginIntent.putExtra("extra_login_action", "myshpock");
            startActivity(
                    loginIntent,
                    ActivityOptionsCompat.makeCustomAnimation(
                            this,
                            R.anim.decelerated_slide_up,
                            R.anim.no_move_animation
                    ).toBundle()
            );
        }
    }

    @Override
    public String getTag() {
        return CollectionActivity.class.getSimpleName();
    }
}
