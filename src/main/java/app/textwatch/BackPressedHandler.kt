/*
 * Runs the back-button behaviour for one screen, picked by the integer type. Each value from 0 to
 * 28 casts the held object to one specific activity or fragment class, and every other value is
 * treated as ListingSubscriptionActivity; a mismatched pair fails with ClassCastException only
 * when back is pressed. The callback starts enabled. Branches that disable it and then call the
 * dispatcher's onBackPressed hand the press to the next enabled callback or the activity's default
 * back behaviour, and only the LoginOrRegisterActivity branch re-enables itself afterwards. Other
 * branches finish the screen directly, step back within a multi-step flow, or set view-model
 * events to null.
 */
package app.textwatch

import androidx.activity.OnBackPressedCallback
import androidx.core.app.ActivityOptionsCompat
import android.content.Intent
import android.view.View
import android.view.animation.AnimationUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.compat.ViewUtils2 as ViewUtils
import errors.ErrorDialogs
import app.iap.ListingNavigation
import app.item.ui.NoOpAnimationListener
import com.peldarex.android.R
import com.peldarex.android.billboard.BillboardActivity
import com.peldarex.android.dialog.PostcodeInputActivity
import com.peldarex.android.feature.buynow.checkout.CheckoutActivity
import com.peldarex.android.feature.buynow.voucher.AvailableVouchersActivity
import com.peldarex.android.feature.buynow.voucher.ManualVoucherActivity
import com.peldarex.android.feature.dialog.DialogActivity
import com.peldarex.android.feature.location.pointofsale.PointOfSaleBottomSheet
import com.peldarex.android.feature.location.savedlocations.SavedLocationsActivity
import com.peldarex.android.feature.profile.bio.EditProfileBioFragment
import com.peldarex.android.feature.profile.username.EditProfileUsernameFragment
import com.peldarex.android.feature.wallet.melvirio.MelviRioActivity
import com.peldarex.android.feature.wallet.onboarding.WalletOnboardingActivity
import com.peldarex.android.help.HelpArticleWebViewActivity
import com.peldarex.android.iap.ListingIAPActivity
import com.peldarex.android.iap.ListingSubscriptionActivity
import com.peldarex.android.login.EmailConfirmationActivity
import com.peldarex.android.onboarding.registration.EmailRegistrationActivity
import com.peldarex.android.profilepicture.ProfilePictureActivity
import com.peldarex.android.report.ReportingFlowActivity
import com.peldarex.android.ui.CloseAppActivity
import com.peldarex.android.ui.errors.ShpErrorNetworkConnectionActivity
import com.peldarex.android.ui.errors.ShpErrorVersionExpiredActivity
import com.peldarex.android.ui.iap.ShpIAPOverlayActivity
import com.peldarex.android.ui.item.ShpItemActivity
import com.peldarex.android.ui.item.ShpRatingActivity
import com.peldarex.android.ui.item.fragment.ItemActivitiesFragment
import com.peldarex.android.ui.item.fragment.ItemDescriptionFragment
import com.peldarex.android.ui.item.fragment.ItemQuestionsAnswersFragment
import com.peldarex.android.ui.item.fragment.ShpItemImageFragment
import com.peldarex.android.ui.login.LoginOrRegisterActivity
import com.peldarex.android.ui.login.SMSVerificationRequestActivity
import com.peldarex.android.ui.login.ShpLoginEmailVerificationActivity
import com.peldarex.android.ui.myshpocktab.fragment.WatchlistFragment
import com.peldarex.android.ui.search.search.ShpSearchActivity
import com.peldarex.android.ui.tab.MainActivity
import com.peldarex.android.ui.tab.MainScreenState

/**
 * Back pressed handler for various activities
 */
class BackPressedHandler(
    val activity: Any,
    val type: Int
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        when (type) {
            0 -> {
                // AvailableVouchersActivity
                val avActivity = activity as AvailableVouchersActivity
                // setResult(0) reports Activity.RESULT_CANCELED, whose value is 0, to the caller
                // before finishing; branches 1, 2 and 18 do the same.
                avActivity.setResult(0)
                avActivity.finish()
            }
            1 -> {
                // ManualVoucherActivity
                val mvActivity = activity as ManualVoucherActivity
                mvActivity.setResult(0)
                mvActivity.finish()
            }
            2 -> {
                // DialogActivity
                val dActivity = activity as DialogActivity
                dActivity.setResult(0)
                dActivity.finish()
            }
            3 -> {
                // ShpSearchActivity
                val sActivity = activity as ShpSearchActivity
                // The soft keyboard is hidden first, then the search screen finishes without
                // setting any result.
                ViewUtils.hideKeyboard(sActivity)
                sActivity.finish()
            }
            4 -> {
                // MainActivity - Complex navigation logic
                val mActivity = activity as MainActivity
                val navController = mActivity.navController
                // With no navController the destination is null, so neither flag below is true and
                // the press falls to the last branch.
                val currentDestination = navController?.currentDestination

                val tabDestinations = listOf(
                    MainActivity.inboxTabId, MainActivity.profileTabId, MainActivity.watchlistTabId
                )

                val mainViewModel = mActivity.mainViewModel
                // Inbox, profile and watchlist count as tabs; from any of them back returns to the
                // Discover state and does not finish the activity.
                val isTabDestination = currentDestination?.id in tabDestinations
                val isSearchResult = currentDestination != null &&
                    MainActivity.searchResultsId == currentDestination.id

                if (isTabDestination) {
                    // Sets reloadEvents to null, then marks Discover and sets the screen state to
                    // match.
                    mainViewModel.reloadEvents.value = null
                    // The feed shows under Discover, marked without a tap (which would be the tab's listener).
                    mActivity.binding.bottomNavigationView.menu.findItem(R.id.nav_bar_discover).isChecked = true
                    mainViewModel.screenState = MainScreenState.DISCOVER
                } else if (isSearchResult) {
                    // From search results, back sets the scroll event to null and returns to
                    // Discover; no branch of this type finishes MainActivity.
                    mainViewModel.scrollEvents.value = null
                    mainViewModel.screenState = MainScreenState.DISCOVER

                    // Clear the saved search source on back
                    if ("saved_search_list" == mainViewModel.searchSource) {
                        // Only a source equal to "saved_search_list" is cleared. The removal
                        // signal is posted, so observers receive it later on the main thread
                        // rather than during this call.
                        mainViewModel.searchSource = null
                        mainViewModel.removeNewsEvents.postValue(true)
                    }
                } else {
                    val filterViewModel = mainViewModel.filterViewModel
                    // filterViewModel must be set by this point; the !! throws
                    // NullPointerException if it is null.
                    val keyboardOpen = filterViewModel!!.filterEnabledEventsView.value

                    // Comparing with Boolean.TRUE treats a null value as false, so null leads to
                    // errorEvents being set to null.
                    if (java.lang.Boolean.TRUE == keyboardOpen) {
                        filterViewModel.setSearchAlert(false)
                    } else {
                        mainViewModel.errorEvents.value = null
                    }
                }
            }
            5 -> {
                // Email confirmation activity
                val confirmationActivity = activity as EmailConfirmationActivity
                // The flag defaults to false when the intent lacks the extra, and then the screen
                // only finishes.
                val isSignupFlow = confirmationActivity.getIntent().getBooleanExtra(
                    "extra_is_signup_flow",
                    false
                )
                if (isSignupFlow) {
                    val transition = ActivityOptionsCompat.makeCustomAnimation(
                        confirmationActivity,
                        android.R.anim.fade_in,
                        android.R.anim.fade_out
                    ).toBundle()

                    val profileIntent = Intent(
                        confirmationActivity,
                        ProfilePictureActivity::class.java
                    )
                    // FLAG_ACTIVITY_FORWARD_RESULT passes this activity's result target on to
                    // ProfilePictureActivity, so the caller of the confirmation screen gets its
                    // result from the profile-picture screen.
                    profileIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
                    confirmationActivity.startActivity(profileIntent, transition)
                }
                confirmationActivity.finish()
            }
            6 -> {
                // PointOfSaleBottomSheet
                this.isEnabled = false
                val pointOfSaleSheet = activity as PointOfSaleBottomSheet
                // A sheet that is no longer attached to an activity gets null here, and the press
                // is then dropped.
                val parentActivity = pointOfSaleSheet.getActivity()

                if (parentActivity != null) {
                    val parentDispatcher = parentActivity.onBackPressedDispatcher
                    parentDispatcher?.onBackPressed()
                }
            }
            7 -> {
                // SavedLocationsActivity
                this.isEnabled = false
                val savedLocationsActivity = activity as SavedLocationsActivity
                savedLocationsActivity.onBackPressedDispatcher.onBackPressed()
            }
            8 -> {
                // BillboardActivity
                BillboardActivity.handleBackPressed(activity as BillboardActivity)
            }
            9 -> {
                // ShpErrorNetworkConnectionActivity
                val errorNetworkActivity = activity as ShpErrorNetworkConnectionActivity

                val intent = Intent(
                    errorNetworkActivity,
                    CloseAppActivity::class.java
                )
                // NEW_TASK combined with CLEAR_TASK removes every activity in the existing task
                // and leaves CloseAppActivity as its only one. The error screen itself is not
                // finished explicitly.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                errorNetworkActivity.startActivity(intent)
                // The shared ErrorDialogs flag is reset after the close is started; the
                // version-expired branch below does the same.
                ErrorDialogs.networkErrorShown = false
            }
            10 -> {
                // ShpErrorVersionExpiredActivity
                val errorVersionActivity = activity as ShpErrorVersionExpiredActivity

                val intent = Intent(
                    errorVersionActivity,
                    CloseAppActivity::class.java
                )
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                errorVersionActivity.startActivity(intent)
                ErrorDialogs.networkErrorShown = false
            }
            11 -> {
                // EditProfileBioFragment
                val profileEditViewModel = (activity as EditProfileBioFragment).viewModel
                // A null value on either side counts as empty, so null against "" is no change.
                // "a" against null is a change and sets doneEvent; otherwise pendingEvent is set.
                val currentBio = profileEditViewModel.bio ?: ""
                val savedBio = profileEditViewModel.bioLiveData.value
                val hasChanges = currentBio != (savedBio ?: "")

                if (hasChanges) {
                    profileEditViewModel.doneEvent.value = null
                } else {
                    profileEditViewModel.pendingEvent.value = null
                }
            }
            12 -> {
                // ShpIAPOverlayActivity
                val iapActivity = activity as ShpIAPOverlayActivity
                // Disposing the CompositeDisposable cancels the activity's subscriptions; in
                // RxJava, anything added to it later is disposed at once.
                iapActivity.compositeDisposable.dispose()
                iapActivity.finish()
                iapActivity.cancelPurchase()
            }
            13 -> {
                // ShpItemActivity
                val itemActivity = activity as ShpItemActivity
                // The flag is consumed (set to false), and the activity finishes with its return
                // transition.
                if (itemActivity.finishOnBackButton) {
                    itemActivity.finishOnBackButton = false
                    itemActivity.supportFinishAfterTransition()
                } else {
                    // Otherwise the keyboard is hidden, the four fragment fields are looked up
                    // again by tag (null when a tag is absent) and the buttons are refreshed. Both
                    // paths end in supportFinishAfterTransition.
                    ViewUtils.hideKeyboard(itemActivity, itemActivity.getCurrentFocus())

                    // Restore fragment references
                    itemActivity.descriptionFragment =
                        itemActivity.supportFragmentManager
                            .findFragmentByTag("TAG_DESCRIPTION") as ItemDescriptionFragment?
                    itemActivity.activitiesFragment =
                        itemActivity.supportFragmentManager
                            .findFragmentByTag("TAG_LATEST_ACTIVITIES") as ItemActivitiesFragment?
                    itemActivity.questionsAnswersFragment =
                        itemActivity.supportFragmentManager
                            .findFragmentByTag("TAG_QUESTIONS_ANSWERS") as ItemQuestionsAnswersFragment?
                    itemActivity.imageFragment =
                        itemActivity.supportFragmentManager
                            .findFragmentByTag("TAG_IMAGE") as ShpItemImageFragment?

                    itemActivity.updateButtons()
                    itemActivity.supportFinishAfterTransition()
                }
            }
            14 -> {
                // ShpRatingActivity
                val ratingActivity = activity as ShpRatingActivity
                // The rating form lives in ratingFragment here: while it is shown and the rate view
                // was not opened directly, animateIntoRateView returns to the rating view. Otherwise
                // back leaves the screen.
                if (!ratingActivity.ratingFragment.animateIntoRateView()) {
                    // The press is passed on only when animateIntoRateView returns false, and this
                    // callback then stays disabled.
                    this.isEnabled = false
                    ratingActivity.onBackPressedDispatcher.onBackPressed()
                }
            }
            15 -> {
                // EditProfileUsernameFragment
                val usernameViewModel =
                    (activity as EditProfileUsernameFragment).viewModel
                // isBlank treats whitespace-only input as empty: "  " sets resultState, while "ab"
                // sets backWithUsernameEvent.
                val hasText = !usernameViewModel.currentUsername.isBlank()
                if (hasText) {
                    usernameViewModel.backWithUsernameEvent.value = null
                } else {
                    usernameViewModel.resultState.value = null
                }
            }
            16 -> {
                // EmailRegistrationActivity - Complex step navigation
                val registrationActivity = activity as EmailRegistrationActivity
                val currentStep = registrationActivity.currentStep
                // Steps 2 to 4 each show the previous step, and step 1 hides the keyboard and
                // finishes. Any other step value does nothing, and because the callback stays
                // enabled the press is consumed.
                when (currentStep) {
                    1 -> {
                        ViewUtils.hideKeyboard(
                            registrationActivity,
                            registrationActivity.getCurrentFocus()
                        )
                        registrationActivity.finish()
                    }
                    2 -> registrationActivity.showEmailStep()
                    3 -> registrationActivity.showPasswordStep()
                    4 -> registrationActivity.showNameStep()
                    else -> {}
                }
            }
            17 -> {
                // PostcodeInputActivity
                val postcodeActivity = activity as PostcodeInputActivity
                // Only the bottom sheet is hidden in this branch; the activity is not finished
                // here.
                postcodeActivity.hideBottomSheet()
            }
            18 -> {
                // MelviRioActivity
                val dealActivity = activity as MelviRioActivity
                dealActivity.setResult(0)
                dealActivity.finish()
            }
            19 -> {
                // ProfilePictureActivity
                val pictureActivity = activity as ProfilePictureActivity
                // Back finishes the signup (the step every exit of this screen ends in) instead of closing it.
                pictureActivity.onboardingScreenRouter.finishSignup(pictureActivity, null)
            }
            20 -> {
                // WalletOnboardingActivity
                val walletActivity = activity as WalletOnboardingActivity
                // BottomSheetBehavior.from throws IllegalArgumentException unless contentLayout
                // sits in a CoordinatorLayout with that behavior. The sheet is hidden before the
                // press is passed on.
                BottomSheetBehavior.from<View>(walletActivity.binding.contentLayout).setState(BottomSheetBehavior.STATE_HIDDEN)
                this.isEnabled = false
                walletActivity.onBackPressedDispatcher.onBackPressed()
            }
            21 -> {
                // HelpArticleWebViewActivity
                val helpArticleActivity = activity as HelpArticleWebViewActivity
                // backStack serves as in-page history. When it is empty the press leaves the
                // screen; otherwise the top entry is popped, its first value becomes
                // data.articleId and its second is shown, so each press goes back one article.
                if (helpArticleActivity.backStack.isEmpty()) {
                    this.isEnabled = false
                    helpArticleActivity.onBackPressedDispatcher.onBackPressed()
                } else {
                    val entry = helpArticleActivity.backStack.pop()
                    val articleId = entry.first
                    val helpArticleData = helpArticleActivity.data
                    helpArticleData.articleId = articleId
                    helpArticleActivity.showArticle(entry.second)
                }
            }
            22 -> {
                // ReportingFlowActivity
                val reportingActivity = activity as ReportingFlowActivity
                val reportingViewModel = reportingActivity.viewModel
                // Apart from setting the view model event to null, nothing happens here; this
                // branch does not finish the activity.
                reportingViewModel.backPressedEvent.value = null
            }
            23 -> {
                // LoginOrRegisterActivity
                val loginActivity = activity as LoginOrRegisterActivity
                val backStackCount =
                    loginActivity.getSupportFragmentManager().getBackStackEntryCount()
                // With two or more fragment entries, the press is re-dispatched while this
                // callback is off, so another enabled callback such as the fragment manager's
                // handles it. The callback is then switched back on for the next press. At one or
                // zero entries the activity finishes instead: with 2 entries, the first press
                // leaves 1 and the second press finishes.
                if (backStackCount > 1) {
                    this.isEnabled = false
                    loginActivity.onBackPressedDispatcher.onBackPressed()
                    this.isEnabled = true
                } else {
                    loginActivity.finish()
                }
            }
            24 -> {
                // SMSVerificationRequestActivity
                val smsActivity = activity as SMSVerificationRequestActivity
                val isSignupFlow = smsActivity.getIntent().getBooleanExtra(
                    "extra_is_signup_flow",
                    false
                )
                if (isSignupFlow) {
                    // This is the same handoff as the email confirmation branch, except that the
                    // outgoing screen uses no_move_animation instead of fading out.
                    val transition = ActivityOptionsCompat.makeCustomAnimation(
                        smsActivity,
                        android.R.anim.fade_in,
                        R.anim.no_move_animation
                    ).toBundle()

                    val profileIntent = Intent(
                        smsActivity,
                        ProfilePictureActivity::class.java
                    )
                    profileIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
                    smsActivity.startActivity(profileIntent, transition)
                }
                smsActivity.finish()
            }
            25 -> {
                // ShpLoginEmailVerificationActivity
                this.isEnabled = false
                val emailVerificationActivity = activity as ShpLoginEmailVerificationActivity
                emailVerificationActivity.onBackPressedDispatcher.onBackPressed()
            }
            26 -> {
                // WatchlistFragment
                (activity as WatchlistFragment).showInterstitialAd()
            }
            27 -> {
                // CheckoutActivity
                this.isEnabled = false
                val checkoutActivity = activity as CheckoutActivity
                checkoutActivity.onBackPressedDispatcher.onBackPressed()
            }
            // Type 28, and every value above 28 or below 0, goes to ListingNavigation: 28 with
            // ListingIAPActivity, all other values with ListingSubscriptionActivity.
            28 -> {
                // ListingIAPActivity
                ListingNavigation.onBackPressed(activity as ListingIAPActivity)
            }
            else -> {
                // ListingSubscriptionActivity
                ListingNavigation.onBackPressed(activity as ListingSubscriptionActivity)
            }
        }
    }
}
