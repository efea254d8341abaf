/*
 * Shows a pull-to-refresh list of stream items backed by a StreamAdapter, with an optional banner
 * ad that slides out while the user scrolls down and back in when scrolling up or after scrolling
 * pauses. refreshStream builds a fresh adapter, wires this fragment as its loading listener and
 * starts the first load. onScroll asks the adapter for more once the last row is visible, and the
 * loading callbacks toggle the spinner, footer and empty view. A broadcast receiver registered in
 * onCreate and removed in onDestroy reacts to push and tab messages. Item taps dispatch the item's
 * actions and report it read to the server.
 */
package com.peldarex.android.ui.stream.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.bumptech.glide.manager.i;
import com.mopub.mobileads.MoPubView;
import com.peldarex.android.ActionDispatcher;
import com.peldarex.android.AdSettings;
import com.peldarex.android.R;
import com.peldarex.android.PeldarexApplication;
import com.peldarex.android.entity.PeldarexAction;
import com.peldarex.android.entity.PeldarexStreamItem;
import com.peldarex.android.events.StreamNotificationReadEvent;
import com.peldarex.android.network.NetworkError;
import com.peldarex.android.network.ResponseCallback;
import com.peldarex.android.ui.ShpBaseFragment;
import com.peldarex.android.ui.customviews.ShpMessageLineView;
import com.peldarex.android.ui.myshpocktab.registry.TabRegistry;
import com.peldarex.android.ui.stream.adapter.StreamAdapter;
import com.peldarex.android.utils.AppUtils;
import com.peldarex.android.utils.LogUtils;

import java.util.ArrayList;

public final class StreamFragment extends ShpBaseFragment implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener, i, StreamAdapter.LoadingListener {
	/**
	 * Tag passed to every StreamAdapter this fragment creates and used in onDestroy to cancel
	 * pending requests under it.
	 */
	private String requestTag = "gap.streamfragment";
	/**
	 * Dispatches on the message from AppUtils.getMessage: "push_received" (case-insensitive)
	 * reloads the stream, "gap.tab.2" stops ad autorefresh and "gap.tab.3" restarts it; other
	 * messages are ignored and any exception is only logged.
	 */
	private BroadcastReceiver messageReceiver = new BroadcastReceiver(){

		@Override
		public final void onReceive(Context context, Intent intent) {
			try {
				String message = AppUtils.getMessage(intent);
				if ("push_received".equalsIgnoreCase(message)) {
					StreamFragment.this.refreshStream();
				} else if ("gap.tab.2".equals(message)) {
					if (StreamFragment.this.adView != null) {
						StreamFragment.this.adView.setAutorefreshEnabled(false);
					}
				} else if ("gap.tab.3".equals(message) && StreamFragment.this.adView != null) {
					StreamFragment.this.adView.setAutorefreshEnabled(true);
				}
				return;
			}
			catch (Exception e) {
				LogUtils.Logger logger = StreamFragment.this.logger;
				LogUtils.error("error at parsing message: ");
				return;
			}
		}
	};
	/**
	 * firstVisibleItem from the previous onScroll call; comparing the new value against it gives
	 * the scroll direction.
	 */
	private int lastFirstVisibleItem;
	/**
	 * Replaced on each refreshStream, so code holding an older reference has to compare it against
	 * this field before using it.
	 */
	StreamAdapter adapter;
	MoPubView adView;
	/**
	 * Set true when the slide-out animation ends and false when the slide-in ends, so a slide-in
	 * only starts after a slide-out has finished.
	 */
	boolean adShown;
	/**
	 * True while either slide animation runs; onScroll starts no new animation until an animation
	 * listener clears it.
	 */
	boolean animating;
	public TabRegistry tabRegistry;
	/**
	 * Used to delay showAdRunnable while scroll events keep arriving.
	 */
	private Handler handler;
	private Runnable showAdRunnable;
	private Animation slideOutAnimation;
	private Animation slideInAnimation;
	private View footerView;
	private ShpMessageLineView noItemsView;
	private ListView listView;
	SwipeRefreshLayout refreshLayout;

	public StreamFragment() {
		this.lastFirstVisibleItem = 0;
		this.adShown = false;
		this.animating = false;
		this.handler = new Handler();
		// slides the ad back in once scrolling has stopped
		this.showAdRunnable = new Runnable(){

			@Override
			public final void run() {
				if (StreamFragment.this.adView != null && StreamFragment.this.slideInAnimation != null && !StreamFragment.this.animating) {
					if (StreamFragment.this.adShown) {
						StreamFragment.this.adView.startAnimation(StreamFragment.this.slideInAnimation);
					}
				}
			}
		};

	}

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Both animations last 400 ms and keep their end state through fillAfter, so after a
		// slide-out the ad stays off screen until the slide-in runs.
		this.slideInAnimation = AnimationUtils.loadAnimation((Context)this.getActivity(), R.anim.push_bottom_in);
		this.slideOutAnimation = AnimationUtils.loadAnimation((Context)this.getActivity(), R.anim.push_bottom_out);
		this.slideInAnimation.setDuration(400);
		this.slideOutAnimation.setDuration(400);
		this.slideInAnimation.setFillAfter(true);
		this.slideOutAnimation.setFillAfter(true);
		this.slideInAnimation.setAnimationListener(new Animation.AnimationListener(){

			@Override
			public final void onAnimationEnd(Animation animation) {
				StreamFragment.this.adShown = false;
				StreamFragment.this.animating = false;
			}

			@Override
			public final void onAnimationRepeat(Animation animation) {
			}

			@Override
			public final void onAnimationStart(Animation animation) {
			}
		});
		this.slideOutAnimation.setAnimationListener(new Animation.AnimationListener(){

			@Override
			public final void onAnimationEnd(Animation animation) {
				StreamFragment.this.adShown = true;
				StreamFragment.this.animating = false;
			}

			@Override
			public final void onAnimationRepeat(Animation animation) {
			}

			@Override
			public final void onAnimationStart(Animation animation) {
			}
		});
		// Registered here and unregistered in onDestroy, so the receiver lives for the whole
		// fragment, not just while its view exists.
		try {
			AppUtils.registerReceiver(this.messageReceiver);
			return;
		}
		catch (Exception e) {
			LogUtils.Logger logger = this.logger;
			LogUtils.error("error at unregistering: ");
			return;
		}
	}

	@Override
	public final void onSaveInstanceState(Bundle bundle) {
		bundle.putLong("state_last_saved_instance_timestamp", System.currentTimeMillis());
		// Reads adapter.items, so the adapter must already exist (onCreateView creates it);
		// onCreateView reads the copy back under the same key.
		ArrayList arrayList = new ArrayList(this.adapter.items);
		bundle.putParcelableArrayList("state_stream_items", arrayList);
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();
		// adView is only set when ads are enabled, so it may be null here.
		if (this.adView != null) {
			this.adView.destroy();
		}
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		try {
			// A failure to cancel is logged and the rest of the teardown still runs.
			PeldarexApplication.getNetworkClient().cancelRequests(this.requestTag);
		}
		catch (Exception e) {
			this.logger.logException(e);
		}
		try {
			AppUtils.unregisterReceiver(this.messageReceiver);
		}
		catch (Exception e) {
			LogUtils.Logger logger = this.logger;
			LogUtils.error("error at unregistering: ");
		}
		if (this.listView != null) {
			this.listView.setAdapter(null);
		}
		// Removes this fragment from the registry's listeners, but only if a registry was assigned
		// and its list exists.
		if (this.tabRegistry != null) {
			TabRegistry registry = this.tabRegistry;
			if (registry.listeners != null) {
				registry.listeners.remove(this);
			}
		}
	}

	/**
	 * Drops the current items by building a new adapter and shows the spinner before loading. The
	 * listener is attached before loadMore so the first batch's onItemsLoaded or onLoadingStopped
	 * reaches this fragment. Errors are only logged.
	 */
	public final void refreshStream() {
		try {
			this.adapter = new StreamAdapter((Context)this.getActivity(), this.requestTag);
			this.onLoadingStarted();
			this.listView.setAdapter(this.adapter);
			this.adapter.listener = this;
			this.adapter.loadMore();
			this.listView.setOnScrollListener(this);
			return;
		}
		catch (Exception e) {
			LogUtils.Logger logger = this.logger;
			LogUtils.error("failed refreshing notifications: ");
			return;
		}
	}

	private void hideLoading() {
		// Stops the swipe spinner and hides the footer (8 is View.GONE); does nothing until
		// onCreateView has set both views.
		if (this.refreshLayout != null && this.footerView != null) {
			this.refreshLayout.setRefreshing(false);
			this.footerView.setVisibility(8);
		}
	}

	@Override
	public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
		View view = layoutInflater.inflate(R.layout.stream_fragment, viewGroup, false);
		this.refreshLayout = (SwipeRefreshLayout)view.findViewById(R.id.pull_refresh_stream);
		this.refreshLayout.setColorSchemeResources(R.color.peldarex_green_transparent, R.color.peldarex_green_transparent, R.color.peldarex_green_transparent, R.color.peldarex_green_transparent);
		this.refreshLayout.setOnRefreshListener(new StreamFragment$6(this));
		this.noItemsView = (ShpMessageLineView)view.findViewById(R.id.stream_no_items_view);
		this.noItemsView.setMessageTitle(this.getString(R.string.stream_no_items_title));
		this.noItemsView.setMessageSubtitle(this.getString(R.string.stream_no_items_subtitle));
		this.noItemsView.setMessageBody(this.getString(R.string.stream_no_items_message));
		// With a saved bundle, the items stored by onSaveInstanceState go into the new adapter and
		// the empty view is hidden without any network load.
		this.adapter = new StreamAdapter((Context)this.getActivity(), this.requestTag);
		this.adapter.listener = this;
		if (bundle != null) {
			ArrayList arrayList = bundle.getParcelableArrayList("state_stream_items");
			this.adapter.setItems(arrayList);
			this.hideEmptyView();
		}
		this.listView = (ListView)view.findViewById(R.id.stream_list);
		this.listView.setOnItemClickListener(this);
		this.listView.setAdapter(this.adapter);
		this.listView.setOnScrollListener(this);
		this.footerView = view.findViewById(R.id.stream_footer_loader);
		// The banner is set up only when AdSettings allows ads; otherwise adView stays null and
		// the ad-related methods check for that before use.
		if (AdSettings.isAdsEnabled(this.getContext(), true)) {
			this.adView = (MoPubView)view.findViewById(R.id.stream_ad_view);
			// Chooses between two ad unit ids based on AppUtils.useAlternativeAdUnit; the chosen
			// id is logged.
			String string = AppUtils.useAlternativeAdUnit() ? "YOUR_ALTERNATIVE_MOPUB_AD_UNIT_ID" : "YOUR_MOPUB_AD_UNIT_ID";
			this.adView.setAdUnitId(string);
			LogUtils.Logger logger = this.logger;
			LogUtils.debug("ads stream uid " + string);
			this.adView.setBannerAdListener(new StreamFragment$7(this));
			// Location and keywords are applied before loadAd so the first ad request carries
			// them.
			this.updateAdTargeting();
			this.adView.loadAd();
		}
		return view;
	}

	@Override
	public final void onViewCreated(View view, Bundle bundle) {
		// Only a fresh start loads from the network; a restored bundle already filled the adapter
		// in onCreateView.
		if (bundle == null) {
			this.refreshStream();
		}
	}

	private void hideEmptyView() {
		this.noItemsView.setVisibility(8);
	}

	@Override
	public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// slide the ad out while scrolling down and back in while scrolling up
		if (!this.animating) {
			// A smaller first visible index than last time means scrolling up, so the ad slides
			// back in if it was slid out. A larger one means scrolling down, so it slides out if
			// it is still shown. An equal index starts nothing.
			if (this.lastFirstVisibleItem > firstVisibleItem) {
				if (this.adShown) {
					this.adView.startAnimation(this.slideInAnimation);
					this.animating = true;
				}
			} else if (this.lastFirstVisibleItem < firstVisibleItem && !this.adShown && this.adView != null) {
				this.adView.startAnimation(this.slideOutAnimation);
				this.animating = true;
			}
		}
		// Each scroll event reschedules showAdRunnable, so it fires only after 600 ms without
		// scroll events, longer than the 400 ms animations.
		this.handler.removeCallbacks(this.showAdRunnable);
		this.handler.postDelayed(this.showAdRunnable, 600);
		this.lastFirstVisibleItem = firstVisibleItem;
		// True when the last visible row is the last item. For example, first 10, visible 5, total
		// 15 gives 15 >= 15 and 5 <= 15, so more items are requested. An empty list (0, 0, 0) also
		// qualifies, and loadMore is called again on each scroll callback while the end stays
		// visible.
		boolean reachedEnd = firstVisibleItem + visibleItemCount >= totalItemCount && visibleItemCount <= totalItemCount;
		if (reachedEnd) {
			try {
				this.adapter.loadMore();
			}
			catch (Exception e) {
				LogUtils.Logger logger = this.logger;
				LogUtils.error("Failed loading more: ");
				return;
			}
		}
	}

	@Override
	public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
	}

	@Override
	public final void onLoadingStarted() {
		if (this.refreshLayout != null && this.footerView != null) {
			// The spinner is turned on through the layout's message queue rather than inline, and
			// the footer loader is shown (0 is View.VISIBLE); both steps are skipped before
			// onCreateView.
			this.refreshLayout.post(new StreamFragment$5(this));
			this.footerView.setVisibility(0);
		}
	}

	@Override
	public final void onItemsLoaded(int count) {
		this.hideLoading();
		// A count of 0 shows the empty view and any other count hides it; the spinner and footer
		// are hidden either way.
		if (count == 0) {
			this.noItemsView.setVisibility(0);
		} else {
			this.hideEmptyView();
		}
	}

	@Override
	public final void onLoadingStopped() {
		this.hideLoading();
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		try {
			// The click position is shifted down by one to get the adapter index; for example,
			// position 3 reads item 2.
			final int itemIndex = position - 1;
			// Captured so the network callback below can tell whether refreshStream has replaced
			// the adapter in the meantime.
			final StreamAdapter clickedAdapter = this.adapter;
			final PeldarexStreamItem peldarexStreamItem = clickedAdapter.getStreamItem(itemIndex);
			try {
				// A tracking failure is logged and does not stop the tap from being handled.
				PeldarexApplication.getTracker().trackEvent("Notification Stream", "Notification Stream Item Tapped", null, null);
			}
			catch (Exception e) {
				this.logger.logException(e);
			}
			try {
				// Actions are copied, tagged with source=news and dispatched only while the
				// fragment is attached and the item has actions; a failure here still lets the
				// read update below run.
				ArrayList arrayList = new ArrayList(peldarexStreamItem.getActions());
				if (!this.isDetached() && !arrayList.isEmpty()) {
					for (PeldarexAction peldarexAction : (ArrayList<PeldarexAction>) arrayList) {
						peldarexAction.addParam("source", "news");
					}
					ActionDispatcher.getInstance().dispatch(arrayList, this.getActivity());
				}
			}
			catch (Exception e) {
				LogUtils.Logger logger = this.logger;
				LogUtils.error("failed executing actions ");
			}
			// Only unread items are reported to the server. On success the row takes the returned
			// read flag, and on error it is set back to unread.
			if (!peldarexStreamItem.isRead()) {
				PeldarexApplication.getNetworkClient().markStreamItemRead(peldarexStreamItem.getId(), new ResponseCallback() {
					@Override
					public final void onSuccess(Object result) {
						// The result must be a Boolean, and its value is unboxed below.
						Boolean read = (Boolean) result;
						if (StreamFragment.this.adapter == clickedAdapter) {
							// Applies only while the clicked adapter is still current, so the
							// index never refers to a list loaded by a later refreshStream.
							clickedAdapter.setItemRead(itemIndex, read.booleanValue());
						}
					}

					@Override
					public final void onError(NetworkError networkError) {
						if (StreamFragment.this.adapter == clickedAdapter) {
							clickedAdapter.setItemRead(itemIndex, false);
						}
					}
				});
				return;
			}
		}
		catch (Exception e) {
			LogUtils.Logger logger = this.logger;
			LogUtils.error("failed updating item:");
			return;
		}
	}

	@Override
	public final void onHiddenChanged(boolean hidden) {
		if (this.adView != null) {
			// Ad autorefresh runs only while the fragment is visible, and targeting is refreshed
			// on each visibility change.
			this.adView.setAutorefreshEnabled(!hidden);
			this.updateAdTargeting();
		}
	}

	private void updateAdTargeting() {
		// Location and keywords are read even without a banner but are applied only when adView
		// exists.
		Location location = AppUtils.toLocation(PeldarexApplication.getLocationProvider().getLastLocation());
		String keywords = AdSettings.getKeywords();
		if (this.adView != null) {
			this.adView.setLocation(location);
			this.adView.setKeywords(keywords);
		}
	}

	@com.b.a.h_2
	public final void onStreamNotificationRead(StreamNotificationReadEvent event) {
		LogUtils.Logger logger = this.logger;
		LogUtils.debug("onStreamNotificationRead: " + event.itemId);
		// Marks the item with the event's id as read in the current adapter, if one exists.
		if (this.adapter != null) {
			this.adapter.setItemRead(event.itemId, true);
		}
	}
}
