package com.peldarex.android.location.ui

/** Request codes of the location error screen's permission request and manual location screen. */
object Codes {
    const val REQUEST_CODE_ENABLE_LOCATION = 1207
    const val REQUEST_CODE_SET_MANUAL_LOCATION = 1208
}
