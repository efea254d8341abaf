/*
 * Keeps the app's feature flags in a BehaviorSubject. The subject is seeded once, at construction,
 * from JSON stored under the pref_feature_flags preference key, so each new subscriber gets the
 * stored flags at once.
 */
package app.resources5

import app.compat.PrefsStore
import app.compat.SchedulerProvider
import com.google.gson.Gson
import com.peldarex.android.core.common.entity.ping.FeatureFlags
import io.reactivex.rxjava3.subjects.BehaviorSubject

class FeatureFlagsStore(schedulerProvider: SchedulerProvider, preferences: PrefsStore, gson: Gson) {
    val schedulerProvider: SchedulerProvider
    val preferences: PrefsStore
    val gson: Gson

    // Holds the current feature flags
    val flagsSubject: BehaviorSubject<FeatureFlags>

    init {
        this.schedulerProvider = schedulerProvider
        this.preferences = preferences
        this.gson = gson
        // loadFeatureFlags reads preferences and gson, so both assignments above must run before
        // this line.
        this.flagsSubject = BehaviorSubject.createDefault(loadFeatureFlags())
    }

    // Load the feature flags from the preferences, falling back to the defaults
    private fun loadFeatureFlags(): FeatureFlags {
        val flagsJson = preferences.getString("pref_feature_flags")
        val flagsType = FeatureFlagsType()
        // fromJson returns null for null input, such as an unset preference; the default
        // FeatureFlags is used in that case.
        return gson.fromJson<FeatureFlags>(flagsJson, flagsType.type) ?: FeatureFlags()
    }
}
