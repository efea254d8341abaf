/*
 * ViewModel for the help and privacy screen, holding only a screen-view tracker.
 */
package com.peldarex.android.ui.login.helpandprivacy

import androidx.lifecycle.ViewModel
import app.analytics2.ViewEventTracker as ScreenTracker

class HelpAndPrivacyViewModel(
    val screenTracking: ScreenTracker
) : ViewModel()
