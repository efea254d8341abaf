/*
 * View model that holds only the screen view event tracker.
 */
package alvaza

import androidx.lifecycle.ViewModel
import app.analytics2.ViewEventTracker

class HelpAndPrivacyViewModel(
    val screenTracking: ViewEventTracker,
) : ViewModel()
