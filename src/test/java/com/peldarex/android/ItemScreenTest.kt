/*
 * Exercises the item screen under Robolectric. The screen is opened either directly by an intent
 * carrying the item id, or through the main screen's openItem after an e-mail sign-in. Each test
 * registers answers keyed by path on the shared api, waits for itemLoaded, and then acts on views
 * found through the binding or the TAG_DESCRIPTION and TAG_IMAGE fragments. After a tap, the next
 * started intent is read from the activity's shadow, and that activity is built when it is checked
 * further. Layout checks compare global visible rects in a 411dp by 891dp window.
 */
package com.peldarex.android

import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import analytics.EventTracker
import com.github.chrisbanes.photoview.PhotoView
import com.peldarex.android.core.common.FullScreenImageActivity
import com.peldarex.android.feature.dialog.makeofferbottomsheet.MakeOfferBottomSheet
import com.peldarex.android.cars.PriviRaActivity
import com.peldarex.android.item.ComingSoonBillboardActivity
import com.peldarex.android.item.carspecs.CarSpecsActivity
import com.peldarex.android.core.common.util.SharesheetBroadcastReceiver
import com.peldarex.android.ui.item.fragment.ShpItemImageFragment
import com.peldarex.android.core.common.entity.ShubiProps
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.ui.item.ShpItemActivity
import com.peldarex.android.proseller.ShopWindowActivity
import com.peldarex.android.userprofile.UserProfileProxyActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboIntentSender
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

// Opening an item from the main screen's feed, signed in: the item screen that the main screen starts asks the
// API for the item by its id and shows its title and description, and a buyer's actions (the item's seller sees none); a tap on its photo opens the photo
// full screen; the share button offers the item's link and title in the system's chooser, which reports
// the chosen app to the app's receiver; without Play services the map's tap shows Google's dialog
// instead of the map; a tap on a pro seller's name opens the seller's shop window; the seller row's message button (where the
// API offers it) opens the coming-soon billboard; an item the API refuses shows the server's message instead. An item answered
// before the screen has started shows once it has, and the screen stays open. A car whose
// seller offers the history check shows the check's row, which opens the car's history from the API. A question that the API refuses shows the server's message. (Watching: WatchlistTest.)
@RunWith(RobolectricTestRunner::class)
class ItemScreenTest : ApiTest() {
    /**
     * Variants of this answer are made with replace on "locality", inserting fields such as
     * allowed_activities or show_message_seller_button just before it. The media id, the url and
     * the user id u2 are what the photo, share and own-item checks rely on.
     */
    private val item = """{"id":"i1","title":"City bike","description":"Seven gears, new tyres","price":120.0,"currency":"EUR",
        "media":[{"id":"bike.jpg","w":400,"h":300}],"user":{"id":"u2","username":"anna","name":"Anna"},"url":"https://www.marketplace.example/i/i1",
        "locality":"Vienna","loc":{"lat":48.21,"lng":16.37}}"""

    /**
     * Opens the item screen straight from an intent, without signing in, and returns only once
     * itemLoaded is true.
     */
    private fun openItem(): ShpItemActivity {
        api.answer("/items/i1/" to TestApi.ok(item))
        val intent = Intent(RuntimeEnvironment.getApplication(), ShpItemActivity::class.java).putExtra("com.peldarex.android.itemObject", "i1")
        val screen = Robolectric.buildActivity(ShpItemActivity::class.java, intent).setup().get()
        assertTrue(TestApi.idleUntil { screen.itemLoaded })
        return screen
    }

    /** Signs in as [user] and opens i1's item screen as the main screen's feed opens it ([feedItem]: the feed's item). */
    private fun openFromTheFeed(user: String, feedItem: Item = Item("i1")): ShpItemActivity {
        val main = signInByEmail(user)
        generateSequence { shadowOf(main).nextStartedActivity }.count() // the screens started before
        // With the earlier starts drained, the next started intent is the one that openItem fires,
        // with discover as the source passed in.
        main.openItem(feedItem, View(main), 0L, "discover")
        val screen = Robolectric.buildActivity(ShpItemActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        assertTrue(TestApi.idleUntil { screen.itemLoaded })
        return screen
    }

    /** The buyer's actions that the item screen shows. */
    private fun ShpItemActivity.actions() = listOf(binding.chatButton, binding.makeOfferButton, binding.buyButton, binding.watchButton)
        .filter { it.isShown }.map { it.text.toString() }

    @Test
    fun anItemAnsweredBeforeTheScreenHasStartedShowsAndTheScreenStaysOpen() {
        api.answer("/items/i1/" to TestApi.ok(item))
        val intent = Intent(RuntimeEnvironment.getApplication(), ShpItemActivity::class.java).putExtra("com.peldarex.android.itemObject", "i1")
        // The activity is only created, not started, so the answer can arrive before onStart.
        val controller = Robolectric.buildActivity(ShpItemActivity::class.java, intent).create()
        // Forty rounds of 25 ms of looper time plus 25 ms of real sleep give the background answer
        // about one second to land while the screen is only created.
        repeat(40) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25)); Thread.sleep(25) } // time for a quick answer
        val screen = controller.start().resume().visible().get()
        assertTrue(TestApi.idleUntil { screen.itemLoaded })
        assertFalse(screen.isFinishing)
        // Exactly one occurrence: the early answer must not leave the description shown twice.
        assertEquals(1, screen.window.decorView.texts().count { it.contains("Seven gears, new tyres") })
    }

    @Test
    fun feedItemOpensTheItemScreenWithTheItemFromTheApi() {
        api.answer("/items/i1/" to TestApi.ok(item))
        val screen = openFromTheFeed("""{"id":"u7","username":"tom","email":"tom@example.org"}""")

        assertTrue(api.requests.any { it.startsWith("GET /items/i1/") })
        assertEquals("City bike", screen.supportActionBar!!.title)
        assertEquals(1, screen.window.decorView.texts().count { it.contains("Seven gears, new tyres") })
        // The answer has no automobile, so the history check row stays hidden.
        assertFalse(screen.findViewById<View>(R.id.checkPriviRaHolder).isShown)
        // The list keeps only the shown buttons, in chat, offer, buy, watch order, so Buy must be
        // hidden for this item.
        assertEquals(listOf("Chat", "Make offer", "Watch"), screen.actions())
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun onAPhoneTheItemsTitlePriceSellerAndActionsAndTheOfferSheetAreSeen() {
        api.answer("/items/i1/" to TestApi.ok(item))
        val screen = openFromTheFeed("""{"id":"u7","username":"tom","email":"tom@example.org"}""")
        shadowOf(Looper.getMainLooper()).idle()
        fun View.rect() = Rect().also { getGlobalVisibleRect(it) }
        // Seen means shown, taller than zero, inside the root's visible rect and with its whole
        // height visible, so a partly scrolled-off view fails.
        fun View.seen() = isShown && height > 0 && rootView.rect().contains(rect()) && rect().height() == height
        val description = screen.supportFragmentManager.findFragmentByTag("TAG_DESCRIPTION")!!.requireView()
        val (title, price) = listOf(R.id.detail_item_title, R.id.detail_item_price).map { description.findViewById<TextView>(it) }
        // The price 120.0 in EUR must read €120, without decimals.
        assertEquals(listOf("City bike", "€120"), listOf(title, price).map { it.text.toString() })
        assertTrue(title.seen()) // on opening, under the photo
        fun scrollTo(view: View) {
            // Scrolls so that the view's top, converted from its own coordinates into the scroll
            // view's, becomes the scroll offset, then idles so the layout catches up.
            screen.binding.scrollView.scrollTo(0, Rect().also { view.getDrawingRect(it); screen.binding.scrollView.offsetDescendantRectToMyCoords(view, it) }.top)
            shadowOf(Looper.getMainLooper()).idle()
        }
        scrollTo(price)
        assertTrue(price.seen())
        listOf(screen.binding.chatButton, screen.binding.makeOfferButton, screen.binding.watchButton).forEach { assertTrue(it.text.toString(), it.seen()) }
        // the seller's row: the name and the follow button one below the other
        val (name, follow) = listOf(R.id.usernameTextView, R.id.followButton).map { description.findViewById<View>(it) }
        scrollTo(name)
        // The follow button must start at or below the bottom of the name.
        assertTrue(name.seen() && follow.seen() && name.rect().bottom <= follow.rect().top)

        screen.binding.makeOfferButton.performClick()
        val sheet = { screen.supportFragmentManager.findFragmentByTag("make_offer_bottom_sheet") as MakeOfferBottomSheet? }
        // The sheet adds its button later; one child in contentLayout marks the sheet as ready.
        assertTrue(TestApi.idleUntil { sheet()?.binding?.contentLayout?.childCount == 1 })
        shadowOf(Looper.getMainLooper()).idle()
        val form = sheet()!!.binding!!
        val views = listOf(form.labelView, form.inputField, form.contentLayout.getChildAt(0)) // the sheet's title, its price field and its button
        assertEquals("Make offer", (views[0] as TextView).text.toString())
        views.forEach { assertTrue(it.seen()) }
        // Each view's bottom must be at or above the next one's top, so the title, the field and
        // the button stack without overlap.
        assertTrue(views.zipWithNext().all { (above, below) -> above.rect().bottom <= below.rect().top })
    }

    @Test
    fun theSellersOwnItemOffersNoneOfTheBuyersActions() {
        api.answer("/items/i1/" to TestApi.ok(item))
        // The signed-in id u2 equals the item's user id, which makes this the seller's own item.
        val screen = openFromTheFeed("""{"id":"u2","username":"anna","email":"anna@example.org"}""")

        assertEquals(emptyList<String>(), screen.actions())
    }

    @Test
    fun aTapOnThePhotoOpensItFullScreen() {
        val screen = openItem()
        val pager = (screen.supportFragmentManager.findFragmentByTag("TAG_IMAGE") as ShpItemImageFragment).imageViewPagerHolder.viewPager!!
        // A down and an up at the same point, 50 ms apart, make a tap that the pager reads as a
        // click on the photo.
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10f, 10f, 0))
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(FullScreenImageActivity::class.java.name, opened.component!!.className)

        val photo = Robolectric.buildActivity(FullScreenImageActivity::class.java, opened).setup().get()
        // A PhotoView as the container's first child shows that the image opened in a zoomable
        // view.
        assertTrue(photo.binding.value.container.getChildAt(0) is PhotoView)
    }

    @Test
    fun shareOffersTheItemsLinkAndTitleAndReportsTheChosenApp() {
        val screen = openItem()
        screen.binding.shareButton.performClick()
        val chooser = shadowOf(screen).nextStartedActivity
        // The share goes through the system chooser, which holds the actual share intent in
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://www.marketplace.example/i/i1", shared.getStringExtra(Intent.EXTRA_TEXT))
        assertEquals("City bike", shared.getStringExtra(Intent.EXTRA_SUBJECT))
        // The sender that the system tells the chosen app through (its extra's name depends on the SDK).
        val sender = chooser.extras!!.keySet().map { chooser.extras!!.get(it) }.filterIsInstance<RoboIntentSender>().single()
        // The sender's saved intent must target SharesheetBroadcastReceiver, the receiver that the
        // chosen app is reported to.
        assertEquals(SharesheetBroadcastReceiver::class.java.name, shadowOf(sender.pendingIntent).savedIntent.component!!.className)
    }

    @Test
    fun withoutPlayServicesTheMapsTapShowsGooglesDialog() {
        val screen = openItem()
        val description = screen.supportFragmentManager.findFragmentByTag("TAG_DESCRIPTION")!!
        description.requireView().findViewById<View>(R.id.item_description_map_clickview).performClick()

        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // No activity is started: the dialog takes the map's place.
        assertEquals(null, shadowOf(screen).nextStartedActivity)
    }

    @Test
    fun theDetailsOpenTheCarsSpecificationsFromTheApi() {
        val screen = openItem()
        val description = screen.supportFragmentManager.findFragmentByTag("TAG_DESCRIPTION")!!
        description.requireView().findViewById<View>(R.id.viewItemDetailsMore).performClick()
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(CarSpecsActivity::class.java.name, opened.component!!.className)

        // Registered after the tap but before the specs screen is built and asks for it.
        api.answer("/items/i1/extended/automobile/" to TestApi.ok("""{"features":[],"specifications":[{"id":"details","title":"Car details",
            "items":[{"id":"make","key":"Make","value":"Volkswagen","type":"text"}]}]}"""))
        val specs = Robolectric.buildActivity(CarSpecsActivity::class.java, opened).setup().get()
        assertTrue(TestApi.idleUntil { specs.window.decorView.texts().contains("Volkswagen") })
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theCarsFeaturesTabHeadsEachSectionWithItsTitle() {
        val screen = openItem()
        val description = screen.supportFragmentManager.findFragmentByTag("TAG_DESCRIPTION")!!
        description.requireView().findViewById<View>(R.id.viewItemDetailsMore).performClick()
        api.answer("/items/i1/extended/automobile/" to TestApi.ok("""{"features":[{"id":"comfort","title":"Comfort","items":["Heated seats","Cruise control"]}],
            "specifications":[{"id":"details","title":"Car details","items":[{"id":"make","key":"Make","value":"Volkswagen","type":"text"}]}]}"""))
        val specs = Robolectric.buildActivity(CarSpecsActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        assertTrue(TestApi.idleUntil { specs.window.decorView.texts().contains("Volkswagen") })
        // Tab 1 is the second tab, the features.
        specs.binding.tabLayout.getTabAt(1)!!.view.performClick()

        // The section's items are expected joined by a comma and a space into one text.
        assertTrue(TestApi.idleUntil { specs.window.decorView.texts().contains("Heated seats, Cruise control") })
        val texts = specs.window.decorView.texts()
        // The section title must come before its items in the tree's text order. It must also be
        // present at all, since an indexOf of -1 falls outside the range.
        assertTrue(texts.indexOf("Comfort") in 0 until texts.indexOf("Heated seats, Cruise control"))
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aQuestionAskedOnAFeedItemIsTrackedWithTheFeedsProperties() {
        // Inserting allowed_activities with askq true before locality is what makes the question
        // field appear.
        val askable = item.replace("\"locality\"", "\"allowed_activities\":{\"askq\":true},\"locality\"")
        api.answer("/items/i1/" to TestApi.ok(askable), "POST /activity/ask_question/" to TestApi.ok(askable), "POST /shubi/events/" to TestApi.ok("null"))
        EventTracker.instance = null // a fresh tracker on this test's main looper
        // The feed's request_id feed-r42 is what the tracked ask_q event must carry.
        val feedItem = Item("i1").apply { shubiProps = ShubiProps(mutableMapOf("request_id" to "feed-r42")) }
        val screen = openFromTheFeed("""{"id":"u7","username":"tom","email":"tom@example.org"}""", feedItem)
        assertTrue(TestApi.idleUntil { screen.findViewById<View>(R.id.detail_item_ask_text)?.isShown == true })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16)) // the start's batch goes first: an event taken
        assertTrue(TestApi.idleUntil { !EventTracker.getInstance().scheduled }) // while a batch is out waits for the next one
        val question = screen.findViewById<EditText>(R.id.detail_item_ask_text) // the question form's field
        screen.binding.scrollView.scrollTo(0, Rect().also { question.getDrawingRect(it); screen.binding.scrollView.offsetDescendantRectToMyCoords(question, it) }.top)
        shadowOf(Looper.getMainLooper()).idle()
        // Tapping focuses the field before the text is set, as a user would.
        question.tap()
        question.setText("Is the frame aluminium?")
        screen.findViewById<View>(R.id.detail_item_ask_submit).tap()
        assertTrue(TestApi.idleUntil { api.requests.any { it.startsWith("POST /activity/ask_question/") } })
        assertTrue(TestApi.idleUntil { question.text.isEmpty() }) // the answer is taken

        // Another 16 seconds let the next batch go out with the question event in it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16))
        // Matches an ask_q event up to the first closing brace of its data object, so only flat
        // data is matched.
        val asked = Regex("\"type\":\"ask_q\",\"data\":\\{[^}]*\\}")
        val tracked = TestApi.idleUntil { api.requests.any { r -> r.startsWith("POST /shubi/events/") && asked.findAll(r).any { "feed-r42" in it.value } } }
        // On failure, the message lists every ask_q match that was sent.
        assertTrue(api.requests.flatMap { asked.findAll(it).map { m -> m.value } }.toString(), tracked)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aQuestionTheApiRefusesShowsTheServersMessage() {
        val askable = item.replace("\"locality\"", "\"allowed_activities\":{\"askq\":true},\"locality\"")
        // The question post answers with an error that carries the server's message.
        api.answer("/items/i1/" to TestApi.ok(askable), "POST /activity/ask_question/" to TestApi.error("Questions are closed for this item"))
        val screen = openFromTheFeed("""{"id":"u7","username":"tom","email":"tom@example.org"}""")
        assertTrue(TestApi.idleUntil { screen.findViewById<View>(R.id.detail_item_ask_text)?.isShown == true })
        val question = screen.findViewById<EditText>(R.id.detail_item_ask_text)
        screen.binding.scrollView.scrollTo(0, Rect().also { question.getDrawingRect(it); screen.binding.scrollView.offsetDescendantRectToMyCoords(question, it) }.top)
        shadowOf(Looper.getMainLooper()).idle()
        question.tap()
        question.setText("Is the frame aluminium?")
        screen.findViewById<View>(R.id.detail_item_ask_submit).tap()

        assertTrue(TestApi.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertTrue(dialog.window!!.decorView.texts().contains("Questions are closed for this item"))
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).tap() // read: OK
    }

    @Test
    fun aProSellersNameOpensTheShopWindow() {
        // The seller's profile has pro_seller active and a shop, which sends the name tap through
        // the proxy to the shop window.
        api.answer("/items/i1/" to TestApi.ok(item), "GET /users/u2/" to TestApi.ok("""{"id":"u2","name":"Anna","pro_seller":{"active":true},
            "shop":{"name":"Anna's bikes","item_count":1}}"""))
        val screen = openFromTheFeed("""{"id":"u7","username":"tom","email":"tom@example.org"}""")
        assertTrue(TestApi.idleUntil { screen.findViewById<android.widget.TextView>(R.id.usernameTextView)?.text?.toString() == "Anna" })
        screen.findViewById<View>(R.id.usernameTextView).performClick()
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(UserProfileProxyActivity::class.java.name, opened.component!!.className)

        val proxy = Robolectric.buildActivity(UserProfileProxyActivity::class.java, opened).setup().get()
        // The proxy starts its target only after its own work, so the next start is polled for.
        assertTrue(TestApi.idleUntil { shadowOf(proxy).peekNextStartedActivity() != null })
        assertEquals(ShopWindowActivity::class.java.name, shadowOf(proxy).nextStartedActivity.component!!.className)
    }

    @Test
    fun theCarHistoryCheckOpensTheCarsHistoryFromTheApi() {
        // Inserts an automobile with make, model and vrm, and fivepoint_available on the seller,
        // ahead of the user object's id.
        val car = item.replace("\"user\":{\"id\":\"u2\",", "\"automobile\":{\"make\":\"Volkswagen\",\"model\":\"Golf\",\"vrm\":\"W98765D\"},"
            + "\"user\":{\"id\":\"u2\",\"pro_seller\":{\"active\":false,\"fivepoint_available\":true},")
        api.answer("/items/i1/" to TestApi.ok(car), "/items/i1/extended/fivepoint/" to TestApi.ok("""{"imported":true,"exported":false,"insurance_claim":false}"""))
        val intent = Intent(RuntimeEnvironment.getApplication(), ShpItemActivity::class.java).putExtra("com.peldarex.android.itemObject", "i1")
        val screen = Robolectric.buildActivity(ShpItemActivity::class.java, intent).setup().get()
        assertTrue(TestApi.idleUntil { screen.itemLoaded })
        screen.findViewById<View>(R.id.checkPriviRaHolder).apply { assertTrue(isShown) }.performClick()
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(PriviRaActivity::class.java.name, opened.component!!.className)

        val history = Robolectric.buildActivity(PriviRaActivity::class.java, opened).setup().get()
        assertTrue(TestApi.idleUntil { history.binding.contentView.isShown })
        // imported true and exported false in the answer mean only the imported row is shown.
        assertTrue(history.binding.importedRow.isShown && !history.binding.exportedRow.isShown)
        // The text of the performed check must include the car's vrm.
        assertTrue(history.binding.checkPerformedText.text.contains("W98765D"))
        assertTrue(api.requests.any { it.startsWith("GET /items/i1/extended/fivepoint/") })
    }

    @Test
    fun theSellerRowsMessageButtonOpensTheComingSoonBillboard() {
        // show_message_seller_button true, inserted before locality, is what makes the button
        // appear.
        api.answer("/items/i1/" to TestApi.ok(item.replace("\"locality\"", "\"show_message_seller_button\":true,\"locality\"")))
        val main = startApp().get()
        main.openItem(Item("i1"), View(main), 0L, "discover")
        val screen = Robolectric.buildActivity(ShpItemActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        assertTrue(TestApi.idleUntil { screen.itemLoaded })
        val button = screen.supportFragmentManager.findFragmentByTag("TAG_DESCRIPTION")!!.requireView().findViewById<View>(R.id.messageSellerButton)
        assertTrue(TestApi.idleUntil { button.isShown })
        assertEquals(listOf("Message seller"), button.texts())
        button.performClick()

        // The safe calls make a missing start fail the equality check instead of throwing.
        assertEquals(ComingSoonBillboardActivity::class.java.name, shadowOf(screen).nextStartedActivity?.component?.className)
    }

    @Test
    fun anItemTheApiRefusesShowsTheServersMessage() {
        // i9 is answered with an error, so the screen receives the server's message.
        api.answer("/items/i9/" to TestApi.error("This item was removed"))
        val intent = Intent(RuntimeEnvironment.getApplication(), ShpItemActivity::class.java).putExtra("com.peldarex.android.itemObject", "i9")
        val screen = Robolectric.buildActivity(ShpItemActivity::class.java, intent).setup().get()

        assertTrue(TestApi.idleUntil { ShadowToast.getTextOfLatestToast() != null })
        assertEquals("This item was removed", ShadowToast.getTextOfLatestToast())
        // itemLoaded stays false after a refused item.
        assertFalse(screen.itemLoaded)
    }
}

