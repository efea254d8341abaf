/*
 * Drives the app's link handling end to end with Robolectric. Each test registers API answers,
 * then starts the main screen with a link intent through mainFor. nextStarted pumps the looper
 * until an activity of the wanted class has been started. Links in the app's own scheme come from
 * appLink, which puts one action and its parameters into a json query parameter. The signed-out
 * wallet test chains three screens: main, then login, then the e-mail form, and back to main for
 * the wallet.
 */
package com.peldarex.android

import android.content.Intent
import android.net.Uri
import app.mapper.EntityMapper
import com.peldarex.android.core.common.entity.NotificationData
import com.peldarex.android.feature.wallet.WalletActivity
import com.peldarex.android.ui.login.LoginActivity
import com.peldarex.android.ui.login.LoginOrRegisterActivity
import com.peldarex.android.userprofile.UserProfileProxyActivity
import com.peldarex.android.ui.item.ShpItemActivity
import com.peldarex.android.ui.tab.GappTabActivity
import com.peldarex.android.ui.tab.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.widget.TextView
import java.net.URLEncoder

// The app's links: an outside web link lands on the link screen, goes on to the main screen, which has the API
// resolve it to the app's own link and opens what that names (held until the start's ad answers, here no fill);
// a notification's tap runs its link's actions; a link's search opens its results on the main screen; a mailed
// confirmation link confirms the e-mail address and says so; a link the API can't resolve opens outside; a wallet link
// opened signed out asks to log in and opens the wallet once the user has.
@RunWith(RobolectricTestRunner::class)
class LinksTest : ApiTest() {
    /**
     * For example, appLink("goto_item", "id", "i1") URL-encodes
     * {"actions":["goto_item"],"params":{"goto_item":{"id":"i1"}}} into the json parameter; the
     * action name is also the key of its parameters.
     */
    private fun appLink(action: String, key: String, value: String) = "peldarex://peldarex.com/?json=" +
        URLEncoder.encode("""{"actions":["$action"],"params":{"$action":{"$key":"$value"}}}""", "UTF-8")

    /**
     * Runs before every test, so the manifest's providers have run before any screen starts.
     */
    @Before
    fun start() = runManifestProviders()

    /**
     * Calls locatedAt before the activity is built, then returns the controller, not the activity,
     * so a test can still deliver newIntent.
     */
    private fun mainFor(intent: Intent) = Robolectric.buildActivity(MainActivity::class.java, intent.also { locatedAt() }).setup()

    /**
     * nextStartedActivity removes each intent it returns, so intents of other classes are consumed
     * and dropped. A match is kept in found because later polls return null or other intents. The
     * result is null if the wait ends without a match.
     */
    private fun nextStarted(main: MainActivity, cls: Class<*>): Intent? {
        var found: Intent? = null
        TestApi.idleUntil { found = shadowOf(main).nextStartedActivity?.takeIf { it.component?.className == cls.name } ?: found; found != null }
        return found
    }

    @Test
    fun anOutsideWebLinkOpensItsItemOnceTheStartAdAnswers() {
        // The resolve call turns the web link into the app link for item i1; the assertion below
        // checks that the request carried i1.
        api.answer("POST /resolve/" to TestApi.ok("""{"url":"${appLink("goto_item", "id", "i1")}"}"""))
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.marketplace.example/i/i1/"))
        // The web link first reaches GappTabActivity; the intent it starts is what the main screen
        // is then built with.
        val gate = Robolectric.buildActivity(GappTabActivity::class.java, link).setup().get()
        val main = mainFor(shadowOf(gate).nextStartedActivity).get()

        val item = nextStarted(main, ShpItemActivity::class.java)
        assertEquals("i1", item?.getStringExtra("com.peldarex.android.itemObject"))
        assertTrue(api.requests.any { it.startsWith("POST /resolve/") && it.contains("i1") })
    }

    @Test
    fun aNotificationsTapOpensTheProfileItsLinkNames() {
        val data = NotificationData(notificationId = "n1", message = "Anna follows you", url = appLink("goto_user_profile", "id", "u2"))
        // TYPE_VIEW_INTENT makes the mapper turn the context and notification data into the intent
        // a tap would fire; it is cast because map returns a general type.
        val tap = EntityMapper(EntityMapper.TYPE_VIEW_INTENT).map(Pair(RuntimeEnvironment.getApplication(), data)) as Intent
        val main = mainFor(tap).get()

        assertEquals("u2", nextStarted(main, UserProfileProxyActivity::class.java)?.getStringExtra("extraUserId"))
    }

    @Test
    fun aSearchLinkShowsItsResultsOnTheMainScreen() {
        api.answer("/screen/search/" to TestApi.ok("""{"content":[]}"""))
        val controller = mainFor(Intent(Intent.ACTION_VIEW, Uri.parse(appLink("goto_search_results", "q", "bike"))))

        // The main screen starts itself again for the search. Delivering that intent with
        // newIntent stands for the system reusing the running instance, which triggers the results
        // request.
        controller.newIntent(nextStarted(controller.get(), MainActivity::class.java))
        assertTrue(TestApi.idleUntil { api.requests.any { it.startsWith("GET /screen/search/?q=bike") } })
    }

    @Test
    fun aWebLinkTheApiCantResolveOpensOutside() {
        api.answer("POST /resolve/" to TestApi.error("This link can't be opened in the app."))
        val main = mainFor(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.marketplace.example/help/fees"))).get()

        var outside: Intent? = null
        // The wait ends only on an implicit intent (no component), which is how a link handed to
        // another app is started; it must still carry the unchanged web address.
        TestApi.idleUntil { outside = shadowOf(main).nextStartedActivity ?: outside; outside?.component == null && outside != null }
        assertEquals("https://www.marketplace.example/help/fees", outside?.data.toString())
    }

    @Test
    fun aMailedConfirmationLinkConfirmsTheEmailAddressAndSaysSo() {
        api.answer("POST /verify/" to TestApi.ok("null"))
        // Only the controller is needed here; the result shows as a dialog, not as a started
        // screen.
        mainFor(Intent(Intent.ACTION_VIEW, Uri.parse(appLink("verify_email", "id", "t1"))))

        assertTrue(TestApi.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        assertEquals("Thank you, your e-mail address is confirmed.", ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
        // The link's id parameter is sent to the verify call as access_token.
        assertTrue(api.requests.any { it.startsWith("POST /verify/") && it.contains("access_token=t1") })
    }

    @Test
    fun aWalletLinkOpenedSignedOutOpensTheWalletOnceTheUserLogsIn() {
        api.answer("POST /login/" to TestApi.ok("""{"user":{"id":"u1","email":"marta@example.org","name":"Marta Keller"}}"""))
        val main = mainFor(Intent(Intent.ACTION_VIEW, Uri.parse(appLink("goto_wallet", "from_context", "wallet")))).get()
        // The main screen is expected to open the login screen for the wallet link while signed
        // out.
        val login = Robolectric.buildActivity(LoginActivity::class.java, nextStarted(main, LoginActivity::class.java)).setup().get()
        // The login screen's e-mail button leads to the form screen, whose started intent builds
        // the next activity.
        login.getBinding().loginButton.performClick()
        val form = Robolectric.buildActivity(LoginOrRegisterActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
        form.binding.emailInput.setText("marta@example.org")
        form.binding.passwordInput.setText("secret1")
        form.binding.loginButton.performClick()

        // The same main instance, still holding the wallet link, must start the wallet once the
        // login call succeeds.
        assertTrue(nextStarted(main, WalletActivity::class.java) != null)
    }
}
