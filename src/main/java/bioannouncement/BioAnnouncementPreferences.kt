package bioannouncement

import android.content.SharedPreferences

/**
 * Whether the bio announcement has been shown, kept in [preferences].
 */
class BioAnnouncementPreferences(private val preferences: SharedPreferences) {

    fun setShown(shown: Boolean) {
        preferences.edit().putBoolean("bio_announcement_shown", shown).apply()
    }
}
