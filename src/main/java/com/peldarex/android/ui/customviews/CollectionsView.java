/*
 * Shows a grid of collections that is filled page by page from the API client, with rows built by
 * the inner adapter. refresh and scrolling to the end of the grid both call loadNextPage, which
 * uses the adapter's row count as the offset, asks for 30 entries near the current location and
 * appends only entries the adapter does not already hold. The loading flag is the shared gate
 * between these paths: it blocks overlapping requests and is cleared on error or when a page added
 * rows. The callback is cast to CollectionsActivity so its progress bar and loading container can
 * be switched on and off. getView sizes image requests from columnCount, which updateColumnCount
 * computes from the grid's current width.
 */
package com.peldarex.android.ui.customviews;

import app.common.base.images.glide.ComponentResolver;
import app.common.core.paging.loader.Loader;
import app.common.core.paging.loader.LoaderDataSource;
import app.common.core.api.ResultCallback;
import app.common.core.api.ApiError;
import app.common.core.ui.listeners.ConstructorMarker;
import app.common.core.ui.listeners.ImageLoadListener;
import core.common.client.ui.views.CollectionsRefreshListener;
import com.peldarex.android.utils.Logger;

import imaging.HelpersKt;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.peldarex.android.R;
import com.peldarex.android.PeldarexApplication;
import com.peldarex.android.entity.PeldarexCollection;
import com.peldarex.android.entity.PeldarexItemsResultList;
import com.peldarex.android.ui.collection.CollectionsActivity;
import com.peldarex.android.core.common.entity.PeldarexGeoPosition;
import com.peldarex.glide.GlideRequest;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class CollectionsView extends LinearLayout implements GridView.OnScrollListener, CollectionsRefreshListener.Refreshable {

    /**
     * Records failures while appending a page in onSuccess.
     */
    public final Logger.ClassLogger errorLogger = Logger.getLogger(CollectionsView.class);

    /**
     * Records exceptions thrown by loadNextPage when onScroll triggers it.
     */
    public final Logger.ClassLogger scrollLogger = Logger.getLogger(CollectionsView.class);

    /**
     * Must be a CollectionsActivity when set: loadNextPage and both result handlers cast it to
     * reach the activity's progress bar, loading container and log.
     */
    public Callback callback;

    /**
     * Its items list is the grid's data, the set used to drop duplicates and, through its size,
     * the paging offset, so it must be assigned before loadNextPage runs.
     */
    public CollectionsAdapter adapter;

    /**
     * Optional; when present its spinner is stopped after every response, success or error.
     */
    public SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Only its width and horizontal padding are read, in updateColumnCount.
     */
    public GridView gridView;

    /**
     * Used by the adapter's getView to create row views, so it must be set before the grid asks
     * for rows.
     */
    public LayoutInflater inflater;

    /**
     * Set while a page is requested; stays set once a page brings no new entries
     */
    public boolean loading = false;

    /**
     * Coordinates sent with each request; replaced from the application's last good location only
     * when the adapter is empty.
     */
    public PeldarexGeoPosition currentLocation;

    // width of one grid column in pixels
    public int columnCount = 1;

    /**
     * Created on first use by getLoader; onScroll keeps its firstVisibleItem up to date.
     */
    public Loader loader;


    public CollectionsView(Context context,
                           AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Creates the loader on the first call and returns the same instance afterwards.
     */
    public Loader getLoader() {
        if (loader == null) {
            loader = new Loader<>(
                    new LoaderDataSource());
        }

        return loader;
    }

    /**
     * The value stored in columnCount is a width in pixels, not a count: the grid's inner width
     * divided by 1 in portrait or 2 in landscape, for example (1080 - 24 - 24) / 2 = 516 in
     * landscape.
     */
    public final void updateColumnCount() {
        int columns = 1;
        // two columns in landscape
        if (getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE) {
            columns = 2;
        }

        int gridViewWidth = gridView.getWidth() - gridView.getPaddingLeft()
                - gridView.getPaddingRight();

        // Integer division drops the remainder, so 1033 / 2 gives 516.
        columnCount = gridViewWidth / columns;
    }

    /**
     * Items are not cleared and loading is not reset, so this only requests the page after the
     * current rows, and does nothing while a request is pending or after an empty page.
     */
    public void refresh() {
        updateColumnCount();
        loadNextPage();
    }

    public void loadNextPage() {
        if (!loading) {

            // Set before any other work so that further onScroll calls during the request return
            // at once.
            loading = true;

            // enable loading view
            if (callback != null) {
                CollectionsActivity activity = (CollectionsActivity) callback;
                // A failure while showing the progress bar is logged and does not stop the
                // request.
                try {
                    if (activity.itemsLoadingProgressBar != null) {
                        activity.itemsLoadingProgressBar.setVisibility(View.VISIBLE);
                    }
                }
                catch (Exception ex) {
                    activity.log.error("failed enabling loading", ex);
                }
            }

            // show loader
            getLoader().load(null, false);

            // The offset is the number of rows already shown; after two full pages of 30 it is 60.
            int alreadyLoadedItemCount = adapter.getCount();

            // The location is refreshed only for the first page, so later pages reuse the same
            // coordinates unless setCurrentLocation is called in between.
            if (alreadyLoadedItemCount == 0) {
                // try to get the location
                setCurrentLocation(
                        PeldarexApplication.getApplication().getLastAvailableGoodLocation());
            }

            // get current location
            PeldarexGeoPosition location = this.currentLocation;
            if (location == null) {
                // A missing location becomes a default object, and isValid then decides whether
                // its coordinates are used.
                location = new PeldarexGeoPosition();
            }
            // Both coordinates stay 0 when no valid location is known.
            double longitude = 0;
            double latitude = 0;
            if (location.isValid()) {
                longitude = location.getLongitude();
                latitude = location.getLatitude();
            }

            // The view's tag is cast to String, so it must be a String or null; the page size is
            // fixed at 30.
            PeldarexApplication.getApiClient()
                    .loadCollections((String) getTag(),
                            // offset
                            alreadyLoadedItemCount,
                            // pageSize
                            30,
                            // longitude
                            longitude,
                            // latitude
                            latitude,
                            // callback
                            new ResultCallback() {

                                @Override
                                public void onSuccess(Object result) {
                                    PeldarexItemsResultList response = (PeldarexItemsResultList) result;
                                    // keep only entries the adapter doesn't have yet
                                    List<PeldarexCollection> newEntries = new ArrayList<>();
                                    // Entries the adapter already holds are dropped using
                                    // PeldarexCollection.equals, so overlapping pages don't
                                    // duplicate rows. contains on the LinkedList is linear, so
                                    // each page costs new items times loaded items.
                                    for (PeldarexCollection item : (List<PeldarexCollection>) response.getItems()) {
                                        if (!adapter.items.contains(item)) {
                                            newEntries.add(item);
                                        }
                                    }
                                    // The pull-to-refresh spinner stops before the new rows are
                                    // added.
                                    if (swipeRefreshLayout != null) {
                                        swipeRefreshLayout.setRefreshing(false);
                                    }
                                    try {

                                        // add new entries
                                        if (newEntries.size() > 0) {
                                            // New rows go to the end, and notifyDataSetChanged
                                            // makes the grid redraw them.
                                            adapter.items.addAll(newEntries);
                                            adapter.notifyDataSetChanged();
                                        }
                                    }
                                    catch (Exception ex) {
                                        // A failure here is only logged; the loading views below
                                        // are still hidden.
                                        errorLogger
                                                .error("error at parsing response",
                                                        ex);
                                    }

                                    if (callback != null) {
                                        // disable loading view
                                        CollectionsActivity activity = (CollectionsActivity) callback;
                                        try {
                                            // Each activity field is wrapped in its own try so
                                            // that a failure on one still lets the next indicator
                                            // be hidden.
                                            activity.loadingContainer.setVisibility(View.GONE);
                                        }
                                        catch (Exception ex) {
                                            activity.log.error("failed disabling loading", ex);
                                        }
                                    }

                                    if (callback != null) {
                                        // disable progress bar
                                        CollectionsActivity activity = (CollectionsActivity) callback;
                                        try {
                                            activity.itemsLoadingProgressBar.setVisibility(View.GONE);
                                        }
                                        catch (Exception ex) {
                                            activity.log.error("failed disabling loading", ex);
                                        }
                                    }

                                    // if there are new entries
                                    if (newEntries.size() > 0) {
                                        // With no new rows the gate stays closed, so later
                                        // onScroll and refresh calls start no further requests.
                                        loading = false;
                                    }
                                }

                                @Override
                                public void onError(ApiError error) {
                                    if (swipeRefreshLayout != null) {
                                        swipeRefreshLayout.setRefreshing(false);
                                    }
                                    if (callback != null) {
                                        // disable loading view
                                        CollectionsActivity activity = (CollectionsActivity) callback;
                                        try {
                                            activity.itemsLoadingProgressBar.setVisibility(View.GONE);
                                        }
                                        catch (Exception ex) {
                                            activity.log.error("failed disabling loading", ex);
                                        }
                                        CollectionsActivity callbackActivity = (CollectionsActivity) callback;
                                        try {
                                            callbackActivity.loadingContainer.setVisibility(View.GONE);
                                        }
                                        catch (Exception ex) {
                                            callbackActivity.log.error("failed disabling loading", ex);
                                        }
                                    }
                                    // Cleared in every case, so the next scroll to the end retries
                                    // the same offset.
                                    loading = false;
                                }

                            });

        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view,
                                     int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        getLoader().firstVisibleItem = firstVisibleItem;

        // True when the last visible row is the last item: first 20, visible 10, total 30 gives 30
        // >= 30. An empty grid (0 + 0 >= 0) also asks for a page.
        boolean loadMore = firstVisibleItem + visibleItemCount >= totalItemCount;
        if (loadMore) {
            // Exceptions are logged so they do not escape the grid's scroll callback.
            try {
                loadNextPage();
            }
            catch (Exception e) {
                scrollLogger.error("Failed loading more: ", e);
            }
        }
    }

    /**
     * Supplies grid rows from the items list, which loadNextPage's result handler changes
     * directly.
     */
    public class CollectionsAdapter extends BaseAdapter {

        /**
         * A LinkedList, so get(position) in getItem walks the list and its cost grows with the
         * position.
         */
        public List<PeldarexCollection> items = new LinkedList<>();

        /**
         * The marker argument is ignored.
         */
        public CollectionsAdapter(ConstructorMarker marker) {
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public long getItemId(int position) {
            // Every row reports the same id, 0.
            return 0;
        }

        @Override
        public PeldarexCollection getItem(int position) {
            // An out-of-range position gives null instead of an exception, and getView then
            // returns the row unchanged.
            try {
                return items.get(position);
            }
            catch (Exception e) {
                return null;
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // wrap views into a viewholder pattern, so the views don't need
            // to be searched over and over again, instead set as tag
            if (convertView == null) {
                // The row is not attached to the parent here; the grid adds it itself.
                convertView =
                        inflater.inflate(R.layout.collections_list_item, parent,
                                false);

                // Stores the four child views in the row's tag so recycled rows skip the
                // findViewById lookups.
                ViewHolder viewHolder = new ViewHolder(null);

                viewHolder.background =
                        (ImageView) convertView.findViewById(R.id.collections_item_background);

                viewHolder.countView =
                        (TextView) convertView.findViewById(R.id.collections_item_count);

                viewHolder.titleView =
                        (TextView) convertView.findViewById(R.id.collections_item_title);

                // The placeholder is not set in getView; it reaches ImageLoadListener through the
                // holder.
                viewHolder.iconPlaceholder =
                        (ImageView) convertView.findViewById(
                                R.id.collections_item_image_icon_placeholder);

                convertView.setTag(viewHolder);

            }

            ViewHolder vh = (ViewHolder) convertView.getTag();

            // A recycled row whose tag is not set to a holder is returned without binding.
            if (vh == null) {
                return convertView;
            }

            PeldarexCollection collection = getItem(position);

            if (collection == null) {
                return convertView;
            }
            String path = null;

            int imageWidth = columnCount;
            // The image height is 0.473 of the column width, truncated: width 516 gives (int)
            // 244.07 = 244.
            int imageHeight = (int) (columnCount * 0.473f);

            // The media URL is requested at the size the row displays.
            path = collection.getDefaultMediaUrl(imageWidth, imageHeight);

            // item title
            vh.titleView.setText(collection.getTitle());

            // item count
            vh.countView.setText(String.format(
                    getResources().getString(R.string.x_items),
                    collection.getItemCount()));

            // image
            GlideRequest glideRequest =
                    ComponentResolver.with(CollectionsView.this).load(path);
            glideRequest.apply(HelpersKt.defaultImageOptions());

            // The listener receives this adapter and the row's holder.
            ImageLoadListener listener = new ImageLoadListener(this, vh);
            glideRequest.listener(listener);
            // Loads the image into the row's background ImageView.
            glideRequest.into(vh.background);

            return convertView;
        }

        /**
         * Holds the child views of one row so they are found once per inflated row.
         */
        public class ViewHolder {

            public ImageView background;

            public TextView countView;

            public ImageView iconPlaceholder;

            public TextView titleView;

            public ViewHolder(ConstructorMarker marker) {
            }

        }

    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Has no methods; any implementation passed to setCallback is cast to CollectionsActivity.
     */
    public interface Callback {

    }

    /**
     * Overwritten from the application's last good location whenever a page is loaded while the
     * adapter is empty.
     */
    public void setCurrentLocation(PeldarexGeoPosition location) {
        this.currentLocation = location;
    }

}
