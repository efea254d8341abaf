/*
 * Shows the items of one collection in a staggered grid, with a collection header, a tag bar of
 * active filters and pull-to-refresh. onCreate builds a CollectionItemsRequest with this fragment
 * as its load listener; after the first layout pass the adapter is attached, the column width is
 * computed, and refreshFilters hands the current filter data to the request, which reports back
 * through onItemsLoaded or onItemsLoadFailed. onItemsLoaded passes the result to the adapter, adds
 * or removes the header and an empty-result message as custom adapter views, and refreshes the
 * host activity's toolbar distance. Scroll callbacks from ScrollPositionHelper drive the tracker
 * position, the tag bar and the bottom navigation bar, while tag bar removals edit the shared
 * filterData that the next refreshFilters sends.
 */
package com.peldarex.android.ui.collection.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.LinearLayout;

import com.peldarex.android.ActionDispatcher;
import com.peldarex.android.R;
import com.peldarex.android.ShpTextView;
import com.peldarex.android.PeldarexApplication;
import com.peldarex.android.PeldarexItemsStorage;
import com.peldarex.android.analytics.tracking.Tracker;
import com.peldarex.android.analytics.tracking.TrackingSource;
import com.peldarex.android.entity.PeldarexAction;
import com.peldarex.android.entity.PeldarexActionItem;
import com.peldarex.android.entity.PeldarexCollection;
import com.peldarex.android.entity.PeldarexDiscoverItem;
import com.peldarex.android.entity.PeldarexFilter;
import com.peldarex.android.entity.PeldarexItem;
import com.peldarex.android.helpers.TagBarScrollHelper;
import com.peldarex.android.network.requests.CollectionItemsRequest;
import com.peldarex.android.network.requests.ItemsLoadListener;
import com.peldarex.android.ui.FilterHistory;
import com.peldarex.android.ui.adapters.ActionItemClickListener;
import com.peldarex.android.ui.adapters.CollectionItemsAdapter;
import com.peldarex.android.ui.adapters.DiscoverItemsAdapter;
import com.peldarex.android.ui.adapters.ItemClickListener;
import com.peldarex.android.ui.adapters.ScrollPositionHelper;
import com.peldarex.android.ui.collection.ShpCollectionActivity;
import com.peldarex.android.ui.customviews.ShpBottomNavigationBar;
import com.peldarex.android.ui.customviews.ShpMessageLineView;
import com.peldarex.android.ui.customviews.ShpNetworkImageView;
import com.peldarex.android.ui.item.ShpItemActivity;
import com.peldarex.android.ui.search.FilterChangedListener;
import com.peldarex.android.ui.search.entity.PeldarexFilterAge;
import com.peldarex.android.ui.search.entity.PeldarexFilterData;
import com.peldarex.android.ui.search.views.FilterTag;
import com.peldarex.android.ui.search.views.ShpTagBar;
import com.peldarex.android.utils.AppUtils;
import com.peldarex.android.utils.Logging;

import java.util.ArrayList;

/**
 * Fragment class to handle collection detail view
 */
public class PeldarexCollectionFragment extends FilterHistory<CollectionItemsRequest> implements SwipeRefreshLayout.OnRefreshListener, ItemsLoadListener.Callback, ScrollPositionHelper.Callback {

	private final String logTag = PeldarexCollectionFragment.class.getSimpleName();
	/**
	 * Records exceptions caught while saving state, updating the header, reading the item at a
	 * scroll position and building the empty message.
	 */
	private final Logging.Logger logger = new Logging.Logger(this.logTag);

	/**
	 * Receives loading, filter-bar and filter-result requests from the tag bar listener; it must
	 * be set before any tag is clicked or removed, because those handlers call it without a null
	 * check.
	 */
	public CollectionFragmentCallbacks callbacks;

	private boolean initialLoad = false; // set when fragment loads first time
	/**
	 * A value of -1 means nothing is pending; onPositionChanged stores each reported position here
	 * and onCreateView scrolls back to it when the view is rebuilt.
	 */
	private int pendingScrollPosition = -1; // hold scrolling position until adapter finish loading

	public PeldarexCollectionFragment() {
	}

	// the collection on which based the view is
	public PeldarexCollection collection;

	/**
	 * Distance text of the item last reported at the scroll position; compared case-insensitively
	 * in onPositionChanged so the toolbar is refreshed only when it changes.
	 */
	public String lastDistance;

	/**
	 * Starts as "km" and is replaced by the unit carried by each load result.
	 */
	public String distanceUnit = "km";

	/**
	 * Number of grid columns, computed from the orientation in onCreateView and shared by the
	 * layout manager, the adapter and the column width calculation.
	 */
	int spanCount;

	// helpers
	private SwipeRefreshLayout swipeRefreshLayout;

	// custom view
	public ShpTagBar tagBar;

	/**
	 * Empty-result message inserted into the adapter as a custom view; null whenever no message is
	 * shown, which removeEmptyMessage relies on.
	 */
	private ShpMessageLineView messageLineView;

	// Filter helper
	public PeldarexFilterData filterData;

	// tag bar
	private TagBarScrollHelper tagBarHelper;

	/**
	 * Created on first use by getTracker.
	 */
	private Tracker tracker;

	/**
	 * Host activity, read again from getActivity in onCreate and onViewStateRestored because the
	 * retained instance can outlive an activity.
	 */
	ShpCollectionActivity collectionActivity;

	/**
	 * Each removed tag resets the matching field of getFilterData to its unset value (null, -1 or
	 * false); the changed data is only sent with the next refreshFilters.
	 */
	private FilterChangedListener filterChangedListener = new FilterChangedListener() {

		@Override
		public void onFilterRemoved(FilterTag filterChange) {
			// Tag types not listed leave the filter data untouched but still set the source and
			// hide loading below.
			switch (filterChange.type) {
				case SEARCH_TERM:
					PeldarexCollectionFragment.this.getFilterData().searchTerm = null;
					// Suggestion key and value are cleared only when the search term came from a
					// suggestion.
					if (PeldarexCollectionFragment.this.getFilterData().fromSuggestion) {
						PeldarexCollectionFragment.this.getFilterData().suggestionKey = null;
						PeldarexCollectionFragment.this.getFilterData().suggestionValue = null;
					}
					break;
				case SORTED_BY:
					PeldarexCollectionFragment.this.getFilterData().sortOrder = null;
					break;
				case SORTED_BY_PRICE_ASCENDING:
					PeldarexCollectionFragment.this.getFilterData().sortOrder = null;
					break;
				case SORTED_BY_PRICE_DESCENDING:
					PeldarexCollectionFragment.this.getFilterData().sortOrder = null;
					break;
				case LISTED_SINCE:
					PeldarexCollectionFragment.this.getFilterData().setListedSince((PeldarexFilterAge) null);
					break;
				case LOCATION:
					PeldarexCollectionFragment.this.getFilterData().location = null;
					break;
				case PRICE:
					PeldarexCollectionFragment.this.getFilterData().minPrice = -1;
					PeldarexCollectionFragment.this.getFilterData().maxPrice = -1;
					break;
				case RADIUS:
					PeldarexCollectionFragment.this.getFilterData().radius = -1;
					// Removing the radius also puts the zoom level back to 17 along with radius
					// -1.
					PeldarexCollectionFragment.this.getFilterData().zoomLevel = 17;
					break;
				case CATEGORY:
					// Category was removed
					PeldarexFilter categoryToRemove = PeldarexCollectionFragment.this.getFilterData().getCategory(filterChange.key);
					if (categoryToRemove != null) {
						PeldarexCollectionFragment.this.getFilterData().getCategories().remove(categoryToRemove);

						// When the removed category is this collection's own id, the filter data
						// goes straight back to the host activity and the method returns early,
						// skipping the source tag and hideLoading below.
						if (PeldarexCollectionFragment.this.collection != null && categoryToRemove.getKey().equals(PeldarexCollectionFragment.this.collection.getId())) {
							((ShpCollectionActivity) getActivity()).returnFilterResult(PeldarexCollectionFragment.this.getFilterData());
							return;
						}
					}
					break;
				case COUNTRY:
					PeldarexCollectionFragment.this.getFilterData().countryWide = false;
					break;

				case PROPERTY_AREA:
					PeldarexCollectionFragment.this.getFilterData().propertyArea = -1;
					break;
				case PROPERTY_ROOMS:
					PeldarexCollectionFragment.this.getFilterData().propertyRooms = -1;
					break;
				case PROPERTY_CATEGORY:
					PeldarexFilter propertyCategoryToRemove = PeldarexCollectionFragment.this.getFilterData().getPropertyCategory(filterChange.key);
					if (propertyCategoryToRemove != null) {
						PeldarexCollectionFragment.this.getFilterData().removePropertyCategory(propertyCategoryToRemove);
					}
					break;
			}
			// Marks the change as coming from the tag bar.
			PeldarexCollectionFragment.this.getFilterData().source = "tag_bar";
			PeldarexCollectionFragment.this.callbacks.hideLoading();
		}

		@Override
		public void onAllFiltersRemoved() {
			// Dropping filterData makes getFilterData create a fresh empty instance on its next
			// call; the callbacks receive null as the result.
			PeldarexCollectionFragment.this.filterData = null;
			PeldarexCollectionFragment.this.callbacks.returnFilterResult(null);
			PeldarexCollectionFragment.this.callbacks.hideLoading();
		}

		@Override
		public void onFilterClicked(FilterTag filterChange) {
			// Filter tags open the filter bar; any other tag shows the loading indicator instead.
			if (filterChange.isFilterTag()) {
				PeldarexCollectionFragment.this.callbacks.showFilterBar();
			} else {
				PeldarexCollectionFragment.this.callbacks.showLoading();
			}
		}
	};
	// collection list delegate
	private CollectionItemsAdapter collectionClickListener = new CollectionItemsAdapter() {
		// Opens a nested collection in a new ShpCollectionActivity, passing it under the
		// "collections.id" extra; the cast requires the collection entity to be Parcelable.
		@Override
		public void a(PeldarexCollection collection) {
			Intent aCollectionActivity = new Intent(PeldarexCollectionFragment.this.collectionActivity, ShpCollectionActivity.class);

			aCollectionActivity.putExtra("collections.id", (Parcelable) collection);
			PeldarexCollectionFragment.this.startActivity(aCollectionActivity);
		}
	};

	/**
	 * Dispatches the clicked action item's actions through ActionDispatcher after tagging each
	 * with the source "action_item".
	 */
	private ActionItemClickListener actionItemClickListener = new ActionItemClickListener() {
		@Override
		public void a(PeldarexActionItem actionItem) {
			// This is a shallow copy. addParam still acts on the PeldarexAction objects that
			// actionItem holds, so every click adds "source" to those same objects.
			ArrayList<PeldarexAction> actions = new ArrayList<>(actionItem.getActions());
			for (PeldarexAction action : actions) {
				action.addParam("source", "action_item");
			}
			ActionDispatcher.getInstance().dispatch(actions, PeldarexCollectionFragment.this.getActivity());
		}
	};

	/**
	 * Opens the clicked item in ShpItemActivity, passing the item as a Parcelable extra.
	 */
	private ItemClickListener itemClickListener = new ItemClickListener() {
		@Override
		public void a(PeldarexItem item, View v) {
			Intent itemIntent = new Intent(PeldarexCollectionFragment.this.collectionActivity, ShpItemActivity.class);
			itemIntent.putExtra("com.peldarex.android.itemObject", (Parcelable) item);

			// handle transition for lollipop and above
			if (Build.VERSION.SDK_INT >= 21) {

				// Turning off the overlay and the window's enter and exit transitions leaves only
				// the shared-element animation of the item image.
				Window window = PeldarexCollectionFragment.this.getActivity().getWindow();
				window.setSharedElementsUseOverlay(false);
				window.setEnterTransition(null);
				window.setExitTransition(null);

				// The shared element name joins "itemImage" with the item id, so id 42 gives
				// "itemImage42"; the same name goes into the intent so the item screen can match
				// it.
				final ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(PeldarexCollectionFragment.this.getActivity(), v.findViewById(R.id.itemImage),
						"itemImage" + item.getId());
				itemIntent.putExtra("sharedElementName", "itemImage" + item.getId());
				PeldarexCollectionFragment.this.startActivity(itemIntent, options.toBundle());
			} else {
				PeldarexCollectionFragment.this.startActivity(itemIntent);
			}
		}
	};


	/**
	 * Sum of positive dy since the last upward scroll; once it passes 150 the bottom bar is
	 * hidden.
	 */
	private int scrollUpOffset;

	/**
	 * Sum of zero or negative dy since the last downward scroll; once it drops below -150 the
	 * bottom bar is shown.
	 */
	private int scrollDownOffset;

	/**
	 * Looked up from the activity on the first scroll and cleared in onSaveInstanceState, so it is
	 * found again in a recreated view hierarchy.
	 */
	private ShpBottomNavigationBar bottomNavigationBar;

	/**
	 * Collection header inserted at adapter position 0; null when no header is shown.
	 */
	private ViewGroup headerView;

	/**
	 * True when the tag bar shows more than one tag, in which case the header is left out; false
	 * means the header is shown.
	 */
	private boolean itemsVisible = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		// A saved location wins over the application's current one; either is used only when a new
		// request has to be built below.
		Location location = savedInstanceState != null ? (Location) savedInstanceState.getParcelable("currentLocation")
				: PeldarexApplication.getInstance().getCurrentLocation();

		// The host must be a ShpCollectionActivity, otherwise this cast throws ClassCastException.
		this.collectionActivity = (ShpCollectionActivity) this.getActivity();

		// delegate initialization
		this.collection = this.collectionActivity.collection;

		// With the retained instance the request survives recreation, so it is built and given
		// this fragment as listener only once.
		if (this.request == null) {
			this.request = new CollectionItemsRequest(this.collection, this.collectionActivity.requestParams, location);
			this.request.setListener(this);
		}

		// initial load
		this.initialLoad = true;

		// Items and collection are restored only when both keys are present; otherwise the grid
		// starts from an empty storage and the collection read from the activity above.
		if (savedInstanceState != null && savedInstanceState.getParcelable("getItemsStorage()") != null && savedInstanceState.getParcelable("getPeldarexCollection()") != null) {
			this.setItemsStorage((PeldarexItemsStorage) savedInstanceState.getParcelable("getItemsStorage()"));
			this.collection = savedInstanceState.getParcelable("getPeldarexCollection()");
		} else {
			this.setItemsStorage(new PeldarexItemsStorage<PeldarexDiscoverItem>());
		}

		// Keeps request, adapter and storage across configuration changes, which is why
		// onCreateView reuses them when not null.
		this.setRetainInstance(true);
	}

	@Override
	public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
		this.collectionActivity = (ShpCollectionActivity) this.getActivity();
		// Restores the same two entries as onCreate and also hides the activity's loading
		// indicator, since items are already at hand.
		if (savedInstanceState != null && savedInstanceState.getParcelable("getItemsStorage()") != null && savedInstanceState.getParcelable("getPeldarexCollection()") != null) {
			this.setItemsStorage((PeldarexItemsStorage) savedInstanceState.getParcelable("getItemsStorage()"));
			this.collection = savedInstanceState.getParcelable("getPeldarexCollection()");
			this.collectionActivity.hideLoading();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Builds the grid, refresh layout and tag bar, reusing adapter and storage from a retained
		// instance.
		View displayView = inflater.inflate(R.layout.collection_staggered, container, false);
		// calculate span count
		this.spanCount = AppUtils.getSpanCount(this.getActivity(), this.getResources().getConfiguration().orientation);
		this.recyclerView = (RecyclerView) displayView.findViewById(R.id.collection_staggered_grid_view);

		this.swipeRefreshLayout = (SwipeRefreshLayout) displayView.findViewById(R.id.collection_staggered);
		// Colors the refresh spinner cycles through while loading.
		this.swipeRefreshLayout.setColorSchemeResources(R.color.transparent_peldarex_green, R.color.transparent_peldarex_orange,
				R.color.transparent_peldarex_green, R.color.transparent_peldarex_purple);
		this.swipeRefreshLayout.setOnRefreshListener(this);

		// init the tagBar layout
		this.tagBar = (ShpTagBar) displayView.findViewById(R.id.tb_tag_bar);
		// Tag removals and clicks on the bar are routed to filterChangedListener.
		this.tagBar.setFilterChangedListener(this.filterChangedListener);

		// Init the GridLayoutManager, set span count and add the layout manager to the GridView
		this.layoutManager = new StaggeredGridLayoutManager(this.spanCount, StaggeredGridLayoutManager.VERTICAL);
		// Vertical staggered grid with spanCount columns.
		this.recyclerView.setLayoutManager(this.layoutManager);

		// Create a new PeldarexItemsStorage for storing the PeldarexItems
		if (this.itemsStorage == null) {
			this.setItemsStorage(new PeldarexItemsStorage<PeldarexDiscoverItem>());
		}

		// The adapter is built only once and shares itemsStorage with this fragment; its spanCount
		// is set only at creation.
		if (this.adapter == null) {
			this.adapter = new DiscoverItemsAdapter(this.getActivity(), this.itemsStorage, this.itemClickListener, this.collectionClickListener, this.actionItemClickListener);
			this.adapter.imageLoadingTag = "PICASSO_COLLECTION_IMAGE_LOADING_TAG";
			this.adapter.spanCount = this.spanCount;
		}

		this.tagBarHelper = new TagBarScrollHelper(this.tagBar);

		// set adapter and columnWidth
		final PeldarexCollectionFragment fragment = this;
		// Deferred until the first layout, when the recycler view's width is known.
		this.recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				// Removing the listener makes this run once; API levels below 16 only offer the
				// older method name.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					fragment.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				} else {
					fragment.recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				}

				fragment.recyclerView.setAdapter(fragment.adapter);

				// Example: width 1080 with 24 padding on each side and 2 columns gives (1080 - 48)
				// / 2 = 516 pixels per column.
				int availableWidth = fragment.recyclerView.getWidth() - fragment.recyclerView.getPaddingLeft() - fragment.recyclerView.getPaddingRight();
				int calcualtedColumnWidth = (int) ((float) availableWidth / fragment.spanCount);

				fragment.adapter.columnWidth = calcualtedColumnWidth;

				// Starts the first load only after the adapter is attached.
				fragment.refreshFilters();

				// Header only while the tag bar shows at most one tag.
				if(fragment.itemsVisible == false) {
					fragment.addHeader();
				} else {
					fragment.removeHeader();
				}
			}
		});

		// scroll to position
		if (this.pendingScrollPosition != -1) {
			// Restores the position recorded before the view was destroyed and reports it so
			// tracker and toolbar distance follow.
			this.recyclerView.scrollToPosition(this.pendingScrollPosition);
			this.onPositionChanged(this.pendingScrollPosition);
		}

		// set scroll listener
		this.collectionListener = new ScrollPositionHelper(this);
		// A new helper is made for each created view and reattached after every load.
		this.collectionListener.attach();

		// The spinner stays on until onItemsLoaded or onItemsLoadFailed stops it, and moves from
		// 60 to 200 pixels from the top.
		this.swipeRefreshLayout.setRefreshing(true);
		this.swipeRefreshLayout.setProgressViewOffset(true, 60, 200);

		return displayView;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Forces onScrolled to look up the bottom bar again after recreation.
		this.bottomNavigationBar = null;

		// A failure, such as a null request at the third put, is logged and leaves the entries
		// already put in the bundle.
		try {
			outState.putParcelable("getItemsStorage()", this.itemsStorage);
			outState.putParcelable("getPeldarexCollection()", this.collection);
			outState.putParcelable("currentLocation", this.request.location);
		} catch (Exception e) {
			this.logger.error(e);
		}
	}

	/**
	 * Takes the message out of the adapter and clears the field, so a second call does nothing.
	 */
	private void removeEmptyMessage() {
		// remove no items layout
		if(this.adapter != null && this.messageLineView != null) {
			this.adapter.removeCustomView(this.messageLineView);
			this.messageLineView = null;
		}
	}

	@Override
	public void onPause() {
		// reset analytics source
		this.getTracker().reset();

		// The tracker source is reset before the fragment pauses; onResume sets it again.
		super.onPause();
	}

	/**
	 * renew collection details item and add to list view
	 */
	public void addHeader() {
		// Without a collection there is nothing to show, so any existing header is removed.
		if (this.collection != null) {
			// The header is inflated and inserted at position 0 under "header" only once; later
			// calls just refresh it.
			if(this.headerView == null) {
				this.headerView = (ViewGroup) LayoutInflater.from(this.getActivity()).inflate(R.layout.collections_list_header, null);
				this.adapter.addCustomView(0, "header", this.headerView);
			}

			final PeldarexCollectionFragment fragment = this;
			// Delayed by 100 ms so the header has been laid out and has the width that
			// updateHeader uses for the image size.
			this.recyclerView.postDelayed(new Runnable() {

				@Override
				public void run() {
					fragment.updateHeader();
				}
			}, 100);
		} else {
			this.removeHeader();
		}
	}

	/**
	 * Shows the tag bar only when it holds more than one tag; with one tag it is hidden and the
	 * header is added, and the result is stored in itemsVisible.
	 */
	public void updateItemsVisibility() {
		boolean v = tagBar.adapter.getItemCount() > 1;

		if(v) {
			tagBar.setVisibility(View.VISIBLE);
		} else {
			tagBar.setVisibility(View.GONE);
		}

		if(v == false) {
			addHeader();
		}

		this.itemsVisible = v;
	}

	/**
	 * Removes the header from the adapter and clears the field so addHeader inflates a new one.
	 */
	private void removeHeader() {
		if(this.headerView != null) {
			this.adapter.removeCustomView(this.headerView);
			this.headerView = null;
		}
	}

	/**
	 * Fills the header from the collection; any exception, such as a null collection, is logged
	 * and leaves the header as it was.
	 */
	public void updateHeader() {
		if(this.headerView != null) {
			try {
				ShpNetworkImageView background = (ShpNetworkImageView) this.headerView.findViewById(R.id.collections_item_background);
				background.setDefaultImageResId(android.R.color.transparent);

				// item count and header
				{
					ShpTextView itemCount = (ShpTextView) this.headerView.findViewById(R.id.collections_item_count);
					View itemCountHolder = this.headerView.findViewById(R.id.collections_item_count_holder);

					// A count of zero or less hides the count; 12 shows "12 ITEMS" using the
					// upper-cased resource string.
					if (this.collection.getItemCount() <= 0) {
						itemCountHolder.setVisibility(View.GONE);
					} else {
						itemCountHolder.setVisibility(View.VISIBLE);
						itemCount.setText(this.collection.getItemCount() + " " + this.getResources().getString(R.string.ITEMS).toUpperCase());
					}

					ShpTextView itemTitle = (ShpTextView) this.headerView.findViewById(R.id.collections_item_title);
					// An empty title leaves the view's previous text in place.
					if (!TextUtils.isEmpty(this.collection.getTitle())) {
						itemTitle.setText(this.collection.getTitle().toUpperCase());
					}
				}

				// Image height is a fraction of the header width: 0.473 in portrait, 0.185 in
				// landscape; a 1080-pixel portrait header gives int(510.84) = 510.
				float factor = (float) 0.473;
				if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
					factor = (float) 0.185;
				}

				ViewGroup.LayoutParams layoutParams = background.getLayoutParams();
				// Holds the background's current width scaled by the same factor and is passed
				// along with the header width when requesting the image URL.
				int width = (int) (background.getWidth() * factor);
				layoutParams.height = (int) (factor * this.headerView.getWidth());
				background.setLayoutParams(layoutParams);

				String imageUrl;
				// Orientation picks the landscape or portrait media URL.
				if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
					imageUrl = this.collection.getLandscapeMediaUrl(this.headerView.getWidth(), width);
				} else {
					imageUrl = this.collection.getPortraitMediaUrl(this.headerView.getWidth(), width);
				}
				background.setImageUrl(imageUrl);
			} catch (Exception e) {
				this.logger.error(e);
			}
		}
	}

	/**
	 * Called by ScrollPositionHelper and onCreateView; records the position for the tracker and
	 * for restoring, then refreshes the toolbar only when the item's distance changes.
	 */
	@Override
	public void onPositionChanged(int position) {
		this.getTracker().position = position;
		this.getTracker().setSource(this.collection);
		this.pendingScrollPosition = position;

		String distance;
		try {
			PeldarexDiscoverItem currentDiscoveryItem = this.adapter.getItem(position);
			// Positions holding something other than an item, such as the header or a collection,
			// return without touching lastDistance.
			if ( !(currentDiscoveryItem instanceof PeldarexItem) ) return;

			distance = ((PeldarexItem)currentDiscoveryItem).getDistance();
		} catch (Exception e) {
			// A failed lookup is logged and leaves the distance null, so the toolbar is not
			// updated.
			this.logger.error(e);
			distance = null;
		}

		// Comparison ignores case, so "2 km" after "2 KM" causes no toolbar update.
		if(distance != null && distance.equalsIgnoreCase(this.lastDistance) == false) {
			this.lastDistance = distance;

			if(this.collectionActivity != null) this.collectionActivity.updateToolbar();
		}
	}

	/**
	 * The accessors below serve ScrollPositionHelper through its Callback interface, reading from
	 * the recycler view and adapter.
	 */
	@Override
	public RecyclerView getRecyclerView() {
		return this.recyclerView;
	}

	@Override
	public PeldarexDiscoverItem getItemAt(int i) {
		return this.adapter.getItem(i);
	}

	@Override
	public int getItemCount() {
		return this.adapter.getItemCount();
	}

	/**
	 * Asks the adapter for an identifier of items and collections; other types, or a missing
	 * adapter, give null.
	 */
	@Override
	public String getItemIdentifier(PeldarexDiscoverItem item) {
		String result = null;

		if(this.adapter != null) {
			if (item instanceof PeldarexItem) {
				PeldarexItem peldarexItem = (PeldarexItem) item;
				result = this.adapter.getItemIdentifier(peldarexItem);
			} else if (item instanceof PeldarexCollection) {
				PeldarexCollection peldarexCollection = (PeldarexCollection) item;
				result = this.adapter.getItemIdentifier(peldarexCollection);
			}
		}
		return result;
	}

	/**
	 * Sends the current filter data with the request; loadIfNeeded returning true means a load
	 * started, so loading is shown until a load callback arrives.
	 */
	@Override
	public void refreshFilters() {
		PeldarexFilterData data = this.getFilterData();

		((CollectionItemsRequest)this.request).filterData = data;

		if(((CollectionItemsRequest)this.request).loadIfNeeded() == true) {
			this.collectionActivity.showLoading();
		}
	}

	@Override
	public int getSpanCount() {
		return this.spanCount;
	}

	/**
	 * Positive dy means the list is scrolled further down.
	 */
	@Override
	public void onScrolled(int dy) {
		// reveal / hide tag bar
		this.tagBarHelper.onScroll(dy);

		// Looked up here rather than in onCreateView because the bar belongs to the activity
		// layout.
		if(this.bottomNavigationBar == null) {
			this.bottomNavigationBar = (ShpBottomNavigationBar) this.collectionActivity.findViewById(R.id.bottom_navigation_bar);
		}

		// reveal / hide bottom bar
		if (dy > 0) {
			// Example: dy 80 then 90 sums to 170, above 150, so the bar hides; any zero or
			// negative dy resets this sum.
			this.scrollDownOffset = 0;
			this.scrollUpOffset += dy;

			if(this.scrollUpOffset > 150) {
				if(this.bottomNavigationBar.hidden == false) { // not hidden
					this.bottomNavigationBar.hide();
				}
			}
		} else {
			this.scrollUpOffset = 0;
			this.scrollDownOffset += dy;

			if(this.scrollDownOffset < -150) {
				if(this.bottomNavigationBar.hidden) { // is hidden
					this.bottomNavigationBar.show();
				}
			}
		}
	}

	/**
	 * Jumps to the first position without animation; does nothing before the view exists.
	 */
	public void scrollToTop() {
		if (this.recyclerView != null) {
			this.recyclerView.scrollToPosition(0);
		}
	}

	/**
	 * The bar is disabled while the user drags and enabled again only when scrolling stops while
	 * the fragment is resumed.
	 */
	@Override
	public void onScrollStateChanged(int newState) {
		if (this.bottomNavigationBar != null) {
			if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
				this.bottomNavigationBar.disable();
			} else if (newState == RecyclerView.SCROLL_STATE_IDLE && this.isResumed()) {
				this.bottomNavigationBar.enable();
			}
		}
	}

	/**
	 * Leaves the bottom bar disabled once the fragment is detached.
	 */
	@Override
	public void onDetach() {
		super.onDetach();

		if (this.bottomNavigationBar != null) {
			this.bottomNavigationBar.disable();
		}
	}

	@Override
	public void onResume() {
		// Drops the header when the tag bar shows several tags, otherwise drops a stale empty
		// message.
		if(this.itemsVisible) {
			this.removeHeader();
		} else {
			this.removeEmptyMessage();
		}

		super.onResume();

		// set analytics source
		if(this.collectionListener != null) {
			// Puts the tracker back to the helper's current position, after onPause reset it.
			this.getTracker().position = this.collectionListener.getCurrentPosition();
			this.getTracker().setSource(this.collection);
		}

		if (this.bottomNavigationBar != null) {
			this.bottomNavigationBar.enable();
		}
	}

	/**
	 * Handles a finished load: updates adapter, header, empty message, the collection shared with
	 * the activity, loading state and toolbar distance.
	 */
	@Override
	public void onItemsLoaded(Object data) {
		ItemsLoadListener.Result requestData = (ItemsLoadListener.Result) data;

		// Each result carries its own unit.
		this.distanceUnit = requestData.getDistanceUnit();

		this.adapter.setResult(requestData);

		if(this.itemsVisible) {
			this.removeHeader();
		} else {
			this.addHeader();
		}

		// Add/remove empty message
		if (this.itemsStorage.getTotalCount() == 0) {
			try {
				if (this.itemsStorage.getTotalCount() == 0 && this.itemsStorage.getItems().size() == 0) {
					if (this.messageLineView != null) {
						this.removeEmptyMessage();
					}

					String title = this.getResources().getString(R.string.buy_overview_no_items_found_1);
					String subtitle = this.getResources().getString(R.string.buy_overview_no_items_found_2);

					// A non-empty search term switches to the search-specific wording.
					if (!TextUtils.isEmpty(this.getFilterData().searchTerm)) {
						title = this.getActivity().getResources().getString(R.string.buy_overview_no_items_found_search_1);
						subtitle = this.getActivity().getResources().getString(R.string.buy_overview_no_items_found_search_2);
					}

					// Example: with a header and no old message the message goes to position 1,
					// right after the header.
					int position = this.headerView == null ? 0 : 1;
					if (this.messageLineView != null) {
						position++;
					}

					this.messageLineView = new ShpMessageLineView(this.getActivity());
					this.messageLineView.setMessageTitle(title);
					this.messageLineView.setMessageSubtitle(subtitle);
					this.messageLineView.setMessageBody(null);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							android.view.ViewGroup.LayoutParams.MATCH_PARENT,
							android.view.ViewGroup.LayoutParams.WRAP_CONTENT
					);
					params.setMargins(
							0, this.getResources().getDimensionPixelSize(R.dimen.message_line_view_margin_top),
							0, this.getResources().getDimensionPixelSize(R.dimen.message_line_view_margin_bottom));
					int padding = this.getResources().getDimensionPixelSize(R.dimen.message_line_view_padding);
					this.messageLineView.setPadding(padding, padding, padding, padding);
					this.messageLineView.setLayoutParams(params);
					this.messageLineView.setOrientation(LinearLayout.VERTICAL);
					this.messageLineView.setTextColor(android.R.color.black);

					if (this.adapter != null) {
						this.adapter.addCustomView(position, "no_items", this.messageLineView); // add after the header when available
					}
				} else {
					this.removeEmptyMessage();
				}
			} catch (Exception e) {
				this.logger.error(e);
			}
		} else {
			// remove no items layout
			this.removeEmptyMessage();
		}

		{
			// The loaded collection replaces the activity's copy and that of the activity's
			// collection fragment, whose header is then refreshed.
			this.collectionActivity.collection = requestData.collection;

			if (this.collectionActivity.collectionFragment != null) {
				this.collectionActivity.collectionFragment.collection = this.collectionActivity.collection;
				this.collectionActivity.collectionFragment.updateHeader();
			}
		}

		// stop refreshing
		this.swipeRefreshLayout.setRefreshing(false);
		// Loading ends on success here and on failure in onItemsLoadFailed.
		this.collectionActivity.hideLoading();

		// re-attach
		this.collectionListener.reattach();

		// Cleared after the first result; set in onCreate.
		if (this.initialLoad) {
			this.initialLoad = false;
		}

		// Update the toolbar after the distance may have changed
		new Handler().postDelayed(new Runnable() {
			// After 150 ms, takes the distance of the first item at or after the current position
			// and refreshes the toolbar even when no item is found.
			@Override
			public void run() {
				int position = PeldarexCollectionFragment.this.collectionListener.getCurrentPosition();
				PeldarexDiscoverItem currentDiscoveryItem = null;
				// Skips non-item entries; with a header at 0, a collection at 1 and an item at 2,
				// the item's distance is used.
				while ((currentDiscoveryItem == null || !(currentDiscoveryItem instanceof PeldarexItem)) && position < PeldarexCollectionFragment.this.adapter.getItemCount()) {
					currentDiscoveryItem = PeldarexCollectionFragment.this.adapter.getItem(position++);
				}
				if (currentDiscoveryItem != null && currentDiscoveryItem instanceof PeldarexItem) {
					PeldarexCollectionFragment.this.lastDistance = ((PeldarexItem)currentDiscoveryItem).getDistance();
				}

				if(PeldarexCollectionFragment.this.collectionActivity != null) {
					((ShpCollectionActivity)PeldarexCollectionFragment.this.collectionActivity).updateToolbar();
				}
			}
		}, 150);
	}

	/**
	 * Errors only stop the spinner and loading indicator; shown items and messages stay as they
	 * are.
	 */
	@Override
	public void onItemsLoadFailed(Throwable error) {
		// ignore errors
		this.swipeRefreshLayout.setRefreshing(false);
		this.collectionActivity.hideLoading();
	}

	/**
	 * Order matters: the request is reset before refreshFilters so a new load starts, and a new
	 * layout manager and helper drop the old scroll state.
	 */
	@Override
	public void onRefresh() {
		if(this.itemsVisible == false) {
			this.removeEmptyMessage();
		}

		this.updateItemsVisibility();

		// reset (source) position
		this.getTracker().reset();
		this.swipeRefreshLayout.setRefreshing(true);
		this.collectionActivity.showLoading();

		// reset status
		this.adapter.reset();

		// refresh
		((CollectionItemsRequest)this.request).reset();
		// Triggers the new load with the current filter data.
		this.refreshFilters();

		// Init the GridLayoutManager, set span count and add the layout manager to the GridView
		this.layoutManager = new StaggeredGridLayoutManager(this.spanCount, StaggeredGridLayoutManager.VERTICAL);
		// A fresh layout manager starts the grid again from the top.
		this.recyclerView.setLayoutManager(this.layoutManager);

		// set scroll listener
		this.collectionListener = new ScrollPositionHelper(this);
		this.collectionListener.attach();

		if(this.collectionActivity != null) {
			this.collectionActivity.updateToolbar();
		}
	}

	/**
	 * Creates empty filter data on demand, including after all filters were removed.
	 */
	public PeldarexFilterData getFilterData() {
		if (this.filterData == null) {
			this.filterData = new PeldarexFilterData();
		}
		return this.filterData;
	}

	/**
	 * Tracker with a new TrackingSource, created on first use.
	 */
	private Tracker getTracker() {
		if (this.tracker == null) {
			this.tracker = new Tracker<>(new TrackingSource());
		}
		return this.tracker;
	}

	@Override
	public void onStart() {
		super.onStart();

		// Reports a page view on each start with a fixed page name and a path template whose
		// placeholders are left unfilled.
		PeldarexApplication.getAnalytics().trackPage("Service/Rubrikenmaerkte/Rubrikenmaerkteueberblick", "/selection/<selectionId>/<page number>/");
	}

	/**
	 * Implemented by the host to react to the tag bar: toggle loading, show the filter bar, and
	 * take back filter data, or null when all filters are removed.
	 */
	public interface CollectionFragmentCallbacks {

		void showLoading();

		void returnFilterResult(PeldarexFilterData filterData);

		void showFilterBar();

		void hideLoading();
	}
}
