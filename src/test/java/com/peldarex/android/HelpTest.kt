/*
 * Walks the help screens from the settings screen with Robolectric. Each test registers the help
 * API answers on the shared api and opens help through openHelp or the settings tap, then builds
 * each following screen from the intent its predecessor started. Views are reached through each
 * activity's binding, and findText searches view trees for exact strings. api.requests shows which
 * calls went out and with which form fields. Assertions wait on TestApi.idleUntil wherever a
 * screen fills in after a request returns.
 */
package com.peldarex.android

import android.content.DialogInterface
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.peldarex.android.help.HelpActivity
import com.peldarex.android.help.HelpArticleWebViewActivity
import com.peldarex.android.help.contactform.ContactFormActivity
import com.peldarex.android.help.search.FindHelpActivity
import com.peldarex.android.settings.SettingsActivity
import android.graphics.Rect
import android.view.MotionEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

// Help from the settings screen: the help centre lists the API's topics, its e-mail button under its contact header; its
// toolbar's Search (its field with a hint) finds an article
// by a word, the article opens, and its contact form is sent for that article, with the e-mail address
// required. A topic lists its articles, and an article opens; the help centre keeps its topics when the phone turns. A help centre that the API refuses shows the refusal instead of its spinner.
@RunWith(RobolectricTestRunner::class)
class HelpTest : ApiTest() {
    /**
     * Opens help the way a user does. It builds the settings screen, taps its help centre entry,
     * and builds the help activity from the intent that tap started, so the extras match those the
     * app itself sets.
     */
    private fun openHelp(): HelpActivity {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.binding.settingsHelpCentre.performClick()
        return Robolectric.buildActivity(HelpActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun anArticleFoundByAWordIsReadAndItsContactFormSent() {
        // The four answers cover the whole path: content with show_contact true for the contact
        // block, a search returning h1, article h1 with feedback as its action, and a contact post
        // answering true.
        api.answer("GET /help/content/" to TestApi.ok("""{"show_contact":true,"sections":[{"id":"b","title":"Buying","topics":[{"id":"h1","title":"How do I make an offer?"}]}]}"""),
            "POST /help/search/" to TestApi.ok("""[{"id":"h1","title":"How do I make an offer?"}]"""),
            "GET /help/content/h1/" to TestApi.ok("""{"category":"How do I make an offer?","html":"<p>Tap Make offer.</p>","action":"feedback"}"""),
            "POST /help/contact/" to TestApi.ok("true"))
        val help = openHelp()
        assertTrue(TestApi.idleUntil { help.binding.container.texts().contains("How do I make an offer?") })

        // The contact block's e-mail button under its header, clear of the toolbar, whose Search takes the tap.
        TestApi.idleUntil { !help.window.decorView.isLayoutRequested }
        // Each of the three views must be shown, with a visible rect as tall as the view, so none
        // of them is clipped. The rects are then compared in screen coordinates.
        val (header, email, search) = listOf(help.binding.container.findText("Still need to contact us?")!!, help.window.decorView.findText("Send us an email")!!,
            help.findViewById(R.id.action_search)).map { v -> Rect().also { assertTrue(v.isShown && v.getGlobalVisibleRect(it) && it.height() == v.height) } }
        // The e-mail button must sit at or below the header's bottom and share no pixel with the
        // Search action, so a tap on it cannot land on Search.
        assertTrue(email.top >= header.bottom && !Rect.intersects(email, search))
        help.findViewById<android.view.View>(R.id.action_search).performClick()
        val find = Robolectric.buildActivity(FindHelpActivity::class.java, shadowOf(help).nextStartedActivity).setup().get()
        assertEquals("Search", find.binding.searchEdittext.hint)
        find.binding.searchEdittext.setText("offer")
        // A first view holder appearing shows that the search answered and its results were bound
        // before one is tapped.
        assertTrue(TestApi.idleUntil { find.binding.suggestionsList.findViewHolderForAdapterPosition(0) != null })
        // The typed word travels as the form field q=offer of the search post.
        assertTrue(api.requests.any { it.startsWith("POST /help/search/") && it.contains("q=offer") })
        find.binding.suggestionsList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        // The article is built before the clear checks, so it loads while they run.
        val article = Robolectric.buildActivity(HelpArticleWebViewActivity::class.java, shadowOf(find).nextStartedActivity).setup().get()
        // The search's clear control reads its word within the window, at least 48dp wide, and a finger's tap on the word's right part empties the field.
        TestApi.idleUntil { !find.window.decorView.isLayoutRequested }
        // findText over the whole decor view finds the clear control by its exact Clear text.
        val clear = find.window.decorView.findText("Clear")!!
        val at = IntArray(2).also { clear.getLocationInWindow(it) }
        // The window rect must contain the control's whole box at its window location, and the
        // clear view must be at least 48dp wide, which is 96 pixels at a density of 2.0.
        assertTrue(clear.isShown && clear.width > 0 && Rect(0, 0, clear.rootView.width, clear.rootView.height).contains(at[0], at[1], at[0] + clear.width, at[1] + clear.height)
            && find.binding.clearSearchView.width >= 48 * clear.resources.displayMetrics.density)
        // A down and an up 50 ms apart are sent to the root, so they are routed like a real touch.
        // The x is two pixels left of where the right padding starts, and the y is the vertical
        // middle. For example, a control at x 300 that is 120 wide with padding 8 is touched at x
        // 410.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { clear.rootView.dispatchTouchEvent(MotionEvent.obtain(0, 50, it, at[0] + clear.width - clear.paddingRight - 2f, at[1] + clear.height / 2f, 0)) }
        assertTrue(TestApi.idleUntil { find.binding.searchEdittext.text.isEmpty() })
        // The article must have loaded before its feedback entry opens the contact form for it.
        assertTrue(TestApi.idleUntil { article.article != null })
        article.binding.feedbackGroup.performClick()
        val form = Robolectric.buildActivity(ContactFormActivity::class.java, shadowOf(article).nextStartedActivity).setup().get()
        assertFalse(form.binding.submitButton.isEnabled) // (no Send of an empty form while the form's first check is under way)
        assertEquals(form.getString(R.string.Your_message), form.binding.messageInputLayout.hint)
        form.binding.messageEdittext.setText("How long does a seller have to answer?")
        // With a message but no e-mail, validation must settle on invalid, because the address is
        // required.
        assertTrue(TestApi.idleUntil { form.viewModel.formValid.value == false })
        // The disabled Send looks disabled and reads its word.
        val off = form.binding.submitButton.looks()
        // The disabled state is checked together with the single label Send, and off was captured
        // before the e-mail is typed.
        assertTrue(!form.binding.submitButton.isEnabled && form.binding.submitButton.texts() == listOf("Send"))
        form.binding.emailEdittext.setText("anna@example.com")
        // Once the form is valid, every value from looks() must differ from the disabled capture,
        // so enabling changes each part of the button's appearance.
        assertTrue(TestApi.idleUntil { form.binding.submitButton.isEnabled } && form.binding.submitButton.looks().zip(off).all { (a, b) -> a != b })
        form.binding.submitButton.performClick()

        // Sending shows an AlertDialog; pressing its negative button closes it, and the form must
        // then finish.
        assertTrue(TestApi.idleUntil { ShadowDialog.getLatestDialog() is AlertDialog })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertTrue(TestApi.idleUntil { form.isFinishing })
        // The contact post carries the article's id as topic_id and the typed address as email.
        assertTrue(api.requests.any { it.startsWith("POST /help/contact/") && it.contains("topic_id=h1") && it.contains("email=anna@example.com") })
    }

    @Test
    fun aLetterTypedAndTakenBackAtOnceAsksForNothingElse() {
        api.answer("GET /help/content/" to TestApi.ok("""{"sections":[{"id":"b","title":"Buying","topics":[{"id":"h1","title":"How do I make an offer?"}]}]}"""),
            "POST /help/search/" to TestApi.ok("""[{"id":"h1","title":"How do I make an offer?"}]"""))
        val help = openHelp()
        assertTrue(TestApi.idleUntil { help.binding.container.texts().contains("How do I make an offer?") })
        help.findViewById<android.view.View>(R.id.action_search).performClick()
        val find = Robolectric.buildActivity(FindHelpActivity::class.java, shadowOf(help).nextStartedActivity).setup().get()
        find.binding.searchEdittext.setText("offer")
        assertTrue(TestApi.idleUntil { find.binding.suggestionsList.findViewHolderForAdapterPosition(0) != null })

        // Appending s makes offers, and delete(5, 6) removes the character at index 5, the s,
        // giving offer again at once.
        find.binding.searchEdittext.append("s")
        find.binding.searchEdittext.text.delete(5, 6)
        // One second of real time passes while the looper is idled, so any delayed search would
        // have fired.
        val until = System.currentTimeMillis() + 1000
        TestApi.idleUntil { System.currentTimeMillis() > until }
        // Each search post's query is pulled out with q=\w+. The list must be exactly [q=offer],
        // so neither offers nor a second offer was sent.
        assertEquals(listOf("q=offer"), api.requests.filter { it.startsWith("POST /help/search/") }.map { Regex("q=\\w+").find(it)!!.value })
    }

    @Test
    fun aTopicOfTheHelpCentreListsItsArticles() {
        // The content nests a topic with its own sections. h2 carries an open_help_center_article
        // action with id h2, which is the article the tap below must load.
        api.answer("GET /help/content/" to TestApi.ok("""{"sections":[{"id":"topics","title":"Topics","topics":[{"id":"buying","title":"Buying",
            "sections":[{"id":"buying","title":"Buying","topics":[{"id":"h1","title":"How do I make an offer?"},{"id":"h2","title":"How does delivery work?",
            "actions":["open_help_center_article"],"params":{"open_help_center_article":{"id":"h2"}}}]}]}]}]}"""),
            "GET /help/content/h2/" to TestApi.ok("""{"category":"How does delivery work?","html":"<p>The seller sends it.</p>","action":"feedback"}"""))
        val help = openHelp()
        assertTrue(TestApi.idleUntil { help.binding.container.texts().contains("Buying") })
        help.binding.container.findText("Buying")!!.performClick()

        // A topic opens another HelpActivity, and its articles are asserted at once after setup,
        // with no polling.
        val topic = Robolectric.buildActivity(HelpActivity::class.java, shadowOf(help).nextStartedActivity).setup().get()
        assertTrue(topic.binding.container.texts().containsAll(listOf("How do I make an offer?", "How does delivery work?")))
        topic.binding.container.findText("How does delivery work?")!!.performClick()
        val article = Robolectric.buildActivity(HelpArticleWebViewActivity::class.java, shadowOf(topic).nextStartedActivity).setup().get()
        assertTrue(TestApi.idleUntil { article.article != null })
        // The request shows that the article was fetched by the id from the topic's params.
        assertTrue(api.requests.any { it.startsWith("GET /help/content/h2/") })
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theHelpCentreKeepsItsTopicsWhenThePhoneTurns() {
        api.answer("GET /help/content/" to TestApi.ok("""{"sections":[{"id":"b","title":"Buying","topics":[{"id":"h1","title":"How do I make an offer?"}]}]}"""))
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.binding.settingsHelpCentre.performClick()
        // The controller is kept, not just its activity, so the configuration change below can
        // recreate the screen.
        val help = Robolectric.buildActivity(HelpActivity::class.java, shadowOf(settings).nextStartedActivity).setup()
        assertTrue(TestApi.idleUntil { help.get().binding.container.texts().contains("How do I make an offer?") })
        // The number of content requests before turning, to compare with the count afterwards.
        val asked = api.requests.count { it.startsWith("GET /help/content/") }

        // A copy of the current configuration with landscape orientation is applied, and visible()
        // attaches the recreated window.
        help.configurationChange(android.content.res.Configuration(help.get().resources.configuration).apply { orientation = android.content.res.Configuration.ORIENTATION_LANDSCAPE }).visible()
        assertTrue(TestApi.idleUntil { help.get().binding.container.texts().contains("How do I make an offer?") })
        // An equal count means the recreated screen showed its topics without asking the API
        // again.
        assertEquals(asked, api.requests.count { it.startsWith("GET /help/content/") })
    }

    @Test
    fun anEMailClearedAfterTypingTakesBackTheSend() {
        api.answer("GET /help/content/" to TestApi.ok("""{"sections":[{"id":"b","title":"Buying","topics":[{"id":"h2","title":"How does delivery work?",
            "actions":["open_help_center_article"],"params":{"open_help_center_article":{"id":"h2"}}}]}]}"""),
            "GET /help/content/h2/" to TestApi.ok("""{"category":"How does delivery work?","html":"<p>The seller sends it.</p>","action":"feedback"}"""))
        val help = openHelp()
        assertTrue(TestApi.idleUntil { help.binding.container.texts().contains("How does delivery work?") })
        help.binding.container.findText("How does delivery work?")!!.performClick()
        val article = Robolectric.buildActivity(HelpArticleWebViewActivity::class.java, shadowOf(help).nextStartedActivity).setup().get()
        assertTrue(TestApi.idleUntil { article.article != null })
        article.binding.feedbackGroup.performClick()
        val form = Robolectric.buildActivity(ContactFormActivity::class.java, shadowOf(article).nextStartedActivity).setup().get()
        form.binding.messageEdittext.setText("Where is my parcel?")
        form.binding.emailEdittext.setText("anna@example.com")
        // With both fields filled, Send becomes enabled.
        assertTrue(TestApi.idleUntil { form.binding.submitButton.isEnabled })

        // Emptying only the address must disable Send again, so validation reruns on each edit and
        // not only once.
        form.binding.emailEdittext.setText("")
        assertTrue(TestApi.idleUntil { !form.binding.submitButton.isEnabled })
    }

    /**
     * Searches depth first in child order. It returns this view if it is a TextView whose text
     * equals the string exactly, otherwise the first match among the children, and null when
     * nothing matches or the view is not a group.
     */
    private fun android.view.View.findText(text: String): android.view.View? = if (this is android.widget.TextView && this.text.toString() == text) this
        else (this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).findText(text) } }

    @Test
    fun aRefusedHelpCentreShowsTheRefusal() {
        // The error answer carries a message instead of a result.
        api.answer("GET /help/content/" to TestApi.error("Help is not available"))
        val help = openHelp()

        // A showing dialog is the refusal, and the spinner must be hidden once the dialog is up.
        assertTrue(TestApi.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        assertFalse(help.binding.loadingView.isShown)
    }
}
