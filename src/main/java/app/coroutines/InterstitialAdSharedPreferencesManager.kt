package app.coroutines

import android.content.Context
import app.compat.PrefsStore

/**
 * The private preference file of the interstitial and app-start ads (last day shown, new app
 * start).
 */
class InterstitialAdSharedPreferencesManager(context: Context) {
    @JvmField
    val store: PrefsStore = PrefsStore(context.getSharedPreferences("interstitial_ad_shared_preferences", Context.MODE_PRIVATE))
}
