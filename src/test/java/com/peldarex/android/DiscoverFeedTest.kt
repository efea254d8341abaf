/*
 * Robolectric tests of the discover feed, run against a local HTTP API whose answers each test
 * sets through api.answer or api.answers, keyed by the start of a request line such as "GET
 * /items/". Each test starts the app, then polls with TestApi.idleUntil until views or the feed
 * manager reach the wanted state, and checks the api.requests log for the calls made and their
 * query parameters. The mainScreen helper sets the answers and the device position before it
 * builds MainActivity; the other tests use startApp. Scrolling tests step the list and idle the
 * main looper between steps, so rows are recycled as they would be under a finger.
 */
package com.peldarex.android

import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import com.peldarex.android.ui.customviews.ShpMessageLineView
import org.robolectric.annotation.Config
import android.view.View
import com.peldarex.android.feature.location.ui.ChooseLocationActivity
import androidx.recyclerview.widget.RecyclerView
import app.cache.CacheClearer
import com.peldarex.android.ui.errors.ShpErrorNetworkConnectionActivity
import com.peldarex.android.ui.item.ShpItemActivity
import com.peldarex.android.ui.tab.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.net.ConnectivityManager
import errors.ErrorDialogs
import java.net.URLEncoder
import java.time.Duration

// The main screen's discover feed: with location allowed, the main screen asks the device for its position and
// then the API's discover call for the feed's components there, shows them (the header's title and subtitle), and
// asks the items call for the first page of listings, each page once as the list scrolls, its loading state ending with the page; a device that gives no position
// has its feed at 0,0 and the place picker open; a position that comes while the first page (at 0,0) loads is used once that page has loaded. A carousel card's tap runs its action, opening its item. From the start without a network,
// the feed's failed load opens the no-network screen, its texts one below another within a phone's window.
// A shown section indicator in the row that a hidden one left, as the feed scrolls, shows its label whole; a banner without
// a picture in the row that a banner's picture left shows none.
@RunWith(RobolectricTestRunner::class)
class DiscoverFeedTest : ApiTest() {
    /**
     * The action's JSON is URL-encoded so that it sits in the json query parameter without its
     * quotes and braces clashing with the feed JSON around it; its item id i1 is the one checked
     * after the card tap.
     */
    private val openItem = "marketplace://action/?json=" + URLEncoder.encode("""{"actions":["goto_item"],"params":{"goto_item":{"id":"i1"}}}""", "UTF-8")
    /**
     * One header, whose title and subtitle the tests look for as shown text, and one carousel
     * holding a single item_card whose action is openItem.
     */
    private val feed = """{"content":[{"component_type":"header","template":"default","component_data":{"title":"Near you","subtitle":"2 listings"}},
        {"component_type":"carousel","template":"default","component_data":{"title":"Featured","list_element_type":"item_card","list":[
        {"item_id":"i1","title":"City bike","action":"$openItem","media":{"id":"bike.jpg","w":400,"h":300},
         "price":{"currency":"EUR","amount":"120.00","label":"€120.00"}}]}}]}"""

    /**
     * The answers and the position are set before setup(), so they are already in place when the
     * activity is created, started and resumed.
     */
    private fun mainScreen(devicePosition: Boolean = true): MainActivity {
        api.answer("GET /screen/discover/" to TestApi.ok(feed), "GET /items/" to TestApi.ok("""[{"items":[]}]"""))
        // These coordinates come back in the discover request as loc=47.07%2C15.44, where %2C is
        // the encoded comma.
        locatedAt(47.07, 15.44)
        // Runs after locatedAt, so the network provider's last known location is cleared and the
        // device reports none.
        if (!devicePosition) shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java))
            .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, null)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @Test
    fun mainScreenListsTheFeedFromTheApi() {
        val main = mainScreen()

        assertTrue(TestApi.idleUntil { main.window.decorView.texts().containsAll(listOf("Near you", "2 listings")) })
        assertTrue(api.requests.any { it.startsWith("GET /screen/discover/?loc=47.07%2C15.44") })
        // The first page asks from offset 0 with a page size of 30.
        assertTrue(api.requests.any { it.startsWith("GET /items/?screen_name=discover&offset=0&limit=30") })
    }

    @Test
    fun oneTapOnDiscoverBringsTheFeedBackFromTheInboxAndFromMyPeldarex() {
        api.answer("GET /screen/discover/" to TestApi.ok(feed), "GET /items/" to TestApi.ok("""[{"items":[]}]"""),
            "/inbox/" to TestApi.ok("""{"filters":[],"entries":[]}"""))
        val main = signInByEmail("""{"id":"u7","username":"tom","email":"tom@example.org"}""")
        // Looks up the bottom navigation's item view by its menu id and clicks it, as a finger
        // would.
        val tap = { tab: Int -> main.binding.bottomNavigationView.findViewById<View>(tab).performClick() }
        // Each pair is a tab to press and the destination that must become current; after each
        // one, a single Discover press must bring back the feed with the app bar shown.
        for ((tab, destination) in listOf(R.id.nav_bar_inbox to MainActivity.inboxFragmentDestId, R.id.nav_bar_my_peldarex to MainActivity.profileFragmentDestId)) {
            tap(tab)
            assertTrue(TestApi.idleUntil { main.isDestinationCurrent(destination) })
            tap(R.id.nav_bar_discover)
            assertTrue(TestApi.idleUntil { main.isDestinationCurrent(R.id.discover) && main.binding.appBar.isShown })
            assertTrue(TestApi.idleUntil { main.window.decorView.texts().containsAll(listOf("Near you", "2 listings")) })
        }
    }

    /** A page of the items call: listings from..to, each titled by its number. */
    private fun listings(from: Int, to: Int) = TestApi.ok("""[{"items":[${(from..to).joinToString(",") {
        """{"type":"item","id":"i$it","title":"Listing $it","price":$it.0,"currency":"EUR","media":[{"id":"m$it.jpg","w":400,"h":300}]}""" }}]}]""")

    @Test
    fun scrollingTheLocatedFeedAsksEachPageOnceAndShowsEveryListing() {
        api.answer("GET /screen/discover/" to TestApi.ok("""{"content":[]}"""), "GET /items/" to listings(1, 30))
        val main = startApp().get()
        // Reads the offset of every items request, in the order the requests were made; the !!
        // fails the test if an items request carries no offset.
        val pages = { api.requests.filter { it.startsWith("GET /items/") }.map { Regex("offset=(\\d+)").find(it)!!.groupValues[1] } }
        val feed = main.findViewById<RecyclerView>(R.id.discover_list)
        val discover = (main.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager.primaryNavigationFragment
            as com.peldarex.android.ui.tab.fragment.discover.ShpDiscoverFragment)
        // Titles are read from the fragment's feed manager rather than from views, so listings
        // that are not laid out still count.
        val shown = { discover.feedManager().loadedItems.map { it.title } }
        assertTrue(TestApi.idleUntil { shown().size == 30 })
        // A second of wall time spent idling gives a late position the chance to request a second
        // first page, which would add an extra "0" to the offsets asserted below.
        val until = System.currentTimeMillis() + 1000 // the start's position: no second first page
        TestApi.idleUntil { System.currentTimeMillis() > until }
        // The second page holds nine listings, fewer than a full page of 30.
        api.answers["GET /items/"] = listings(31, 39)
        // A scroll far past the end reaches the list's last row, which asks for the next page.
        feed.scrollBy(0, 100000)
        assertTrue(TestApi.idleUntil { shown().size == 39 })
        // An empty range, 1..0, gives an empty items array, so the third page adds nothing.
        api.answers["GET /items/"] = listings(1, 0)
        feed.scrollBy(0, 100000)
        assertTrue(TestApi.idleUntil { pages().size == 3 })
        // Offsets advance by the page size, not by the count returned: after the nine-listing
        // second page the next offset is 60, not 39.
        assertEquals(listOf("0", "30", "60"), pages())
        // The exact order 1..39 shows that no page was appended twice or out of turn.
        assertEquals((1..39).map { "Listing $it" }, shown())
    }

    @Test
    fun theFeedsLoadingStateEndsOnceTheFirstPageHasLoaded() {
        api.answer("GET /screen/discover/" to TestApi.ok("""{"content":[]}"""), "GET /items/" to listings(1, 30))
        val main = startApp().get()
        val discover = (main.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager.primaryNavigationFragment
            as com.peldarex.android.ui.tab.fragment.discover.ShpDiscoverFragment)
        assertTrue(TestApi.idleUntil { discover.feedManager().loadedItems.size == 30 })

        assertEquals(false, discover.locationViewModel.value.loadingState.value)
    }

    @Test
    fun aShownSectionIndicatorBelowAHiddenOneKeepsItsHeightAsTheFeedScrolls() {
        // Each row starts with a comma, so the rows join straight after the preceding JSON
        // element.
        val rows = { from: Int, to: Int -> (from..to).joinToString("") {
            """,{"type":"item","id":"i$it","title":"Listing $it","price":$it.0,"currency":"EUR","media":[{"id":"m$it.jpg","w":400,"h":300}]}""" } }
        // The hidden indicator, 60 listings, the shown indicator and two more listings make 64
        // entries, hence the wait for at least 64.
        api.answer("GET /screen/discover/" to TestApi.ok("""{"content":[]}"""), "GET /items/" to TestApi.ok("""[{"items":[{"type":"section_indicator","display":false,"label":"Top"}
            ${rows(1, 60)},{"type":"section_indicator","display":true,"label":"More near you"}${rows(61, 62)}]}]"""))
        val main = startApp().get()
        val feed = main.findViewById<RecyclerView>(R.id.discover_list)
        assertTrue(TestApi.idleUntil { (feed.adapter?.itemCount ?: 0) >= 64 })
        // Any further page comes back empty, so scrolling does not add rows.
        api.answers["GET /items/"] = listings(1, 0)
        repeat(200) { feed.scrollBy(0, 100); shadowOf(Looper.getMainLooper()).idle() } // as a finger scrolls
        // the row that the hidden indicator left, reused for the shown one, shows its label whole
        val shown = (0 until feed.childCount).map { feed.getChildAt(it) }.single { it.texts() == listOf("More near you") }
        val label = shown.findViewById<android.widget.TextView>(R.id.sectionTitle)
        // The label must hold at least one line plus its top and bottom padding.
        assertTrue(label.seenWhole() && label.height >= label.paddingTop + label.lineHeight + label.paddingBottom)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aBannerWithoutAPictureInARowThatABannersPictureLeftShowsNoPicture() {
        // The asset argument is either empty or a fragment that starts with a comma, inserted
        // after style so the JSON stays valid.
        val banner = { n: Int, asset: String -> """{"component_type":"banner","component_data":{"title":"Banner $n","style":{}$asset}}""" }
        // Thirty headers between the two banners push the first banner off screen, so its row can
        // be reused for the second.
        val headers = (1..30).joinToString("") { """,{"component_type":"header","component_data":{"title":"Header $it"}}""" }
        api.answer("GET /screen/discover/" to TestApi.ok("""{"content":[${banner(1, ""","asset":{"type":"media","media":{"id":"b1.jpg","w":400,"h":300}}""")}$headers,${banner(2, "")}]}"""),
            "GET /items/" to listings(1, 0))
        val feed = startApp().get().findViewById<RecyclerView>(R.id.discover_list)
        // Two banners and thirty headers make 32 components.
        assertTrue(TestApi.idleUntil { (feed.adapter?.itemCount ?: 0) >= 32 })
        repeat(100) { feed.scrollBy(0, 100); shadowOf(Looper.getMainLooper()).idle() } // as a finger scrolls
        val shown = (0 until feed.childCount).map { feed.getChildAt(it) }.single { it.texts().contains("Banner 2") }
        // Glide keeps its custom view target under this tag on the view; null means no such target
        // holds the second banner's image view, so the first banner's picture is not attached to
        // it.
        assertEquals(null, shown.findViewById<android.widget.ImageView>(R.id.backgroundImage).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag))
    }

    @Test
    fun withoutADevicePositionThePlacePickerOpens() {
        val main = mainScreen(devicePosition = false)
        // Advances the main looper's clock by nine seconds, running all work posted to be due
        // within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9))

        // The place picker is started for a result, so it is read from the for-result queue.
        assertEquals(ChooseLocationActivity::class.java.name, shadowOf(main).nextStartedActivityForResult.intent.component!!.className)
        assertTrue(TestApi.idleUntil { api.requests.any { it.startsWith("GET /screen/discover/?loc=0.0%2C0.0") } })
    }

    @Test
    fun tappingACarouselCardOpensItsItem() {
        CacheClearer.getInstance().apply { cacheEnabled = true; hasPendingClear = false } // the start's ad has answered
        val main = mainScreen()
        val cards = { main.findViewById<RecyclerView?>(R.id.carouselRecyclerView) }
        assertTrue(TestApi.idleUntil { (cards()?.childCount ?: 0) > 0 })
        cards()!!.getChildAt(0).performClick()

        var item: Intent? = null
        assertTrue(TestApi.idleUntil {
            // Each nextStartedActivity call takes one entry off the queue, so the elvis keeps an
            // item screen found on an earlier poll while other started screens are skipped.
            item = shadowOf(main).nextStartedActivity?.takeIf { it.component?.className == ShpItemActivity::class.java.name } ?: item; item != null
        })
        // This extra carries the id named in openItem's goto_item parameter.
        assertEquals("i1", item!!.getStringExtra("com.peldarex.android.itemObject"))
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun withoutANetworkTheFeedsFailedLoadOpensTheNoNetworkScreen() {
        // Reset before the app starts so that a value set earlier in the same process does not
        // carry into this test.
        ErrorDialogs.networkErrorShown = false
        val app = RuntimeEnvironment.getApplication()
        // A null active network makes the device report no connection.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        // No answers are set for this test.
        api.answer()
        val main = startApp().get()

        var offline: Intent? = null
        assertTrue(TestApi.idleUntil {
            // As with the item screen above, an intent found on an earlier poll is kept while
            // other started screens are passed over.
            offline = shadowOf(main).nextStartedActivity?.takeIf { it.component?.className == ShpErrorNetworkConnectionActivity::class.java.name } ?: offline
            offline != null
        })
        // Built from the intent that was actually started, so its extras reach the screen.
        val screen = Robolectric.buildActivity(ShpErrorNetworkConnectionActivity::class.java, offline).setup().get()
        val warning = screen.findViewById<ShpMessageLineView>(R.id.error_no_internet_warning)
        assertEquals(listOf("Warning", "No internet connection", screen.getString(R.string.no_internet_connection_message)), warning.texts())
        // Each text within the window, one below another, in a colour other than its background's.
        val rects = listOf(warning.titleView, warning.subtitleView, warning.bodyView).map { Rect().apply { assertTrue(it.getGlobalVisibleRect(this) && width() == it.width && height() == it.height && height() > 0) } }
        assertTrue(rects[0].bottom <= rects[1].top && rects[1].bottom <= rects[2].top)
        assertTrue((warning.parent as View).background.let { it is ColorDrawable && it.color != warning.titleView.currentTextColor })
    }

    @Test
    fun aPositionThatComesWhileTheFirstPageLoadsIsUsedForTheFeed() {
        api.answer("GET /screen/discover/" to TestApi.ok(feed), "GET /items/" to TestApi.ok("""[{"items":[]}]"""))
        val device = shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java))
        // Posted rather than run now, so the position is cleared the next time the main looper
        // runs its queue.
        Handler(Looper.getMainLooper()).post { device.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, null) } // none at the start
        // A slow network: the stand-in answers nothing while a request of the test's own holds it (its body not yet sent).
        val hold = java.net.Socket("127.0.0.1", java.net.URI(System.getProperty("peldarex.api.url")).port)
        // The headers announce a one-byte body and send none of it, so the request stays open.
        hold.getOutputStream().apply { write("POST /hold/ HTTP/1.1\r\nHost: stand-in\r\nContent-Length: 1\r\n\r\n".toByteArray()); flush() }
        val main = startApp().get()
        val discover = main.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager.primaryNavigationFragment
            as com.peldarex.android.ui.tab.fragment.discover.ShpDiscoverFragment
        // The first page, at offset 0, is now in flight.
        assertTrue(TestApi.idleUntil { discover.feedManager().isLoading && discover.feedManager().offset == 0 })
        // The position is stamped with the current wall-clock time.
        device.simulateLocation(Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 47.07; longitude = 15.44; time = System.currentTimeMillis() })
        shadowOf(Looper.getMainLooper()).idle()
        // The one body byte completes the held request, and use closes the socket afterwards.
        hold.use { it.getOutputStream().write('x'.code) }

        assertTrue(TestApi.idleUntil { api.requests.any { it.startsWith("GET /screen/discover/?loc=47.07%2C15.44") } })
        // Both positions were requested, so the feed first loaded at 0,0 and then at the position
        // that came in during that load.
        assertTrue(api.requests.any { it.startsWith("GET /screen/discover/?loc=0.0%2C0.0") })
    }
}
