/*
 * Exercises the main screen's profile tab against stubbed server answers: each test signs in
 * through signInByEmail, reaches the profile destination, and then finds the tab fragment inside
 * the navigation host to inspect its pager, lists and header. Server calls are stubbed through
 * api.answers by "METHOD path" and checked afterwards in api.requests; waits go through
 * TestApi.idleUntil, or through idling the main looper when only queued UI work must run. Paging
 * relies on swapping the stubbed answer between two scrolls, and the avatar flow feeds a picked
 * file back through Robolectric's activity result.
 */
package com.peldarex.android

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.Typeface
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.peldarex.android.ui.myshpocktab.fragment.MyPeldarexListFragment
import com.peldarex.android.ui.myshpocktab.fragment.WatchlistFragment
import com.peldarex.android.ui.tab.MainActivity
import com.peldarex.android.ui.tab.fragment.ShpMyPeldarexFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import ui.home.search.MainActivityFunction
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

// The main screen's profile tab, opened after an e-mail log-in, shows the My Peldarex tab with its four pages, the tapped page's title in bold; its
// Selling page lists the user's items from the watchlist API, under its filters; a pro seller's list, longer than a page, goes on
// with the next page (by the answer's paging info) as she scrolls down. Reached by the bottom bar, the header shows the user's avatar within the window;
// its tap picks a new one, which goes up and shows, also after leaving the tab and coming back.
@RunWith(RobolectricTestRunner::class)
class ProfileTabTest : ApiTest() {
    /**
     * The default signed-in user has no pro-seller or shop data and no avatar.
     */
    private val user = """{"id":"u1","email":"anna@example.org","name":"Anna Berg"}"""

    /**
     * After the function built with 22 is invoked, the test waits until the profile destination is
     * current; only then is the fragment read.
     */
    private fun openTab(user: String = this.user): ShpMyPeldarexFragment {
        val main = signInByEmail(user)
        MainActivityFunction(22, main).invoke(null)
        assertTrue(TestApi.idleUntil { main.isDestinationCurrent(MainActivity.profileFragmentDestId) })
        // The tab is the navigation host's primary navigation fragment; the cast fails if any
        // other destination is primary.
        val navHost = main.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        return navHost.childFragmentManager.primaryNavigationFragment as ShpMyPeldarexFragment
    }

    @Test
    fun mainScreenShowsTheProfileTab() {
        val tab = openTab()
        assertTrue(tab.isResumed)
        // News, Selling, Watching and Profile, as the title test below lists them.
        assertEquals(4, tab.viewPager.adapter!!.count)
    }

    @Test
    fun sellingPageListsTheUsersItems() {
        val item = """[{"id":"i1","title":"City bike","price":120.0,"currency":"EUR","media":[{"id":"bike.jpg","w":400,"h":300}]}]"""
        api.answer("GET /watchlist/sell/" to TestApi.ok(item))
        val tab = openTab()
        // Page index 1 is Selling.
        tab.viewPager.currentItem = 1
        assertTrue(TestApi.idleUntil { tab.viewPager.texts().contains("City bike") })
        assertTrue(tab.viewPager.texts().containsAll(listOf("Selling", "Sold")))
        assertTrue(api.requests.any { it.startsWith("GET /watchlist/sell/") })
    }

    @Test
    fun aProSellersSellingPageListsHerListingsPageByPage() {
        // Builds one paged answer: page(1, 15) gives ids i1 to i15 with count 15, offset 0, limit
        // 15, total 19; page(16, 19) gives i16 to i19 with count 4 and offset 15.
        val page = { from: Int, to: Int -> """{"success":true,"result":[${(from..to).joinToString(",") { """{"id":"i$it","title":"Piece $it","price":$it.0,
            "currency":"EUR","media":[{"id":"p$it.jpg","w":400,"h":300}]}""" }}],"info":{"total":19,"count":${to - from + 1},"offset":${from - 1},"limit":15}}""" }
        api.answer("GET /watchlist/sell/" to page(1, 15))
        val tab = openTab("""{"id":"u1","email":"marta@example.org","name":"Marta Keller","pro_seller":{"active":true},"shop":{"name":"Marta's workshop","item_count":19}}""")
        // Evaluated on every call, so each check looks up the watchlist fragment now under page 1
        // rather than keeping an earlier instance.
        val list = { tab.childFragmentManager.fragments.filterIsInstance<MyPeldarexListFragment>().single { it.page == 1 }
            .childFragmentManager.fragments.filterIsInstance<WatchlistFragment>().singleOrNull() }
        assertTrue(TestApi.idleUntil { list()?.view != null })
        tab.viewPager.currentItem = 1
        assertTrue(TestApi.idleUntil { list()?.adapter?.itemCount == 15 })
        // The stub is replaced before the scroll, so the request for the next page gets the
        // remaining four items.
        api.answers["GET /watchlist/sell/"] = page(16, 19)
        // Scrolling far past the end reaches the last row, which is what asks for the next page.
        list()!!.requireView().findViewById<RecyclerView>(R.id.watchlistRecyclerView).scrollBy(0, 100000)
        // All 19 titles in order show the second page appended after the first, with no item
        // repeated or lost.
        assertTrue(TestApi.idleUntil { list()!!.adapter!!.items.map { it.title } == (1..19).map { "Piece $it" } })
        // The offset 15 is the first answer's offset plus its count.
        assertTrue(api.requests.any { it.startsWith("GET /watchlist/sell/?offset=15&limit=15") })
    }

    /** The picture that Glide loads into this view: its request's model, the picture's address. */
    private fun ImageView.loading() = getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)?.toString().orEmpty()

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theHeadersAvatarShowsTheUsersAndATapPicksANewOneThatItShows() {
        val anna = { avatar: String -> """{"id":"u1","email":"anna@example.org","name":"Anna Berg","avatar":{"id":"$avatar","w":400,"h":400}}""" }
        // Any profile update answers with the new avatar file, so the header can only show it once
        // the upload's answer is used.
        api.answer("POST /users/" to TestApi.ok(anna("u1-b.jpg")))
        val main = signInByEmail(anna("u1-a.jpg"))
        // (the feed's tab first: the profile's stays marked after the log-in that it opened)
        val tabs = { for (tab in listOf(R.id.nav_bar_discover, R.id.nav_bar_my_peldarex)) main.binding.bottomNavigationView.findViewById<View>(tab).performClick() }
        tabs()
        assertTrue(TestApi.idleUntil { main.isDestinationCurrent(MainActivity.profileFragmentDestId) })
        // Runs the pending layout work so the avatar has its size before its bounds are measured.
        shadowOf(Looper.getMainLooper()).idle()
        val avatar = { main.findViewById<ImageView>(R.id.view_my_peldarex_user_header__avatar) }
        val rect = Rect()
        // A visible rectangle as tall as the view and inside the root view's bounds means the
        // avatar is not clipped or placed off-window.
        assertTrue("${avatar().width}x${avatar().height}", avatar().isShown && avatar().width > 0 && avatar().height > 0 && avatar().getGlobalVisibleRect(rect)
            && rect.height() == avatar().height && Rect(0, 0, avatar().rootView.width, avatar().rootView.height).contains(rect))
        assertTrue(avatar().loading(), avatar().loading().contains("/u1-a.jpg"))
        // a tap picks a picture, which goes up as the new avatar
        avatar().performClick()
        val pick = shadowOf(main).nextStartedActivityForResult
        // A real 40×40 JPEG on disk, so the picked file can be read and uploaded.
        val photo = File.createTempFile("avatar", ".jpg").apply { outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) } }
        // Delivers the file as the picker's result to the request that the tap started.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        assertTrue(avatar().loading(), TestApi.idleUntil { avatar().loading().contains("/u1-b.jpg") })
        // The upload is a multipart request whose part is named avatar.
        assertTrue(api.requests.any { it.startsWith("POST /users/") && it.contains("name=\"avatar\"") })
        // Leaving for the feed and coming back rebuilds the header, which must still load the new
        // picture.
        tabs()
        assertTrue(TestApi.idleUntil { main.isDestinationCurrent(MainActivity.profileFragmentDestId) && avatar().loading().contains("/u1-b.jpg") })
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theTappedPagesTitleIsBoldAndTheOthersAreNot() {
        val tab = openTab()
        shadowOf(Looper.getMainLooper()).idle()
        val strip = tab.requireView().findViewById<TabLayout>(R.id.tabLayout).getChildAt(0) as ViewGroup
        // Each tab's view may hold more than one TextView; the title is the single shown one.
        val title = { i: Int -> (strip.getChildAt(i) as ViewGroup).let { t -> (0 until t.childCount).map { t.getChildAt(it) } }.filterIsInstance<TextView>().single { it.isShown } }
        // Watching, then News again
        for (i in listOf(2, 0)) {
            val rect = Rect()
            // Each tab is checked to lie inside the window before it is tapped, so the click
            // reaches a reachable tab.
            assertTrue(strip.getChildAt(i).isShown && strip.getChildAt(i).getGlobalVisibleRect(rect) && Rect(0, 0, strip.rootView.width, strip.rootView.height).contains(rect))
            strip.getChildAt(i).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Titles are compared in upper case, so the check holds whether or not the tabs render in
        // capitals.
        assertEquals(listOf("News", "Selling", "Watching", "Profile").map { it.uppercase() }, (0..3).map { title(it).text.toString().uppercase() })
        // A missing typeface counts as style 0, not bold; after tapping Watching and then News,
        // only News is bold.
        assertEquals(listOf(true, false, false, false), (0..3).map { (title(it).typeface?.style ?: 0) and Typeface.BOLD != 0 })
    }
}
