package util

import android.content.Context
import android.content.res.Configuration

object DeviceUtils {

    /** The screen size class (Configuration.SCREENLAYOUT_SIZE_*), which picks the ad sizes. */
    @JvmStatic
    fun getScreenSize(context: Context): Int =
        context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
}
