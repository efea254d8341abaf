package com.peldarex.android

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import android.content.Intent
import android.widget.CompoundButton
import android.widget.RadioButton
import com.peldarex.android.fenretra.BlockUserActivity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.peldarex.android.ui.ShpUserProfileActivity
import com.peldarex.android.ui.item.ShpItemActivity
import com.peldarex.android.ui.login.LoginActivity
import com.peldarex.android.ui.login.LoginOrRegisterActivity
import com.peldarex.android.userprofile.UserProfileProxyActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.graphics.Rect
import android.widget.TextView
import org.robolectric.shadows.ShadowDialog
import com.peldarex.android.report.ReportingFlowActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// After an e-mail log-in: blocking a user from their profile (opened from their listing) posts the chosen reason, and the
// confirmation hands the block back to the profile; one asked to log in by the profile's Report is, once logged in, not
// sent to blocking, and Report then opens the reporting flow. Another user's listing is reported from the item
// screen's menu: the reporting flow shows the listing and lists the API's
// reasons under its heading, each row of a finger's height; picking one opens the message step, whose Send looks disabled until the message is typed, and sending posts the flag with the reason and the message, then closes the flow.
@RunWith(RobolectricTestRunner::class)
class ReportUserTest : ApiTest() {
    /** The item screen of another user's listing (u2's), for a signed-in user. */
    private fun otherUsersItem(): ShpItemActivity {
        signInByEmail("""{"id":"u1","email":"marta@example.org","name":"Marta Keller"}""")
        val intent = Intent(RuntimeEnvironment.getApplication(), ShpItemActivity::class.java).putExtra("extra_item_id", "i2")
        val item = Robolectric.buildActivity(ShpItemActivity::class.java, intent).setup().get()
        assertTrue(TestApi.idleUntil { item.itemLoaded })
        return item
    }

    // (a listing without photos)
    private val lamp = """{"id":"i2","title":"Desk lamp","price":15.0,"currency":"EUR",
        "user":{"id":"u2","name":"Jonas Berger"},
        "more_options":[{"option":"report_item","text":"Report listing"}]}"""

    @Test
    fun aUserBlockedFromTheirProfileIsPostedWithTheReasonAndTheProfileMarksThemBlocked() {
        api.answer("GET /items/i2/" to TestApi.ok(lamp), "GET /users/u2/" to TestApi.ok("""{"id":"u2","name":"Jonas Berger"}"""),
            "POST /users/u2/block/" to TestApi.ok("true"))
        // The seller's profile, as the item screen opens it.
        val item = otherUsersItem()
        item.showSellerProfile(item.item!!.userSeller!!)
        val proxy = Robolectric.buildActivity(UserProfileProxyActivity::class.java, shadowOf(item).nextStartedActivity).setup().get()
        assertTrue(TestApi.idleUntil { shadowOf(proxy).peekNextStartedActivity() != null })
        val profile = Robolectric.buildActivity(ShpUserProfileActivity::class.java, shadowOf(proxy).nextStartedActivity).setup().get()
        assertTrue(TestApi.idleUntil { profile.user?.name == "Jonas Berger" })
        shadowOf(profile).clickMenuItem(R.id.block_user_menu)
        val opened = shadowOf(profile).nextStartedActivityForResult
        val screen = Robolectric.buildActivity(BlockUserActivity::class.java, opened.intent).setup().get()
        screen.findViewById<RadioButton>(R.id.block_user_reason_no_reply).isChecked = true
        (screen.binding.checkboxTerms as CompoundButton).isChecked = true
        screen.binding.buttonSubmit.performClick()

        // The confirmation's OK hands the block back to the profile.
        assertTrue(TestApi.idleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(TestApi.idleUntil { screen.isFinishing })
        assertTrue(api.requests.any { it.startsWith("POST /users/u2/block/") && it.contains("reason=no_reply") })
        shadowOf(profile).receiveResult(opened.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        assertTrue(profile.user!!.isBlocked)
    }

    @Test
    fun aUserWhoLogsInFromTheProfilesReportIsNotSentToBlockingAndReportsNext() {
        api.answer("GET /items/i2/" to TestApi.ok(lamp), "GET /users/u2/" to TestApi.ok("""{"id":"u2","name":"Jonas Berger"}"""),
            "POST /login/" to TestApi.ok("""{"user":{"id":"u1","email":"marta@example.org","name":"Marta Keller"}}"""))
        // Not signed in yet: the seller's profile, as the item screen opens it.
        startApp()
        assertTrue(TestApi.idleUntil { api.requests.any { it.startsWith("POST /ping/") } })
        settle()
        val item = Robolectric.buildActivity(ShpItemActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ShpItemActivity::class.java).putExtra("extra_item_id", "i2")).setup().get()
        assertTrue(TestApi.idleUntil { item.itemLoaded })
        item.showSellerProfile(item.item!!.userSeller!!)
        val proxy = Robolectric.buildActivity(UserProfileProxyActivity::class.java, shadowOf(item).nextStartedActivity).setup().get()
        assertTrue(TestApi.idleUntil { shadowOf(proxy).peekNextStartedActivity() != null })
        val profile = Robolectric.buildActivity(ShpUserProfileActivity::class.java, shadowOf(proxy).nextStartedActivity).setup().get()
        assertTrue(TestApi.idleUntil { profile.user?.name == "Jonas Berger" })

        // Report asks for the log-in, done through the e-mail form; its success comes back to the profile.
        shadowOf(profile).clickMenuItem(R.id.report_user_menu)
        val opened = shadowOf(profile).nextStartedActivityForResult
        val login = Robolectric.buildActivity(LoginActivity::class.java, opened.intent).setup().get()
        login.getBinding().loginButton.performClick()
        val form = Robolectric.buildActivity(LoginOrRegisterActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
        form.binding.emailInput.setText("marta@example.org")
        form.binding.passwordInput.setText("secret1")
        form.binding.loginButton.performClick()
        assertTrue(TestApi.idleUntil { login.isFinishing })
        shadowOf(profile).receiveResult(opened.intent, shadowOf(login).resultCode, shadowOf(login).resultIntent)
        settle()
        assertTrue(generateSequence { shadowOf(profile).nextStartedActivity }.none { it.component?.className == BlockUserActivity::class.java.name })

        // Report, tapped again, opens the reporting flow for this user.
        shadowOf(profile).clickMenuItem(R.id.report_user_menu)
        assertEquals(ReportingFlowActivity::class.java.name, shadowOf(profile).nextStartedActivity?.component?.className)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun anotherUsersListingIsReportedFromTheItemScreensMenu() {
        api.answer("GET /items/i2/" to TestApi.ok(lamp), "GET /reporting/reasons/" to TestApi.ok("""[{"title":"Prohibited item","id":"prohibited",
            "message_required":true,"children":[]}]"""), "POST /flag/" to TestApi.ok("true"))
        val item = otherUsersItem()
        val menu = shadowOf(item).optionsMenu
        menu.performIdentifierAction(menu.getItem(0).itemId, 0)
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        val screen = Robolectric.buildActivity(ReportingFlowActivity::class.java, shadowOf(item).nextStartedActivity).setup().get()

        val reasons = screen.findViewById<RecyclerView>(R.id.reson_recyclerview)
        assertTrue(TestApi.idleUntil { reasons.findViewHolderForAdapterPosition(0) != null })
        assertTrue(screen.findViewById<View>(R.id.deal_card_view).texts().contains("Desk lamp"))
        // The heading reads its prompt; the reason's row is of a finger's height, within the window.
        assertEquals(screen.getString(R.string.report_item_reason_prompt), screen.findViewById<TextView>(R.id.reasonTitleTextView).text.toString())
        val row = reasons.findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue(Rect().let { row.getGlobalVisibleRect(it) && it.height() == row.height && row.height >= 48 * screen.resources.displayMetrics.density })
        row.performClick()
        assertTrue(TestApi.idleUntil { screen.findViewById<EditText>(R.id.messageTextView) != null })
        // Send, disabled until the message is typed, looks disabled and reads its word.
        val send = screen.findViewById<View>(R.id.sendReportButton)
        val off = send.looks()
        assertTrue(!send.isEnabled && send.texts() == listOf("Send report"))
        screen.findViewById<EditText>(R.id.messageTextView).setText("A copy of a branded lamp")
        assertTrue(TestApi.idleUntil { send.isEnabled } && send.looks().zip(off).all { (a, b) -> a != b })
        send.performClick()

        assertTrue(TestApi.idleUntil { screen.isFinishing })
        assertTrue(api.requests.any { it.startsWith("POST /flag/") && it.contains("item_id=i2") && it.contains("flag_category=prohibited")
            && it.contains("message=A copy of a branded lamp") })
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aReasonWithSubReasonsListsThemAndATappedSubReasonOpensTheMessageStep() {
        api.answer("GET /items/i2/" to TestApi.ok(lamp), "GET /reporting/reasons/" to TestApi.ok("""[{"title":"Prohibited item","id":"prohibited",
            "message_required":true,"children":[{"title":"Weapons","id":"weapons","message_required":true,"children":[]}]}]"""))
        val item = otherUsersItem()
        val menu = shadowOf(item).optionsMenu
        menu.performIdentifierAction(menu.getItem(0).itemId, 0)
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        val screen = Robolectric.buildActivity(ReportingFlowActivity::class.java, shadowOf(item).nextStartedActivity).setup().get()
        val reasons = screen.findViewById<RecyclerView>(R.id.reson_recyclerview)
        assertTrue(TestApi.idleUntil { reasons.findViewHolderForAdapterPosition(0) != null })
        reasons.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(TestApi.idleUntil { reasons.findViewHolderForAdapterPosition(0)?.itemView?.texts() == listOf("Weapons") })
        reasons.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(TestApi.idleUntil { screen.findViewById<EditText>(R.id.messageTextView) != null })
    }
}
