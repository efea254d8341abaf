package helpers

import android.content.Context

/**
 * The remote config values that screens read by key. Remote config is a stand-in here that fetches
 * nothing (stubs/), so every key reads as the default that the caller gives.
 */
class RemoteConfigValues {

    fun getString(key: String, defaultValue: String): String = defaultValue
}

fun Context.remoteConfig() = RemoteConfigValues()
