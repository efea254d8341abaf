package com.peldarex.android

import android.content.Intent
import android.net.Uri
import app.cache.CacheClearer
import app.ralrozo.DynamicPopupManager
import android.os.SystemClock
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.peldarex.android.billboard.BillboardActivity
import com.peldarex.android.core.customviews.buttons.ShparkleButton
import com.peldarex.android.core.common.entity.item.Item
import com.peldarex.android.dynamicpopups.DynamicPopupActivity
import com.peldarex.android.ui.item.ShpItemActivity
import com.peldarex.android.ui.tab.MainActivity
import di.AppComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.URLEncoder

// From the start (signed out: the server sends its pop-ups to each app), the ping's pop-ups are queued; the first shows on
// the next screen that the user opens, its title, body and two buttons (side by side) on a phone; its second button opens
// its listing, where the next pop-up follows, and once dismissed it leaves the queue.
// A pop-up that the ping names hands its button's app link to the main screen (as the pop-up sheet does): one
// button opens the native billboard that the API answers and shows its page; the other loads the notification
// that the API holds and runs its actions (here the listing it names).
@RunWith(RobolectricTestRunner::class)
class PopupBillboardTest : ApiTest() {
    private fun buttonLink(action: String, key: String, value: String) = Intent(Intent.ACTION_VIEW, Uri.parse("peldarex://peldarex.com/?json=" +
        URLEncoder.encode("""{"actions":["$action"],"params":{"$action":{"$key":"$value"}}}""", "UTF-8")))

    private fun opened(intent: Intent, cls: Class<*>): Intent? {
        CacheClearer.getInstance().apply { cacheEnabled = true; hasPendingClear = false } // the start's ad has answered
        locatedAt()
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        var found: Intent? = null
        TestApi.idleUntil { found = shadowOf(main).nextStartedActivity?.takeIf { it.component?.className == cls.name } ?: found; found != null }
        return found
    }

    @Test
    fun aPopupsButtonsOpenTheBillboardAndTheNotificationTheyName() {
        api.answer("GET /native_billboard/b1/" to TestApi.ok("""{"id":"b1","type":"html","html":"<h1>Spring sale</h1>","native_style":{"ui":{}}}"""),
            "GET /notifications/n1/" to TestApi.ok("""{"id":"n1","title":"A bike","actions":["goto_item"],"params":{"goto_item":{"id":"i1"}}}"""))
        val billboard = Robolectric.buildActivity(BillboardActivity::class.java,
            opened(buttonLink("open_native_billboard", "billboard_id", "b1"), BillboardActivity::class.java)).setup().get()

        val page = shadowOf(billboard.binding.webView)
        assertTrue(TestApi.idleUntil { page.lastLoadDataWithBaseURL?.data?.contains("Spring sale") == true })
        assertEquals("i1", opened(buttonLink("load_notification", "nid", "n1"), ShpItemActivity::class.java)?.getStringExtra("com.peldarex.android.itemObject"))
    }

    @Test
    fun aBillboardWithoutAStyleShowsItsPage() {
        api.answer("GET /native_billboard/b1/" to TestApi.ok("""{"id":"b1","type":"html","html":"<h1>Spring sale</h1>"}"""))
        val billboard = Robolectric.buildActivity(BillboardActivity::class.java,
            opened(buttonLink("open_native_billboard", "billboard_id", "b1"), BillboardActivity::class.java)).setup().get()

        val page = shadowOf(billboard.binding.webView)
        assertTrue(TestApi.idleUntil { page.lastLoadDataWithBaseURL?.data?.contains("Spring sale") == true })
    }

    /** Opens the item from the main screen and returns what the item screen starts once the tracker has asked for a pop-up (500 ms after it resumes). */
    private fun nextScreenStarts(main: MainActivity): Intent? {
        main.openItem(Item("i1"), View(main), 0L, "discover")
        val item = Robolectric.buildActivity(ShpItemActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val asked = SystemClock.uptimeMillis() + 600
        var started: Intent? = null
        TestApi.idleUntil { started = shadowOf(item).nextStartedActivity; started != null || SystemClock.uptimeMillis() > asked }
        return started
    }

    private fun actionUrl(action: String, key: String, value: String) = "peldarex://peldarex.com/a?json=" +
        URLEncoder.encode("""{"actions":["$action"],"params":{"$action":{"$key":"$value"}}}""", "UTF-8")

    private fun View.shownInWindow() = Rect().let { isShown && width > 0 && getGlobalVisibleRect(it) && it.width() == width && it.height() == height }

    private fun View.find(where: (View) -> Boolean): View? = if (where(this)) this
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find(where) } }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun thePingsPopUpShowsOnTheNextScreenItsButtonOpensItsTargetAndTheNextPopUpFollows() {
        api.answer("POST /ping/" to """{"success":true,"result":null,"messages":[{"id":"p1","type":"dynamic_popup","title":"Spring sale","body":"All bikes",
            "actions":[{"label":"Sale","url":"${actionUrl("open_native_billboard", "billboard_id", "b5")}"},{"label":"See the bike","close":true,"url":"${actionUrl("goto_item", "id", "i1")}"}]},
            {"id":"p2","type":"dynamic_popup","title":"Summer sale"}]}""",
            "/items/i1/" to TestApi.ok("""{"id":"i1","title":"City bike"}"""))
        val main = startApp().get()
        val popups = (PeldarexApplication.instance.generatedComponent() as AppComponent).dynamicPopupManagerProvider.get() as DynamicPopupManager
        assertTrue(TestApi.idleUntil { popups.queue.size == 2 })

        val shown = nextScreenStarts(main)!!
        assertEquals(DynamicPopupActivity::class.java.name, shown.component?.className)
        val popup = Robolectric.buildActivity(DynamicPopupActivity::class.java, shown).setup().get()
        val sheet = (popup.supportFragmentManager.fragments.single() as DialogFragment).requireView()
        TestApi.idleUntil { false == sheet.isLayoutRequested }
        val views = listOf("Spring sale", "All bikes").map { t -> sheet.find { it is TextView && it.text.toString() == t }!! } +
            listOf("Sale", "See the bike").map { t -> sheet.find { it is ShparkleButton && it.texts() == listOf(t) }!! }
        assertTrue(views.all { it.shownInWindow() })
        val tops = views.map { Rect().apply { it.getGlobalVisibleRect(this) } }
        assertTrue(tops[0].bottom <= tops[1].top && tops[1].bottom <= tops[2].top && tops[2].top == tops[3].top && tops[2].right <= tops[3].left)
        views[3].performClick()

        val item = Robolectric.buildActivity(ShpItemActivity::class.java, shadowOf(popup).nextStartedActivity).setup().get()
        assertEquals("i1", item.intent.getStringExtra("com.peldarex.android.itemObject"))
        var next: Intent? = null
        assertTrue(TestApi.idleUntil { next = shadowOf(item).nextStartedActivity; next != null })
        val second = Robolectric.buildActivity(DynamicPopupActivity::class.java, next).setup().get()
        val secondSheet = second.supportFragmentManager.fragments.single() as DialogFragment
        assertTrue(secondSheet.requireView().texts().contains("Summer sale"))
        secondSheet.dialog!!.cancel()
        assertTrue(TestApi.idleUntil { second.isFinishing })
        assertEquals(emptyList<Any>(), popups.queue)
    }
}
