package com.peldarex.android

import android.app.Activity
import android.content.ClipData
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.livedata.events.LoadState
import app.livedata.events.StatusResult
import com.peldarex.android.core.common.cascader.CascaderActivity
import com.peldarex.android.core.customviews.horizontalphotoview.HorizontalPhotosView
import com.peldarex.android.feature.listing.edit.EditItemActivity
import com.peldarex.android.feature.listing.sell.SellItemActivity
import com.peldarex.android.feature.listing.ui.UnitValueSecureDeliveryView
import com.peldarex.android.fenretra.ReportUnjustifiedBlockingActivity
import com.peldarex.android.ui.login.LoginActivity
import com.peldarex.android.ui.item.ShpItemActivity
import com.peldarex.android.ui.item.DelistItemActivity
import com.peldarex.android.ui.item.cancel.CancelItemMsgActivity
import com.peldarex.android.ui.tab.MainActivity
import com.peldarex.android.ui.tab.fragment.ShpMyPeldarexFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

// A seller's own listing, signed in by e-mail: the edit screen (opened by the item screen's edit action) loads
// the item (its condition read from those that the ping stored) and saves the changed title and price to POST items/{id}/,
// and the item screen shows them after it, and the sell form keeps its draft; an edit after another holds only its own listing (its photos) and shows its currency;
// a photo added (the strip's add tile and the picker) before the category is changed (the category row's picker) leaves three tiles, and the
// save carries each of the listing's two photos once and the added one;
// the item screen's remove action asks whether it sold elsewhere and Yes marks it
// sold. From the profile tab's Selling page, the listing's menu edits it (keeping its delivery price), removes it with the
// reason picked, and removing a listing with an offer asks to cancel the deal with a message, which offers the seller's reasons
// and, sent with one, removes the listing.
@RunWith(RobolectricTestRunner::class)
class EditListingTest : ApiTest() {
    private val item = """{"id":"i1","title":"City bike","description":"Seven gears","price":120.0,"currency":"EUR",
        "media":[{"id":"bike.jpg","w":400,"h":300}],"user":{"id":"u1","username":"marta"},"categories":["2"],"condition":"used"}"""

    private fun View.priceInput(): UnitValueSecureDeliveryView? =
        this as? UnitValueSecureDeliveryView ?: (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.priceInput() }

    private val seller = """{"id":"u1","email":"marta@example.org","name":"Marta"}"""
    private val conditions = "settings" to """{"show_delivery_options_ui":true,"item_condition":{"available_conditions":[{"key":"used","label":"Used"}],"excluded_categories":[]}}"""

    /** The listing's item screen, signed in as its seller, opened as a listing's row opens it (ItemActionClickListener). */
    private fun itemScreen(vararg answers: Pair<String, String>): ShpItemActivity {
        api.answer(*answers, conditions)
        signInByEmail(seller)
        val screen = Robolectric.buildActivity(ShpItemActivity::class.java, Intent(RuntimeEnvironment.getApplication(), ShpItemActivity::class.java)
            .putExtra("com.peldarex.android.itemObject", "i1")).setup().get()
        assertTrue(TestApi.idleUntil { screen.itemLoaded })
        return screen
    }

    @Test
    fun anEditedTitleIsSavedToTheItem() {
        val screen = itemScreen("GET /items/i1/" to TestApi.ok(item), "POST /items/" to TestApi.ok(item),
            "POST /items/i1/" to TestApi.ok(item.replace("City bike", "Racing bike")))
        screen.buyNowHelper!!.onClick(null) // the item screen's edit action
        val intent = shadowOf(screen).nextStartedActivityForResult.intent
        val edit = Robolectric.buildActivity(EditItemActivity::class.java, intent).setup().get()
        val title = edit.findViewById<EditText>(R.id.titleEditText)
        assertTrue(TestApi.idleUntil { title.text.toString() == "City bike" })
        assertTrue(edit.findViewById<View>(R.id.priceCurrencyHolder).priceInput()!!.value.startsWith("120")) // the loaded price shows

        title.setText("Racing bike")
        edit.findViewById<View>(R.id.priceCurrencyHolder).priceInput()!!.value = "140"
        edit.binding.sellButton.performClick()
        assertTrue(TestApi.idleUntil { (edit.editItemViewModel.imagesState.value as? StatusResult<*>)?.state == LoadState.SUCCESS })
        assertTrue(api.requests.any { it.startsWith("POST /items/i1/") && it.contains("Racing bike") && it.contains("140") && it.contains("used") })
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)

        // Back on the item screen, which reloads the item (as the server now holds it) and shows the edited title and price.
        api.answers["GET /items/i1/"] = TestApi.ok(item.replace("City bike", "Racing bike").replace("120.0", "140.0"))
        shadowOf(screen).receiveResult(intent, Activity.RESULT_OK, shadowOf(edit).resultIntent)
        assertTrue(TestApi.idleUntil { screen.itemLoaded && screen.supportActionBar!!.title == "Racing bike" })
        assertTrue(screen.window.decorView.texts().any { it.contains("140") })
    }

    @Test
    fun aListingWithAnAcceptedOfferIsNotOpenedForEditing() {
        // the seller accepted an offer: no field may be changed any more, and the deal may be cancelled
        val accepted = item.dropLast(1) + ""","more_options":[{"option":"edit_item","text":"Edit listing"}],"allowed_activities":{"ui":[],"ca_dc":["a1"]}}"""
        val screen = itemScreen("GET /items/i1/" to TestApi.ok(accepted))
        screen.invalidateOptionsMenu()
        shadowOf(Looper.getMainLooper()).idle()
        val menu = shadowOf(screen).optionsMenu
        menu.performIdentifierAction(menu.getItem(0).itemId, 0) // "More options"
        val options = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().last { it.listView != null }
        options.listView.performItemClick(null, 0, 0) // "Edit listing"
        shadowOf(Looper.getMainLooper()).idle()
        val told = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("You can't edit a listing with an accepted offer", told.findViewById<TextView>(android.R.id.message)?.text?.toString())
        // and the edit screen does not open
        val started = generateSequence { shadowOf(screen).nextStartedActivity }.map { it.component?.className }.toList()
        assertTrue(started.toString(), EditItemActivity::class.java.name !in started)
    }

    /** The edit screen that the item screen's edit action opens. */
    private fun edit(screen: ShpItemActivity): EditItemActivity {
        screen.buyNowHelper!!.onClick(null)
        return Robolectric.buildActivity(EditItemActivity::class.java, shadowOf(screen).nextStartedActivityForResult.intent).setup().get()
    }

    @Test
    fun aSaveThatFailsWithoutFieldErrorsStopsTheSaveButtonsSpinner() {
        val screen = itemScreen("GET /items/i1/" to TestApi.ok(item), "POST /items/" to TestApi.ok(item),
            "POST /items/i1/" to """{"success":false,"errors":[]}""") // a refusal that names no field
        val edit = edit(screen)
        assertTrue(TestApi.idleUntil { edit.findViewById<EditText>(R.id.titleEditText).text.toString() == "City bike" })
        edit.binding.sellButton.performClick()
        assertTrue(TestApi.idleUntil { api.requests.any { it.startsWith("POST /items/i1/") } })
        // the save button stops loading, so the seller can save again
        assertTrue(TestApi.idleUntil { (edit.editItemViewModel.imagesState.value as? StatusResult<*>)?.state == LoadState.ERROR && edit.saveState.value == false })
    }

    @Test
    fun aSaveAfterTheSessionEndedAsksForTheLogInAndBackingOutOfItStopsTheSpinner() {
        // the first save is refused with 203 (a restricted account), which ends the session and shows the feedback dialog
        val screen = itemScreen("GET /items/i1/" to TestApi.ok(item), "POST /items/" to TestApi.ok(item),
            "POST /items/i1/" to """{"success":false,"errors":[{"code":203,"message":"Your account is restricted"}]}""")
        val edit = edit(screen)
        assertTrue(TestApi.idleUntil { edit.findViewById<EditText>(R.id.titleEditText).text.toString() == "City bike" })
        edit.binding.sellButton.performClick()
        lateinit var feedback: DialogFragment
        assertTrue(TestApi.idleUntil { (edit.supportFragmentManager.findFragmentByTag("dialogFeedback") as DialogFragment?)?.also { feedback = it }?.dialog?.isShowing == true })
        feedback.dialog!!.cancel() // backed out of
        val until = System.currentTimeMillis() + 2100
        TestApi.idleUntil { System.currentTimeMillis() > until } // past the save button's throttle
        generateSequence { shadowOf(edit).nextStartedActivityForResult }.count() // the screens that the test opened before
        edit.binding.sellButton.performClick()
        val login = shadowOf(edit).nextStartedActivityForResult
        assertEquals(LoginActivity::class.java.name, login.intent.component?.className)
        shadowOf(edit).receiveResult(login.intent, Activity.RESULT_CANCELED, null)
        assertEquals(false, edit.saveState.value)
    }

    @Test
    fun aBlockedAccountsRefusedEditOpensTheReportOfAnUnjustifiedBlockForItsUserAndListing() {
        val screen = itemScreen("GET /items/i1/" to TestApi.ok(item), "POST /items/" to TestApi.ok(item), "POST /items/i1/" to
            """{"success":false,"errors":[{"code":241,"message":"Your account is blocked","data":{"item_id":"i1","user":{"id":"u1","name":"Marta"}}}]}""")
        val edit = edit(screen)
        assertTrue(TestApi.idleUntil { edit.findViewById<EditText>(R.id.titleEditText).text.toString() == "City bike" })
        edit.binding.sellButton.performClick()
        var opened: Intent? = null
        assertTrue(TestApi.idleUntil { opened = generateSequence { shadowOf(edit).nextStartedActivity }
            .firstOrNull { it.component?.className == ReportUnjustifiedBlockingActivity::class.java.name } ?: opened; opened != null })
        assertEquals(listOf("u1", "Marta", "i1"), listOf("extra_user_id", "extra_username", "extra_item_id").map { opened!!.getStringExtra(it) })
    }

    @Test
    fun anEditAfterAnotherHoldsOnlyItsOwnListingAndShowsItsCurrency() {
        val shoes = """{"id":"i2","title":"Running shoes","description":"Size 42","price":30.0,"currency":"GBP",
            "media":[{"id":"shoes.jpg","w":400,"h":300}],"user":{"id":"u1","username":"marta"},"categories":["2"],"condition":"used"}"""
        val bike = itemScreen("GET /items/i1/" to TestApi.ok(item), "GET /items/i2/" to TestApi.ok(shoes), "POST /items/" to TestApi.ok(shoes),
            "POST /items/i2/" to TestApi.ok(shoes))
        // the bike's edit, left by the toolbar's back arrow
        val first = edit(bike)
        assertTrue(TestApi.idleUntil { first.findViewById<EditText>(R.id.titleEditText).text.toString() == "City bike" })
        first.finish()

        val screen = Robolectric.buildActivity(ShpItemActivity::class.java, Intent(RuntimeEnvironment.getApplication(), ShpItemActivity::class.java)
            .putExtra("com.peldarex.android.itemObject", "i2")).setup().get()
        assertTrue(TestApi.idleUntil { screen.itemLoaded })
        val second = edit(screen)
        assertTrue(TestApi.idleUntil { second.findViewById<EditText>(R.id.titleEditText).text.toString() == "Running shoes" })
        val price = second.findViewById<View>(R.id.priceCurrencyHolder).priceInput()!!
        assertTrue(TestApi.idleUntil { price.unit?.currencyCode == "GBP" })
        second.binding.sellButton.performClick()
        assertTrue(TestApi.idleUntil { api.requests.any { it.startsWith("POST /items/i2/") } })
        val save = api.requests.first { it.startsWith("POST /items/i2/") }
        assertTrue(save, Regex("name=\"count_photos\"[\\s\\S]{0,200}?\r\n1\r\n").containsMatchIn(save) && !save.contains("bike.jpg") && save.contains("GBP"))
    }

    private val listable = "GET /item/categories/listable/" to TestApi.ok("""{"label":"Categories","list":[{"key":"2","label":"Home and garden",
        "details":{"type":"listable_categories"}},{"key":"3","label":"Sports","details":{"type":"listable_categories"}}]}""")

    /** The category row's picker, its other category (Sports) picked. */
    private fun pickSports(edit: EditItemActivity) {
        edit.binding.categoryView.performClick()
        val pickCategory = shadowOf(edit).nextStartedActivityForResult.intent
        val picker = Robolectric.buildActivity(CascaderActivity::class.java, pickCategory).setup().get()
        lateinit var rows: RecyclerView
        assertTrue(TestApi.idleUntil { picker.findViewById<RecyclerView>(R.id.recyclerView)?.also { rows = it; it.measure(0, 0); it.layout(0, 0, 1000, 2000) }
            ?.texts()?.contains("Sports") == true })
        rows.children.first { "Sports" in it.texts() }.performClick()
        assertTrue(TestApi.idleUntil { picker.isFinishing })
        shadowOf(edit).receiveResult(pickCategory, Activity.RESULT_OK, shadowOf(picker).resultIntent)
        assertTrue(TestApi.idleUntil { edit.binding.categoryView.texts().contains("Sports") })
    }

    @Test
    fun aPhotoAddedBeforeACategoryChangeIsSavedWithTheListingsPhotosEachOnce() {
        val twoPhotos = item.replace("""{"id":"bike.jpg","w":400,"h":300}""", """{"id":"bike.jpg","w":400,"h":300},{"id":"bell.jpg","w":400,"h":300}""")
        val screen = itemScreen("GET /items/i1/" to TestApi.ok(twoPhotos), "POST /items/" to TestApi.ok(twoPhotos), "POST /items/i1/" to TestApi.ok(twoPhotos), listable)
        val edit = edit(screen)
        val strip = edit.findViewById<HorizontalPhotosView>(R.id.horizontalPhotosView)
        val tiles = { (strip.binding.secondView as ViewGroup).children.count { it.findViewById<View>(R.id.addedPhotoView) != null } }
        assertTrue(TestApi.idleUntil { tiles() == 2 })
        // the strip's add tile, the photo source sheet's "Pick from library", and the picker's photo
        (strip.header.target as View).performClick()
        assertTrue(TestApi.idleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true })
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.let { it.performItemClick(it.getChildAt(0), 0, 0) }
        val pick = shadowOf(edit).nextStartedActivityForResult.intent
        val photo = File(edit.filesDir, "bag.jpg").apply { writeText("jpeg") }
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, Intent().apply {
            clipData = ClipData.newRawUri(null, FileProvider.getUriForFile(edit, "com.peldarex.android.provider", photo)) })
        assertTrue(TestApi.idleUntil { tiles() == 3 })
        pickSports(edit)
        assertEquals(3, tiles())

        edit.binding.sellButton.performClick()
        assertTrue(TestApi.idleUntil { api.requests.any { it.startsWith("POST /items/i1/") && it.contains("count_photos") } })
        val save = api.requests.first { it.startsWith("POST /items/i1/") && it.contains("count_photos") }
        val media = Regex("name=\"media\\[\\d+]\\[id]\"[\\s\\S]{0,200}?\r\n\r\n([^\r]*)\r\n").findAll(save).map { it.groupValues[1] }.sorted().toList()
        assertEquals(save, listOf("bell.jpg", "bike.jpg", "media"), media)
        assertTrue(save, Regex("name=\"count_photos\"[\\s\\S]{0,200}?\r\n3\r\n").containsMatchIn(save))
    }

    @Test
    fun removingFromTheItemScreenMarksTheListingSold() {
        val screen = itemScreen("GET /items/i1/" to TestApi.ok(item), "POST /activity/mark_as_sold/" to TestApi.ok(item))
        screen.markAsSoldHelper!!.onClick(null) // the more-options menu's remove key
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(TestApi.idleUntil { api.requests.any { it.startsWith("POST /activity/mark_as_sold/") && it.contains("item_id=i1") } })
    }

    /** The main screen's profile tab, opened by its bottom navigation after an e-mail log-in, on its Selling page, with these answers. */
    private fun sellingPage(vararg answers: Pair<String, String>): Pair<MainActivity, ViewPager> {
        api.answer(*answers, conditions)
        val main = signInByEmail(seller)
        // the profile tab stays marked after the log-in that it opened: the feed's tab first, then the profile's
        for (tab in listOf(R.id.nav_bar_discover, R.id.nav_bar_my_peldarex)) main.binding.bottomNavigationView.findViewById<View>(tab).performClick()
        assertTrue(TestApi.idleUntil { main.isDestinationCurrent(MainActivity.profileFragmentDestId) })
        val navHost = main.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        val pager = (navHost.childFragmentManager.primaryNavigationFragment as ShpMyPeldarexFragment).viewPager
        pager.currentItem = 1
        assertTrue(TestApi.idleUntil { pager.texts().contains("City bike") })
        return main to pager
    }

    /** The listing row's menu, and a tap on its [option] (the more_options that the server sent, in their order). */
    private fun pickOption(pager: ViewPager, option: Int) {
        pager.findViewById<View>(R.id.actionButton).performClick()
        assertTrue(TestApi.idleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true })
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.let { it.performItemClick(it.getChildAt(option), option, 0) }
    }

    // The seller's listing with its delivery (collected or sent at 8.00) as the server keeps it, and what the seller may change.
    private val ownItem = item.dropLast(1) + ""","more_options":[{"option":"edit_item","text":"Edit listing"},{"option":"remove_item_delist","text":"Remove listing"}],
        "allowed_activities":{"ui":["title","description","price","currency","category","condition","shipping","buy_now","shipping_price","selling_options"]},
        "selling_options":{"collection":true,"transaction":true,"shipping_price":8.0},"parcel":{"shipping_price":8.0}}"""

    @Test
    fun aListingEditedFromTheSellingPageKeepsItsDeliveryPrice() {
        val (main, pager) = sellingPage("GET /watchlist/sell/" to TestApi.ok("[$ownItem]"), "GET /items/i1/" to TestApi.ok(ownItem), "POST /items/" to TestApi.ok(ownItem),
            "POST /items/i1/" to TestApi.ok(ownItem.replace("City bike", "Racing bike")))
        pickOption(pager, 0)
        // the edit option reloads the listing, which may be edited, and opens its edit screen
        var intent: Intent? = null
        assertTrue(TestApi.idleUntil { shadowOf(main).nextStartedActivity?.also { intent = it } != null })
        assertEquals(EditItemActivity::class.java.name, intent!!.component?.className)
        val edit = Robolectric.buildActivity(EditItemActivity::class.java, intent).setup().get()
        val title = edit.findViewById<EditText>(R.id.titleEditText)
        assertTrue(TestApi.idleUntil { title.text.toString() == "City bike" })
        title.setText("Racing bike")
        edit.binding.sellButton.performClick()
        assertTrue(TestApi.idleUntil { api.requests.any { it.startsWith("POST /items/i1/") && it.contains("Racing bike") } })
        val save = api.requests.first { it.startsWith("POST /items/i1/") }
        assertTrue(save, Regex("name=\"shipping_price\"[\\s\\S]{0,200}?\r\n8(\\.0+)?\r\n").containsMatchIn(save))
    }

    @Test
    fun aTitleTypedBeforeTheNewCategoryLocksItShowsInItsReadOnlyLabel() {
        // the new category's preview (posted by the category change) no longer lets the title change
        val screen = itemScreen("GET /items/i1/" to TestApi.ok(ownItem), "POST /items/" to TestApi.ok(ownItem),
            "POST /items/i1/" to TestApi.ok(ownItem.replace("\"ui\":[\"title\",", "\"ui\":[")), listable)
        val edit = edit(screen)
        val title = edit.findViewById<EditText>(R.id.titleEditText)
        assertTrue(TestApi.idleUntil { title.text.toString() == "City bike" })
        title.setText("Racing bike")
        pickSports(edit)
        val label = edit.binding.titleView.binding.firstChild as TextView
        assertTrue(TestApi.idleUntil { label.isShown })
        assertEquals("Racing bike", label.text.toString())
    }

    @Test
    fun aSavedEditKeepsTheSellFormsDraft() {
        val (main, pager) = sellingPage("GET /watchlist/sell/" to TestApi.ok("[$ownItem]"), "GET /items/i1/" to TestApi.ok(ownItem), "POST /items/" to TestApi.ok(ownItem),
            "POST /items/i1/" to TestApi.ok(ownItem))
        // a listing started on the Sell tab's form and left by the toolbar's back arrow: the form keeps it as its draft;
        // the Sell tab, still marked after the form closes, opens it again (Sell, back, Sell)
        val sellForm = { main.binding.bottomNavigationView.findViewById<View>(R.id.nav_bar_sell).performClick()
            val opened = shadowOf(main).nextStartedActivity
            assertEquals(SellItemActivity::class.java.name, opened?.component?.className)
            Robolectric.buildActivity(SellItemActivity::class.java, opened).setup().get() }
        shadowOf(sellForm()).clickMenuItem(android.R.id.home)
        sellForm().apply { findViewById<EditText>(R.id.titleEditText).setText("Desk lamp")
            findViewById<View>(R.id.priceCurrencyHolder).priceInput()!!.binding.phoneNumberEditText.setText("30"); shadowOf(this).clickMenuItem(android.R.id.home) }
        pickOption(pager, 0)
        var intent: Intent? = null
        assertTrue(TestApi.idleUntil { shadowOf(main).nextStartedActivity?.also { intent = it } != null })
        val edit = Robolectric.buildActivity(EditItemActivity::class.java, intent).setup().get()
        assertTrue(TestApi.idleUntil { edit.findViewById<EditText>(R.id.titleEditText).text.toString() == "City bike" })
        edit.binding.sellButton.performClick()
        assertTrue(TestApi.idleUntil { shadowOf(edit).resultCode == Activity.RESULT_OK })
        // the Sell tab opens the form again with the draft shown, which its sell button sends
        val form = sellForm()
        assertEquals("Desk lamp", form.findViewById<EditText>(R.id.titleEditText).text.toString())
        assertEquals("30", form.findViewById<View>(R.id.priceCurrencyHolder).priceInput()!!.value)
        form.binding.sellButton.performClick()
        assertTrue(TestApi.idleUntil { api.requests.any { it.startsWith("POST /items/") && it.contains("Desk lamp") } })
    }

    @Test
    fun aListingRemovedFromTheSellingPageIsDelistedWithTheReasonPicked() {
        val (main, pager) = sellingPage("GET /watchlist/sell/" to TestApi.ok("[$ownItem]"), "POST /activity/delist_item/" to TestApi.ok("null"))
        pickOption(pager, 1)
        val intent = shadowOf(main).nextStartedActivityForResult.intent
        val delist = Robolectric.buildActivity(DelistItemActivity::class.java, intent).setup().get()
        delist.findViewById<RadioButton>(R.id.opt_1).performClick()
        delist.findViewById<Button>(R.id.deListConfirm).performClick()

        assertTrue(TestApi.idleUntil { shadowOf(delist).resultCode == Activity.RESULT_OK })
        assertTrue(api.requests.any { it.startsWith("POST /activity/delist_item/") && it.contains("item_id=i1") && it.contains("reason=sos") })
    }

    @Test
    fun removingAListingWithAnOfferAsksToCancelTheDealWithAMessage() {
        val withOffer = ownItem.replace("""{"option":"remove_item_delist","text":"Remove listing"}""",
            """{"option":"remove_item_with_offer","text":"Remove listing","params":{"dialog_id":"c1","type":"offer"}}""")
        val (main, pager) = sellingPage("GET /watchlist/sell/" to TestApi.ok("[$withOffer]"))
        pickOption(pager, 1)
        // the deal's cancel sheet: its first choice opens the cancellation message for the offer's conversation
        assertTrue(TestApi.idleUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.listView?.adapter?.count == 3 })
        val sheet = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(main.getString(R.string.popup_cancelation_action_sheet_option_1), sheet.listView.adapter.getItem(0))
        sheet.listView.performItemClick(sheet.listView.getChildAt(0), 0, 0)
        val cancel = shadowOf(main).nextStartedActivity
        assertEquals(CancelItemMsgActivity::class.java.name, cancel.component?.className)
        assertEquals("c1", cancel.getStringExtra("dialog_id"))
        assertEquals("i1", cancel.getStringExtra("cancellation_item_id"))
        // the signed-in user is the listing's seller: the message screen offers the seller's reasons
        val message = Robolectric.buildActivity(CancelItemMsgActivity::class.java, cancel).setup().get()
        val reasons = message.binding.radioOptions.texts()
        assertTrue(reasons.toString(), main.getString(R.string.cancel_decline_offer_too_low) in reasons && main.getString(R.string.cancelation_buyer_reason_1) !in reasons)

        // a reason picked and sent: the listing leaves the selling list, and the app goes on once the removal has shown
        api.answers["DELETE /watchlist/sell/"] = TestApi.ok("null")
        api.answers["GET /watchlist/sell/"] = TestApi.ok("[]") // as the server lists the seller's listings after it
        message.binding.radioOptions.findViewWithTag<View>("unserious_bid").performClick()
        message.binding.submitButton.performClick()
        assertTrue(TestApi.idleUntil { api.requests.any { it.startsWith("DELETE /watchlist/sell/") && it.contains("i1") } })
        assertTrue(message.isFinishing)
        assertTrue(TestApi.idleUntil { "City bike" !in pager.texts() })
        assertTrue(TestApi.idleUntil { "i1" !in app.item.question.WatchlistItemHandler.pendingItemIds })
    }
}
