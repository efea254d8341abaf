/*
 * Runs the "my" tab screen: a collapsible app bar with the user header and a wallet entry, a
 * four-page ViewPager under a TabLayout, and an ads container. onCreateView registers the badge
 * receiver and inflates the layout, then onViewCreated calls initViews, which wires the app bar,
 * header, wallet load, avatar picker, toolbar and tabs in that order. onResume attaches the offset
 * listener and reads the account, and onPause undoes both; onDestroyView unregisters the receiver
 * and cancels the wallet load. The pager adapter drives the ad slot through the AdListener
 * callbacks, which find the current ad as the child tagged "ad". Tab selection updates currentTab
 * and the highlight, and sends screen tracking.
 */
package com.peldarex.android.ui.tab.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.peldarex.android.R;
import com.peldarex.android.PeldarexApplication;
import app.account.AccountRepository;
import com.peldarex.android.ads.BasicDFPAdView;
import com.peldarex.android.ads.DfpBannerAdViewWrapper;
import com.peldarex.android.advertising.AdUtils;
import com.peldarex.android.header.HeaderOffsetListener;
import com.peldarex.android.ui.ShpBaseFragment;
import com.peldarex.android.ui.customviews.ShpMyPeldarexHeaderView;
import com.peldarex.android.ui.item.UserRatingsActivity;
import com.peldarex.android.ui.myshpocktab.fragment.MyPeldarexListFragment;
import com.peldarex.android.ui.myshpocktab.WalletBalanceObserver;
import com.peldarex.android.ui.myshpocktab.fragment.MyPeldarexPagerAdapter;
import avatar.AvatarUpdater;
import com.peldarex.android.settings.SettingsActivity;
import com.peldarex.android.utils.AppUtils;
import com.peldarex.android.utils.ClassLoggers;
import analytics.TrackedEvent;
import com.peldarex.elisa.core.data.CoreDataService;
import com.peldarex.elisa.core.entity.User;
import com.peldarex.elisa.wallet.WalletEntryView;
import com.peldarex.android.core.common.entity.wallet.WalletBalance;
import com.peldarex.elisa.core.entity.wallet.WalletContext;
import account.WalletBalanceLoaderKt;
import androidx.lifecycle.SavedStateHandle;
import app.item.phone.PhoneNumberForm;
import app.resources10.ComponentHolder;
import app.resources10.HomeViewModelProviders;
import di.AppComponent;
import kotlin.Unit;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.rx3.RxSingleKt;

import core.common.data.di.resolver.ComponentResolver;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * The My Peldarex tab: a collapsible header with the user's avatar, a four-page pager, and an ad
 * slot that the pager adapter drives through AdListener.
 */
public class ShpMyPeldarexFragment extends ShpBaseFragment implements MyPeldarexPagerAdapter.AdListener {
    /**
     * Created in setupTabs and null before it, which is why the badge receiver checks it.
     */
    private MyPeldarexPagerAdapter pagerAdapter;
    public ViewPager viewPager;
    private CoordinatorLayout coordinatorContainer;
    private AppBarLayout appBar;
    private HeaderOffsetListener appBarOffsetListener;
    /**
     * Set in each onResume and disposed in onPause, so onPause assumes a matching onResume ran.
     */
    private Disposable accountLoad;
    /**
     * Captured through doOnSubscribe so the next load or onDestroyView can cancel a balance
     * request still in flight.
     */
    private Disposable walletLoad;
    public ShpMyPeldarexHeaderView headerView;
    private TabLayout tabLayout;
    /**
     * The TabLayout's first child, the row of tab views that highlightTab restyles.
     */
    private LinearLayout tabStrip;
    private ViewGroup rootView;
    private Typeface boldTypeface;
    private Typeface regularTypeface;
    private TextView toolbarTitle;
    private AvatarUpdater avatarUpdater;
    /**
     * updateHeaderBackground dereferences this, so it must be set before that method is called.
     */
    public User user;
    /**
     * Looked up at the end of initViews; every AdListener method uses it, so the adapter must not
     * call them before then.
     */
    private ViewGroup adsContainer;
    @Inject
    public CoreDataService coreDataService;
    /**
     * Registered in onCreateView and unregistered in onDestroyView, so it reacts only while the
     * view exists. It acts only on the "badges_updated" message and ignores all others.
     */
    private BroadcastReceiver badgesReceiver = new BroadcastReceiver() {
        @Override // android.content.BroadcastReceiver
        public final void onReceive(Context context, Intent intent) {
            if (intent.getStringExtra("message").contentEquals("badges_updated")) {
                try {
                    if (ShpMyPeldarexFragment.this.pagerAdapter != null) {
                        // Notifying the adapter lets the TabLayout rebuild its tabs. The highlight
                        // is then applied again to the tab in currentTab.
                        ShpMyPeldarexFragment.this.pagerAdapter.notifyDataSetChanged();
                    }
                    if (ShpMyPeldarexFragment.this.tabLayout != null) {
                        ShpMyPeldarexFragment.this.highlightTab(ShpMyPeldarexFragment.this.tabStrip, ShpMyPeldarexFragment.this.currentTab);
                    }
                } catch (Exception e) {
                    ClassLoggers.logException(ShpMyPeldarexFragment.this.logger.tag, e);
                }
            }
        }
    };
    /**
     * Index of the last selected tab. It starts at 0 to match the first page highlighted in
     * setupTabs.
     */
    private int currentTab = 0;
    private Runnable pendingRunnable = null;
    /**
     * Posts the delayed Watching refresh; created while the fragment is constructed.
     */
    private Handler handler = new Handler();
    private boolean reloadPending = false;
    private ShpMyPeldarexHeaderView.InteractionListener headerInteractionListener = user -> openUserRatings(user);

    private void openUserRatings(User user) {
        Intent intent = new Intent(getActivity(), UserRatingsActivity.class);
        intent.putExtra("user.id.key", user);
        startActivity(intent);
    }

    /**
     * Static, so any code can request a reload without a fragment instance. It sends the
     * "myshpock_reload_data" message through the application context.
     */
    public static void reloadData() {
        AppUtils.sendBroadcastMessage(PeldarexApplication.getAppContext(), "myshpock_reload_data");
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        // Set before the fragment is created, because setupAvatarUpdater in initViews passes it to
        // the AvatarUpdater.
        this.coreDataService = CoreDataService.from(context);
        super.onAttach(context);
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected are never
        // called.
        setHasOptionsMenu(true);
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppUtils.registerMessageReceiver(this.badgesReceiver);
        this.rootView = (ViewGroup) inflater.inflate(R.layout.tab_profile_myshpock, container, false);
        return this.rootView;
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs here because initViews searches rootView and calls getViewLifecycleOwner, which is
        // only valid after onCreateView has returned.
        initViews();
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_myshpock, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override // androidx.fragment.app.Fragment
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_settings:
                startActivity(new Intent(getContext(), SettingsActivity.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        // A fresh listener each resume, removed again in onPause, so listeners never pile up on
        // the app bar.
        this.appBarOffsetListener = new HeaderOffsetListener(this.headerView, this.toolbarTitle);
        this.appBar.addOnOffsetChangedListener(this.appBarOffsetListener);
        // The header shows the stored account's user, read again on each resume (after a log-in or a profile edit).
        AccountRepository accounts = (AccountRepository) ComponentResolver.getAppComponent(requireContext()).accountRepositoryProvider.get();
        // Results are moved to the main thread before setUser touches views; a failed read is only
        // logged and the header keeps its last user.
        this.accountLoad = accounts.getAccount().observeOn(AndroidSchedulers.mainThread())
                .subscribe(account -> this.headerView.setUser(account.getUser()), error -> ClassLoggers.logException(this.logger.tag, error));
    }

    @Override // androidx.fragment.app.Fragment
    public void onPause() {
        super.onPause();
        this.appBar.removeOnOffsetChangedListener(this.appBarOffsetListener);
        // Stops a read that is still pending from updating the header while the fragment is
        // paused.
        this.accountLoad.dispose();
    }

    /**
     * The tab at index gets the bold font and all the others the regular one; text colour is set
     * on each. An index outside the strip leaves every tab regular.
     */
    private void highlightTab(LinearLayout tabStrip, int index) {
        // Visits every tab, so the previously selected one is reset.
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            TextView tv = findTabText(tabStrip.getChildAt(i));
            if (tv != null) {
                if (i == index) {
                    tv.setTypeface(this.boldTypeface, Typeface.BOLD);
                    tv.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_cat_picker));
                } else {
                    tv.setTypeface(this.regularTypeface, Typeface.NORMAL);
                    tv.setTextColor(ContextCompat.getColor(getContext(), R.color.grey_cat_picker));
                }
            }
        }
    }

    @Nullable
    private static TextView findTabText(View v) {
        if (v instanceof TextView) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            for (int j = 0; j < group.getChildCount(); j++) {
                if (group.getChildAt(j) instanceof TextView) {
                    return (TextView) group.getChildAt(j);
                }
            }
        }
        return null;
    }

    private void setupTabs() {
        // Only non-null when initViews runs again; the old adapter is notified before a new one
        // replaces it.
        if (this.pagerAdapter != null) {
            this.pagerAdapter.notifyDataSetChanged();
        }
        // The order here sets the page indices that trackTabSelected and refreshWatchingTab rely
        // on: 0 News, 1 Selling, 2 Watching, 3 Profile. Locale.US keeps the upper-casing
        // independent of the device locale.
        ArrayList<String> mTabs = new ArrayList<>();
        mTabs.add(getResources().getString(R.string.News).toUpperCase(Locale.US));
        mTabs.add(getResources().getString(R.string.Selling).toUpperCase(Locale.US));
        mTabs.add(getResources().getString(R.string.Watching).toUpperCase(Locale.US));
        mTabs.add(getResources().getString(R.string.Profile).toUpperCase(Locale.US));
        // The fonts must be loaded before the first highlightTab call, which applies them.
        this.boldTypeface = ResourcesCompat.getFont(getContext(), R.font.open_sans_bold);
        this.regularTypeface = ResourcesCompat.getFont(getContext(), R.font.open_sans);
        this.viewPager = (ViewPager) this.rootView.findViewById(R.id.myshpock_pager);
        this.pagerAdapter = new MyPeldarexPagerAdapter(this.viewPager, getChildFragmentManager(), mTabs);
        this.viewPager.setAdapter(this.pagerAdapter);
        // A limit of 3 keeps all four pages alive, since three pages either side of any page
        // covers the rest.
        this.viewPager.setOffscreenPageLimit(3);
        this.tabLayout = (TabLayout) this.rootView.findViewById(R.id.tabLayout);
        // Read before setupWithViewPager; the tabs it creates go into this same strip.
        this.tabStrip = (LinearLayout) this.tabLayout.getChildAt(0);
        highlightTab(this.tabStrip, 0);
        this.tabLayout.setupWithViewPager(this.viewPager);
        ViewTreeObserver treeObserver = this.tabLayout.getViewTreeObserver();
        if (treeObserver.isAlive()) {
            // Waits for the tabs to be measured, then removes itself so the width check runs once.
            treeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
                public final void onGlobalLayout() {
                    int paddingSides = ShpMyPeldarexFragment.this.getContext().getResources().getDimensionPixelSize(R.dimen.myshpock_profile_body_padding);
                    ShpMyPeldarexFragment.this.tabLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    Display display = ShpMyPeldarexFragment.this.getActivity().getWindowManager().getDefaultDisplay();
                    Point displaySize = new Point();
                    display.getSize(displaySize);
                    // The usable width is the display width minus side padding on both edges. For
                    // example, 1080 px with 48 px padding gives 984 px, so the limit per tab is
                    // 246 px.
                    int screenWidth = displaySize.x - (paddingSides * 2);
                    ViewGroup slidingTabStrip = (ViewGroup) ShpMyPeldarexFragment.this.tabLayout.getChildAt(0);
                    int maxWidthTab = 0;
                    for (int i = 0; i < slidingTabStrip.getChildCount(); i++) {
                        LinearLayout view = (LinearLayout) slidingTabStrip.getChildAt(i);
                        int viewWidth = view.getMeasuredWidth();
                        if (viewWidth > maxWidthTab) {
                            maxWidthTab = viewWidth;
                        }
                    }
                    // If even the widest tab is under a quarter of that width, all four fit. The
                    // layout then switches to fixed mode (1) with fill gravity (0), so the tabs
                    // share the width equally; otherwise the XML mode stays. With the numbers
                    // above, a widest tab of 200 px switches and one of 260 px does not.
                    if (maxWidthTab < screenWidth / 4) {
                        ShpMyPeldarexFragment.this.tabLayout.setTabMode(1);
                        ShpMyPeldarexFragment.this.tabLayout.setTabGravity(0);
                    }
                }
            });
        }
        this.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override // com.google.android.material.tabs.TabLayout.OnTabSelectedListener
            public final void onTabSelected(TabLayout.Tab tab) {
                try {
                    int position = tab.getPosition();
                    ShpMyPeldarexFragment.this.currentTab = position;
                    // Selecting Watching (index 2) schedules a reload of that page 500 ms later on
                    // the handler.
                    if (position == 2) {
                        ShpMyPeldarexFragment.this.handler.postDelayed(() -> refreshWatchingTab(), 500L);
                    }
                    ShpMyPeldarexFragment.this.trackTabSelected(position);
                    ShpMyPeldarexFragment.this.highlightTab(ShpMyPeldarexFragment.this.tabStrip, position);
                } catch (Exception e) {
                    ClassLoggers.logException(ShpMyPeldarexFragment.this.logger.tag, e);
                }
            }

            @Override // com.google.android.material.tabs.TabLayout.OnTabSelectedListener
            public final void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override // com.google.android.material.tabs.TabLayout.OnTabSelectedListener
            public final void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Routes the adapter's ad calls to this fragment's ads container.
        this.pagerAdapter.adListener = this;
    }

    /**
     * Depends on the adapter's page list holding a MyPeldarexListFragment at index 2. A cast or
     * index failure is caught and logged.
     */
    private void refreshWatchingTab() {
        try {
            ((MyPeldarexListFragment) this.pagerAdapter.fragments.get(2)).reload();
        } catch (Exception e) {
            ClassLoggers.logException(this.logger.tag, e);
        }
    }

    public void initViews() {
        this.coordinatorContainer = (CoordinatorLayout) this.rootView.findViewById(R.id.coordinator_container);
        this.appBar = (AppBarLayout) this.rootView.findViewById(R.id.appBar);
        // A fresh Behavior is installed on the app bar here, so resetAppBarBehavior and the drag
        // callback below always find one to cast.
        ViewCompat.setElevation(this.appBar, 0.0f);
        ((CoordinatorLayout.LayoutParams) this.appBar.getLayoutParams()).setBehavior(new AppBarLayout.Behavior() {
        });
        this.headerView = (ShpMyPeldarexHeaderView) this.rootView.findViewById(R.id.user_header);
        // Header taps on a user open that user's ratings through openUserRatings.
        this.headerView.setInteractionListener(this.headerInteractionListener);
        // the header follows the held account's changes, such as its counts refreshed from an answer's session (AccountSyncManager.syncUserCounts)
        ((androidx.lifecycle.LiveData<com.peldarex.android.core.common.entity.Account>) ((AccountRepository) ComponentResolver.getAppComponent(requireContext())
                .accountRepositoryProvider.get()).getAccountState().getSecondary()).observe(getViewLifecycleOwner(), account -> this.headerView.setUser(account.getUser()));
        this.headerView.refreshViews();
        this.headerView.refreshViews();
        // Runs after the behavior is installed so it has a non-null target.
        resetAppBarBehavior();
        loadWalletBalance();
        // Needs headerView, because the updater is handed to the header, and coreDataService from
        // onAttach.
        setupAvatarUpdater();
        Toolbar headerToolbar = (Toolbar) this.rootView.findViewById(R.id.header_toolbar);
        this.toolbarTitle = (TextView) this.rootView.findViewById(R.id.tab_profile_myshpock_toolbar_title);
        // The visible title is this TextView; the action bar's own title is hidden a few steps
        // below.
        this.toolbarTitle.setText(getString(R.string.My_Peldarex));
        ((AppCompatActivity) getActivity()).setSupportActionBar(headerToolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
        setupTabs();
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) this.appBar.getLayoutParams()).getBehavior();
        // Returning true overrides the behavior's default drag check, so the user can always drag
        // the app bar directly.
        behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override // com.google.android.material.appbar.AppBarLayout.Behavior.DragCallback
            public final boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                return true;
            }
        });
        // Starts expanded without animation.
        this.appBar.setExpanded(true, false);
        this.adsContainer = (ViewGroup) this.rootView.findViewById(R.id.adsContainer);
    }

    /**
     * The wallet entry under the header: a tap opens the wallet (and loads the balance again); the balance from the server
     * goes to the entry through WalletBalanceObserver.
     */
    public void loadWalletBalance() {
        // Each call wires the click again and starts a new load. When the wallet flow completes,
        // its callback calls this method again to refresh the balance.
        AppComponent component = ComponentResolver.getAppComponent(requireContext());
        WalletEntryView walletView = (WalletEntryView) this.rootView.findViewById(R.id.walletEntry);
        walletView.setOnClickListener(v -> component.walletFlowHelper().start(requireActivity(), WalletContext.NONE, () -> {
            loadWalletBalance();
            return Unit.INSTANCE;
        }));
        PhoneNumberForm wallets = HomeViewModelProviders.createWalletRepository(new HomeViewModelProviders(component, new ComponentHolder(component), new SavedStateHandle()));
        // Cancels the previous load so only the newest result reaches the entry view.
        if (this.walletLoad != null) {
            this.walletLoad.dispose();
        }
        // The suspend loader runs on the IO dispatcher as an Rx Single. The result is delivered on
        // the main thread to WalletBalanceObserver, and doOnSubscribe stores the handle before any
        // result arrives.
        RxSingleKt.<WalletBalance>rxSingle(Dispatchers.getIO(), (scope, continuation) -> WalletBalanceLoaderKt.loadWalletBalance(wallets, continuation))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(load -> this.walletLoad = load)
                .subscribe(new WalletBalanceObserver(this, walletView));
    }

    /**
     * Premium (unless the user hides it) takes precedence over shop. If neither applies, the
     * current background is left unchanged.
     */
    public void updateHeaderBackground() {
        if (PeldarexApplication.getPremiumManager().isPremium() && !this.user.premiumHidden) {
            this.appBar.setBackgroundResource(R.drawable.appbar_layout_gradient_premium);
        } else if (this.user.getShop() != null) {
            this.appBar.setBackgroundResource(R.drawable.appbar_layout_gradient_shop);
        }
    }

    private void setupAvatarUpdater() {
        this.avatarUpdater = new AvatarUpdater(new support.lib.Options.Default(), getActivity(), this.coreDataService, "MyPeldarex");
        this.avatarUpdater.intentListener = new AvatarUpdater.IntentListener() {
            @Override // com.peldarex.android.ui.profile.AvatarUpdater.IntentListener
            public final void onStartIntent(Intent intent) {
                // Started from the fragment, so the result comes back to this fragment's
                // onActivityResult under the same request code.
                ShpMyPeldarexFragment.this.startActivityForResult(intent, 21459);
            }
        };
        this.headerView.setAvatarUpdater(this.avatarUpdater);
    }

    @Override // androidx.fragment.app.Fragment
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored.
        if (requestCode == 21459 && resultCode == Activity.RESULT_OK) {
            this.avatarUpdater.handleResult(data);
        }
        // Every result is then passed to child fragments that are neither detached nor removing,
        // including the avatar result. It returns early when there are no children.
        FragmentManager fmanager = getChildFragmentManager();
        if (fmanager != null) {
            List<Fragment> fragments = fmanager.getFragments();
            if (fragments == null || fragments.size() == 0) {
                return;
            }
            for (Fragment fragment : fragments) {
                if (fragment != null && !fragment.isDetached() && !fragment.isRemoving()) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        // Undoes the registration from onCreateView and cancels any wallet load still running.
        AppUtils.unregisterMessageReceiver(this.badgesReceiver);
        if (this.walletLoad != null) {
            this.walletLoad.dispose();
        }
        super.onDestroyView();
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroy() {
        super.onDestroy();
        PeldarexApplication.watchForLeaks(this);
    }

    /**
     * Puts the bar back at offset 0, then feeds the behavior a one-pixel nested pre-scroll with no
     * target. The int array only collects the consumed amounts and is discarded.
     */
    private void resetAppBarBehavior() {
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) this.appBar.getLayoutParams()).getBehavior();
        if (behavior != null) {
            behavior.setTopAndBottomOffset(0);
            behavior.onNestedPreScroll(this.coordinatorContainer, this.appBar, null, 0, 1, new int[]{0, 0}, 0);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment through show/hide fires no tab selection, so the current page is
        // tracked here instead.
        if (!hidden) {
            trackTabSelected(this.viewPager.getCurrentItem());
        }
    }

    /**
     * Maps the page index to a screen path; any index other than 0–3 falls back to "/myshpock/".
     * Selling and Watching also send a view event with that list's current filter in lower case.
     * Only the screen and page-view calls are guarded; their failures are logged.
     */
    public final void trackTabSelected(int position) {
        String path;
        switch (position) {
            case 0:
                path = "/my/notification_stream/";
                break;
            case 1:
                path = "/my/selling/";
                TrackedEvent sellingEvent = new TrackedEvent("myselling_view");
                String filter = MyPeldarexListFragment.getSellingFilter().toString().toLowerCase(Locale.US);
                sellingEvent.getProperties().put("filter", filter);
                sellingEvent.send();
                break;
            case 2:
                path = "/my/watching/";
                TrackedEvent watchingEvent = new TrackedEvent("mywatching_view");
                String filter2 = MyPeldarexListFragment.getWatchingFilter().toString().toLowerCase(Locale.US);
                watchingEvent.getProperties().put("filter", filter2);
                watchingEvent.send();
                break;
            case 3:
                path = "/my/profile/";
                break;
            default:
                path = "/myshpock/";
                break;
        }
        try {
            PeldarexApplication.getScreenTracker().trackScreen(path);
            PeldarexApplication.getPageViewTracker().trackPageView("Service/Rubrikenmaerkte/Sonstiges", path);
        } catch (Exception e) {
            ClassLoggers.logException(this.logger.tag, e);
        }
    }

    @Override // com.peldarex.android.ui.myshpocktab.fragment.MyPeldarexPagerAdapter.AdListener
    public final void showAds() {
        AdUtils.Helper adHelper = AdUtils.helper;
        AdUtils.Helper.showAds(this.adsContainer);
    }

    @Override // com.peldarex.android.ui.myshpocktab.fragment.MyPeldarexPagerAdapter.AdListener
    public final void hideAds() {
        AdUtils.Helper adHelper = AdUtils.helper;
        AdUtils.Helper.hideAds(this.adsContainer);
    }

    @Override // com.peldarex.android.ui.myshpocktab.fragment.MyPeldarexPagerAdapter.AdListener
    public final void addAdView(View adView) {
        View oldAdView = findAdView();
        if (oldAdView != null) {
            this.adsContainer.removeView(oldAdView);
        }
        this.adsContainer.addView(adView, 0);
    }

    @Override // com.peldarex.android.ui.myshpocktab.fragment.MyPeldarexPagerAdapter.AdListener
    public final void removeAd() {
        View oldAdView = findAdView();
        if (oldAdView != null) {
            this.adsContainer.removeView(oldAdView);
        }
    }

    @Override // com.peldarex.android.ui.myshpocktab.fragment.MyPeldarexPagerAdapter.AdListener
    public final void destroyAd() {
        View oldAdView = findAdView();
        if (oldAdView != null) {
            this.adsContainer.removeView(oldAdView);
            if (oldAdView instanceof DfpBannerAdViewWrapper) {
                View doubleclickAd = ((FrameLayout) ((DfpBannerAdViewWrapper) oldAdView).findViewById(R.id.adContent)).getChildAt(0);
                if (doubleclickAd instanceof PublisherAdView) {
                    ((PublisherAdView) doubleclickAd).destroy();
                    return;
                }
                return;
            }
            if (oldAdView instanceof BasicDFPAdView) {
                ((BasicDFPAdView) oldAdView).destroyAd();
            }
        }
    }

    // Returns the first child of the ads container tagged "ad", or null.
    @Nullable
    private View findAdView() {
        View view;
        int i = 0;
        while (true) {
            if (i >= this.adsContainer.getChildCount()) {
                view = null;
                break;
            }
            View v = this.adsContainer.getChildAt(i);
            // Calling equals on the constant skips children whose tag is null.
            if (!"ad".equals(v.getTag())) {
                i++;
            } else {
                view = v;
                break;
            }
        }
        return view;
    }
}
