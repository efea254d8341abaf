package com.peldarex.android

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import com.peldarex.android.feature.location.savedlocations.SavedLocationsActivity
import com.peldarex.android.feature.location.chooselocation.ChooseYourLocationActivity
import com.peldarex.android.feature.location.ui.ChooseLocationActivity
import com.peldarex.android.ui.tab.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URLDecoder
import java.time.Duration

// Picking a place by name for the feed: without the location permission the main screen opens its location picker
// at the start (ChooseLocationActivity, MainActivityFunction case 6), which hands on to the location chooser, whose
// search lists the API's places by name; the picked place, saved, comes back to the main screen, which loads the feed
// nearest to it (never at 0,0) and, the place now known, doesn't ask again. The saved places screen lists the API's.
@RunWith(RobolectricTestRunner::class)
class ChooseLocationTest : ApiTest() {
    @Test
    fun aPlacePickedByNameLoadsTheFeedNearestToIt() {
        val graz = """{"label":"","primary_line":"Graz","secondary_line":"Styria, Austria","coordinate":{"lat":47.07,"lng":15.44}}"""
        api.answer("/saved_location/search/" to TestApi.ok("[$graz]"), "POST /saved_location/" to TestApi.ok(graz.replace("{\"label", "{\"id\":\"l1\",\"label")),
            "/screen/discover/" to TestApi.ok("""{"content":[]}"""))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val picker = shadowOf(main).nextStartedActivityForResult
        assertEquals(ChooseLocationActivity::class.java.name, picker.intent.component!!.className)
        generateSequence { shadowOf(main).nextStartedActivity }.count() // the picker, also kept among the started ones
        val choose = Robolectric.buildActivity(ChooseLocationActivity::class.java, picker.intent).setup().get()
        choose.findViewById<View>(R.id.manualLocationButton).performClick()
        val opened = shadowOf(choose).nextStartedActivityForResult

        val chooser = Robolectric.buildActivity(ChooseYourLocationActivity::class.java, opened.intent).setup().get()
        chooser.binding.includedLayout.searchLocation.setText("Gra")
        val suggestions = chooser.binding.includedLayout.recyclerView
        assertTrue(TestApi.idleUntil { api.requests.any { it.startsWith("GET /saved_location/search/?q=Gra") } })
        assertTrue(TestApi.idleUntil { suggestions.adapter!!.itemCount == 1 })
        suggestions.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(TestApi.idleUntil { chooser.binding.shparkleButton.isEnabled })
        chooser.binding.shparkleButton.performClick()
        assertTrue(TestApi.idleUntil { chooser.isFinishing })

        shadowOf(choose).receiveResult(opened.intent, shadowOf(chooser).resultCode, shadowOf(chooser).resultIntent)
        assertEquals(2848, shadowOf(choose).resultCode)
        shadowOf(main).receiveResult(picker.intent, 2848, shadowOf(choose).resultIntent)
        assertTrue(TestApi.idleUntil { api.requests.any { URLDecoder.decode(it, "UTF-8").startsWith("GET /screen/discover/?loc=47.07,15.44") } })
        assertTrue(generateSequence { shadowOf(main).nextStartedActivity }.none { it.component?.className == ChooseLocationActivity::class.java.name })
        assertTrue(api.requests.none { URLDecoder.decode(it, "UTF-8").contains("loc=0.0,0.0") })
    }

    @Test
    fun theSavedPlacesScreenListsTheSavedPlaces() {
        api.answer("GET /saved_location/" to TestApi.ok("""[{"id":"l1","label":"","primary_line":"Graz","secondary_line":"Styria, Austria",
            "coordinate":{"lat":47.07,"lng":15.44},"default":true},{"id":"l2","label":"","primary_line":"Linz","secondary_line":"Upper Austria",
            "coordinate":{"lat":48.31,"lng":14.29},"default":false}]"""))
        // As the settings' saved places row (SettingsClickConsumer kind 4) opens it.
        val intent = Intent(RuntimeEnvironment.getApplication(), SavedLocationsActivity::class.java).putExtras(bundleOf("extra_from_settings" to true))
        val saved = Robolectric.buildActivity(SavedLocationsActivity::class.java, intent).setup().get()
        assertTrue(TestApi.idleUntil { saved.viewAdapter.itemCount == 2 })
        // The first row's highlight runs half a second after it is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(saved.window.decorView.texts().containsAll(listOf("Graz", "Linz")))
    }
}
