/*
 * Runs one deferred task, chosen by mode, when invoked as a Callable, and casts target and
 * argument to the types that mode expects. Mode 0 saves an IAPStatus as JSON in preferences. Modes
 * 1 to 3 build Lottie compositions synchronously from an asset, a JSON stream or a zip stream.
 * Modes 4 and 5 hand their pair to FirebaseRemoteConfig and ConfigCacheClient. Any other mode
 * queues an analytics event row in SQLite. A target or argument of the wrong type for the chosen
 * mode throws ClassCastException at the cast.
 */
package app.billing2

import android.content.ContentValues
import app.cash.paykit.analytics.AnalyticsEventStore
import app.ping.PrefsStore
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieAnimationViewAccess
import com.airbnb.lottie.LottieCompositionFactory
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.internal.ConfigCacheClient
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.peldarex.android.core.common.entity.iap.IAPStatus
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.Callable
import java.util.zip.ZipInputStream

class DeferredAction(
    private val mode: Int,
    private val target: Any?,
    private val argument: Any?
) : Callable<Any?> {

    /**
     * Mode 0 yields Unit, modes 1 to 3 yield the Lottie call's result, and the last branch yields
     * a row id or null.
     */
    @Throws(IOException::class)
    override fun call(): Any? = when (mode) {
        0 -> {
            // Uses the same "iap_status" key that StoreConsumer writes, so either path overwrites
            // the other.
            val prefs = target as PrefsStore
            val json = prefs.gson.toJson(argument as IAPStatus)
            prefs.preferences.edit().putString("iap_status", json).apply()
        }

        1 -> {
            val v = target as LottieAnimationView
            val name = argument as String
            // The "asset_" plus name cache key is used only when the view allows caching; a null
            // key bypasses the composition cache.
            if (LottieAnimationViewAccess.cacheComposition(v)) LottieCompositionFactory.fromAssetSync(v.context, name, "asset_$name") else LottieCompositionFactory.fromAssetSync(v.context, name, null)
        }

        2 -> LottieCompositionFactory.fromJsonInputStreamSync(target as InputStream, argument as String?)

        3 -> LottieCompositionFactory.fromZipStreamSync(null, target as ZipInputStream, argument as String?)

        4 -> FirebaseRemoteConfig.a(target as FirebaseRemoteConfig, argument as FirebaseRemoteConfigSettings)

        5 -> ConfigCacheClient.b(target as ConfigCacheClient, argument as ConfigContainer)

        else -> {
            // The value stays -1 if the insert throws, so that path also reaches the failure
            // branch below.
            var eventId: Long? = -1L
            val content = target as String
            val account = argument as AnalyticsEventStore
            val clickAction = account.clickAction

            // Inserts into the shared data source are serialized on this lock.
            synchronized(clickAction) {
                try {
                    val values = ContentValues()
                    values.put("type", "AnalyticsEventStream2Event")
                    values.put("content", content)
                    values.put("state", 0)
                    values.put("version", clickAction.versionProvider.version.toString())

                    eventId = clickAction.databaseHelper.getDatabase()
                        .insert("entries", null, values)

                    // SQLiteDatabase.insert returns -1 on failure, which is logged here with no
                    // exception attached.
                    if (eventId!! < 0) {
                        clickAction.logger.logError(
                            "AnalyticsSQLiteDataSource",
                            "Unable to insert record into the entries, values: $content",
                            null
                        )
                    }
                } catch (e: java.lang.Exception) {
                    clickAction.logger.logError(
                        "AnalyticsSQLiteDataSource",
                        "Exception when trying to insert record into the entries, values: $content",
                        e
                    )
                }
            }


            // Only a positive row id counts as scheduled; for example, -1 from a failed insert is
            // logged and turned into null.
            if (eventId!! > 0) {
                account.logger.logVerbose(
                    "CalmeTiaAnalytics",
                    String.format("%s scheduled for delivery. id: %d", "AnalyticsEventStream2Event", eventId)
                )
            } else {
                account.logger.logError(
                    "CalmeTiaAnalytics",
                    String.format("%s NOT scheduled for delivery!", "AnalyticsEventStream2Event"),
                    null
                )
                eventId = null
            }
            eventId
        }
    }
}
