/*
 * Shows a user's items in a staggered grid with pull-to-refresh. onCreateView builds the list,
 * picks the item storage (the retained fragment's on recreation, otherwise new), hands that
 * storage to an items controller that reports back through onItemsLoaded and onLoadError, attaches
 * the adapter after the first layout, and starts paging. Load results switch between the empty
 * view and the list and stop the refresh spinner. onResume reloads with clearing. onRefresh resets
 * paging, adapter tracking and the controller, then rebuilds the layout manager and paging
 * controller. The storage reference is saved into the retained fragment when instance state is
 * saved.
 */
package com.peldarex.android.ui.profile;

import itemloading.DefaultItemsController;
import itemloading.ItemsLoader;

import common.BaseItemsFragment;

import actions.ShpockActionRouter;

import com.peldarex.android.ui.profile.ActionItemListener;
import com.peldarex.android.ui.profile.ItemClickListener;
import itemlist.ItemsAdapter;
import itemlist.ItemsPagingController;

import paging.PagingState;

import com.peldarex.android.ui.profile.ItemViewHelper;

import app.resources5.MessageBroadcasts;
import utils.Logging;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.peldarex.android.R;
import com.peldarex.android.PeldarexItemsStorage;
import com.peldarex.android.ui.DiscoverItemStorageRetainedFragment;
import com.peldarex.android.ui.item.ShpItemActivity;
import com.peldarex.elisa.core.entity.PeldarexAction;
import com.peldarex.elisa.core.entity.User;
import com.peldarex.elisa.core.entity.item.ActionItem;
import com.peldarex.elisa.core.entity.item.DiscoverItem;
import com.peldarex.elisa.core.entity.item.Item;

import app.compat.SchedulerProvider;

import services.LoadItemService;

import analytics.Analytics;

import decorations.SpacingItemDecoration;

import sorting.DefaultSortOrder;

import io.reactivex.disposables.b_2;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

public class ShpUserProfileItemsFragment extends BaseItemsFragment<DefaultItemsController> implements ItemsPagingController.Callback, ItemsLoader.Listener<ItemsLoader.LoadResult>, SwipeRefreshLayout.OnRefreshListener {

    public static final int defaultOffset = 0;


    //region Variables
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Span count derived from the screen orientation in onCreateView. It is used for the grid, the
     * spacing decoration and the layout manager rebuilt in onRefresh.
     */
    public int columnCount;
    /**
     * checkEmptyState returns early while this is null. The item click handler reads its id, so it
     * must be set before any item can be clicked.
     */
    public User user;


    /**
     * Created lazily by getPaginationState. onPause and onRefresh set its page and sortOrder to
     * -1.
     */
    public PagingState<Object> paginationState;

    public View emptyView;

    /**
     * Optional hook, called as the last step of onRefresh.
     */
    public RefreshCallback refreshCallback;
    @Inject
    public Analytics analytics;
    @Inject
    public SchedulerProvider itemsRepository;
    @Inject
    public LoadItemService userRepository;

    public final Logging.Logger logger = new Logging.Logger("ShpUserProfileItemsFragment");

    /**
     * Passed to the items controller and disposed in onDestroy, so subscriptions the controller
     * adds to it end with the fragment.
     */
    public final b_2 disposables = new b_2(0);

    /**
     * Opens the item screen with the item id, its props and this profile's user id as extras, then
     * reports the click with its adapter position.
     */
    public final ItemClickListener itemClickListener = new ItemClickListener() {
        @Override
        public final void onItemClick(Item item, View view, int position) {
            ShpUserProfileItemsFragment fragment = ShpUserProfileItemsFragment.this;
            Intent intent = new Intent(fragment.requireActivity(), ShpItemActivity.class);
            intent.putExtra("com.peldarex.android.itemObject", item.getId());
            intent.putExtra("com.peldarex.android.itemShubiPropsObject", item.getShubiProps());
            intent.putExtra("go_back_to_user_profile", fragment.user.id);
            fragment.startActivity(intent);
            fragment.onItemClicked(position, item);
        }
    };

    /**
     * Supplies the adapter with a constant source label, the view's position from the current
     * layout manager, and the item stored in the view's tag.
     */
    public final ItemViewHelper<DiscoverItem> itemViewHelper = new ItemViewHelper<DiscoverItem>() {
        @Override
        public final String getSource(DiscoverItem item) {
            return "user_profile";
        }

        @Override
        public final int getPosition(View view) {
            return ShpUserProfileItemsFragment.this.recyclerView.getLayoutManager().getPosition(view);
        }

        @Override
        public final DiscoverItem getItem(View view) {
            return (DiscoverItem) view.getTag(2131364234);
        }
    };

    public final ActionItemListener itemActionListener = new ActionItemListener() {
        @Override
        public final void onActionItemClick(ActionItem item, int position) {
            // Only the list is copied. The PeldarexAction objects are shared, so the source
            // parameter is written into the item's own actions and stays set on later clicks.
            ArrayList<PeldarexAction> actions = new ArrayList<>(item.getActions());
            // tag actions without an explicit source as coming from an action item
            for (PeldarexAction action : actions) {
                HashMap parameters = action.parameters;
                // Only a missing source is filled in; a source the action already carries is kept.
                if (parameters.get("source") == null) {
                    parameters.put("source", "action_item");
                }
            }
            ShpockActionRouter router = ShpockActionRouter.getInstance();
            ShpUserProfileItemsFragment fragment = ShpUserProfileItemsFragment.this;
            router.route(fragment.requireActivity(), actions);
            fragment.onItemClicked(position, item);
        }
    };
    //endregion

    //region Callbacks
    public interface ProfileHost {
        public void onItemsReloaded();

        public void hideProgress();
    }

    public interface RefreshCallback {
        void onRefreshRequested();
    }
    //endregion

    //region Callback BaseItemsFragment
    @Override
    public final RecyclerView getRecyclerView() {
        return recyclerView;
    }

    @Override
    public final int getColumnCount() {
        return columnCount;
    }
    //endregion

    //region Pagination
    @Override
    public final void setSortOrder(int sortId) {
        // The new order is stored first so the reload picks it up. Passing false keeps the current
        // items during the reload.
        getPaginationState().sortOrder = sortId;
        reloadItems(false);
    }

    /**
     * Creates the state on first use with the default sort order, so callers never receive null.
     */
    public final PagingState<Object> getPaginationState() {
        if (paginationState == null) {
            paginationState = new PagingState<>(new DefaultSortOrder());
        }
        return paginationState;
    }

    /**
     * Does nothing until onCreateView has created pagingController. The controller's sort order is
     * copied in before loading, so a reload always uses the order the paging controller currently
     * holds.
     */
    public final void reloadItems(boolean clearCurrent) {
        if (pagingController != null) {
            getPaginationState().sortOrder = pagingController.getSortOrder();
            getPaginationState().load(null, clearCurrent);
        }
    }
    //endregion

    //region Override Method

    @Override
    public final ItemViewHelper<DiscoverItem> getAdapterItemHelper() {
        return itemViewHelper;
    }
    //endregion

    @Override
    public final void onScrollPositionChanged(RecyclerView recyclerView, int position) {

    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {

    }

    @Override
    public final void checkEmptyState() {
        // Nothing is decided until the profile user is known.
        if (user == null) {
            return;
        }

        // The empty view is shown only when the controller is idle and the storage holds zero
        // items. A non-empty result leaves visibility unchanged here. With no controller at all,
        // the host activity is finished.
        if (itemsController != null) {
            if (!((DefaultItemsController) itemsController).isLoading()) {
                if (((DefaultItemsController) itemsController).storage.getCount() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }
        } else {
            requireActivity().finish();
        }
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final ViewGroup llV = (ViewGroup) inflater.inflate(2131559001, container, false);

        FragmentActivity activity = requireActivity();

        this.columnCount = MessageBroadcasts.getColumnCount(activity, getResources().getConfiguration().orientation);

        this.setupRecyclerView(llV.findViewById(R.id.recyclerView));

        swipeRefreshLayout = llV.findViewById(R.id.swipe_container);
        swipeRefreshLayout.setColorSchemeResources(2131099825);
        swipeRefreshLayout.setOnRefreshListener(this);
        this.emptyView = llV.findViewById(R.id.empty_view);

        // create/reuse layoutManager

        layoutManager = new StaggeredGridLayoutManager(this.columnCount, LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        this.initPaging();

        // On recreation the items come from the retained fragment, if it still holds some. On a
        // first start a fresh storage is used.
        if (savedInstanceState != null) {
            DiscoverItemStorageRetainedFragment f = getRetainedFragment();

            if (f != null && f.items != null) {
                this.setItems(f.items);
            }
        } else {
            this.setItems(new PeldarexItemsStorage<>());
        }


        // The controller is created once and registers this fragment as its listener, which is how
        // load results and errors reach onItemsLoaded and onLoadError.
        if (itemsController == null) {
            itemsController = new DefaultItemsController(this.userRepository, this.disposables, itemsRepository);
            itemsController.listeners.add(this);
        }

        // Covers recreation without usable retained items. Afterwards the controller and the
        // adapter share this same storage instance.
        if (items == null) {
            this.setItems(new PeldarexItemsStorage<>());
        }
        ((DefaultItemsController) itemsController).storage = items;

        // create/reuse adapter
        adapter = new ItemsAdapter(requireActivity(), items, itemClickListener, itemActionListener, null, null, null, null,
                this.itemsController.getLayoutMode(), this.analytics, null, false);

        // The adapter is attached only after the first layout pass. The listener removes itself
        // first so it runs once, and the empty check then sees the attached state.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                recyclerView.setAdapter(adapter);

                checkEmptyState();
            }
        });

        recyclerView.addItemDecoration(new SpacingItemDecoration(requireContext(), this.columnCount));

        // Started last, once the layout manager, adapter and storage are in place, because it
        // drives loading through this fragment's callbacks.
        pagingController = new ItemsPagingController(this);
        pagingController.start();

        swipeRefreshLayout.setProgressViewOffset(true, 60, 200);

        return llV;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    @Override
    public final void onPause() {
        // These resets are overwritten in part on resume: reloadItems copies sortOrder from the
        // paging controller before loading.
        getPaginationState().page = -1;
        getPaginationState().sortOrder = -1;

        super.onPause();
    }

    @Override
    public final void onRefresh() {
        // Order matters: paging state is reset and the spinner shown, then the reload with
        // clearing is requested. Adapter contents and view tracking are cleared and the controller
        // reset before the host is told and the empty state checked.
        getPaginationState().page = -1;
        getPaginationState().sortOrder = -1;
        swipeRefreshLayout.setRefreshing(true);

        reloadItems(true);

        if (adapter != null) {
            // Resets the view and position tracking, so items seen before the refresh are tracked
            // again afterwards.
            adapter.viewTracker.reset();
            adapter.clearItems();
            adapter.notifyDataSetChanged();
            adapter.trackedPositions.clear();
            adapter.lastTrackedPosition = 0;
        }

        if (itemsController != null) {
            ((DefaultItemsController) itemsController).reset();
        }

        if (getActivity() instanceof ProfileHost) {
            ((ProfileHost) requireActivity()).onItemsReloaded();
        }

        checkEmptyState();

        // A fresh layout manager with the same span count replaces the old one, dropping any
        // scroll state.
        layoutManager = new StaggeredGridLayoutManager(this.columnCount, LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        this.initPaging();

        // A new paging controller replaces the old one, so reloadItems and setSortOrder act on it
        // from here on.
        pagingController = new ItemsPagingController(this);
        pagingController.start();

        if (refreshCallback != null) refreshCallback.onRefreshRequested();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Every resume reloads and clears the current items, including the first resume after
        // onCreateView.
        reloadItems(true);
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Keeps the current storage in the retained fragment so onCreateView can restore it after
        // recreation. Exceptions here are caught so they never escape onSaveInstanceState.
        try {
            DiscoverItemStorageRetainedFragment f = getRetainedFragment();

            if (f != null)
                f.items = items;
        } catch (Exception e) {
            this.logger.getClass();
        }

    }

    //region Callback ItemsLoader.Listener
    @Override
    public final void onItemsLoaded(@NonNull ItemsLoader.LoadResult loadResult) {
        // Hides the host's progress only when the host activity implements ProfileHost.
        if (getActivity() instanceof ProfileHost) {
            ((ProfileHost) requireActivity()).hideProgress();
        }

        if (adapter != null) {
            adapter.updateLoadResult(loadResult);
        }

        swipeRefreshLayout.setRefreshing(false);
        // A count of zero shows the empty view. Any other count shows the list and hides the empty
        // view, which checkEmptyState never does.
        if (loadResult.count == 0) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onLoadError(@NonNull Throwable throwable) {
        if (getActivity() instanceof ProfileHost) {
            ((ProfileHost) requireActivity()).hideProgress();
        }
        swipeRefreshLayout.setRefreshing(false);
        // Any load error shows the empty view and hides the list, even if items were already
        // loaded.
        emptyView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }
    //endregion

    @Override
    public final int getAdapterItemCount() {
        // Returns 0 until onCreateView has created the adapter.
        return adapter != null ? adapter.getItemCount() : 0;
    }
}
