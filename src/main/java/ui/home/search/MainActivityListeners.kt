/*
 * Receives bottom-navigation selection and reselection, Facebook deferred app links and Google
 * consent form loading for MainActivity, and turns each into view-model events or activity calls.
 * Selecting a tab fires a payload-free event on mainViewModel. The event is chosen by the tab and,
 * for the inbox and profile tabs, by whether the session is logged in. Reselecting the discover
 * tab resets its item and category state, while reselecting the other three tabs runs selection
 * again.
 */
package ui.home.search

import android.view.MenuItem

import app.resources.ActionRunnable
import app.R
import com.facebook.applinks.AppLinkData
import com.google.android.material.navigation.NavigationBarView
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import com.peldarex.android.ui.tab.MainActivity
import com.peldarex.android.ui.tab.MainScreenState
import app.consent.ConsentFormListener
import logging.TaggedLogger

class MainActivityListeners(
    private val activity: MainActivity
) : NavigationBarView.OnItemSelectedListener, NavigationBarView.OnItemReselectedListener,
    AppLinkData.CompletionHandler, UserMessagingPlatform.OnConsentFormLoadSuccessListener {
    override fun onConsentFormLoadSuccess(consentForm: ConsentForm) {
        val activity = activity

        //Once we have the consent form we can show it
        activity.consentManager.form = consentForm

        // The form is stored before the status check, so it is kept even when it isn't shown here.
        val consentStatus = activity.consentManager.consentInformation.consentStatus

        // REQUIRED shows the form now, and OBTAINED skips it and runs the session ping directly;
        // any other status does neither.
        if (consentStatus == ConsentInformation.ConsentStatus.REQUIRED) {
            activity.consentManager.form
                ?.show(activity, ConsentFormListener(activity, 2))
        } else if (consentStatus == ConsentInformation.ConsentStatus.OBTAINED) {
            activity.sessionPingCallback.run()
        }
    }

    override fun onDeferredAppLinkDataFetched(data: AppLinkData?) {
        val activity = activity

        // Without a deep-link handler, the fetched data is dropped.
        activity.deepLinkHandler?.run {
            (logger as TaggedLogger).logMessage("Facebook deferred deep link")
            // runOnUiThread runs the handler at once if this is already the UI thread, and queues
            // it otherwise.
            activity.runOnUiThread(ActionRunnable(8, data, this))
        }
    }

    override fun onNavigationItemReselected(item: MenuItem) {
        val activity = activity
        when (item.itemId) {
            R.id.nav_bar_discover -> {
                activity.itemViewModel.discoverEvent.value = null
                activity.mainViewModel.categoryEvents.value = null
            }
            // The tab stays selected while its log-in screen or the sell form is up: a tap on it opens it again.
            R.id.nav_bar_inbox, R.id.nav_bar_my_peldarex, R.id.nav_bar_sell -> onNavigationItemSelected(item)
            else -> {}
        }
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val activity = activity

        when (item.itemId) {
            R.id.nav_bar_discover -> {
                val mainViewModel = activity.mainViewModel
                // On the search results screen, the discover tab fires searchResultsView; from any
                // other state it fires reloadEvents.
                when (mainViewModel.screenState) {
                    MainScreenState.SEARCH_RESULTS_COMPONENTS -> mainViewModel.searchResultsView.value =
                        null
                    else -> mainViewModel.reloadEvents.value = null
                }
            }
            R.id.nav_bar_sell -> activity.mainViewModel.favoritesEvents.value = null
            R.id.nav_bar_inbox -> {
                val mainViewModel = activity.mainViewModel
                if (mainViewModel.session.loginState.isLoggedIn()) {
                    mainViewModel.locationEvents.value = null
                } else {
                    mainViewModel.inboxEvents.value = null
                }
            }
            R.id.nav_bar_my_peldarex -> {
                val mainViewModel = activity.mainViewModel
                if (mainViewModel.session.loginState.isLoggedIn()) {
                    mainViewModel.profileEvents.value = null
                } else {
                    mainViewModel.inboxEvents.value = null
                }
            }
            else -> {}
        }
        // Returning true for every id, unknown ones included, lets the bar show the item as
        // selected.
        return true
    }
}
