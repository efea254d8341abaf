/*
 * Shows the in-app purchase store: on creation it loads the store through IapManager and hands it
 * to the MainStoreFragment declared in the layout, loading again when the result is missing or
 * invalid. reload() loads again on swipe-to-refresh and on local broadcasts whose IAPFlowAction
 * asks for it, and the refreshing flag keeps swipes from starting a second load while one is
 * pending. A failed load is tracked and shown in an error dialog that closes the screen. Product
 * group clicks from the fragment start a purchase or consume flow, or open a dialog whose Yes
 * answer returns to the caller asking for the selling page.
 */
package com.peldarex.android.ui.iap;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.peldarex.android.R;
import com.peldarex.android.PeldarexApplication;
import com.peldarex.android.entity.PeldarexIAPProductGroup;
import com.peldarex.android.entity.PeldarexIAPStore;
import com.peldarex.android.iap.IapFlow;
import com.peldarex.android.iap.IapFlow.Action;
import com.peldarex.android.iap.IapFlow.IapDisplayMode;
import com.peldarex.android.iap.GroupType;
import com.peldarex.android.core.common.entity.iap.IAPStore;
import com.peldarex.android.iap.IapCallback;
import com.peldarex.android.iap.IapManager;
import com.peldarex.android.iap.entity.IAPFlowAction;
import com.peldarex.android.iap.entity.IapResult;
import com.peldarex.android.ui.ShpBasicActivity;
import com.peldarex.android.ui.base.ActivityHost;
import com.peldarex.android.ui.dialogs.DialogListener;
import com.peldarex.android.ui.dialogs.ShpDialog;
import com.peldarex.android.ui.iap.fragments.MainStoreFragment;
import com.peldarex.android.ui.myshpock.MyPeldarexActivity;
import com.peldarex.android.utils.AppUtils;

public class MainStoreActivity extends ShpBasicActivity implements DialogListener, MainStoreFragment.Listener {
    /**
     * Set only by the first load in onCreate; reload() passes its result straight to the fragment
     * and leaves this field as it was.
     */
    PeldarexIAPStore store;
    /**
     * Looked up from the layout in onCreate, so every load callback assumes onCreate has already
     * run.
     */
    MainStoreFragment fragment;
    private View loadingView;
    SwipeRefreshLayout refreshLayout;

    @Override
    protected final boolean usesDrawer() {
        return false;
    }

    @Override
    public final void reload() {
        // Makes the loading view visible, then asks IapManager for the store; on success it
        // refreshes the fragment, hides the loading view, stops the swipe spinner and clears
        // refreshing so the next swipe is accepted again.
        this.logger.d("reload");
        this.loadingView.setVisibility(View.VISIBLE);
        IapManager.getInstance(this).loadStore(new IapCallback<IAPStore>() {
            @Override
            public final void onResult(IapResult<IAPStore> result) {
                if (result.isSuccess()) {
                    MainStoreActivity.this.fragment.setStore(result.data.store);
                    MainStoreActivity.this.hideLoading();
                    // The null check lets the callback run even if the refresh layout was never
                    // found.
                    if (MainStoreActivity.this.refreshLayout != null) {
                        MainStoreActivity.this.refreshLayout.setRefreshing(false);
                    }
                    MainStoreActivity.this.refreshing = false;
                    return;
                }
                // A failed load is tracked under error code 2611, and the same code is formatted
                // into the dialog message so both refer to the same failure.
                try {
                    PeldarexApplication.getTracker().trackEvent("In-App Purchases", "Unspecified error: 2611", null, Long.valueOf(0));
                } catch (Exception e) {
                    MainStoreActivity.this.logger.logException(e);
                }
                // Tracking and the dialog sit in separate try blocks, so a tracking failure still
                // lets the user see the error.
                try {
                    new AlertDialog.Builder(MainStoreActivity.this).setTitle(R.string.Error).setMessage(MainStoreActivity.this.getString(R.string.iap_unspecified_error_occured, Integer.valueOf(2611))).setNegativeButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            // Only button of the dialog; tapping OK closes the store because it
                            // has no data to show.
                            MainStoreActivity.this.finish();
                        }
                    }).create().show();
                } catch (Exception e2) {
                    MainStoreActivity.this.logger.logException(e2);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on every resume but unregistered only in onDestroy, so the receiver follows
        // the whole lifetime of the activity from its first resume.
        AppUtils.registerLocalReceiver(this.receiver, new IntentFilter("com.peldarex.android.iap"));
        try {
            PeldarexApplication.getTracker().trackScreen("/myshpock/store/");
            PeldarexApplication.getPageTracker().trackPage("Service/Rubrikenmaerkte/Sonstiges", "/myshpock/store/");
        } catch (Exception e) {
            this.logger.logException(e);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.logger.d("onCreate");
        // The layout must contain the toolbar, the store_items fragment, the loading container and
        // the pull_refresh_iap layout, since each lookup below is used without a null check.
        setContentView(R.layout.activity_shp_iap_store);
        Toolbar toolbar = (Toolbar) findViewById(R.id.activity_shp_iap_store_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle(getString(R.string.iap_store_more_fuctions));
        this.fragment = (MainStoreFragment) getSupportFragmentManager().findFragmentById(R.id.store_items);
        this.loadingView = findViewById(R.id.loading_progress_bar_container);
        this.refreshLayout = (SwipeRefreshLayout) findViewById(R.id.pull_refresh_iap);
        // Four colours alternate the green and white pairs for the refresh spinner animation.
        this.refreshLayout.setColorSchemeResources(R.color.peldarex_green_transparent, R.color.white_transparent_eighty, R.color.peldarex_green_transparent, R.color.white_transparent_eighty);
        this.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                // While a load started by a swipe is pending, further swipes are ignored; the flag
                // is cleared only in reload's success callback.
                if (!MainStoreActivity.this.refreshing) {
                    MainStoreActivity.this.refreshLayout.setRefreshing(true);
                    MainStoreActivity.this.refreshing = true;
                    MainStoreActivity.this.reload();
                    // Called right after reload() makes the loading view visible, so during a
                    // swipe the refresh spinner is the only progress indicator.
                    MainStoreActivity.this.hideLoading();
                }
            }
        });
        // First load; unlike reload(), it keeps the store in the field and does not hide the
        // loading view itself.
        IapManager.getInstance(this).loadStore(new IapCallback<IAPStore>() {
            @Override
            public final void onResult(IapResult<IAPStore> result) {
                if (result.isSuccess()) {
                    MainStoreActivity.this.store = result.data.store;
                    MainStoreActivity.this.fragment.setStore(MainStoreActivity.this.store);
                    // An invalid or missing store is fetched again
                    if (MainStoreActivity.this.store != null && MainStoreActivity.this.store.isValid()) {
                        MainStoreActivity.this.refreshing = false;
                    } else {
                        MainStoreActivity.this.reload();
                    }
                    return;
                }
                try {
                    PeldarexApplication.getTracker().trackEvent("In-App Purchases", "Unspecified error: 2611", null, Long.valueOf(0));
                } catch (Exception e) {
                    MainStoreActivity.this.logger.logException(e);
                }
                try {
                    // Same failure handling as in reload(): track code 2611, then show an error
                    // dialog whose OK button finishes the activity.
                    new AlertDialog.Builder(MainStoreActivity.this).setTitle(R.string.Error).setMessage(MainStoreActivity.this.getString(R.string.iap_unspecified_error_occured, Integer.valueOf(2611))).setNegativeButton(R.string.OK, new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            MainStoreActivity.this.finish();
                        }
                    }).create().show();
                } catch (Exception e2) {
                    MainStoreActivity.this.logger.logException(e2);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onResume.
        AppUtils.unregisterLocalReceiver(this.receiver);
    }

    /**
     * Shared between the swipe listener, which sets it, and both success callbacks, which clear
     * it.
     */
    boolean refreshing = false;

    protected final void hideLoading() {
        this.loadingView.setVisibility(View.GONE);
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // The broadcast is expected to carry an IAPFlowAction under EXTRA_IAP_ACTION; a
            // missing action or one with reloadRequired false is ignored.
            IAPFlowAction action = (IAPFlowAction) intent.getExtras().getParcelable("EXTRA_IAP_ACTION");
            if (action != null && action.reloadRequired) {
                MainStoreActivity.this.reload();
            }
        }
    };

    @Override
    public final Activity getActivity() {
        return this;
    }

    @Override
    public final ActivityHost getDialogHost() {
        return this;
    }

    @Override
    public final void onDialogCreate(ShpDialog dialog) {
        // Fills each dialog with the same prompt whatever its tag: No gets listener id 0 and Yes
        // gets id 1.
        String message = "onDialogCreate: " + dialog.getTag();
        this.logger.trace();
        dialog.setTitle(getString(R.string.promote_items_individually_on_selling_list));
        dialog.setMessage(getString(R.string.Tap_yes_to_go_to_selling_list));
        dialog.setNegativeButton(getString(R.string.No), createDialogClickListener(0));
        dialog.setPositiveButton(getString(R.string.Yes), createDialogClickListener(1));
    }

    @Override
    public final void onDialogSaveInstanceState(ShpDialog dialog) {
        // Only traces the callback; the dialog itself is left unchanged.
        String message = "onDialogSaveInstanceState: " + dialog.getTag();
        this.logger.trace();
    }

    @Override
    public final void onDialogRestored(ShpDialog dialog) {
        String message = "onDialogRestored: " + dialog.getTag();
        this.logger.trace();
    }

    /**
     * Id 1 builds the Yes action; any other id, including 0, falls to the default branch that only
     * hides the loading view.
     */
    private DialogInterface.OnClickListener createDialogClickListener(int id) {
        switch (id) {
            case 1:
                return new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        // Asks the calling screen to open its SELLING page; -1 is
                        // Activity.RESULT_OK, so the caller can tell this from a cancelled store.
                        intent.putExtra("extra_go_to_page", MyPeldarexActivity.Page.SELLING);
                        MainStoreActivity.this.setResult(-1, intent);
                        MainStoreActivity.this.finish();
                    }
                };
            default:
                return new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        MainStoreActivity.this.hideLoading();
                    }
                };
        }
    }

    @Override
    public final void onProductGroupClicked(PeldarexIAPProductGroup productGroup) {
        // Ids that GroupType.fromId does not map give null, and the click is then ignored.
        GroupType groupType = GroupType.fromId(productGroup.getId());
        if (groupType != null) {
            switch (groupType) {
                case SUBSCRIPTION:
                    // Subscriptions are bought with request code 11991 and a display mode chosen
                    // for this context, tagged with the store as source.
                    IapFlow.start(Action.PURCHASE, this, GroupType.SUBSCRIPTION, null, 11991, IapDisplayMode.forContext(this), "myshpock_store");
                    return;
                case HOT:
                case TOP:
                case VIP:
                case COMBO:
                    // Highlight groups are not bought here; a ShpDialog is added under the tag
                    // inAppPurchaseHighlightDialog through the framework fragment manager, not the
                    // support manager used for the store fragment.
                    ShpDialog highlightDialog = ShpDialog.newInstance();
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.add(highlightDialog, "inAppPurchaseHighlightDialog");
                    transaction.commit();
                    return;
                case PREMIUM_ALERTS:
                    // Premium alerts start the consume action, while every other group in the
                    // default branch starts a purchase; both use request code 1199, the overlay
                    // activity mode and the premium_features source.
                    IapFlow.start(Action.CONSUME, this, groupType, null, 1199, IapDisplayMode.OVERLAY_ACTIVITY, "premium_features");
                    return;
                default:
                    IapFlow.start(Action.PURCHASE, this, groupType, null, 1199, IapDisplayMode.OVERLAY_ACTIVITY, "premium_features");
                    return;
            }
        }
    }
}
