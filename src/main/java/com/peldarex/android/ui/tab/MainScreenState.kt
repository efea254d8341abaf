/*
 * Two states of the main screen, parcelable so they can be saved in a Bundle.
 */
package com.peldarex.android.ui.tab

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class MainScreenState : Parcelable {
    DISCOVER, SEARCH_RESULTS_COMPONENTS
}
