package bioannouncement

import androidx.lifecycle.ViewModel

/**
 * The bio announcement sheet's view model: the sheet marks the announcement shown through
 * [announcementPreferences].
 */
class BioAnnouncementViewModel(val announcementPreferences: BioAnnouncementPreferences) : ViewModel()
