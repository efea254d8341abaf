/*
 * Shows an item's in-app store and runs purchase and consume calls for the one flow action passed
 * in the intent. onCreate reads the action and the item, fetching the full item over the network
 * when it lacks a default media URL, then sets up the toolbar and calls loadStore. loadStore
 * fetches the store and then either fills the tabbed pager for CONSUME and PURCHASE or starts a
 * silent purchase or consume at once. Clicks on store buttons reach onIapButtonClick, which picks
 * purchase, consume or an error dialog. These paths share the purchaseInProgress flag: while it is
 * set, finish does nothing, and every result callback and error dialog clears it again.
 */
package com.peldarex.android.ui.iap;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldarex.android.R;
import com.peldarex.android.PeldarexApplication;
import com.peldarex.android.entity.PeldarexIAPProduct;
import com.peldarex.android.entity.PeldarexIAPProductGroup;
import com.peldarex.android.entity.PeldarexIAPStatus;
import com.peldarex.android.entity.PeldarexIAPStore;
import com.peldarex.android.entity.PeldarexItem;
import com.peldarex.android.iap.IapCallback;
import com.peldarex.android.iap.IapFlow;
import com.peldarex.android.iap.IapManager;
import com.peldarex.android.core.common.entity.iap.IAPStore;
import com.peldarex.android.iap.entity.IAPFlowAction;
import com.peldarex.android.iap.entity.IapResult;
import com.peldarex.android.network.NetworkError;
import com.peldarex.android.network.ResponseCallback;
import com.peldarex.android.shubi.ShubiEvent;
import com.peldarex.android.ui.ShpBasicActivity;
import com.peldarex.android.ui.b.ActivityHost;
import com.peldarex.android.ui.customviews.ShpIAPButton;
import com.peldarex.android.ui.iap.fragments.StoreFragment;
import com.peldarex.android.ui.iap.fragments.StoreFragmentCallbacks;
import com.peldarex.android.utils.Logger;

import java.util.List;

public class ShpItemStoreActivity extends ShpBasicActivity implements ActivityHost, StoreFragmentCallbacks.OnProductChangeListener {

	@BindView(R.id.fragment_item_store_buttons_tab_layout)
	TabLayout mTabStrip;

	@BindView(R.id.fragment_item_store_buttons_view_pager)
	ViewPager mViewPager;

	/**
	 * Holds the caller's request: the action, product id, source and transaction id. Its completed
	 * flag is set before it is handed back through IapFlow.completeFlow.
	 */
	private IAPFlowAction flowAction;

	private Logger.Tag logTag = Logger.forClass(ShpItemStoreActivity.class);

	private IapManager iapManager;
	/**
	 * Stays null until fetchStore succeeds; onRestart treats null as a reason to fetch again.
	 */
	private PeldarexIAPStore store;

	/**
	 * Set when a store button is clicked. While it is true, finish() is a no-op and loadStore does
	 * not rebuild the pager.
	 */
	private boolean purchaseInProgress = false;

	/**
	 * The product named by flowAction.productId, or null; only the silent actions read it.
	 */
	private PeldarexIAPProduct selectedProduct;
	private StorePagerAdapter pagerAdapter;

	/**
	 * Replaced by the network copy when the intent's item has no default media URL.
	 */
	PeldarexItem item = null;

	@Override
	protected final int getStatusBarColor() {
		// Opaque black
		return 0xFF000000;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.debug("onCreate");
		setContentView(R.layout.activity_shp_item_store);
		ButterKnife.bind(this);

		mTabStrip.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				int selectedTabIndex = tab.getPosition();
				mViewPager.setCurrentItem(selectedTabIndex);
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {
			}
		});

		Intent intent = getIntent();
		if (intent != null)
			flowAction = (IAPFlowAction) intent.getExtras().getParcelable("EXTRA_IAP_ACTION");

		iapManager = IapManager.getInstance(this);

		item = getIntent().getExtras().getParcelable("com.peldarex.android.iapitem");

		// A missing item or an empty id ends the activity. Otherwise the intent's item is used
		// directly only when it has a default media URL; if not, the full item is loaded first,
		// and a network error finishes the activity.
		if (item == null || TextUtils.isEmpty(item.getId())) {
			finish();
		} else {
			if (item.getDefaultMediaUrl() != null) {
				setupToolbar();
				loadStore();
			} else {
				PeldarexApplication.getNetworkClient().loadItem(item, requestTag, new ResponseCallback<PeldarexItem>() {
					@Override
					public void onSuccess(PeldarexItem peldarexItem) {
						item = peldarexItem;
						setupToolbar();
						loadStore();
					}

					@Override
					public void onError(NetworkError networkError) {
						finish();
					}
				});
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();

		// A store that failed or never loaded is requested again when the user comes back.
		if (store == null) {
			loadStore();
		}
	}

	@Override
	protected final boolean isDrawerEnabled() {
		return false;
	}

	void setupToolbar() {

		Toolbar mToolbar = (Toolbar) findViewById(R.id.iap_store_toolbar);

		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(false);

		// On first start the store field is still null, so this first StoreFragment gets a null
		// store; loadStore replaces it once the store arrives.
		showStoreFragment();

	}

	public void showStoreFragment() {

		// The store callback can arrive after the activity is torn down, so a destroyed fragment
		// manager skips the replace. commitAllowingStateLoss lets the replace go through even
		// after the state has been saved.
		if (!getSupportFragmentManager().isDestroyed()) {

			StoreFragment strFrag = StoreFragment.newInstance(store, item);
			FragmentTransaction mTransaction = getSupportFragmentManager().beginTransaction();
			mTransaction.replace(R.id.activity_shp_item_store_fragment_container, strFrag);
			mTransaction.commitAllowingStateLoss();

		}
	}

	@Override
	public void loadStore() {

		// Either missing input ends the activity before any store request is made.
		if (flowAction == null) {
			finish();
		} else if (item == null || TextUtils.isEmpty(item.getId())) {
			finish();
		} else {
			IapManager.getInstance(this).fetchStore(new IapCallback<IAPStore>() {

				@Override
				public void onResult(IapResult<IAPStore> res) {

					if (res.data != null && res.isSuccess()) {

						store = res.data.store;
						showStoreFragment();
						int numCred = 0;

						// numCred counts the credits the store already holds for the requested
						// product, and stays 0 when there is no store or product id.
						if (store != null && flowAction.productId != null) {
							// Active product is set?
							numCred = store.getCreditsForProduct(flowAction.productId);
							selectedProduct = store.getProduct(flowAction.productId);
						} else {
							selectedProduct = null;
						}

						switch (flowAction.action) {
							case CONSUME:
							case PURCHASE: {
								Logger.debug("Show ui because we are in consume or purchase state");
								// This local shadows the field but holds the same res.data.store
								// value.
								PeldarexIAPStore store = res.data.store;
								if (store == null) {
									showErrorDialog(R.string.Error, getString(R.string.iap_unspecified_error_occured, 2606), true);
								} else {

									List<PeldarexIAPProductGroup> groups = store.getProductGroups();
									PeldarexIAPStatus currentStatus = IapManager.getCurrentStatus();

									// While a purchase is running, a later store fetch leaves the
									// current adapter and page in place.
									if (!purchaseInProgress) {

										if (groups != null) {

											pagerAdapter = new StorePagerAdapter(getSupportFragmentManager(), flowAction, groups, item, currentStatus);
											mViewPager.setAdapter(pagerAdapter);
											mTabStrip.setupWithViewPager(mViewPager);

											// Selects the page whose group id matches the item's
											// default tab, ignoring case, and skips groups with an
											// empty id or title. If several match, the last one
											// wins. For example, default tab "credits" with groups
											// [a, CREDITS] selects page 1.
											for (int i = 0; i < groups.size(); i++) {
												if (groups.get(i).getId() != null && !groups.get(i).getId().isEmpty()
														&& groups.get(i).getTitle() != null && !groups.get(i).getTitle().isEmpty()
														&& item.getItemStoreDefaultTab() != null
														&& item.getItemStoreDefaultTab().equalsIgnoreCase(groups.get(i).getId())) {
													mViewPager.setCurrentItem(i);
												}
											}

											// The listener is added after the default page is set,
											// so that first selection is not reported as a tab
											// event.
											mViewPager.addOnPageChangeListener(pageChangeListener);

										} else {
											showErrorDialog(R.string.Error, getString(R.string.iap_unspecified_error_occured, 2607), true);
										}
									}
								}
								break;
							}
							case CONSUME_SILENTLY:

								if (selectedProduct == null) {
									handleIapError(null);
								} else {
									Logger.debug("Consume silently:" + selectedProduct.getId());
									consume(selectedProduct);
								}

								break;
							case PURCHASE_SILENTLY:
								if (selectedProduct == null) {
									handleIapError(null);
								} else {
									Logger.debug("Purchase silently:" + selectedProduct.getId());
									purchase(selectedProduct);
								}
								break;
							case PURCHASE_CONSUME_SILENTLY:

								if (selectedProduct == null) {
									handleIapError(null);
								} else {
									Logger.debug(" Purchase and consume silently:" + selectedProduct.getId());
									Logger.debug("if credits larger than 0 we are going to consume directly. Credits: " + numCred);
									// Credits already held skip the purchase step. With numCred 2
									// the product is consumed directly; with 0 it is purchased
									// first, and the purchase callback then goes on to consume it.
									if (numCred > 0) {
										consume(selectedProduct);
									} else {
										purchase(selectedProduct);
									}
								}

								break;

						}
					} else {
						handleIapError(res);
					}
				}
			});
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Sends a screen event with the flow's source on every resume.
		ShubiEvent.create("iap_item_store").put("source", flowAction.source).send();
	}

	@Override
	public void onBackPressed() {
		// Going back through finish means back is also blocked while a purchase is running.
		finish();
	}

	@Override
	public void finish() {
		if (!purchaseInProgress) {
			super.finish();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// IapManager sees the result first; only results it does not claim reach the base class.
		if (!iapManager.handleActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	private void purchase(final PeldarexIAPProduct product) {
		IapCallback<PeldarexIAPStatus> purchaseCallback = new IapCallback<PeldarexIAPStatus>() {
			@Override
			public void onResult(IapResult<PeldarexIAPStatus> res) {

				// Cleared first so that the finish() calls below actually close the activity.
				purchaseInProgress = false;

				Logger.debug("doPurchase: " + res.isSuccess());
				Logger.debug("flowType: " + flowAction.action.toString());
				ShubiEvent.create("iap_purchase").put("product_group", product.getGroupType().toString()).put("product_id", product.getId()).put("success",
						String.valueOf(res.isSuccess())).send();

				if (res.isSuccess()) {
					try {
						PeldarexApplication.getTracker().trackEvent("In-App Purchases", "Transaction Complete", product.getId(), (long) 0);
					} catch (Exception e) {
						Logger.error("GA Tracking error");
					}

					// CONSUME and PURCHASE_CONSUME_SILENTLY go on to consume after buying; every
					// other action completes the flow now, marked as completed.
					if (flowAction.action != IapFlow.IapAction.CONSUME && flowAction.action != IapFlow.IapAction.PURCHASE_CONSUME_SILENTLY) {

						flowAction.completed = true;
						IapFlow.completeFlow(ShpItemStoreActivity.this, flowAction);
						finish();
					} else {
						Logger.debug("continue to consume");
						consume(product);
					}
				} else {
					flowAction.completed = false;
					handleIapError(res);
				}
			}
		};

		try {
			// Tracking failures are caught so they cannot stop the purchase call below.
			PeldarexApplication.getTracker().trackEvent("In-App Purchases", "Buy", (product != null) ? product.getId() : null, (long) 0);
		} catch (Exception e) {
			Logger.error("GA Tracking error");
		}

		iapManager.purchase(ShpItemStoreActivity.this, flowAction, product, purchaseCallback);
	}

	private void consume(final PeldarexIAPProduct product) {

		Logger.debug("flowType: " + flowAction.action.toString());

		// The SKU and the flow's transaction id go to IapManager. On success the flow completes
		// and the activity finishes; on failure handleIapError takes over.
		iapManager.consume(product.getSku(), flowAction.transactionId, new IapCallback<PeldarexIAPStatus>() {
			@Override
			public void onResult(IapResult<PeldarexIAPStatus> res) {
				Logger.debug("doConsume: " + res.isSuccess() + " ERROR CODE: " + res.errorCode);
				purchaseInProgress = false;
				if (!res.isSuccess()) {
					handleIapError(res);
				} else {
					// Always true here, since this branch runs only on success.
					flowAction.completed = res.isSuccess();
					IapFlow.completeFlow(ShpItemStoreActivity.this, flowAction);
					finish();
				}
			}
		});
	}

	/**
	 * Turns the error code into a tracking event and, in most cases, a dialog, then returns the
	 * code. A null result uses 1111111, which matches no case and goes to the default branch.
	 * Dialogs appear when the app is in the foreground or no lifecycle observer exists; otherwise
	 * the activity just finishes.
	 */
	private int handleIapError(IapResult res) {
		// Without a result, fall back to the default error code
		int errorCode = 1111111;

		if (res != null) {
			errorCode = res.errorCode;
		}

		purchaseInProgress = false;

		// Only show error dialogs while the app is in the foreground
		if (PeldarexApplication.getLifecycleObserver() == null || PeldarexApplication.getLifecycleObserver().isAppInForeground()) {

			switch (errorCode) {

				case 111114:
					try {
						PeldarexApplication.getTracker()
								.trackEvent("In-App Purchases", "Unspecified error: 2609", flowAction != null ? flowAction.productId : null, (long) 0);
					} catch (Exception e) {
						Logger.error("GA Tracking error");
					}
					// finishOnClose false keeps the store open after this dialog is dismissed.
					showErrorDialog(R.string.Error, getString(R.string.iap_unspecified_error_occured, 2609), false);
					break;
				// This code is only tracked: no dialog appears and the activity stays open.
				case 111115:

					try {
						PeldarexApplication.getTracker().trackEvent("In-App Purchases", "Transaction Cancelled", flowAction != null ? flowAction.productId : null, (long) 0);
					} catch (Exception e) {
						Logger.error("GA Tracking error");
					}

					break;
				case 1111112:
					try {
						PeldarexApplication.getTracker()
								.trackEvent("In-App Purchases", "Error saving In-App Purchase", flowAction != null ? flowAction.productId : null, (long) 0);
					} catch (Exception e) {
						Logger.error("GA Tracking error");
					}
					showErrorResource(R.string.Error, R.string.There_was_an_error_during_saving_iap_check_connection, true);
					break;
				case 1111113:
					try {
						PeldarexApplication.getTracker().trackEvent("In-App Purchases", "Error loading In-App Purchases", flowAction != null ? flowAction.productId : null,
								(long) 0);
					} catch (Exception e) {
						Logger.error("GA Tracking error");
					}
					showErrorResource(R.string.Error, R.string.There_was_an_error_during_loading_iap_try_again, true);
					break;
				default:
					try {
						PeldarexApplication.getTracker()
								.trackEvent("In-App Purchases", "Unspecified error: 2610", flowAction != null ? flowAction.productId : null,
										(long) 0);
					} catch (Exception e) {
						Logger.error("GA Tracking error");
					}
					showErrorDialog(R.string.Error, getString(R.string.iap_unspecified_error_occured, 2610), true);
					break;
			}
		} else {
			finish();
		}
		return errorCode;
	}

	/**
	 * Resolves the message resource and shows it through showErrorDialog under the Error title,
	 * closing the activity when the dialog is dismissed.
	 */
	private void showErrorResource(int titleRes, int messageRes, final boolean finishOnClose) {
		showErrorDialog(R.string.Error, getString(messageRes), true);
	}

	/**
	 * The flag is cleared first so that act.finish() in the OK handler is not blocked. Any
	 * exception while building or showing the dialog is logged, not thrown.
	 */
	private void showErrorDialog(int titleRes, CharSequence msg, final boolean finishOnClose) {
		try {
			purchaseInProgress = false;

			final ShpItemStoreActivity act = ShpItemStoreActivity.this;

			new AlertDialog.Builder(this).setTitle(titleRes).setMessage(msg).setNegativeButton(R.string.OK, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (finishOnClose) {
						act.finish();
					}
				}
			}).create().show();
		} catch (Exception e) {
			logTag.logException(e);
		}
	}

	// ViewPager
	private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// Tab events report the page title in lower case.
			ShubiEvent.create("item_store_tabs").put("tab", pagerAdapter.getPageTitle(position).toString().toLowerCase()).send();
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}
	};

	@Override
	public void onIapButtonClick(ShpIAPButton button) {

		// Each store button carries its product as its tag.
		PeldarexIAPProduct product = (PeldarexIAPProduct) button.getTag();

		int availableCredits = 0;
		int productAction = ProductAction.UNAVAILABLE;

		// Credits are checked only in CONSUME flows. In a CONSUME flow with 3 credits for the SKU,
		// the click consumes even an invalid product; with 0 credits a valid product is purchased
		// and an invalid one gets the 2608 error dialog. In other flows a valid product is always
		// purchased.
		if (flowAction.action == IapFlow.IapAction.CONSUME) {
			availableCredits = IapManager.getCurrentStatus().getCreditCount(product.getSku());
		}

		if (product.isValid() || availableCredits > 0) {
			productAction = (availableCredits > 0) ? ProductAction.CONSUME : ProductAction.PURCHASE;
		}

		// Raised before the switch, so even the unavailable path sets it; showErrorDialog clears
		// it again.
		purchaseInProgress = true;

		switch (productAction) {
			case ProductAction.PURCHASE:
				purchase(product);
				break;
			case ProductAction.CONSUME:
				consume(product);
				break;
			case ProductAction.UNAVAILABLE:
				showErrorDialog(R.string.Error, getString(R.string.iap_unspecified_error_occured, 2608), false);
				break;

		}
	}

	@Override
	public Activity getActivity() {
		return this;
	}

	@Override
	public ActivityHost getHost() {
		return this;
	}

	/**
	 * The three outcomes that onIapButtonClick chooses between.
	 */
	public static final class ProductAction {

		public static final int PURCHASE = 2;
		public static final int CONSUME = 1;
		public static final int UNAVAILABLE = 3;

		protected ProductAction() {

		}

	}

}
