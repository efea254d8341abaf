package com.peldarex.android

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import android.content.Intent
import android.widget.CompoundButton
import android.widget.RadioButton
import app.report.ReportIntents
import com.peldarex.android.fenretra.BlockUserActivity
import com.peldarex.android.fenretra.BlockUserBundle
import com.peldarex.android.report.ReportingFlowActivity
import com.peldarex.android.report.dto.FlagDTO
import com.peldarex.android.report.dto.ProfileCardDTO
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// Reporting a user: the reporting flow lists the API's reasons for the user; picking one opens the
// message step, and sending posts the flag with the reason and the message, then closes the flow.
// Blocking a user (with the bundle that the profile's block action builds) posts the chosen reason
// and closes the screen.
@RunWith(RobolectricTestRunner::class)
class ReportUserTest : ApiTest() {
    @Test
    fun aReportedUserIsFlaggedWithTheChosenReasonAndMessage() {
        api.answer("GET /reporting/reasons/" to TestApi.ok("""[{"title":"Spam","id":"spam","message_required":false,"children":[]}]"""),
            "POST /flag/" to TestApi.ok("true"))
        val intent = ReportIntents.create(RuntimeEnvironment.getApplication(), null,
            ProfileCardDTO("anna", "", 4.5, 2), FlagDTO("user", userId = "u2"))
        val screen = Robolectric.buildActivity(ReportingFlowActivity::class.java, intent).setup().get()

        val reasons = screen.findViewById<RecyclerView>(R.id.reson_recyclerview)
        assertTrue(TestApi.idleUntil { reasons.findViewHolderForAdapterPosition(0) != null })
        reasons.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(TestApi.idleUntil { screen.findViewById<EditText>(R.id.messageTextView) != null })
        screen.findViewById<EditText>(R.id.messageTextView).setText("Asks for payment outside the app")
        screen.findViewById<android.view.View>(R.id.sendReportButton).performClick()

        assertTrue(TestApi.idleUntil { screen.isFinishing })
        assertTrue(api.requests.any { it.startsWith("POST /flag/") && it.contains("user_id=u2") &&
            it.contains("flag_category=spam") && it.contains("message=Asks for payment outside the app") })
    }

    @Test
    fun aBlockedUserIsPostedWithTheReason() {
        api.answer("POST /users/u2/block/" to TestApi.ok("true"))
        val intent = Intent(RuntimeEnvironment.getApplication(), BlockUserActivity::class.java)
            .putExtra("block_user_bundle", BlockUserBundle(null, null, "u2", "anna", "user", false, false))
        val screen = Robolectric.buildActivity(BlockUserActivity::class.java, intent).setup().get()
        screen.findViewById<RadioButton>(R.id.block_user_reason_no_reply).isChecked = true
        (screen.binding.checkboxTerms as CompoundButton).isChecked = true
        screen.binding.buttonSubmit.performClick()

        assertTrue(TestApi.idleUntil { screen.isFinishing })
        assertTrue(api.requests.any { it.startsWith("POST /users/u2/block/") && it.contains("reason=no_reply") })
    }
}
