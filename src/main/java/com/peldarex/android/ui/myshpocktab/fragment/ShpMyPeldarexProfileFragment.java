/*
 * Shows the profile section of the "my" tab: PayPal, subscription, profile completion, help
 * centre, app-store promotion and a referral or regular share bar. On attach it builds its
 * collaborators from the AppComponent, and onActivityCreated links it to an activity-scoped
 * ReferralViewModel whose referralStatus LiveData carries an Account. Each Account pushed there
 * goes through onAccountChanged and redraws the PayPal button and profile-completion block.
 * onResume asks the view model to refresh and, if the referral flag is on, fills the countdown
 * from a static status cache that is loaded once. Broadcasts registered from onCreate to
 * onDestroy, and results from profile completion, also trigger a refresh.
 */
package com.peldarex.android.ui.myshpocktab.fragment;

import app.modules.analytics.events.AnalyticsEvent;
import app.core.handlers.ActionHandler;
import app.modules.common.feature.referral.ReferralViewModel;
import app.modules.common.feature.tabs.ActivityTabsProvider;
import app.modules.common.iap.IapNavigator;
import app.modules.common.sharing.listener.ShareListener;
import app.modules.common.util.BroadcastUtils;
import app.modules.main.di.AppComponent;
import app.modules.main.feature.injection.ComponentResolver;
import app.modules.main.feature.injection.referral.ReferralPresenterImpl;
import com.peldarex.android.core.common.entity.ReferralStatus;
import app.modules.main.referral.presenter.ReferralPresenter;
import app.modules.main.rx.SchedulerProvider;
import app.session2.SessionHolder;

import extensions.HelpersKt;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.peldarex.android.R;
import com.peldarex.android.PeldarexApplication;
import com.peldarex.android.iap.entity.IAPFlowType;
import com.peldarex.android.sharing.ShareBarFragment;
import com.peldarex.android.ui.ShpBasicActivity;
import com.peldarex.android.ui.ShpBasicFragment;
import com.peldarex.android.ui.ShpBasicMenuActivity;
import com.peldarex.android.ui.myshpocktab.ShpMyPeldarexFragment;
import com.peldarex.android.ui.profile.ProfileCompletionActivity;
import com.peldarex.android.userprofile.ProfileCompletionProgressView;
import com.peldarex.elisa.core.HelpCenterData;
import com.peldarex.elisa.core.entity.Account;
import com.peldarex.elisa.core.entity.PeldarexAction;
import com.peldarex.android.core.common.entity.sharing.FacebookShareContent;
import com.peldarex.android.core.common.entity.sharing.ShareOptions;
import com.peldarex.android.help.HelpActivity;
import com.peldarex.android.paypal.PayPalConnectionActivity;
import com.peldarex.android.paypal.settings.PayPalSettingsActivity;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.lang.ref.WeakReference;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Hours;

public class ShpMyPeldarexProfileFragment extends ShpBasicFragment {

    /**
     * Filled by hand in onAttach from the AppComponent. In onResume it is cast to
     * ReferralPresenterImpl, so it must stay that type.
     */
    @Inject
    public ReferralPresenter presenter;

    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    @Inject
    public SchedulerProvider schedulerProvider;

    /**
     * Static, so it is shared by every instance of this fragment and kept for the whole process.
     * Once set, onResume no longer fetches the status, and the countdown is always computed from
     * this first result.
     */
    public static ReferralStatus cachedReferralStatus;
    /**
     * The inflated profile layout. Every findViewById in the update methods searches it, so those
     * methods need onCreateView to have run first.
     */
    public View rootView;

    public TextView profileCompletionSubtitle;
    public ProfileCompletionProgressView profileCompletionView;
    public TextView profileCompletionPercentageLabel;
    public View profileCompletionLink;

    public View subscriptionStatusView;

    public View referralShareBar;
    public View regularShareBar;

    public View appStoreLink;

    public TextView subscriptionStatusSubtext;

    public View helpCenterLink;
    public ShareListener shareListener;

    /**
     * Set in onActivityCreated. It stays null before that, so the receiver and onResume depend on
     * the lifecycle order.
     */
    public ReferralViewModel referralViewModel;

    /**
     * Registered in onCreate and unregistered in onDestroy, so it also receives broadcasts while
     * the view is destroyed.
     */
    public BroadcastReceiver reloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String message = intent.getStringExtra("message");
            // A missing "message" extra gives null, and equalsIgnoreCase(null) returns false, so
            // such a broadcast does not reload. The match ignores case, so "PING_DONE" also
            // triggers a refresh.
            boolean shouldReload = "user_avatar_changed".equalsIgnoreCase(message)
                    || "myshpock_reload_data".equalsIgnoreCase(message)
                    || "reload_user_profile".equalsIgnoreCase(message)
                    || "ping_done".equalsIgnoreCase(message);

            if (shouldReload) {
                // Any exception from refresh is caught and logged rather than thrown back to the
                // broadcast dispatcher. This includes the NullPointerException raised if a
                // broadcast arrives before onActivityCreated has set referralViewModel.
                try {
                    referralViewModel.refresh();
                } catch (Exception e) {
                    if (logger == null) {
                        throw null;
                    }
                    logger.error(e);
                }
            }
        }
    };

    public void onPayPalClick(View view) {
        // If the view model holds no Account yet, the value is null and is treated the same as
        // "not connected".
        Account account = referralViewModel.referralStatus.getValue();

        Context context = getContext();
        if (context != null) {
            if (account == null || !account.payPalConnected) {
                // the user hasn't yet connected its PayPal : open the connection Activity
                Intent intent = PayPalConnectionActivity.createIntent("profile", getContext());
                startActivity(intent);

            } else {
                // the user has already a connected PayPal account : open the settings page for PayPal.
                Intent intent1 = new Intent(context, PayPalSettingsActivity.class);
                startActivity(intent1);
            }
        }
    }

    /**
     * The VIP actions replace the purchase flow only if the user has no active subscription and
     * the list is not empty. In every other case, including a user who already subscribes, the
     * purchase flow starts with request code 11991.
     */
    public void onSubscriptionClick(View v) {
        List<PeldarexAction> vipActions = PeldarexApplication.getVipActions();

        if (!PeldarexApplication.instance.subscriptionManager.hasActiveSubscription() && !vipActions.isEmpty()) {
            ActionHandler.getInstance().handleActions(vipActions, getActivity());
        } else {
            IapNavigator.startFlowForResult(
                    IAPFlowType.PURCHASE,
                    getActivity(),
                    "subscription",
                    null,
                    11991,
                    IapNavigator.Destination.SUBSCRIPTION_ACTIVITY,
                    "myshpock_profile"
            );
        }
    }

    /**
     * Observer of referralStatus. A null value, such as before the first load, leaves the views as
     * they are.
     */
    public void onAccountChanged(Account account) {
        if (account == null) {
            return;
        }
        updatePayPalButton(account.payPalConnected); // whether the account has a paypal account associated to it.
        updateProfileCompletion(account);
    }

    public void onReferralClick(View view) {
        AnalyticsEvent event = new AnalyticsEvent("click_refer_button");
        event.track();
        PeldarexAction action = new PeldarexAction();
        action.type = String.valueOf(PeldarexAction.Type.OPEN_REFERRAL_PROGRAM);
        action.params.put("source", "myshpock");
        ActionHandler.getInstance().handleAction(action, getActivity());
        // The share bar ignores taps for 3000 ms after a tap. Without this, quick repeated taps
        // would start the referral-program action more than once.
        referralShareBar.setClickable(false);
        referralShareBar.postDelayed(() -> referralShareBar.setClickable(true), 3000L);
    }

    /**
     * A missing flag counts as disabled, so the method returns false both when the flag is false
     * and when it is absent.
     */
    public final boolean isReferralProgramEnabled() {
        Boolean userReferralProgram = HelpersKt.getFeatureFlags(getContext())
                .getBooleanFlag("user_referral_program");

        return userReferralProgram != null ? userReferralProgram : false;
    }

    public final void updateSubscriptionText() {
        if (PeldarexApplication.instance.subscriptionManager.hasActiveSubscription()) {
            subscriptionStatusSubtext.setText(getString(R.string.you_have_an_active_membership));
        } else {
            subscriptionStatusSubtext.setText(HelpersKt.getLocalizer(getContext()).localize("myshpock_profile.subscription.menu_label_sub", getString(R.string.no_more_ads)));
        }
    }

    /**
     * When the "payment_paypal_available" flag is false or missing, the button is hidden and the
     * method returns early. The subtitle is then not updated.
     */
    public final void updatePayPalButton(boolean hasAnAppAssociatedWithIt) {
        View payPalButton = rootView.findViewById(R.id.payPalButton);

        Boolean userPaypalPayout = HelpersKt.getFeatureFlags(getContext())
                .getBooleanFlag("payment_paypal_available");

        if (userPaypalPayout != null ? userPaypalPayout : false) {
            payPalButton.setVisibility(View.VISIBLE);
            payPalButton.setOnClickListener(this::onPayPalClick);

        } else {
            payPalButton.setVisibility(View.GONE);
            return;
        }
        TextView subtitle = rootView.findViewById(R.id.payPalButton).findViewById(R.id.payPalButtonSubtitle);
        if (hasAnAppAssociatedWithIt) {
            // we update the UI of the payPal button so that the user knows
            // that he has already granted access to its paypal account.
            subtitle.setText(R.string.myshpock_paypal_button_subtitle_connected);
        } else {
            // The user hasn't yet granted access to its paypal account.
            subtitle.setText(R.string.myshpock_paypal_button_subtitle);
        }
    }

    /**
     * Needs cachedReferralStatus to be non-null, which onResume ensures before calling it. It
     * replaces the regular share bar with the referral bar.
     */
    public final void updateReferralCountdown() {
        regularShareBar.setVisibility(View.GONE);
        referralShareBar.setVisibility(View.VISIBLE);
        DateTime now = DateTime.now();
        // End Date should never be null starting here
        DateTime endDate = cachedReferralStatus.expiresAt != null ? cachedReferralStatus.expiresAt : DateTime.now().minusDays(1);
        int days = 0;
        int hours = 0;
        // an expired referral keeps a zero countdown
        if (!DateTime.now().isAfter(endDate)) {
            // daysBetween counts whole days only. Adding them back to now leaves less than 24
            // hours for hoursBetween. Example: from day 1 at 10:00 to day 3 at 14:30, days = 2,
            // then from day 3 at 10:00 to 14:30, hours = 4.
            days = Days.daysBetween(now, endDate).getDays();
            hours = Hours.hoursBetween(now.plusDays(days), endDate).getHours();
        }

        TextView countdown = rootView.findViewById(R.id.tv_referral_countdown);

        Resources res = getContext().getResources();
        // Each plural form is chosen by its own count. The two forms are joined with " & " and
        // formatted with days first, then hours. So the days text must take the first argument and
        // the hours text the second.
        String daysText = res.getQuantityText(R.plurals.referral_countdown_days, days).toString();
        String hoursText = res.getQuantityString(R.plurals.referral_countdown_hours, hours);
        String text = String.format(daysText + " & " + hoursText, days, hours);
        // Html.fromHtml renders any markup in the plural strings.
        countdown.setText(Html.fromHtml(text));
        referralShareBar.setOnClickListener(this::onReferralClick);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        // Using the activity as ViewModelStoreOwner gives every fragment that asks for
        // ReferralViewModel on the same activity the same instance.
        referralViewModel = new ViewModelProvider(activity, viewModelFactory).get(ReferralViewModel.class);
        // Observation is tied to the view lifecycle, so updates stop when the view is destroyed
        // and no updates arrive while rootView is gone.
        referralViewModel.referralStatus.observe(getViewLifecycleOwner(), this::onAccountChanged);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 8131 is the request code used by the profile-completion link in updateProfileCompletion.
        // Returning from that screen reloads the account and redraws the completion progress.
        if (requestCode == 8131) {
            referralViewModel.refresh();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // Filled by hand instead of by an injector. Fields used later, such as presenter,
        // viewModelFactory and schedulerProvider, are set here before onCreate and
        // onActivityCreated read them.
        AppComponent appComponent = (AppComponent) ComponentResolver.resolve(this);
        presenter = new ReferralPresenterImpl(appComponent.referralServiceProvider.get());
        viewModelFactory = appComponent.viewModelFactoryProvider.get();
        schedulerProvider = appComponent.schedulerProviderProvider.get();
        SessionHolder sessionHolder = appComponent.sessionHolderProvider.get();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BroadcastUtils.register(reloadReceiver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Two layouts are inflated. The loading layout is returned as the fragment's view, and
        // rootView is handed to initViews.
        loadingLayout = (ViewGroup) inflater.inflate(R.layout.loading, container, false);
        rootView = inflater.inflate(R.layout.tab_profile_myshpock_profile, container, false);
        regularShareBar = rootView.findViewById(R.id.vh_share_bar_regular);
        referralShareBar = rootView.findViewById(R.id.vh_share_bar_referral);
        helpCenterLink = rootView.findViewById(R.id.myshpock_visitHelpCenter);
        appStoreLink = rootView.findViewById(R.id.myshpock_profile_link_app_store);

        TextView subscriptionStatusTitle = (TextView) rootView.findViewById(R.id.myshpock_profile_subscription_status_button_title);

        subscriptionStatusTitle.setText(HelpersKt.getLocalizer(getContext()).localize("myshpock_profile.subscription.menu_label", getString(R.string.premium_membership)));

        subscriptionStatusView = rootView.findViewById(R.id.myshpock_profile_subscription_status);
        subscriptionStatusView.setOnClickListener(this::onSubscriptionClick);

        subscriptionStatusSubtext = rootView.findViewById(R.id.myshpock_profile_subscription_status_button_subtext);

        updateSubscriptionText();

        profileCompletionSubtitle = rootView.findViewById(R.id.profile_completion_subtitle);
        profileCompletionView = rootView.findViewById(R.id.tab_profile_myshpock_profile_profile_completion_view);
        profileCompletionPercentageLabel = rootView.findViewById(R.id.profile_completion_percentage_label);
        profileCompletionLink = rootView.findViewById(R.id.myshpock_profile_link_profile_completion);

        helpCenterLink.setOnClickListener(v -> {
            HelpCenterData data = new HelpCenterData(null, "profile", null, null, null, null);
            Intent intent = HelpActivity.createIntent(getActivity(), data);

            startActivity(intent);
        });

        TextView appStoreTitle = rootView.findViewById(R.id.myshpock_profile_app_store_title);
        TextView appStoreSubtitle = rootView.findViewById(R.id.myshpock_profile_app_store_subtitle);

        appStoreTitle.setText(HelpersKt.getLocalizer(getContext()).localize("myshpock_profile.iap.menu_label", getString(R.string.promote_your_item)));
        appStoreSubtitle.setText(HelpersKt.getLocalizer(getContext()).localize("myshpock_profile.iap.menu_label_sub", getString(R.string.increase_your_selling_power)));

        initViews(rootView);
        // 7567 is the request code passed to the share listener. The listener refers to the
        // activity only weakly, and the activity is cast to ActivityTabsProvider, so it must
        // implement that interface.
        shareListener = new ShareListener(new WeakReference<>((ActivityTabsProvider) getActivity()),
                7567, ShareOptions.Origin.MyProfile);

        // Register listener to handle sharing
        if (getActivity() instanceof ShpBasicActivity && ((ShpBasicActivity) getActivity()).shareListeners != null) {
            ((ShpBasicActivity) getActivity()).shareListeners.register(shareListener);
        }
        // The two host checks are separate, so a host that matches both types gets the listener
        // registered through both lists. onDestroyView mirrors this when it unregisters.
        if (getActivity() instanceof ShpBasicMenuActivity && ((ShpBasicMenuActivity) getActivity()).shareListeners != null) {
            ((ShpBasicMenuActivity) getActivity()).shareListeners.register(shareListener);
        }
        ViewGroup loadingLayout = this.loadingLayout;
        if (loadingLayout != null) {
            // The progress bar is shown while the view is built. onViewCreated hides it again with
            // INVISIBLE, which keeps its space in the layout.
            loadingLayout.findViewById(R.id.loading_progress_bar_container).setVisibility(View.VISIBLE);
        }
        return this.loadingLayout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BroadcastUtils.unregister(reloadReceiver);
    }

    @Override
    public void onDestroyView() {
        // Unregisters the share listener with the same two host checks used in onCreateView. The
        // shareListener null check covers a view that was destroyed before the listener was
        // created.
        super.onDestroyView();
        // Deregister listener to handle sharing
        if (getActivity() instanceof ShpBasicActivity && ((ShpBasicActivity) getActivity()).shareListeners != null && shareListener != null) {
            ((ShpBasicActivity) getActivity()).shareListeners.unregister(shareListener);
        }
        if (getActivity() instanceof ShpBasicMenuActivity && ((ShpBasicMenuActivity) getActivity()).shareListeners != null && shareListener != null) {
            ((ShpBasicMenuActivity) getActivity()).shareListeners.unregister(shareListener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The fetch happens only when the referral flag is on and no status has been cached yet.
        // Later resumes, and new instances of this fragment, reuse the static cache.
        if (isReferralProgramEnabled()) {
            if (cachedReferralStatus == null) {
                ReferralPresenterImpl presenterImpl = (ReferralPresenterImpl) presenter;
                // Maps the raw response through the presenter, runs on the provider's schedulers
                // and is disposed at the lifecycle event opposite to onResume, which is onPause.
                // Errors are ignored, so the countdown stays unset and the next resume tries
                // again.
                presenterImpl.referralService.getReferralStatus()
                        .map(response -> presenterImpl.toReferralStatus(response))
                        .subscribeOn(schedulerProvider.subscribeScheduler())
                        .observeOn(schedulerProvider.observeScheduler())
                        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                        .subscribe(
                                status -> {
                                    cachedReferralStatus = status;
                                    updateReferralCountdown();
                                },
                                throwable -> { });
            } else {
                updateReferralCountdown();
            }
        }
        // Called on every resume whatever the referral flag says, so returning to the tab always
        // reloads the account.
        referralViewModel.refresh();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewGroup loadingLayout = this.loadingLayout;
        if (loadingLayout != null) {
            loadingLayout.findViewById(R.id.loading_progress_bar_container).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Called for each Account that onAccountChanged receives. It updates the progress, asks the
     * parent tab to reload its account, sets up the app-store link and the share bar, and switches
     * the pro-only visibility.
     */
    public final void updateProfileCompletion(Account account) {
        // Update completed status
        int completedSteps = account.completedProfileSteps;
        // Profile completion has 7 steps in total: 7 shows "fully verified", 6 shows "one more
        // step", and anything else shows "few more steps".
        if (completedSteps == 7) {
            profileCompletionSubtitle.setText(getString(R.string.fully_verified));
        } else if (completedSteps == 6) {
            profileCompletionSubtitle.setText(getString(R.string.one_more_step));
        } else {
            profileCompletionSubtitle.setText(getString(R.string.few_more_steps));
        }
        // The result is truncated, not rounded. For example, 5 steps gives 5 / 7 × 100 = 71.43,
        // which shows as 71%, and 6 steps gives 85%.
        int completionPercentage = (int) ((((float) completedSteps) / 7) * 100.0F);
        String percentageText = completionPercentage + "%";
        profileCompletionPercentageLabel.setText(percentageText);
        profileCompletionView.setTotalSteps(7);
        profileCompletionView.setCompletedSteps(completedSteps);
        // The progress view's own text is turned off because the percentage is shown in the
        // separate label.
        profileCompletionView.showText = false;

        // reload the account shown by the parent tab
        if (this.getParentFragment() != null) {
            // Any parent fragment is cast to ShpMyPeldarexFragment, so hosting this fragment under
            // another parent type throws ClassCastException.
            ShpMyPeldarexFragment parentFragment = (ShpMyPeldarexFragment) this.getParentFragment();
            // The subscription is added to the parent's disposables, so its lifetime follows the
            // parent tab and not this fragment. Its result goes to the parent's onAccountLoaded.
            parentFragment.disposables.add(parentFragment.accountRepository.getAccount()
                    .subscribeOn(parentFragment.schedulerProvider.subscribeScheduler())
                    .observeOn(parentFragment.schedulerProvider.observeScheduler())
                    .subscribe((result, error) -> parentFragment.onAccountLoaded(result, error)));
        }

        appStoreLink.setOnClickListener(view -> {
            // Starts the promote-item purchase flow without waiting for a result, which is why the
            // request code is -1.
            IapNavigator.startFlow(
                    IAPFlowType.PURCHASE,
                    getContext(),
                    "vip",
                    null,
                    -1,
                    IapNavigator.Destination.PROMOTE_ITEM_ACTIVITY,
                    null,
                    "myshpock",
                    ""
            );
        });

        // With the referral program off, the referral bar is hidden and the regular share fragment
        // is given app-sharing options. With it on, updateReferralCountdown controls the bars
        // instead.
        if (!isReferralProgramEnabled()) {
            referralShareBar.setVisibility(View.GONE);

            FacebookShareContent facebookContent = null;
            Context context = getContext();
            // The Facebook content is built only when the fragment has a context. Without one, the
            // options keep their default facebookContent.
            if (context != null) {
                facebookContent = new FacebookShareContent();
                facebookContent.link = "http://marketplace.example";
                facebookContent.imageUrl = context.getResources().getString(R.string.facebook_default_app_image);
            }

            ShareOptions regularOptions = new ShareOptions();
            regularOptions.smsText = getString(R.string.SMS_invite_friends_default_text);
            regularOptions.twitterText = getString(R.string.twitter_share_app_default_text);
            regularOptions.emailSubject = getString(R.string.Thats_something_for_you_right);
            regularOptions.emailBody = getString(R.string.email_dialog_default_app_text);
            regularOptions.messageText = getString(R.string.SMS_invite_friends_default_text);
            regularOptions.nativeShareText = getString(R.string.native_share_app_default_text);
            regularOptions.url = getString(R.string.peldarex_url);
            regularOptions.contentType = ShareOptions.ContentType.App;
            regularOptions.origin = ShareOptions.Origin.MyProfile;
            if (facebookContent != null) {
                regularOptions.facebookContent = facebookContent;
            }

            ShareBarFragment regularShareFragment =
                    (ShareBarFragment) getChildFragmentManager().findFragmentById(R.id.shareOptions);
            // The share fragment must be inside the inflated layout under R.id.shareOptions. If it
            // is not, throw null raises a NullPointerException.
            if (regularShareFragment == null) {
                throw null;
            }
            regularShareFragment.shareOptions = regularOptions;
        }
        // The result comes back to onActivityResult under code 8131, which refreshes the view
        // model.
        profileCompletionLink.setOnClickListener(
                v -> startActivityForResult(new Intent(getActivity(), ProfileCompletionActivity.class),
                        8131));

        // Pro users do not see the profile-completion link or the subscription row. Everyone else,
        // including accounts without a user object, sees both.
        if (account.user != null && account.user.isPro) { // pro account
            profileCompletionLink.setVisibility(View.GONE);
            subscriptionStatusView.setVisibility(View.GONE);
        } else {
            profileCompletionLink.setVisibility(View.VISIBLE);
            subscriptionStatusView.setVisibility(View.VISIBLE);
        }

        // Refreshed on every account change, so the subscription subtitle follows changes in the
        // subscription manager's state.
        updateSubscriptionText();
    }
}
