/*
 * Tracks the foreground activity and loads an app-open ad on demand, treating a loaded ad as
 * usable for four hours after loadTime. Construction registers the instance for activity lifecycle
 * callbacks and as an observer of the process lifecycle, so creating it starts the tracking.
 * loadAd skips the request while isAdAvailable reports a fresh ad; otherwise it wraps this manager
 * in a new AppOpenLoadCallback and hands it to AppOpenAd.load.
 */
package com.peldarex.android.ads.appopen

import android.app.Activity
import android.app.Application
import android.os.Bundle

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner

import appopenads.AppOpenLoadCallback

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd

import app.devtools.DevSettings

import java.util.Date

import javax.inject.Singleton

import app.ping.SettingsManager

@Singleton
class AppOpenManager(
        val application: Application,
        val pingSettings: SettingsManager,
        val devSettings: DevSettings)
    : LifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * Together with loadTime, this decides availability; while it is null, isAdAvailable returns
     * false whatever loadTime holds.
     */
    var appOpenAd: AppOpenAd? = null
    var loadCallback: AppOpenLoadCallback? = null
    var currentActivity: Activity? = null
    /**
     * Epoch milliseconds, compared against Date().time when checking freshness.
     */
    var loadTime: Long = 0
    var isShowingAd: Boolean = false

    /**
     * Clears the tracked activity when any activity is destroyed, not only the one currently held.
     */
    override fun onActivityDestroyed(activity: Activity) {
        currentActivity = null
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    init {
        this.application.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    fun loadAd() {
        // Do not load an ad while an unused, still fresh one is available.
        if (isAdAvailable()) {
            return
        }

        loadCallback = AppOpenLoadCallback(this)
        val request = AdRequest.Builder().build()
        AppOpenAd.load(
                application,
                "YOUR_APP_OPEN_AD_UNIT_ID",
                request,
                loadCallback as AppOpenAd.AppOpenAdLoadCallback
        )
    }

    /** Check if ad exists and can be shown. */
    fun isAdAvailable(): Boolean {
        // Example with 4 hours: the limit is 3600000 * 4 = 14400000 ms, so an ad loaded 3 hours
        // ago (10800000 ms) is available and one loaded 5 hours ago is not.
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4)
    }

    /** Check if ad was loaded less than n hours ago. */
    private fun wasLoadTimeLessThanNHoursAgo(numHours: Long): Boolean {
        val dateDifference = Date().time - loadTime
        val numMilliSecondsPerHour = 3600000
        // The Int constant times the Long argument yields a Long, so the product is computed
        // without Int overflow.
        return dateDifference < numMilliSecondsPerHour * numHours
    }
}
