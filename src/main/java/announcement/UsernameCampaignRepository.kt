package announcement

import android.content.SharedPreferences

/**
 * The username campaign's state, kept in [preferences]: whether its announcement has been shown.
 */
class UsernameCampaignRepository(private val preferences: SharedPreferences) {

    /** Records whether the username campaign's announcement has been shown. */
    fun fetchUsernameCampaign(shown: Boolean) {
        preferences.edit().putBoolean("username_campaign_shown", shown).apply()
    }
}
