/*
 * Drives the promotion store under Robolectric against the class's TestApi. Each test sets its
 * answers, signs a user in by e-mail, then opens a store screen, either from a built intent or by
 * tapping through the app. It waits with TestApi.idleUntil, because the app's calls answer on
 * other threads. The shared JSON fields feed the store answers, so every store screen here renders
 * one group with the same two products. Checks read the rendered texts, the intents started and
 * TestApi's request log.
 */
package com.peldarex.android

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.iap.ComposeSlideOverlays
import app.iap.IAPActivity
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import com.peldarex.android.core.common.error.PeldarexError
import com.peldarex.android.core.common.entity.iap.IAPFlowType
import com.peldarex.android.iap.StoreAggressiveDesignActivity
import com.peldarex.android.promote.PromoteItemActivity
import com.peldarex.android.ui.iap.ShpIAPOverlayActivity
import com.peldarex.android.ui.item.ShpItemActivity
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.peldarex.android.ui.tab.MainActivity
import com.peldarex.android.ui.tab.fragment.ShpMyPeldarexFragment
import ui.home.search.MainActivityFunction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

// Promotion as the store action (GOTO_MYSHPOCK_STORE) opens it: the seller's listings from store/items/, one of two
// tapped opens the store for it, which shows the store's products for that listing from the server; Google Play (the
// billing stand-in) sells nothing here, so a purchase ends in the store's error dialog, nothing bought or consumed.
// The seller's own listing offers promotion in its item screen's menu, which opens the store for that listing (on a phone
// the toolbar, the header, the listing's title, then each group's title above its products, one below another).
@RunWith(RobolectricTestRunner::class)
class StorePromotionTest : ApiTest() {
    /**
     * The user that signInByEmail logs in as; its e-mail is typed into the form, and its id
     * matches the item's owner in the menu test.
     */
    private val marta = """{"id":"u1","email":"marta@example.org","name":"Marta Keller"}"""
    /**
     * Two listings, so the promote list must reach exactly two rows; the first, i1, is the one
     * tapped, and its id must travel in the store intent.
     */
    private val listings = """[{"id":"i1","title":"City bike","price":120.0,"currency":"EUR","media":[{"id":"bike.jpg","w":400,"h":300}]},
        {"id":"i3","title":"Leather armchair","price":85.0,"currency":"EUR","media":[{"id":"armchair.jpg","w":400,"h":300}]}]"""
    /**
     * One visible group with two consumable products; the labels "VIP", "3 days" and "7 days" are
     * what the tests look for to know the server's products are rendered.
     */
    private val vip = """{"groups":[{"id":"vip","type":"vip","visible":true,"dict":{"title":"VIP","subtitle":"On top of the results"},
        "products":[{"id":"vip_3","type":"consumable","label":"3 days","units":1,"duration_units":3},{"id":"vip_7","type":"consumable","label":"7 days","units":1,"duration_units":7}]}]}"""

    /**
     * Depth-first search for the first TextView whose text equals text exactly; null means not
     * rendered yet, which the idleUntil loops poll on.
     */
    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    @Test
    fun promotingOneOfTwoListingsShowsTheStoresProductsAndAPurchaseIsNotAvailable() {
        api.answer("GET /store/items/" to TestApi.ok(listings), "GET /store/get/unified/" to TestApi.ok("""{"main":$vip,"item":$vip,"status":{"credits":{}}}"""))
        signInByEmail(marta)
        // A PURCHASE flow for the "vip" group with the promote-item caller, from which the listing
        // screen is built.
        val intent = ComposeSlideOverlays.createIntent(IAPFlowType.PURCHASE, RuntimeEnvironment.getApplication(), "vip", null, IAPActivity.PROMOTE_ITEM_ACTIVITY, "")
        val promote = Robolectric.buildActivity(PromoteItemActivity::class.java, intent).setup().get()
        val list = promote.findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(TestApi.idleUntil { list.adapter?.itemCount == 2 })
        assertEquals(View.GONE, promote.binding.appBar.visibility) // no "no active listings" beside the list

        // Without a measure and layout pass the RecyclerView has no child views to click; 480 by
        // 1600 px leaves room for both rows.
        list.measure(0, 0); list.layout(0, 0, 480, 1600)
        list.getChildAt(0).performClick()
        // The listing screen starts the store for a result, so it is found under
        // nextStartedActivityForResult, not nextStartedActivity.
        val storeIntent = shadowOf(promote).nextStartedActivityForResult.intent
        assertEquals("i1", storeIntent.getStringExtra("com.peldarex.android.iapitem"))
        val store = Robolectric.buildActivity(StoreAggressiveDesignActivity::class.java, storeIntent).setup().get()
        assertTrue(TestApi.idleUntil { store.binding.root.withText("7 days") != null })
        assertTrue(api.requests.any { it.startsWith("GET /store/get/unified/?item_id=i1") })
        assertEquals("City bike", store.binding.itemTitle.text.toString())

        var option: View = store.binding.root.withText("7 days")!!
        // The label itself need not be clickable; climbing its parents reaches the first ancestor
        // that has a click listener.
        while (!option.hasOnClickListeners()) option = option.parent as View
        option.performClick()
        // With nothing for sale, the tap ends in an AlertDialog, which must be showing.
        assertTrue(TestApi.idleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true })
        assertFalse(api.requests.any { it.contains("/store/buy/") || it.contains("/store/consume/") })
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun anOwnListingsMenuOffersPromotionWhichOpensTheStoreForIt() {
        // The item's user id is the signed-in user's, making it the seller's own listing;
        // more_options gives the two entries the dialog must list, in this order.
        api.answer("GET /items/i1/" to TestApi.ok("""{"id":"i1","title":"City bike","price":120.0,"currency":"EUR","media":[{"id":"bike.jpg","w":400,"h":300}],
            "user":{"id":"u1","username":"marta"},"more_options":[{"option":"edit_item","text":"Edit listing"},{"option":"promote_item","text":"Promote listing"}]}"""),
            "GET /store/get/unified/" to TestApi.ok("""{"main":$vip,"item":$vip,"status":{"credits":{}}}"""))
        // Put into the map directly, since answer() clears all answers; this adds the Selling
        // page's list after them.
        api.answers["GET /watchlist/sell/"] = TestApi.ok("""[{"id":"i1","title":"City bike","price":120.0,"currency":"EUR","media":[{"id":"bike.jpg","w":400,"h":300}]}]""")
        // The seller's listing, tapped on the profile tab's Selling page.
        val main = signInByEmail(marta)
        MainActivityFunction(22, main).invoke(null)
        assertTrue(TestApi.idleUntil { main.isDestinationCurrent(MainActivity.profileFragmentDestId) })
        // The profile tab is the NavHostFragment's primary navigation fragment; going through it
        // gives access to its view pager.
        val tab = (main.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment as ShpMyPeldarexFragment
        tab.viewPager.currentItem = 1
        assertTrue(TestApi.idleUntil { tab.viewPager.withText("City bike") != null })
        // Drains the activities started so far, so the next nextStartedActivity is the item screen
        // opened by the tap.
        while (shadowOf(main).nextStartedActivity != null) Unit
        var row: View = tab.viewPager.withText("City bike")!!
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        val screen = Robolectric.buildActivity(ShpItemActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        assertTrue(TestApi.idleUntil { screen.itemLoaded })
        // The menu is rebuilt only after the item has loaded, then the looper runs so the options
        // menu holds its items.
        screen.invalidateOptionsMenu()
        shadowOf(Looper.getMainLooper()).idle()
        val menu = shadowOf(screen).optionsMenu
        menu.performIdentifierAction(menu.getItem(0).itemId, 0) // "More options"
        // Several dialogs may have been shown; the last AlertDialog with a list view is the
        // options list.
        val options = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().last { it.listView != null }
        assertEquals(listOf("Edit listing", "Promote listing"), (0 until options.listView.adapter.count).map { options.listView.adapter.getItem(it).toString() })
        // Position 1 is "Promote listing", as asserted above.
        options.listView.performItemClick(null, 1, 1)

        // Here the store is started with a plain startActivity, unlike from the listing screen.
        val storeIntent = shadowOf(screen).nextStartedActivity
        assertEquals(StoreAggressiveDesignActivity::class.java.name, storeIntent.component!!.className)
        val store = Robolectric.buildActivity(StoreAggressiveDesignActivity::class.java, storeIntent).setup().get()
        assertTrue(TestApi.idleUntil { store.binding.root.withText("7 days") != null })
        assertTrue(api.requests.any { it.startsWith("GET /store/get/unified/?item_id=i1") })
        assertEquals("City bike", store.binding.itemTitle.text.toString())
        // on a phone: the toolbar, the header's title and text, the listing, then the group's title above its products, one below another
        shadowOf(Looper.getMainLooper()).idle()
        // The views in their expected top-to-bottom order; the header's two texts come from the
        // app, not from the server's answer.
        val views = store.binding.run { listOf(toolbar, headerTitle, headerDescription, itemTitle) } + listOf("VIP", "3 days", "7 days").map { store.binding.root.withText(it)!! }
        assertEquals(listOf("Sell faster", "Promote your item and sell even faster"), views.subList(1, 3).map { (it as TextView).text.toString() })
        // Index 1 of getLocationInWindow is each view's top in window coordinates.
        val tops = views.map { IntArray(2).also(it::getLocationInWindow)[1] }
        // Each view must be seen whole and start at or below the bottom of the one before: a
        // toolbar at top 0 and 56 px high needs the header title's top at 56 or more. The tops are
        // printed on failure.
        assertTrue(tops.toString(), views.all { it.seenWhole() } && views.indices.drop(1).all { tops[it - 1] + views[it - 1].height <= tops[it] })
    }

    @Test
    fun theOverlaysLoadErrorRetriesOnceWhenOkIsPressed() {
        api.answer("GET /store/get/unified/" to TestApi.ok("""{"main":$vip,"item":$vip,"status":{"credits":{}}}"""))
        signInByEmail(marta)
        // Drops the start's and log-in's requests, so the count below sees only the overlay's
        // loads.
        api.requests.clear()
        // as the sell form's "more photos" opens it (PhotosSwitchLambda)
        val intent = ComposeSlideOverlays.createIntent(IAPFlowType.PURCHASE, RuntimeEnvironment.getApplication(), "more_photos", null, IAPActivity.OVERLAY_ACTIVITY, "")
        val overlay = Robolectric.buildActivity(ShpIAPOverlayActivity::class.java, intent).setup().get()
        // Recounts the store loads in the request log at each call.
        val loads = { api.requests.count { it.startsWith("GET /store/get/unified/") } }
        // The overlay loads its products once by itself before the error is set.
        assertTrue(TestApi.idleUntil { loads() == 1 })
        // Sets a failed result straight into the view model's LiveData; its observer shows the
        // AlertDialog whose positive button is pressed next.
        overlay.getPurchaseViewModel().purchaseResult.value = StatusResult(LoadState.ERROR, mutableListOf(PeldarexError(code = 1111113)))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Runs the looper for 1.5 s of wall time so that a retry has time to reach TestApi;
        // exactly two loads means one retry and no more.
        val until = System.currentTimeMillis() + 1500
        TestApi.idleUntil { System.currentTimeMillis() > until }
        assertEquals(2, loads())
    }
}
