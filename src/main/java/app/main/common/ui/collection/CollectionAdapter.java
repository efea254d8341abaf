/*
 * Adapter positions list the header views first, then the entries. A position p below the header
 * count shows headerViews[p], and any later one shows items[p minus the header count]. addItems
 * either replaces the entries (a page at offset 0) or appends them, with the matching notify call.
 * Header views can be inserted or removed at any time and shift the entries by one. Entry cards
 * are built in code as an image over a title and filled with Glide. A click is routed by the
 * entry's runtime type to one of four listeners, any of which may be null.
 */
package app.main.common.ui.collection;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.Glide;
import com.peldarex.android.PeldarexItemsStorage;
import com.peldarex.android.R;
import com.peldarex.android.entity.PeldarexActionItem;
import com.peldarex.android.entity.PeldarexCollection;
import com.peldarex.android.entity.PeldarexDiscoverItem;
import com.peldarex.android.entity.PeldarexItem;
import com.peldarex.android.entity.PeldarexShopWindowItem;
import com.peldarex.android.ui.search.entity.PeldarexFilterData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Provider;

import app.ads.AdRequestConfigurator;
import app.core.base.shared.images.icons.IconLoader;
import app.main.base.rx.SchedulerProvider;
import app.main.common.ads.LoadedAd;
import app.main.common.ads.NativeAdLoader;
import app.main.common.data.collection.loading.CollectionResponse;

/**
 * The cards of a collection list in a staggered grid: header views (full width, in the order
 * they were added) and then the loaded items, collections, action cards and shop windows, each
 * handed to its click listener. Native ads are a stand-in: none are loaded.
 */
public class CollectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header rows get a full-span frame, and all other rows get an entry card.
     */
    private static final int TYPE_HEADER = 1;

    private static final int TYPE_ENTRY = 2;

    public final Activity activity;

    public final PeldarexItemsStorage itemsStorage;

    public final OnItemClickListener itemClickListener;

    public final OnCollectionClickListener collectionClickListener;

    public final OnActionItemClickListener actionItemClickListener;

    public final OnShopWindowClickListener shopWindowClickListener;

    public final PeldarexFilterData filterData;

    public final IconLoader iconLoader;

    public final boolean showHeader;

    public final List<PeldarexDiscoverItem> items = new ArrayList<>();

    public final List<View> headerViews = new ArrayList<>();

    /**
     * Kept parallel to headerViews: each insert and removal touches both lists at the same index,
     * so the tag at i belongs to the view at i.
     */
    public final List<String> headerTags = new ArrayList<>();

    /** The native ads loaded per list position (none: ads are a stand-in). */
    public Map<Integer, Pair<LoadedAd, Object>> nativeAds = new HashMap<>();

    public CollectionAdapter(Activity activity, PeldarexItemsStorage itemsStorage,
                             OnItemClickListener itemClickListener,
                             OnCollectionClickListener collectionClickListener,
                             OnActionItemClickListener actionItemClickListener,
                             OnShopWindowClickListener shopWindowClickListener,
                             Object carouselClickListener, Object bannerClickListener,
                             PeldarexFilterData filterData, IconLoader iconLoader,
                             Object headerView, boolean showHeader) {
        this.activity = activity;
        this.itemsStorage = itemsStorage;
        this.itemClickListener = itemClickListener;
        this.collectionClickListener = collectionClickListener;
        this.actionItemClickListener = actionItemClickListener;
        this.shopWindowClickListener = shopWindowClickListener;
        this.filterData = filterData;
        this.iconLoader = iconLoader;
        this.showHeader = showHeader;
    }

    /** The number of loaded entries, headers left out. */
    public Integer getSize() {
        return items.size();
    }

    public void addItems(CollectionResponse response) {
        // A page at offset 0 is a first page and replaces everything loaded before it.
        if (response.offset == 0) {
            items.clear();
        }
        // Taken after any clear, so for an appended page it is where its first entry lands. With 2
        // headers and 40 entries, a next page of 20 is reported as inserted at positions 42 to 61.
        int start = headerViews.size() + items.size();
        items.addAll(response.items);
        if (response.offset == 0) {
            // A replaced list may differ in length and content, so the whole set is invalidated
            // rather than a range.
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(start, response.items.size());
        }
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public void addHeaderView(int index, String tag, View view) {
        // The index is clamped to 0..header count, so a larger index appends and a negative one
        // inserts at the top. For example, index 5 with 2 headers inserts at 2.
        int position = Math.max(0, Math.min(index, headerViews.size()));
        headerViews.add(position, view);
        headerTags.add(position, tag);
        notifyItemInserted(position);
    }

    public void removeHeaderView(View view) {
        // A view that is not present gives -1 and nothing changes.
        int position = headerViews.indexOf(view);
        if (position >= 0) {
            headerViews.remove(position);
            headerTags.remove(position);
            notifyItemRemoved(position);
        }
    }

    /** Ad stand-in: no native ads are requested. */
    public void loadNativeAds(String adUnitId, String keywords, String categoryId, NativeAdLoader loader,
                              Provider<AdRequestConfigurator> adRequestProvider, SchedulerProvider schedulers) {
    }

    public void restoreNativeAds(Map<Integer, Pair<LoadedAd, Object>> ads) {
        // The given map is copied, so later changes to the caller's map leave the adapter's map as
        // it is.
        nativeAds = new HashMap<>(ads);
    }

    public void releaseNativeAds() {
        nativeAds.clear();
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position < headerViews.size() ? TYPE_HEADER : TYPE_ENTRY;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // The full-span params let a header stretch across every column of the staggered grid
            // instead of taking one column.
            FrameLayout frame = new FrameLayout(parent.getContext());
            StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setFullSpan(true);
            frame.setLayoutParams(params);
            return new RecyclerView.ViewHolder(frame) { };
        }
        // onBindViewHolder reads the image as child 0 and the title as child 1, so the order of
        // the addView calls must stay.
        LinearLayout card = new LinearLayout(parent.getContext());
        card.setOrientation(LinearLayout.VERTICAL);
        card.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView image = new ImageView(parent.getContext());
        image.setId(R.id.itemImage);
        image.setAdjustViewBounds(true);
        card.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView title = new TextView(parent.getContext());
        card.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(card) { };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position < headerViews.size()) {
            FrameLayout frame = (FrameLayout) holder.itemView;
            // A recycled frame may still hold another header, so it is emptied first.
            frame.removeAllViews();
            View header = headerViews.get(position);
            // A view can have only one parent. A header still attached to another frame, for
            // example after its row was rebound elsewhere, is detached first, or addView would
            // throw an IllegalStateException.
            if (header.getParent() instanceof ViewGroup) {
                ((ViewGroup) header.getParent()).removeView(header);
            }
            frame.addView(header);
            return;
        }
        int index = position - headerViews.size();
        PeldarexDiscoverItem entry = items.get(index);
        LinearLayout card = (LinearLayout) holder.itemView;
        ImageView image = (ImageView) card.getChildAt(0);
        ((TextView) card.getChildAt(1)).setText(entry.getTitle());
        // The URL is used only when the entry has a default media item.
        String url = entry.getDefaultMediaItem() != null ? entry.getDefaultMediaUrl() : null;
        if (url != null) {
            Glide.with(image).load(url).into(image);
        } else {
            // Clearing cancels any Glide load still running for this recycled image, so an earlier
            // entry's picture can't arrive late; the drawable is then dropped.
            Glide.with(image).clear(image);
            image.setImageDrawable(null);
        }
        // The click passes the index among the loaded entries, fixed at bind time, not the adapter
        // position, so headers are not counted.
        card.setOnClickListener(view -> onEntryClick(entry, view, index));
    }

    private void onEntryClick(PeldarexDiscoverItem entry, View view, int position) {
        // An entry that matches none of the four types, or whose listener is null, is ignored.
        // Only item clicks also receive the clicked view.
        if (entry instanceof PeldarexItem) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick((PeldarexItem) entry, view, position);
            }
        } else if (entry instanceof PeldarexCollection) {
            if (collectionClickListener != null) {
                collectionClickListener.onCollectionClick((PeldarexCollection) entry, position);
            }
        } else if (entry instanceof PeldarexActionItem) {
            if (actionItemClickListener != null) {
                actionItemClickListener.onActionItemClick((PeldarexActionItem) entry, position);
            }
        } else if (entry instanceof PeldarexShopWindowItem) {
            if (shopWindowClickListener != null) {
                shopWindowClickListener.onShopWindowClick((PeldarexShopWindowItem) entry, position);
            }
        }
    }
}
