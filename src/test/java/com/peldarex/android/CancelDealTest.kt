package com.peldarex.android

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.view.children
import com.peldarex.android.feature.dialog.CancelTransactionalDealData
import com.peldarex.android.ui.item.cancel.zalreTra.ZalreTraActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// Cancelling an accepted deal (ZalreTraActivity, opened with the extra that the transactional help center's
// contact event builds): the server's reasons are drawn as rows; the picked reason that needs a message shows the
// message input, and the cancel button sends both as the chat's cancel_deal activity, then the screen closes.
@RunWith(RobolectricTestRunner::class)
class CancelDealTest : ApiTest() {
    @Test
    fun theSellerPicksAReasonWritesWhyAndCancelsTheDeal() {
        api.answer("GET /items/i1/chats/c1/cancellation_reasons/" to TestApi.ok("""{"reasons":[
            {"reason":"sold_elsewhere","text":"The item is no longer available","message":{"allowed":false,"required":false}},
            {"reason":"other","text":"Another reason","message":{"allowed":true,"required":true}}]}"""),
            "POST /items/i1/chats/c1/activity/cancel_deal/" to TestApi.ok("""{"id":"c1","entries":[]}"""))
        val intent = Intent(RuntimeEnvironment.getApplication(), ZalreTraActivity::class.java)
            .putExtra("extra_cancel_deal_data", CancelTransactionalDealData("i1", "c1", "u2", "u7", "ShpItemActivity.Dialog", true))
        val screen = Robolectric.buildActivity(ZalreTraActivity::class.java, intent).setup().get()
        val rows = screen.findViewById<ViewGroup>(R.id.contentContainer)
        val other = { rows.children.firstOrNull { it.tag == "other" } }
        assertTrue(TestApi.idleUntil { other() != null })
        assertTrue(rows.texts().containsAll(listOf("The item is no longer available", "Another reason")))

        other()!!.performClick()
        val input = rows.findViewById<View>(R.id.inputContainer)
        assertTrue(TestApi.idleUntil { input.visibility == View.VISIBLE })
        input.findViewById<EditText>(R.id.messageEditText).setText("The buyer moved abroad")
        screen.findViewById<View>(R.id.zalreTraButton).performClick()

        assertTrue(api.requests.toString(), TestApi.idleUntil { api.requests.any { it.startsWith("POST /items/i1/chats/c1/activity/cancel_deal/")
            && it.contains("reason=other") && it.contains("The buyer moved abroad") } })
        assertTrue(TestApi.idleUntil { screen.isFinishing })
    }
}
