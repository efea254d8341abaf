package compat

import android.os.Build

/** Whether the device runs at least the named Android release. */
object SdkVersions {
    val isAtLeastP: Boolean get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P

    val isAtLeastS: Boolean get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
}
