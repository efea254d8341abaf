package com.peldarex.android

import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.cache.CacheClearer
import com.peldarex.android.billboard.BillboardActivity
import com.peldarex.android.ui.item.ShpItemActivity
import com.peldarex.android.ui.tab.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.net.URLEncoder
import java.util.concurrent.TimeUnit

// Interstitials: each start of the main screen counts an app open, and from the second on an interstitial is asked
// for (the stand-in fills none). The ad stand-in fills none, so the interstitial screen closes at once and showing one shows
// nothing; the link's next action (the listing) still runs once each interstitial action has had its time.
@RunWith(RobolectricTestRunner::class)
class InterstitialTest : ApiTest() {
    @Test
    fun withNoAdFilledTheLinksNextActionStillRuns() {
        CacheClearer.getInstance().apply { cacheEnabled = true; hasPendingClear = false } // the start's ad has answered
        val json = """{"actions":["goto_interstitial","show_interstitial","goto_item"],"params":{"goto_item":{"id":"i1"}}}"""
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("peldarex://peldarex.com/?json=" + URLEncoder.encode(json, "UTF-8")))
        val main = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        val started = ArrayList<Intent>()
        repeat(3) {
            shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS)
            generateSequence { shadowOf(main).nextStartedActivity }.forEach { started += it }
        }

        val interstitial = started.first { it.component?.className == BillboardActivity::class.java.name }
        assertTrue(Robolectric.buildActivity(BillboardActivity::class.java, interstitial).setup().get().isFinishing)
        assertEquals("i1", started.last().getStringExtra("com.peldarex.android.itemObject"))
        assertEquals(ShpItemActivity::class.java.name, started.last().component?.className)
    }

    @Test
    fun fromTheSecondAppOpenOnAnInterstitialIsAskedFor() {
        fun askedAfterOpen(): Boolean {
            Robolectric.buildActivity(MainActivity::class.java).setup().get().interstitialAdManager.maybeShowAd()
            val asked = { ShadowLog.getLogsForTag("DFPInterstitialAdLoader").any { it.msg == "ERROR_CODE_NO_FILL" } }
            var rounds = 0 // 200 rounds (about 5 s), for the first open's "no"
            TestApi.idleUntil { asked() || ++rounds >= 200 }
            return asked()
        }
        assertEquals(false, askedAfterOpen())
        assertTrue(askedAfterOpen())
    }
}
