package com.peldarex.android

import android.os.Looper
import android.widget.EditText
import app.filter2.FilterBarAdapter
import androidx.recyclerview.widget.RecyclerView
import com.peldarex.android.ui.tab.MainActivity
import com.peldarex.android.ui.tab.fragment.discover.PriceQuickFilterBottomSheet
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URLDecoder

// Search filters: the results' filters show in the main screen's filter bar; the price chip opens the
// price sheet, and applying a range searches again with it in the filters.
@RunWith(RobolectricTestRunner::class)
class SearchFiltersTest : ApiTest() {
    @Test
    fun aPriceRangeFromTheFilterBarReloadsTheResultsWithIt() {
        api.answer("/screen/search/" to TestApi.ok("""{"content":[],"filters":[{"name":"price","input_type":"legacy-price",
            "filter_trigger":{"label":"Price"},"input":{"input_type":"legacy-price"},"value":{}}]}"""))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.mainViewModel.openSearchResults("bike", null, "search")

        // The filter bar lists the results' filters; a tap on a chip calls the adapter's click handler.
        val chips = main.findViewById<RecyclerView>(R.id.filterBarRecyclerView).adapter as FilterBarAdapter
        assertTrue(TestApi.idleUntil { chips.itemCount == 1 })
        chips.onItemClick(chips.items.single())
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = main.supportFragmentManager.findFragmentByTag("TAG_LEGACY_PRICE_FILTER_BOTTOMSHEET") as PriceQuickFilterBottomSheet
        sheet.requireView().findViewById<EditText>(R.id.minPriceEditText).setText("10")
        sheet.requireView().findViewById<EditText>(R.id.maxPriceEditText).setText("50")
        sheet.requireView().findViewById<android.view.View>(R.id.applyButton).performClick()

        assertTrue(TestApi.idleUntil { api.requests.any {
            URLDecoder.decode(it, "UTF-8").contains("""filters=[{"name":"price","value":{"from":10,"to":50}}]""") } })
    }
}
