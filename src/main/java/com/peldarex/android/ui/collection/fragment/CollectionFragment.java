/*
 * Shows one collection's items in a staggered grid and loads them page by page as the user scrolls
 * or pulls to refresh. The host activity must implement CollectionCallbacks; it supplies the
 * collection, its id, tag and filter query, and is told when data is requested and when loading
 * ends. onCreate builds a CollectionPresenter once and registers this fragment as its load
 * listener, so results come back through onLoadSuccess or onLoadFailed. Those callbacks fill the
 * adapter, show an empty-state header when nothing was found, stop the refresh spinner and, after
 * the first success, load ad keywords and then native ads. Scroll distance hides or shows the
 * activity's bottom navigation bar, and onSaveInstanceState writes bundle keys that onCreate and
 * onCreateView read back.
 */
package com.peldarex.android.ui.collection.fragment;

import app.main.base.component.AppComponent;
import app.main.base.di.resolver.ComponentResolver;
import app.main.base.rx.SchedulerProvider;
import app.core.base.shared.images.icons.IconLoader;
import app.main.common.ActionRouter;
import app.main.common.AdManager;
import app.main.common.ads.AdLoaderListener;
import app.ads.AdRequestConfigurator;
import app.main.common.ads.LoadedAd;
import app.main.common.ads.NativeAdLoader;
import app.main.common.ads.keywords.AdKeywordsRepository;
import app.main.common.data.collection.CollectionPresenter;
import app.main.common.data.collection.loading.CollectionLoadListener;
import app.main.common.data.collection.loading.CollectionResponse;
import app.main.common.listing.paging.Paginator;
import app.main.common.listing.paging.PagingStrategy;
import app.main.common.listing.paging.filter.BaseFilterSource;
import app.main.common.listing.paging.filter.source.FilterSource;
import app.main.common.ui.collection.CollectionAdapter;
import app.main.common.ui.collection.EndlessScrollHelper;
import app.main.common.ui.collection.OnActionItemClickListener;
import app.main.common.ui.collection.OnCollectionClickListener;
import app.main.common.ui.collection.OnItemClickListener;
import app.main.common.ui.collection.OnShopWindowClickListener;
import app.discover3.GridSpacingItemDecoration;
import app.main.common.ui.filter.source.CollectionFilterSource;
import app.main.common.ui.filter.source.SelectionFilterSource;
import app.resources5.MessageBroadcasts;
import com.peldarex.android.utils.Logger;

import extensions.IconLoadersKt;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.peldarex.android.R;
import com.peldarex.android.core.common.entity.item.DiscoverItem;
import com.peldarex.android.PeldarexApplication;
import com.peldarex.android.PeldarexItemsStorage;
import com.peldarex.android.entity.PeldarexActionItem;
import com.peldarex.elisa.core.entity.User;
import com.peldarex.android.entity.PeldarexCollection;
import com.peldarex.android.entity.PeldarexItem;
import com.peldarex.android.entity.PeldarexShopWindowItem;
import com.peldarex.android.proseller.ShopWindowActivity;
import com.peldarex.android.ui.DiscoverItemStorageRetainedFragment;
import com.peldarex.android.ui.PeldarexItemsFragment;
import com.peldarex.android.ui.collection.CollectionActivity;
import com.peldarex.android.ui.customviews.ShpBottomNavigationBar;
import com.peldarex.android.ui.customviews.ShpMessageLineView;
import com.peldarex.android.ui.item.ShpItemActivity;
import com.peldarex.android.ui.search.entity.PeldarexFilterData;
import com.peldarex.elisa.core.entity.PeldarexAction;
import com.peldarex.elisa.core.entity.PeldarexGeoPosition;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.SingleSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

/*
* Fragment showing the items of a collection in a staggered grid
 */
public class CollectionFragment extends PeldarexItemsFragment<CollectionPresenter> implements EndlessScrollHelper.Callback,
    CollectionLoadListener, SwipeRefreshLayout.OnRefreshListener, AdLoaderListener {

  /**
   * Taken from the host in onCreate and replaced by the bundled copy when state is restored; this
   * object is what requestPage hands to the paginator.
   */
  public PeldarexCollection collection;

  /**
   * Created on demand by getFilterData; onAttach copies the host's query into it, and loadMore
   * hands it to the presenter before each page.
   */
  public PeldarexFilterData filterData;

  /**
   * Assigned in onAttach from the resolved AppComponent, as are the other injected fields below.
   */
  @Inject public AdManager adManager;

  /**
   * Created on demand and rebound to this fragment as listener by getAdHelper.
   */
  public NativeAdLoader adHelper;

  public Paginator pagination;
  /**
   * Variables needed for the BottomNavigationBar
   */
  public int scrollUpDistance;
  /**
   * Running totals of vertical scroll in one direction, kept by onScrolled; each direction resets
   * the other, and 150 pixels in either direction toggles the bar.
   */
  public int scrollDownDistance;

  /**
   * Looked up from the activity on resume or on first scroll; onSaveInstanceState sets it to null
   * so the next lookup finds the view of the current activity.
   */
  public ShpBottomNavigationBar bottomNavigationBar;

  /**
   * The host activity, set in onAttach; onAttach throws if the host does not implement the
   * interface.
   */
  public CollectionCallbacks callbacks;

  /**
   * Empty-state header added to the adapter by onLoadSuccess; null whenever no such header is
   * shown.
   */
  public ShpMessageLineView messageLineView;

  public SwipeRefreshLayout swipeRefreshLayout;
  /**
   * Last page passed to onPageChanged; as an int field it starts at 0, so the first onCreateView
   * replays page 0, and only -1 skips that replay.
   */
  public int currentPage;
  /**
   * The tag of the fragment
   */
  public String tag;

  /**
   * The necessary columnCount for the grid view. The amount of included columns
   */
  public int columnCount;

  /**
   * Logger
   */
  public Logger.ClassLogger logger;

  /**
   * True from onCreate until the first successful page arrives.
   */
  public boolean loading = false;

  @Inject public Provider<AdRequestConfigurator> adRequestProvider;

  @Inject public SchedulerProvider schedulers;

  @Inject public IconLoader serviceHelper;

  /**
   * Contract the host activity must fulfil: it provides the collection, its id, tag and filter
   * query, and is notified when a page is requested, when loading finishes and when the first page
   * carries the collection.
   */
  public interface CollectionCallbacks {
    void onDataRequested();

    @NonNull
    String getCollectionId();

    void onLoadFinished();

    PeldarexCollection getCollection();

    String getTag();

    @NonNull
    String getFilterQuery();

    void onCollectionChanged(PeldarexCollection collection);
  }

  /**
   * Tag and logger are fixed per instance, so log lines are prefixed with the class name.
   */
  public CollectionFragment() {
    this.tag = CollectionFragment.class.getSimpleName();
    this.logger = Logger.create(this.tag);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Services are pulled from the component by hand here; the injected fields are usable only
    // after this runs.
    AppComponent injector = (AppComponent) ComponentResolver.getComponent(this);
    this.adManager = injector.adManagerProvider.get();
    this.adRequestProvider = injector.adRequestConfiguratorProvider;
    this.schedulers = injector.schedulerProviderProvider.get();
    this.serviceHelper = IconLoadersKt.provideIconLoader();
    if (context instanceof CollectionCallbacks) {
      this.callbacks = (CollectionCallbacks)context;
      // getFilterData creates the filter data if needed, so the host's query is stored before
      // onCreate builds the presenter.
      getFilterData().setQuery(callbacks.getFilterQuery());
    } else {
      throw new NullPointerException("Activity must be instance of CollectionFragment callbacks!");
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A CollectionFilterSource is used only inside CollectionActivity with a non-empty collection
    // id; any other host or an empty id gets a SelectionFilterSource.
    if (getActivity() instanceof CollectionActivity && !callbacks.getCollectionId().isEmpty()) {
      filterSource = new CollectionFilterSource(this);
    } else {
      filterSource = new SelectionFilterSource(this);
    }

    // A restored fragment keeps the location saved with it; a fresh one uses the location
    // provider's last known position.
    PeldarexGeoPosition position = savedInstanceState != null
        ? savedInstanceState.getParcelable("currentLocation")
        : PeldarexApplication.getLocationProvider().getLastPosition();
    collection = callbacks.getCollection();
    // The fragment is retained, so on a configuration change the existing presenter survives and
    // this fragment is not added as a listener twice.
    if (presenter == null) {
      presenter =
          new CollectionPresenter(getContext(), collection, callbacks.getTag(), position, callbacks.getCollectionId());
      presenter.listeners.add(this);
    }
    loading = true;
    // The key "getPeldarexCollection()" is a literal string and must match the one written in
    // onSaveInstanceState.
    if (savedInstanceState == null || savedInstanceState.getParcelable("getPeldarexCollection()") == null) {
      setItemsStorage(new PeldarexItemsStorage());
    } else {
      // Falls back to a fresh storage when nothing could be restored, so itemsStorage is non-null
      // when onCreateView builds the adapter.
      restoreItemsStorage();
      if (itemsStorage == null) {
        setItemsStorage(new PeldarexItemsStorage());
      }
      collection = savedInstanceState.getParcelable("getPeldarexCollection()");
    }
    // Keeps this instance, and with it the presenter, paginator and loaded state, across
    // configuration changes.
    setRetainInstance(true);
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.collection_staggered, container, false);
    // Column count depends on the current orientation and drives the layout manager, the spacing
    // decoration and getColumnCount.
    columnCount =
        MessageBroadcasts.getColumnCount(getActivity(), getResources().getConfiguration().orientation);
    setRecyclerView((RecyclerView) rootView.findViewById(R.id.collection_staggered_grid_view));
    swipeRefreshLayout = rootView.findViewById(R.id.collection_staggered);
    swipeRefreshLayout.setColorSchemeResources(R.color.going_green);
    swipeRefreshLayout.setOnRefreshListener(this);
    layoutManager = new StaggeredGridLayoutManager(columnCount, StaggeredGridLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(layoutManager);
    setupRecyclerView();
    if (savedInstanceState != null && savedInstanceState.getParcelable("getPeldarexCollection()") != null) {
      restoreItemsStorage();
      collection = savedInstanceState.getParcelable("getPeldarexCollection()");
      if (!adKeywordsLoading) {
        loadAdKeywords();
      }
    }
    if (itemsStorage == null) {
      setItemsStorage(new PeldarexItemsStorage());
    }
    // A new adapter is built for every view over the same itemsStorage, so items loaded earlier
    // reappear after the view is recreated.
    adapter = new CollectionAdapter(getActivity(), itemsStorage, itemClickListener, collectionClickListener,
        actionItemClickListener, shopWindowClickListener, null,
        null, getFilterData(), serviceHelper, null, false);
    // One-shot layout listener: it removes itself first so the body runs once, then attaches the
    // adapter and requests the first page only after the grid has been laid out.
    recyclerView.getViewTreeObserver()
        .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
          @Override
          public void onGlobalLayout() {
            recyclerView.getViewTreeObserver()
                .removeOnGlobalLayoutListener(this);
            recyclerView.setAdapter(adapter);
            loadMore();
          }
        });
    if (currentPage != -1) {
      onPageChanged(currentPage);
    }
    int spacing = getResources().getDimensionPixelSize(R.dimen.item_card_component_spacing);
    recyclerView.addItemDecoration(new GridSpacingItemDecoration(columnCount, spacing, spacing, spacing));
    // Until this helper exists requestPage returns without requesting, so page requests made
    // before this point have no effect.
    scrollPositionHelper = new EndlessScrollHelper(this);
    scrollPositionHelper.start();
    // The spinner stays visible until onLoadSuccess or onLoadFailed turns it off; the offset
    // places the indicator between 60 and 200 pixels from the top.
    swipeRefreshLayout.setRefreshing(true);
    swipeRefreshLayout.setProgressViewOffset(true, 60, 200);
    return rootView;
  }

  /**
   * Sets the paginator's page, requests it without a reload, then records the page so the next
   * onCreateView can replay it.
   */
  @Override
  public void onPageChanged(int page) {
    getPagination().currentPage = page;
    requestPage(false);
    currentPage = page;
  }

  @Override
  public FilterSource getFilterSource() {
    return this.filterSource;
  }

  @Override
  public RecyclerView getRecyclerView() {
    return recyclerView;
  }

  /**
   * State 1 is dragging, which stops any running bar animation; state 0 is idle, which while
   * resumed replaces a pending hide with a new one 3000 ms later.
   */
  @Override
  public void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {
    if (bottomNavigationBar == null) {
      return;
    }
  
    if (scrollState == 1) {
      bottomNavigationBar.cancelAnimation();
    } else if (scrollState == 0 && isResumed()) {
      bottomNavigationBar.cancelPendingHide();
      ShpBottomNavigationBar bnb = bottomNavigationBar;
      bnb.handler.postDelayed(bnb.hideRunnable, 3000);
    }
  }

  @Override
  public void onFirstItemVisible() {

  }

  @Override
  public void onItemVisible(int page) {

  }

  @Override
  public void onLoadMoreStarted() {

  }

  @Override
  public void onLastItemVisible() {

  }

  @Override
  public int getColumnCount() {
    return this.columnCount;
  }

  @Override
  public int getItemCount() {
    // Delegates to the adapter, so this may be called only after onCreateView has created it.
    return adapter.getItemCount();
  }

  /**
   * The presenter reads the latest filter data first; the host hears of a request only when the
   * presenter reports that a next page was started.
   */
  @Override
  public void loadMore() {
    presenter.filterData = getFilterData();
    if (presenter.loadNextPage()) {
      callbacks.onDataRequested();
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Ads are released and the loader's listener is dropped so nothing calls back into a destroyed
    // view; any exception is logged so teardown continues.
    try {
      adapter.releaseNativeAds();
      NativeAdLoader adHelper = getAdHelper();
      adHelper.ads.clear();
      adHelper.listener = null;
    } catch (Exception e) {
      this.logger.error(e);
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    if (bottomNavigationBar != null) {
      bottomNavigationBar.cancelAnimation();
    }
  }

  @Override
  public void onPause() {
    // Pending page requests are cancelled before the fragment pauses.
    getPagination().cancel();
    super.onPause();
  }

  @Override
  public void onRefresh() {
    // reload clears everything and starts loading again; the paginator is then asked for the
    // current page with the reload flag set.
    reload();
    requestPage(true);
  }

  @Override
  public void onResume() {
    if (!hasResumed) {
      removeMessageLine();
    }
    super.onResume();
    // Every resume asks the paginator again with the reload flag set, then makes sure the bottom
    // bar is visible.
    requestPage(true);
    if (bottomNavigationBar == null) {
      bottomNavigationBar = getActivity().findViewById(R.id.bottom_navigation_bar);
    }
    bottomNavigationBar.showIfHidden();
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    // bottomNavigationBar is nulled so it is looked up again on the next resume or scroll.
    super.onSaveInstanceState(outState);
    bottomNavigationBar = null;
    try {
      saveItemsStorage();
      DiscoverItemStorageRetainedFragment discoverStorageFragment = getDiscoverItemStorageFragment();
      CollectionAdapter tmpAdapter = adapter;
      if (discoverStorageFragment != null && tmpAdapter != null) {
        // Native ads are handed to the retained storage fragment so onFilterDataLoaded can restore
        // them into the next adapter.
        discoverStorageFragment.nativeAds = tmpAdapter.nativeAds;
      }

      outState.putParcelable("getPeldarexCollection()", collection);
      PeldarexGeoPosition currentPosition = presenter.location;
      // An empty position is stored when the presenter has none, so onCreate always finds a
      // location under this key after a successful save.
      if (currentPosition == null) {
        currentPosition = new PeldarexGeoPosition();
      }
      outState.putParcelable("currentLocation", currentPosition);
      // If any earlier step throws, the catch logs it and the remaining entries are not written.
      outState.putParcelable("recyclerview_collection_fragment",
          recyclerView.getLayoutManager()
              .onSaveInstanceState());
    } catch (Exception e) {
      this.logger.error(e);
    }
  }

  /**
   * Lazily creates the filter data, so callers never receive null.
   */
  public PeldarexFilterData getFilterData() {
    if (this.filterData == null) {
      this.filterData = new PeldarexFilterData();
    }
    return this.filterData;
  }

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    // The lookup here uses the activity, so scroll events must arrive while the fragment is
    // attached.
    if (bottomNavigationBar == null) {
      bottomNavigationBar = getActivity().findViewById(R.id.bottom_navigation_bar);
    }
    // Example: scrolling down by 100 and then by 60 gives scrollDownDistance 160, which is above
    // 150 and hides a visible bar. A dy of 0 takes the else branch and resets the downward total.
    if (dy > 0) {
      scrollUpDistance = 0;
      scrollDownDistance += dy;
      if (scrollDownDistance > 150
          && !bottomNavigationBar.hidden) {
        bottomNavigationBar.hide();
      }
    } else {
      scrollDownDistance = 0;
      // Upward scrolls have negative dy, so this total goes negative; for instance two moves of
      // -80 give -160, which is below -150 and shows a hidden bar.
      scrollUpDistance += dy;
      if (scrollUpDistance < -150
          && bottomNavigationBar.hidden) {
        bottomNavigationBar.show();
      }
    }
  }

  /**
   * Created on first use with a default PagingStrategy; the same instance serves requestPage,
   * onPageChanged and the cancel calls.
   */
  public final Paginator getPagination() {
    if (pagination == null) {
      this.pagination = new Paginator<>(new PagingStrategy());
    }

    return pagination;
  }

  /**
   * Clearing the flag lets the next successful load or restored view fetch the keywords again.
   */
  @Override
  public void resetAdKeywords() {
    this.adKeywordsLoading = false;
  }

  /**
   * Loads the ad keywords and then sets up the native ads of the adapter.
   */
  public final void loadAdKeywords() {
    if (adManager.areAdsEnabled(getContext(), false)) {
      // The flag is set before subscribing, so the calls from each onLoadSuccess start no second
      // fetch. Errors are swallowed and leave the flag set, so no retry happens until
      // resetAdKeywords.
      adKeywordsLoading = true;
      AdKeywordsRepository keywordsRepository = adManager.keywordsRepository;
      Single<String> keywordsSingle = keywordsRepository.getAppAdKeywordsSingle()
          .map(keywordsRepository::getAdKeywordsString);
      // Keywords are fetched on the io scheduler and delivered on the ui scheduler; AutoDispose
      // ends the subscription with the fragment's lifecycle.
      SingleSubscribeProxy<String> subscribeProxy = keywordsSingle.subscribeOn(schedulers.io()).observeOn(schedulers.ui())
          .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)));
      subscribeProxy.subscribe(this::onFilterDataLoaded, error -> { });
    }
  }

  /**
   * Clears the loaded items and ads and starts loading the collection again.
   */
  public void reload() {
    if (!hasResumed) {
      removeMessageLine();
    }
    // Order matters: pending requests are cancelled and items, presenter state and ads are cleared
    // before loadMore, so the new first page lands in an empty adapter.
    getPagination().cancel();
    swipeRefreshLayout.setRefreshing(true);
    callbacks.onDataRequested();
    adapter.clearItems();
    presenter.reset();
    adapter.releaseNativeAds();
    DiscoverItemStorageRetainedFragment discoverStorageFragment = getDiscoverItemStorageFragment();
    // Dropping the retained ads stops onFilterDataLoaded from restoring ads that belonged to the
    // old content.
    if(discoverStorageFragment != null){
      discoverStorageFragment.nativeAds = null;
    }
    loadMore();
    // A fresh layout manager and scroll helper replace those bound to the cleared content.
    layoutManager = new StaggeredGridLayoutManager(columnCount, StaggeredGridLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(layoutManager);
    setupRecyclerView();
    scrollPositionHelper = new EndlessScrollHelper(this);
    scrollPositionHelper.start();
  }

  /**
   * Does nothing when there is no adapter or no header; otherwise removes the header and clears
   * the reference.
   */
  public final void removeMessageLine() {
    CollectionAdapter adapter = this.adapter;
    if (adapter != null) {
      if (messageLineView != null) {
        adapter.removeHeaderView(messageLineView);
        messageLineView = null;
      }
    }
  }

  /**
   * Callback after loading failed
   *
   */
  @Override
  public void onLoadFailed(Throwable error) {
    // Items already shown are kept; only the spinner stops and the host is told loading ended.
    swipeRefreshLayout.setRefreshing(false);
    callbacks.onLoadFinished();
  }

  public final void requestPage(boolean reload) {
    // Returns without requesting until onCreateView has created the scroll helper.
    if (scrollPositionHelper == null) {
      return;
    }
  
    // The page comes from the scroll helper, so the helper, not the field currentPage, decides
    // which page is requested.
    getPagination().currentPage = scrollPositionHelper.getCurrentPage();
    getPagination().request(collection, reload);
  }

  /**
   * Called when a page of the collection has been loaded.
   *
   * @param response new response object which contains all the new data
   */
  @Override
  public void onLoadSuccess(Object response) {
    CollectionResponse stuff = (CollectionResponse) response;
    CollectionAdapter adapter = this.adapter;
    adapter.addItems(stuff);
    // The empty-state header is built only when the adapter holds nothing after adding this page;
    // otherwise any earlier header is removed.
    if (adapter.getSize()
        .intValue() == 0) {
      try {
        if (adapter.getSize()
            .intValue() == 0) {
          if (messageLineView != null) {
            removeMessageLine();
          }

          String messageTitle = getResources().getString(R.string.buy_overview_no_items_found_1);
          String messageSubtitle = getResources().getString(R.string.buy_overview_no_items_found_2);
          // A non-empty query switches both texts to their search variants and shows the search
          // hint.
          if (!TextUtils.isEmpty(getFilterData().query)) {
            messageTitle = getActivity().getResources()
                .getString(R.string.buy_overview_no_items_found_search_1);
            messageSubtitle = getActivity().getResources()
                .getString(R.string.buy_overview_no_items_found_search_2);
          }

          boolean hasMovedAlready = messageLineView != null;
          messageLineView = new ShpMessageLineView(getActivity());
          messageLineView.searchHintView.setVisibility(!TextUtils.isEmpty(getFilterData().query) ? View.VISIBLE
              : View.GONE);
          messageLineView.setMessageTitle(messageTitle);
          messageLineView.setMessageSubtitle(messageSubtitle);
          messageLineView.setMessageBody((String) null);

          LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                  ViewGroup.LayoutParams.WRAP_CONTENT);
          params.setMargins(0, getResources().getDimensionPixelSize(R.dimen.message_line_view_margin_top_selections), 0,
                  getResources().getDimensionPixelSize(R.dimen.message_line_view_margin_bottom));

          final int padding = getResources().getDimensionPixelSize(R.dimen.message_line_view_padding);
          messageLineView.setPadding(padding, padding, padding, padding);
          messageLineView.setLayoutParams(params);
          messageLineView.setOrientation(LinearLayout.VERTICAL);
          messageLineView.setTextColor(android.R.color.black);

          if (adapter != null) {
            // The header goes to index 1 instead of 0 when a message view existed before this one
            // was created.
            adapter.addHeaderView(hasMovedAlready ? 1 : 0, "no_items", messageLineView);
          }
        } else {
          removeMessageLine();
        }
      } catch (Exception e) {
        logger.error(e);
      }
    } else {
      removeMessageLine();
    }

    // Keywords, and then native ads, are loaded after the first successful page; the flag stops
    // later pages from starting another fetch.
    if (!adKeywordsLoading) {
      this.loadAdKeywords();
    }

    // An offset of 0 marks the first page, and only that page reports its collection to the host.
    if (stuff.offset == 0) {
      callbacks.onCollectionChanged(stuff.collection);
    }
    swipeRefreshLayout.setRefreshing(false);
    callbacks.onLoadFinished();
    // Clears the initial-load flag set in onCreate.
    if (loading) {
      this.loading = false;
    }
  }

  /**
   * Receives the keyword string from loadAdKeywords, starts native ad loading in the adapter with
   * the shared loader, then puts back any ads kept by the retained storage fragment.
   */
  public final void onFilterDataLoaded(String keywords) {
    String categoryId = this.adManager.categoryId;
    CollectionAdapter adapter = this.adapter;
    if (adapter != null) {
      adapter.loadNativeAds("/AD_NETWORK_ID/selections-banner-native", keywords, categoryId, getAdHelper(),
          adRequestProvider, schedulers);
      DiscoverItemStorageRetainedFragment discoverStorageFragment = getDiscoverItemStorageFragment();
      Map<Integer, Pair<LoadedAd, Object>> map =
          discoverStorageFragment != null ? discoverStorageFragment.nativeAds : null;
      if (map != null) {
        adapter.restoreNativeAds(map);
      }
    }
  }

  /**
   * Synchronized lazy creation; the listener is set again on every call because onDestroyView
   * clears it.
   */
  @NonNull
  public final synchronized NativeAdLoader getAdHelper() {
    if (adHelper == null) {
      NativeAdLoader helper = new NativeAdLoader();
      adHelper = helper;
      helper.listener = this;
    }
    adHelper.listener = this;
    return adHelper;
  }

  public OnCollectionClickListener collectionClickListener = new OnCollectionClickListener() {
    @Override
    public void onCollectionClick(PeldarexCollection collection, int position) {
      // Opens the clicked collection with fresh, empty filter data and a fixed source tag, then
      // tracks the click.
      Intent intent = CollectionActivity.createIntentWithSource(getActivity(), collection, new PeldarexFilterData(),
              "selection_item");
      startActivity(intent);
      trackItemClick(collection, position);
    }
  };

  public OnActionItemClickListener actionItemClickListener = new OnActionItemClickListener() {
    @Override
    public void onActionItemClick(PeldarexActionItem item, int position) {
      // The list is copied, but the action objects are shared, so the default "source" parameter
      // is also added to the item's own actions; an existing source is kept.
      ArrayList<PeldarexAction> actions = new ArrayList(item.getActions());
      for(PeldarexAction action: actions) {
        if (action.parameters.get("source") == null) {
          action.parameters.put("source", "action_item");
        }
      }
      ActionRouter.getInstance().handleActions(actions, getActivity());
      trackItemClick(item, position);
    }
  };

  public OnShopWindowClickListener shopWindowClickListener = new OnShopWindowClickListener() {
    @Override
    public void onShopWindowClick(PeldarexShopWindowItem item, int position) {
      // A shop window opens only when the item has an owner, but the click is tracked in either
      // case.
      User shopOwner = item.getShopOwner();
      if (shopOwner != null) {
        Intent intent = new Intent(getActivity(), ShopWindowActivity.class);
        intent.putExtra("extra_user_id", shopOwner.getId());
        getActivity().startActivity(intent);
      }
      trackItemClick(item, position);
    }
  };

  public OnItemClickListener itemClickListener = new OnItemClickListener() {
    @Override
    public void onItemClick(PeldarexItem item, View view, int position) {
      Intent intent = new Intent(getActivity(), ShpItemActivity.class);
      intent.putExtra("com.peldarex.android.itemObject", (Parcelable) item);
      // Window transitions are cleared before the scene transition, and the shared element name
      // "itemImage" plus the item id is also passed as an extra so the item screen can use the
      // same name.
      Window window = getActivity().getWindow();
      window.setSharedElementsUseOverlay(false);
      window.setEnterTransition(null);
      window.setExitTransition(null);
      ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
              getActivity(), view.findViewById(R.id.itemImage), "itemImage" + item.getId());
      intent.putExtra("sharedElementName", "itemImage" + item.getId());
      getActivity().startActivity(intent, options.toBundle());
      trackItemClick(item, position);
    }
  };
  
  /**
   * Placeholder used until onCreate picks a real filter source: zero top offset and new empty
   * filter data on every call.
   */
  public FilterSource defaultFilterSource =
      new BaseFilterSource() {
        @Override
        public int getTopOffset(View view) {
          return 0;
        }

        @Override public PeldarexFilterData getFilterData() {
          return new PeldarexFilterData();
        }
      };

  public FilterSource filterSource = defaultFilterSource;

  /**
   * While false, onResume and reload remove the empty-state header first.
   */
  public boolean hasResumed = false;

  public RecyclerView recyclerView;

  public CollectionAdapter adapter;

  public EndlessScrollHelper scrollPositionHelper;

  /**
   * Set by loadAdKeywords and cleared only by resetAdKeywords.
   */
  public boolean adKeywordsLoading = false;

  public void setRecyclerView(RecyclerView recyclerView) {
    this.recyclerView = recyclerView;
  }

  /** Keeps the staggered columns from swapping items around while scrolling. */
  public void setupRecyclerView() {
    layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
  }

  /**
   * Every item shown here is reported with the same source, "collection".
   */
  @Override
  public String getItemSource(DiscoverItem item) {
    return "collection";
  }
}
