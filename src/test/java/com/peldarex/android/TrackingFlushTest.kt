package com.peldarex.android

import analytics.EventTracker
import analytics.TrackedEvent
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

// 15 s after a tracked event the tracker's flush posts the batch to the tracking endpoint; once the
// endpoint takes it, the tracker is ready for the next batch.
@RunWith(RobolectricTestRunner::class)
class TrackingFlushTest : ApiTest() {
    @Test
    fun flushSendsTheBatch() {
        api.answer("POST /shubi/events/" to TestApi.ok("null"))
        EventTracker.instance = null // a fresh tracker on this test's main looper
        TrackedEvent("flush_test_event").send()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16))
        val tracker = EventTracker.getInstance()
        assertTrue(api.requests.toString(), TestApi.idleUntil { !tracker.scheduled })
        assertTrue(api.requests.toString(), api.requests.any { it.startsWith("POST /shubi/events/") && "flush_test_event" in it })
        assertEquals(0, tracker.retryQueue.length())
    }
}
