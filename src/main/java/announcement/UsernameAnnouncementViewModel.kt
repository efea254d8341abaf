package announcement

import androidx.lifecycle.ViewModel

/**
 * The username announcement sheet's view model: the sheet records the campaign's announcement as
 * shown through [repository].
 */
class UsernameAnnouncementViewModel(val repository: UsernameCampaignRepository) : ViewModel()
