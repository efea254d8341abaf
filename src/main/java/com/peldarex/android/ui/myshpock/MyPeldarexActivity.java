/*
 * Hosts a pager fragment from the layout and acts on intent extras. The extras can switch the
 * page, open the subscription store, profile completion or the wallet flow, and set an inbox
 * filter. onCreate handles most extras. The wallet flow is started in onResume and cancelled in
 * onPause until onWalletFlowFinished sets its flag. onSaveInstanceState writes the three flags
 * that onCreate reads back. A reload broadcast is received between onResume and onStop, and
 * onStart reports the current page to analytics.
 */
package com.peldarex.android.ui.myshpock;

import app.common.legacy.inbox.InboxFilterViewModel;
import app.common.legacy.wallet.WalletFlowHelper;
import app.common.legacy.di.AppComponent;
import app.common.core.analytics.tracking.AnalyticsTracker;
import app.common.core.iap.IapNavigator;
import app.common.core.activity.tabs.ActivityTabsProvider;
import app.common.core.broadcast.BroadcastUtils;
import app.common.feature.myshpock.pages.NotificationStreamFragment;
import com.peldarex.android.profile.ProfileFragment;
import app.common.feature.myshpock.pages.SellingFragment;
import app.common.feature.myshpock.pages.WatchingFragment;
import app.common.legacy.ui.util.ComponentResolver;
import com.peldarex.android.core.common.entity.inbox.InboxFilter;
import app.common.legacy.inbox.filter.InboxFilter.InboxSubfilter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.peldarex.android.R;
import com.peldarex.android.PeldarexApplication;
import com.peldarex.android.iap.entity.IAPFlowType;
import com.peldarex.android.ui.ShpBasicActivity;
import com.peldarex.android.ui.myshpocktab.ShpMyPeldarexFragment;
import com.peldarex.android.ui.profile.ProfileCompletionActivity;
import com.peldarex.elisa.core.entity.wallet.WalletContext;

import java.util.ArrayList;

import javax.inject.Inject;

import kotlin.Unit;

/**
 * Hosts the My Peldarex pager and runs one-shot navigations from intent extras. Subscription store,
 * wallet and inbox filter are each guarded by a flag kept in saved state, so a recreated activity
 * does not repeat them.
 */
public class MyPeldarexActivity
		extends ShpBasicActivity {

	public boolean subscriptionNavigated = false;
	public boolean walletNavigated = false;
	public boolean inboxNavigated = false;

	@Inject
	public ViewModelProvider.Factory viewModelFactory;
	public ShpMyPeldarexFragment myPeldarexFragment;
	@Inject
	public WalletFlowHelper walletFlowHelper;

	/**
	 * Ignores broadcasts without extras. When logged out it rebuilds the fragment's views;
	 * otherwise it forwards a "myshpock_reload_data" broadcast.
	 */
	public final BroadcastReceiver reloadReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null && intent.getExtras() != null) {
				ShpMyPeldarexFragment fragment = myPeldarexFragment;
				if (fragment != null) {
					if (!PeldarexApplication.application.sessionManager.isLoggedIn()) {
						fragment.initViews();
					} else {
						BroadcastUtils.send(PeldarexApplication.application, "myshpock_reload_data", null);
					}
				}
			}
		}
	};

	/**
	 * Opens the INBOX page with the filter names that onCreate turns into an InboxFilter; a null
	 * or empty subfilter means none.
	 */
	@NonNull
	public static Intent createIntent(@NonNull Context context,
			@NonNull String inboxFilter,
			@Nullable String inboxSubfilter) {
		Intent intent = new Intent(context, MyPeldarexActivity.class);
		intent.putExtra("extra_go_to_page", MyPeldarexActivity.MyPeldarexPage.INBOX);
		intent.putExtra("inbox_filter", inboxFilter);
		intent.putExtra("inbox_subfilter", inboxSubfilter);
		return intent;
	}

	/**
	 * Passed to walletFlowHelper.start as the finish callback; returns Unit to fit a Kotlin
	 * function type. Setting the flag stops onResume from starting the flow again.
	 */
	public final Unit onWalletFlowFinished() {
		walletNavigated = true;
		return Unit.INSTANCE;
	}

	/**
	 * Maps enum ordinals 0–3 to the same pager index (INBOX→0, PROFILE→3) and any other ordinal to
	 * 0. Null does nothing, and so does a missing fragment or pager.
	 */
	public final void goToPage(MyPeldarexActivity.MyPeldarexPage page) {
		if (page == null) {
			return;
		}

		int ordinal = page.ordinal();
		int pageNumber;
		if (ordinal != 0) {
			if (ordinal == 1) {
				pageNumber = 1;
			} else if (ordinal == 2) {
				pageNumber = 2;
			} else if (ordinal != 3) {
				pageNumber = 0;
			} else {
				pageNumber = 3;
			}
		} else {
			pageNumber = 0;
		}

		ShpMyPeldarexFragment fragment = this.myPeldarexFragment;
		if (fragment != null && fragment.viewPager != null) {
			fragment.viewPager.setCurrentItem(pageNumber);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			// Request 8890 is handled here without calling super. A rated item id is sent as a
			// local broadcast only when the "reload_and_remove_rate_item" feature is enabled.
			case 8890:
				if (resultCode == Activity.RESULT_OK) {
					String ratedItemId = data.getStringExtra("rated_item_id");
					if (ratedItemId != null) {
						PeldarexApplication ai = PeldarexApplication.application;
						if (BroadcastUtils.isFeatureEnabled("reload_and_remove_rate_item") &&
								ai != null) {
							Intent intent1 = new Intent("com.peldarex.android.messages");
							intent1.putExtra("message", "reload_and_remove_rate_item");
							intent1.putExtra("string", ratedItemId);
							LocalBroadcastManager.getInstance(ai).sendBroadcast(intent1);
						}
					}
				}
				break;
			default:
				super.onActivityResult(requestCode, resultCode, data);
				break;
		}

		// Switch to the page requested by the result, if any
		if (data != null && data.getExtras() != null &&
				data.hasExtra("extra_go_to_page")) {
			goToPage((MyPeldarexActivity.MyPeldarexPage) data.getSerializableExtra("extra_go_to_page"));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Dependencies are resolved before super.onCreate, so they are already set when fragments
		// are restored there.
		AppComponent component = (AppComponent) ComponentResolver.resolve(this);
		viewModelFactory = component.viewModelFactoryProvider.get();
		walletFlowHelper = component.walletFlowHelper();

		super.onCreate(savedInstanceState);

		setContentView(R.layout.myshpock_activity);
		// May be null, which is why every use checks it.
		myPeldarexFragment = (ShpMyPeldarexFragment) getSupportFragmentManager().findFragmentById(R.id.myshpock_fragment);

		if (getIntent() != null && getIntent().getExtras() != null) {
			if (getIntent().hasExtra("extra_go_to_page")) {
				goToPage((MyPeldarexActivity.MyPeldarexPage) getIntent().getSerializableExtra("extra_go_to_page"));
			}
			if (getIntent().hasExtra("extra_go_to_subscription_store")) {
				// False on first launch, true after recreation once the store was opened, so the
				// purchase flow (request 11120) starts once.
				this.subscriptionNavigated = savedInstanceState != null &&
						savedInstanceState.getBoolean("state_goto_subscription_performed", false);
				if (!this.subscriptionNavigated) {
					String source = getIntent().getStringExtra("extra_go_to_subscription_store_source");
					IapNavigator.openFlow(IAPFlowType.PURCHASE, this, "subscription", null,
							11120,
							IapNavigator.Source.SUBSCRIPTION_ACTIVITY,
							source);
					this.subscriptionNavigated = true;
				}
			}

			if (getIntent().hasExtra("extra_go_to_myshpock_profile_completion")) {
				// Has no saved-state flag, so it starts on every onCreate while the extra is
				// present, recreation included.
				startActivity(new Intent(this, ProfileCompletionActivity.class));
			}

			if (hasWalletExtra()) {
				// Only restores the flag here; the wallet flow itself starts in onResume.
				walletNavigated = savedInstanceState != null &&
						savedInstanceState.getBoolean("state_goto_wallet_performed", false);
			}

			boolean hasInboxFilterExtra = getIntent() != null && getIntent().hasExtra("inbox_filter");
			if (hasInboxFilterExtra) {
				this.inboxNavigated = savedInstanceState != null &&
						savedInstanceState.getBoolean("state_goto_inbox_performed", false);
				if (!this.inboxNavigated) {
					Intent intent = getIntent();
					ArrayList<InboxSubfilter> subfilters = new ArrayList<>();
					String filterName = intent.getStringExtra("inbox_filter");
					String subfilterName = intent.getStringExtra("inbox_subfilter");
					InboxSubfilter inboxSubfilter = null;
					// With no subfilter name, the filter gets a null subfilter and an empty list.
					if (!TextUtils.isEmpty(subfilterName)) {
						inboxSubfilter = new InboxSubfilter(subfilterName, "");
						subfilters.add(inboxSubfilter);
					}

					InboxFilterViewModel inboxFilterViewModel =
							new ViewModelProvider(this, viewModelFactory).get(InboxFilterViewModel.class);

					InboxFilter inboxFilter = new InboxFilter(
							"",
							filterName,
							0,
							false,
							inboxSubfilter,
							subfilters
					);

					// Apply the filter and reload the inbox from the first page
					inboxFilterViewModel.filter = inboxFilter;
					// Loader and paging state are reset before loadItems, so loading starts from
					// page 0; conversations and error are cleared after the call.
					inboxFilterViewModel.loader.reset();
					inboxFilterViewModel.page = 0;
					inboxFilterViewModel.refreshing = true;
					inboxFilterViewModel.loadItems();
					inboxFilterViewModel.conversations.setValue(null);
					inboxFilterViewModel.errorMessage.setValue(null);

					this.inboxNavigated = true;
				}
			}
		}

		PeldarexApplication.currentScreen = MyPeldarexActivity.class.getSimpleName();
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		if (intent.hasExtra("extra_go_to_page")) {
			goToPage((MyPeldarexActivity.MyPeldarexPage) intent.getSerializableExtra("extra_go_to_page"));
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		// Cancelled on every pause; onResume starts the flow again until onWalletFlowFinished has
		// set walletNavigated.
		walletFlowHelper.session.cancel();
	}

	@Override
	public void onResume() {
		super.onResume();

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.peldarex.android.reload");
		// Paired with the unregister in onStop.
		BroadcastUtils.registerReceiver(reloadReceiver, intentFilter);

		if (hasWalletExtra() & ! walletNavigated) {
			// Falls back to WalletContext.NONE when the extra is missing or null.
			WalletContext walletContext = (getIntent() != null && getIntent().hasExtra("extra_from_context"))
					? (WalletContext) getIntent().getParcelableExtra("extra_from_context")
					: null;
			if (walletContext == null) {
				walletContext = WalletContext.NONE;
			}
			walletFlowHelper.start(this, walletContext, this::onWalletFlowFinished);
		}
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keys must match those read in onCreate, or recreation would repeat the navigations.
		outState.putBoolean("state_goto_subscription_performed", subscriptionNavigated);
		outState.putBoolean("state_goto_wallet_performed", walletNavigated);
		outState.putBoolean("state_goto_inbox_performed", inboxNavigated);
	}

	@Override
	public void onStart() {
		super.onStart();

		String fragmentName;
		ShpMyPeldarexFragment fragment = myPeldarexFragment;
		// Pager positions 0–3 pick both the screen path and the page fragment to show; any other
		// position, or no pager, reports "/myshpock/" and shows nothing.
		if (fragment != null && fragment.viewPager != null) {
			int fragmentPosition = fragment.viewPager.getCurrentItem();
			if (fragmentPosition == 0) {
				fragmentName = "/my/notification_stream/";
				ComponentResolver.showFragment(this, new NotificationStreamFragment());
			} else if (fragmentPosition == 1) {
				fragmentName = "/my/selling/";
				ComponentResolver.showFragment(this, new SellingFragment());
			} else if (fragmentPosition == 2) {
				fragmentName = "/my/watching/";
				ComponentResolver.showFragment(this, new WatchingFragment());
			} else if (fragmentPosition == 3) {
				fragmentName = "/my/profile/";
				ComponentResolver.showFragment(this, new ProfileFragment());
			} else {
				fragmentName = "/myshpock/";
			}
		} else {
			fragmentName = "/myshpock/";
		}

		AnalyticsTracker analytics = PeldarexApplication.services.analytics;
		// The same category and path go both to trackScreen and to the delegate as an event.
		analytics.trackScreen("Service/Rubrikenmaerkte/Rubrikenmaerkteueberblick", fragmentName);
		analytics.delegate.sendEvent("Service/Rubrikenmaerkte/Rubrikenmaerkteueberblick", fragmentName);
	}

	@Override
	public void onStop() {
		super.onStop();
		BroadcastUtils.unregisterReceiver(reloadReceiver);
	}

	@Override
	public int getThemeColor() {
		return ContextCompat.getColor(this, R.color.peldarex_green);
	}

	@NonNull
	public final Boolean hasWalletExtra() {
		// True only when "extra_go_to_wallet" is present and true; a null intent gives false.
		return getIntent() != null ?
				getIntent().hasExtra("extra_go_to_wallet") &&
						getIntent().getBooleanExtra("extra_go_to_wallet", false) :
				Boolean.FALSE;
	}

	@Override
	public FragmentActivity getFragmentActivity() {
		// This activity serves both as the fragment host and as the tabs provider.
		return this;
	}

	@Override
	public ActivityTabsProvider getTabsProvider() {
		return this;
	}

	@Override
	public void onTabsUpdated() {}

	/**
	 * Order matters: goToPage maps ordinals to pager positions, so reordering the constants
	 * changes the page each one opens.
	 */
	public enum MyPeldarexPage {
		INBOX,
		SELLING,
		BUYING,
		PROFILE
	}
}
