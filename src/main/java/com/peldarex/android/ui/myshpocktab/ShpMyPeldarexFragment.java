/*
 * Runs the "My" account screen: a collapsible app bar with the user header and toolbar, a
 * four-page tab pager, a wallet balance entry, an ad slot and a settings and share options menu.
 * onAttach pulls dependencies from the AppComponent, onCreateView registers the badge receiver and
 * inflates rootView, and onViewCreated calls initViews to wire every view against that inflated
 * tree. onResume and onPause attach and detach the app bar offset listener, and onDestroyView
 * undoes the receiver registration and releases the wallet session. onAccountLoaded later fills
 * the header and recolors the toolbar, tabs and menu icons from the premium and shop flags. The
 * pager adapter reaches the ad methods through the StreamController interface.
 */
package com.peldarex.android.ui.myshpocktab;

import app.main.core.ads.StreamController;
import app.main.core.wallet.WalletFlowHelper;
import app.main.core.wallet.WalletRepository;
import app.main.core.wallet.WalletBalanceMapper;
import app.main.core.rx.SchedulerProvider;
import app.main.core.util.components.ComponentResolver;
import app.main.core.data.avatar.AvatarRepository;
import app.main.core.di.AppComponent;
import app.main.ui.tracking.pages.AnalyticsTracker;
import app.main.ui.animation.FadeInListener;
import app.main.ui.animation.FadeOutListener;
import app.shop.ToolbarOffsetListener;
import app.main.ui.screens.profile.ProfileTheme;
import app.main.ui.screens.profile.TabSelectionListener;
import app.main.ui.screens.profile.PagerLayoutListener;
import app.main.ui.screens.profile.pager.AccountPagerAdapter;
import app.main.ui.screens.avatar.AvatarUpdater;
import app.main.ui.screens.avatar.source.AvatarSource;
import app.main.ui.util.BroadcastUtils;
import app.main.ui.util.DateUtils;
import app.main.ui.util.Logging;
import app.main.analytics.screens.events.NotificationStreamFragment;
import com.peldarex.android.profile.ProfileFragment;
import app.main.analytics.screens.events.SellingFragment;
import app.main.analytics.screens.events.WatchingFragment;
import app.main.analytics.events.AnalyticsEvent;
import app.share.profile.tracking.events.social.ShareTracker;
import extensions.HelpersKt;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.RequestBuilder;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.peldarex.android.R;
import com.peldarex.android.PeldarexApplication;
import com.peldarex.android.ads.BasicDFPAdView;
import com.peldarex.android.ads.DfpBannerAdViewWrapper;
import com.peldarex.android.ui.ShpBasicActivity;
import com.peldarex.android.ui.ShpBasicFragment;
import com.peldarex.android.ui.customviews.ShpMyPeldarexHeaderView;
import com.peldarex.android.ui.item.UserRatingsActivity;
import com.peldarex.android.ui.myshpocktab.fragment.WatchlistFragment;
import com.peldarex.android.ui.settings.SettingsActivity;
import com.peldarex.elisa.core.entity.Account;
import com.peldarex.elisa.core.entity.User;
import com.peldarex.elisa.core.entity.wallet.WalletContext;
import com.peldarex.elisa.core.util.Sharesheet;
import com.peldarex.elisa.wallet.WalletEntryView;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.SingleSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Single;
import io.reactivex.disposables.b;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import x1.n;

/**
 * Implements StreamController so the pager adapter, which initViews gives this fragment as its
 * streamController, can place, show, fade and remove the ad inside adsContainer.
 */
public class ShpMyPeldarexFragment extends ShpBasicFragment implements StreamController {
    public ViewGroup adsContainer;
    public AppBarLayout appBarLayout;
    @Nullable
    public Menu menu;
    public ViewGroup rootView;
    public CoordinatorLayout coordinatorLayout;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public AccountPagerAdapter pagerAdapter;
    public Toolbar toolbar;
    public TextView toolbarTitle;
    public ShpMyPeldarexHeaderView userHeader;
    public AvatarUpdater avatarUpdater;
    /**
     * Stays null until onAccountLoaded assigns it; the share action and the app bar theming read
     * it from there.
     */
    public Account account;
    /**
     * A new instance is built in every onResume and removed in onPause, so at most one is
     * registered on the app bar at a time.
     */
    public ToolbarOffsetListener offsetListener;
    public final Handler handler = new Handler();
    public final Runnable pendingAction = null;
    public final b disposables = new b();
    /**
     * These injected fields are also assigned by hand in onAttach from the AppComponent, so they
     * are set before onCreateView and initViews use them.
     */
    @Inject
    public AvatarRepository avatarRepository;
    @Inject
    public WalletFlowHelper walletManager;
    @Inject
    public SchedulerProvider schedulers;
    @Inject
    public ShareTracker tracker;
    @Inject
    public Sharesheet sharesheet;


    /**
     * Pairs with onCreateView: the badge receiver registered there is unregistered here, once per
     * view lifecycle. The null check skips the wallet session release when walletManager was never
     * assigned.
     */
    @Override
    public void onDestroyView() {
        BroadcastUtils.unregister(this.badgesReceiver);
        if (this.walletManager != null) {
            this.walletManager.session.release();
        }
        super.onDestroyView();
    }

    /**
     * Must run after onCreateView has set rootView, since every lookup goes through it. Order
     * matters: the pager adapter is created before tabLayout.setupWithViewPager, and adsContainer
     * is looked up last, so the ad methods only work once this has finished.
     */
    public final void initViews() {

        coordinatorLayout = this.rootView.findViewById(R.id.coordinator_container);

        appBarLayout = this.rootView.findViewById(R.id.appBar);
        // Zero elevation draws the app bar flat against the content below it.
        ViewCompat.setElevation(appBarLayout, 0);

        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) this.appBarLayout.getLayoutParams();
        // Installs a plain AppBarLayout.Behavior so the two later getBehavior lookups in this
        // method find a non-null behavior to configure.
        layoutParams.setBehavior(new AppBarLayout.Behavior() {});

        userHeader = this.rootView.findViewById(R.id.user_header);
        // Rating taps in the header go to ratingsClickListener, which opens UserRatingsActivity
        // for the tapped user.
        userHeader.setInteractionListener(ratingsClickListener);
        userHeader.setRequestManager(ComponentResolver.requestManager(this));
        userHeader.headerContent.setVisibility(View.VISIBLE);


        userHeader.headerContent.setVisibility(View.VISIBLE);

        CoordinatorLayout.LayoutParams set = (CoordinatorLayout.LayoutParams) this.appBarLayout.getLayoutParams();
        AppBarLayout.Behavior mBehavior = (AppBarLayout.Behavior) set.getBehavior();
        if (mBehavior != null) {
            // Resets the behavior's offset to zero. It then feeds it a one-pixel vertical nested
            // pre-scroll with a null target, a throwaway consumed array and touch type 0.
            mBehavior.setTopAndBottomOffset(0);
            mBehavior.onNestedPreScroll(this.coordinatorLayout, this.appBarLayout, null, 0, 1, new int[2], 0);

        }

        WalletEntryView walletView = this.rootView.findViewById(R.id.walletEntry);
        // Tapping the wallet entry goes to openWallet, which starts the wallet flow with
        // loadWalletBalance as its callback.
        HelpersKt.setClickAction(walletView, (View v) -> openWallet(v));

        WalletRepository walletRepository = walletManager.repository;
        // The balance call is mapped through WalletBalanceMapper, chained with the IO and main
        // schedulers and an AutoDispose scope tied to this fragment's lifecycle, then handed to
        // WalletBalanceObserver, which writes into walletView. loadWalletBalance repeats the same
        // chain.
        Single balanceSingle = walletRepository.service.myWalletBalance().o(new WalletBalanceMapper<>(walletRepository));
        ((SingleSubscribeProxy) balanceSingle.w(this.schedulers.ioScheduler()).p(this.schedulers.mainScheduler())
                .d(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))))
                .a(new WalletBalanceObserver(this, walletView));


        // The intent launcher routes the updater's picker intents through this fragment with
        // request code 21459. onActivityResult matches that same number, so both must change
        // together.
        avatarUpdater = new AvatarUpdater(new AvatarSource(), getActivity(), avatarRepository);
        avatarUpdater.intentLauncher = s -> {
            startActivityForResult(s, 21459);
        };
        userHeader.setAvatarUpdater(avatarUpdater);


        toolbar = this.rootView.findViewById(R.id.header_toolbar);
        toolbarTitle = rootView.findViewById(R.id.tab_profile_myshpock_toolbar_title);
        toolbarTitle.setText(getString(R.string.My_Peldarex));
        // The hosting activity must be a ShpBasicActivity or this cast throws. The toolbar becomes
        // the support action bar with an up arrow, and the built-in title is hidden because
        // toolbarTitle shows the text instead.
        ShpBasicActivity activity = (ShpBasicActivity) getActivity();
        if (activity != null) {
            activity.setSupportActionBar(toolbar);
            ActionBar actionBar = activity.getSupportActionBar();
            if (null != actionBar) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowTitleEnabled(false);
            }

        }

        // An adapter left over from an earlier view is notified before it is replaced below.
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }

        // Page order fixes the positions used elsewhere: 0 Inbox, 1 Selling, 2 Watching, 3
        // Profile. These match the cases in selectTab and the index that refreshWatchlist casts.
        ArrayList<String> pages = new ArrayList<>();
        pages.add(this.getResources().getString(R.string.Inbox));
        pages.add(this.getResources().getString(R.string.Selling));
        pages.add(this.getResources().getString(R.string.Watching));
        pages.add(this.getResources().getString(R.string.Profile));
        viewPager = rootView.findViewById(R.id.myshpock_pager);
        pagerAdapter = new AccountPagerAdapter(viewPager, getChildFragmentManager(), pages);
        viewPager.setAdapter(pagerAdapter);
        // With three offscreen pages on each side and only four pages, every page stays alive
        // whichever tab is current.
        viewPager.setOffscreenPageLimit(3);


        tabLayout = rootView.findViewById(R.id.tabLayout);
        tabLayout.setupWithViewPager(viewPager);
        ViewTreeObserver vto = tabLayout.getViewTreeObserver();
        // The layout listener is only added while the observer is alive, since adding to a dead
        // ViewTreeObserver throws.
        if (vto.isAlive()) {
            vto.addOnGlobalLayoutListener(new PagerLayoutListener(this));
        }
        tabLayout.addOnTabSelectedListener(new TabSelectionListener(this));

        // Set after the adapter is created; the adapter built on the previous line has no stream
        // controller until this assignment.
        pagerAdapter.streamController = this;

        // Always allow the app bar to be dragged
        CoordinatorLayout.LayoutParams layoutParams1 = (CoordinatorLayout.LayoutParams) this.appBarLayout.getLayoutParams();
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) layoutParams1.getBehavior();
        if (behavior != null) {
            behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                @Override
                public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                    return true;
                }
            });
        }

        // Opens the app bar fully without animation, so the header starts visible.
        appBarLayout.setExpanded(true, false);

        this.adsContainer = this.rootView.findViewById(R.id.adsContainer);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Built on each resume so it binds to the current userHeader and toolbarTitle, which
        // initViews may have replaced.
        this.offsetListener = new ToolbarOffsetListener(this.userHeader, this.toolbarTitle);
        this.appBarLayout.addOnOffsetChangedListener(this.offsetListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes the same instance added in onResume; a new one is created on the next resume.
        this.appBarLayout.removeOnOffsetChangedListener(this.offsetListener);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.initViews();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered before inflation and unregistered in onDestroyView, so the receiver lives
        // exactly as long as the view.
        BroadcastUtils.register(badgesReceiver);
        return rootView = (ViewGroup) inflater.inflate(R.layout.tab_profile_myshpock, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called for this fragment and menu stays null.
        setHasOptionsMenu(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PeldarexApplication.onFragmentDestroyed(this);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.menu_myshpock, menu);
        // Kept so tintMenuIcon can recolor items later. If onAccountLoaded runs before the menu
        // exists, tintMenuIcon finds menu null and does nothing.
        this.menu = menu;
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // When the fragment becomes visible again, the current tab is tracked again as if newly
        // selected.
        if (!hidden) {
            selectTab(viewPager.getCurrentItem());
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // The component must be an AppComponent or this cast throws. ShareTracker is constructed
        // directly here rather than taken from the component.
        AppComponent appComponent = (AppComponent) ComponentResolver.component(this);
        this.avatarRepository = appComponent.avatarRepositoryProvider.get();
        this.schedulers = appComponent.schedulerProvider.get();
        this.walletManager = appComponent.walletFlowHelper();
        this.tracker = new ShareTracker();
        this.sharesheet = appComponent.sharesheet();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Settings opens SettingsActivity. The share branch needs a loaded account, builds the
        // share text from the user's profileUrl and sends a social_sharing event.
        if (id == R.id.action_settings) {

            Intent i = new Intent(this.getContext(), SettingsActivity.class);
            startActivity(i);
            return true;

        } else if (id == R.id.action_share_profile) {

            // Does nothing until onAccountLoaded has run, since account is assigned nowhere else.
            final Account currentAccount = this.account;
            if (currentAccount == null) {
                return true;
            }
            String content = getString(R.string.share_profile_text, currentAccount.user.profileUrl);
            sharesheet.share(this.getContext(), content);
            User sharedUser = currentAccount.user;
            // The shop flag picks the label: a shop user gives "seller", anyone else gives
            // "buyer".
            String userType = sharedUser.shop ? "seller" : "buyer";
            AnalyticsEvent shareEvent = new AnalyticsEvent("social_sharing");
            shareEvent.params.put("object_id", sharedUser.profileUrl);
            shareEvent.params.put("user_type", userType);
            shareEvent.params.put("source", "source_mymarket");
            shareEvent.send();
            return true;
        }

        // Items other than settings and share, such as the up arrow, fall through to the base
        // class.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The avatar result is handled only for request code 21459 with RESULT_OK; a cancelled
        // picker leaves the avatar unchanged.
        if (requestCode == 21459 && resultCode == Activity.RESULT_OK) {
            avatarUpdater.handleResult(data);
        }

        // Every result, including the avatar one, is then passed on to child pages, so a page
        // receives results for the requests it started itself.
        List<Fragment> childFragments = getChildFragmentManager().getFragments();

        if (childFragments.isEmpty()) {
            return;
        }

        for (Fragment fragment : childFragments) {
            // Null, detached or removing children are skipped so that only live pages get the
            // result.
            if (fragment != null && !fragment.isDetached() && !fragment.isRemoving()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Acts only on intents whose "message" extra is exactly "badges_updated". It notifies the
     * pager adapter so tab badges can redraw, and an intent with no such extra is ignored.
     */
    public final BroadcastReceiver badgesReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            String message = intent.getStringExtra("message");
            if (message != null && message
                    .contentEquals("badges_updated")) {
                try {
                    if (pagerAdapter != null) {
                        pagerAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    // a failed badge refresh is ignored
                }
            }
        }
    };

    /**
     * Requires menu to contain an item with an icon for menuItemId. mutate gives this icon its own
     * drawable state, so the SRC_ATOP color filter is not shared with other uses of the same
     * drawable. Does nothing while menu is null.
     */
    public final void tintMenuIcon(@ColorInt int color, @IdRes int menuItemId) {
        if (menu != null) {
            PorterDuffColorFilter mColorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            MenuItem menuItem = menu.findItem(menuItemId);
            Drawable wrapDrawable = menuItem.getIcon().mutate();
            wrapDrawable.setColorFilter(mColorFilter);
        }
    }

    /**
     * The throwable is not read, and account must be non-null. The header is filled only when
     * account.user is non-null, while the app bar and toolbar theming below always runs.
     */
    public void onAccountLoaded(Account account, Throwable throwable) throws Exception {
        this.account = account;

        ShpMyPeldarexHeaderView header = this.userHeader;
        if ((header.user = account.user) != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) header.getContext().getSystemService("window");
            if (windowManager != null) {
                windowManager.getDefaultDisplay().getMetrics(metrics);
            }
            // The layout height is used for both sides of the requested image, so a 96 px tall
            // avatar asks for a 96 by 96 resized URL.
            int height = header.avatarView.getLayoutParams().height;
            header.avatarView.setInnerBorderWidth(1);
            header.avatarView.setInnerBorderColor(ContextCompat.getColor(header.getContext(), android.R.color.transparent));
            // This white outer border is replaced further down by the theme's border color.
            header.avatarView.setOuterBorderWidth(2);
            header.avatarView.setOuterBorderColor(ContextCompat.getColor(header.getContext(), android.R.color.white));
            try {
                if (header.requestManager != null) {
                    // The resized URL goes through the header's request manager with a
                    // dark_green_10 color drawable and avatarView as the chain's target; the call
                    // runs only when the header has a request manager.
                    String avatarUrl = BroadcastUtils.resizedImageUrl(header.user.getAvatarUrl(), height, height);
                    ((RequestBuilder) header.requestManager.l(avatarUrl)
                            .u(new ColorDrawable(ContextCompat.getColor(header.getContext(), R.color.dark_green_10))))
                            .M(header.avatarView);
                }
            } catch (IllegalStateException e) {
                // the avatar is left out when it can no longer be loaded
            }
            // Premium accounts show the premium badge; other accounts reset the header to its
            // default layout.
            if (PeldarexApplication.instance.accountState.isPremium()) {
                header.premiumBadge.setVisibility(View.VISIBLE);
            } else {
                header.setDefaultLayout();
            }
            // Rating views appear only for a positive count: 12 ratings shows "(12)" plus the bar;
            // zero hides both.
            if (header.user.ratingCount > 0) {
                header.ratingBar.setVisibility(View.VISIBLE);
                header.ratingCountText.setVisibility(View.VISIBLE);
                header.ratingCountText.setText(String.format("(%d)", Integer.valueOf(header.user.ratingCount)));
                header.ratingBar.setRating(header.user.rating);
            } else {
                header.ratingBar.setVisibility(View.GONE);
                header.ratingCountText.setVisibility(View.GONE);
            }
            header.nameText.setText(header.user.name);
            String salesText = header.getResources()
                    .getString(R.string._number_sales_dot_number_buys_for_my_profile, String.valueOf(header.user.salesCount),
                    String.valueOf(header.user.purchaseCount));
            String registeredText = header.getResources()
                    .getString(R.string.myshpock_profile_name_register_date_,
                    DateUtils.formatDate(Long.valueOf(header.user.memberSince.getMillis() / 1000L)));
            // The sales line and the registration line are joined and parsed as HTML, so markup in
            // either string resource is rendered.
            header.infoText.setText(Html.fromHtml(salesText + registeredText));
            boolean headerPremium = PeldarexApplication.instance.accountState.isPremium();
            ProfileTheme headerTheme;
            // REGULAR applies only when the account is neither premium nor a shop; premium or shop
            // gives BRANDED. The same rule is applied again below for the toolbar and tabs.
            if (!headerPremium && !header.user.shop) {
                headerTheme = ProfileTheme.REGULAR;
            } else {
                headerTheme = ProfileTheme.BRANDED;
            }
            int headerColor = ContextCompat.getColor(header.getContext(), headerTheme.textColor);
            header.infoText.setTextColor(headerColor);
            header.nameText.setTextColor(headerColor);
            header.ratingCountText.setTextColor(headerColor);
            header.avatarView.setOuterBorderColor(ContextCompat.getColor(header.getContext(), headerTheme.borderColor));
            // The header itself handles rating taps; avatar taps go to its onAvatarClicked.
            header.ratingBar.setOnClickListener(header);
            header.ratingCountText.setOnClickListener(header);
            header.avatarView.setOnClickListener(view -> header.onAvatarClicked(view));
            header.userInfoContainer.setVisibility(View.VISIBLE);
        }

        // Premium takes precedence over shop: a premium shop gets the premium gradient, a
        // non-premium shop the shop gradient, anyone else the plain user background.
        if (PeldarexApplication.instance.accountState.isPremium()) {
            this.appBarLayout.setBackgroundResource(R.drawable.appbar_layout_gradient_premium);
        } else {
            if (this.account.user.shop) {
                this.appBarLayout.setBackgroundResource(R.drawable.appbar_layout_gradient_shop);
            } else {
                this.appBarLayout.setBackgroundResource(R.drawable.appbar_layout_my_user);
            }
        }

        User user = this.account.user;
        boolean premium = PeldarexApplication.instance.accountState.isPremium();
        ProfileTheme profileTheme;
        if (!premium && !user.shop) {
            profileTheme = ProfileTheme.REGULAR;
        } else {
            profileTheme = ProfileTheme.BRANDED;
        }
        int textColor = ContextCompat.getColor(this.toolbarTitle.getContext(), profileTheme.textColor);
        this.toolbarTitle.setTextColor(textColor);
        this.tabLayout.setSelectedTabIndicatorColor(textColor);
        // Unselected tab labels use the theme's secondary color and the selected label uses the
        // main text color.
        this.tabLayout.setTabTextColors(ContextCompat.getColor(this.tabLayout.getContext(), profileTheme.secondaryColor), textColor);
        this.tintMenuIcon(textColor, R.id.action_settings);
        this.tintMenuIcon(textColor, R.id.action_share_profile);
        // Unlike the calls above, this passes the theme's color resource id rather than a resolved
        // color.
        HelpersKt.tintIcons(this.toolbar, profileTheme.textColor);
    }

    /**
     * Passes the tapped user to UserRatingsActivity under the "user.id.key" extra.
     */
    public final ShpMyPeldarexHeaderView.InteractionListener ratingsClickListener = user -> {
        Intent intent = new Intent(getActivity(), UserRatingsActivity.class);
        intent.putExtra("user.id.key", user);
        startActivity(intent);
    };

    /**
     * Maps a pager position to screen tracking and a page path. Positions outside 0 to 3 keep the
     * "/mymarket/" path and only send the page view at the end.
     */
    public final void selectTab(int position) {

        String tabName = "/mymarket/";

        switch (position) {
            case 0:
                ComponentResolver.trackScreen(this, new NotificationStreamFragment());
                tabName = "/my/notification_stream/";
                break;

            case 1:
                AnalyticsEvent sellingEvent = new AnalyticsEvent("myselling_view");
                // Uses Locale.US so the filter label does not change with the device language, as
                // it would under a Turkish locale for names containing I.
                String filterMySelling = WatchlistFragment.sellingFilter.toString().toLowerCase(Locale.US);
                sellingEvent.params.put("filter", filterMySelling);
                sellingEvent.send();

                ComponentResolver.trackScreen(this, new SellingFragment());
                tabName = "/my/selling/";
                break;

            case 2:
                AnalyticsEvent watchingEvent = new AnalyticsEvent("mywatching_view");
                String filterMyWatching = WatchlistFragment.watchingFilter.toString().toLowerCase(Locale.US);
                watchingEvent.params.put("filter", filterMyWatching);
                watchingEvent.send();

                ComponentResolver.trackScreen(this, new WatchingFragment());
                tabName = "/my/watching/";
                break;

            case 3:
                ComponentResolver.trackScreen(this, new ProfileFragment());
                tabName = "/my/profile/";
                break;
        }

        try {
            // any time a tab is shown, its page is tracked - it covers all possible cases
            AnalyticsTracker trackers = PeldarexApplication.instance.analyticsTracker;
            // Both trackers get the same category and tab path. Any exception from either is
            // swallowed, so tracking never breaks tab switching.
            trackers.trackPageView("Service/Rubrikenmaerkte/Sonstiges", tabName);
            trackers.pageTracker.trackView("Service/Rubrikenmaerkte/Sonstiges", tabName);

        } catch (Exception e) {
            // tracking failures are ignored
        }
    }

    /**
     * Relies on page 2 being a WatchlistFragment. A failed cast, a null page or an error inside
     * refresh is logged instead of thrown.
     */
    public void refreshWatchlist() {
        try {
            AccountPagerAdapter pagerAdapter = this.pagerAdapter;
            ((WatchlistFragment)pagerAdapter.getPageFragment(2)).refresh();
        } catch (Exception e) {
            logger.log(e);
        }
    }

    /**
     * Removes any existing tagged ad first, so adsContainer holds at most one child tagged "ad",
     * and puts the new one at index 0.
     */
    @Override
    public void setAdView(View adView) {
        removeAd();
        this.adsContainer.addView(adView, 0);
    }

    @Override
    public void showAd() {
        // Starts fully transparent but visible, then fades to opaque over 300 ms; FadeInListener
        // receives the animation callbacks.
        View adsContainer1 = adsContainer;
        adsContainer1.setAlpha(0);
        adsContainer1.setVisibility(View.VISIBLE);
        ViewPropertyAnimator viewPropertyAnimator = adsContainer1.animate();
        viewPropertyAnimator.alpha(1f);
        viewPropertyAnimator.setDuration(300L);
        viewPropertyAnimator.setListener(new FadeInListener(adsContainer1));
    }

    @Override
    public void removeAd() {
        View adView = this.findAdView();
        if (adView != null) {
            this.adsContainer.removeView(adView);
        }
    }

    /**
     * Linear scan returning the first child of adsContainer tagged "ad", or null when there is
     * none.
     */
    @Nullable
    public final View findAdView() {
        for (int i = 0; i < this.adsContainer.getChildCount(); i++) {
            View child = this.adsContainer.getChildAt(i);
            if ("ad".equals(child.getTag())) {
                return child;
            }

        }
        return null;
    }

    /**
     * Fades the whole container to transparent over 300 ms but leaves the ad view in place;
     * FadeOutListener receives the animation callbacks.
     */
    @Override
    public void fadeOutAd() {
        View view = this.adsContainer;

        ViewPropertyAnimator viewPropertyAnimator = view.animate();

        viewPropertyAnimator.alpha(0f);
        viewPropertyAnimator.setDuration(300L);
        viewPropertyAnimator.setListener(new FadeOutListener(view));

    }

    @Override
    public void hideAd() {
        // Like removeAd it detaches the tagged ad, and it then also calls c() when the ad is one
        // of the two known ad view types.
        View adView = this.findAdView();
        if (adView != null) {
            this.adsContainer.removeView(adView);
            if (adView instanceof DfpBannerAdViewWrapper) {
                ((DfpBannerAdViewWrapper)adView).c();
            } else if (adView instanceof BasicDFPAdView) {
                ((BasicDFPAdView)adView).c();
            }
        }
    }

    /**
     * Repeats the wallet wiring from initViews: it rebinds the click action and requests the
     * balance again into the same entry view. It is passed to the wallet helper as openWallet's
     * callback.
     */
    public final n loadWalletBalance() {
        ViewGroup v = this.rootView;

        WalletEntryView walletView = v.findViewById(R.id.walletEntry);

        HelpersKt.setClickAction(walletView, (View v2) -> openWallet(v2));
        WalletRepository walletRepository = walletManager.repository;
        Single balanceSingle = walletRepository.service.myWalletBalance().o(new WalletBalanceMapper<>(walletRepository));
        ((SingleSubscribeProxy) balanceSingle.w(schedulers.ioScheduler()).p(schedulers.mainScheduler())
                .d(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this))))
                .a(new WalletBalanceObserver(this, walletView));

        return n.a;
    }

    public n openWallet(View v) {
        // requireActivity throws if the fragment is no longer attached; the flow is opened with
        // WalletContext.NONE.
        walletManager.openWallet(requireActivity(), WalletContext.NONE, this::loadWalletBalance);
        return n.a;
    }

    /**
     * Static form of selectTab that takes the fragment as an argument.
     */
    public static void showTabAt(ShpMyPeldarexFragment shpMyPeldarexFragment, int position) {
        shpMyPeldarexFragment.selectTab(position);
    }

    /**
     * Returns the same logger as getLogger.
     */
    public static Logging.Logger getErrorHandler(ShpMyPeldarexFragment shpMyPeldarexFragment) {
        return shpMyPeldarexFragment.logger;
    }

    public static Logging.Logger getLogger(ShpMyPeldarexFragment shpMyPeldarexFragment) {
        return shpMyPeldarexFragment.logger;
    }
}
