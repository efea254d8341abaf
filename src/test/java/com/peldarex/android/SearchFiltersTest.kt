package com.peldarex.android

import app.resources5.pingSettings
import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.ImageButton
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.filter2.FilterBarAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.peldarex.android.cars.filtering.FilterCarsActivity
import com.peldarex.android.core.common.ColorPickerActivity
import com.peldarex.android.core.common.cascader.CascaderActivity
import com.peldarex.android.core.customviews.searchablelistmulti.SearchableMultiListBottomSheet
import com.peldarex.android.core.customviews.selectlist.SelectListBottomSheet
import com.peldarex.android.core.customviews.selectmultilist.MultiSelectListBottomSheet
import com.peldarex.android.feature.listing.car.SelectCarBrandAndModelActivity
import com.peldarex.android.feature.listing.car.SelectCarModelActivity
import com.peldarex.android.core.common.entity.CarModel
import androidx.core.content.IntentCompat
import com.peldarex.android.ui.myshpocktab.fragment.WatchlistFragment
import com.peldarex.android.ui.search.search.ShpSearchActivity
import com.peldarex.android.ui.search.search.fragments.ShpDefaultSearchFragment
import com.peldarex.android.ui.search.views.PeldarexSearchToolbar
import com.peldarex.android.ui.tab.MainActivity
import com.peldarex.android.ui.tab.fragment.discover.LocationQuickFilterBottomSheet
import com.peldarex.android.ui.tab.fragment.discover.PriceQuickFilterBottomSheet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.net.URLDecoder
import java.net.URLEncoder

// Search filters: the results of a word typed in the search box show under the main screen's filter bar,
// with the results' filters as its chips. The price chip opens the
// price sheet, its title, fields (each with its hint, each taking typing by a tap) and Apply one below another, whose range is searched with; the category chip opens the filterable categories'
// picker, whose pick is searched with; the sort chip opens the sort sheet with the sort orders, and a
// tapped order is searched with; a minimum above the maximum shows the price error and searches nothing. The condition and make
// sheets list their values and search with the chosen ones; each step of the location sheet's radius bar is searched with.
// A make picked in the make and model picker opened without a term opens the model screen, whose done button returns the typed model.
// The results' car banner opens the car filters, with their colour row and each row's title; with no filter set, their registration year reads all.
// The colour row opens the colour picker on a phone; a colour tapped there and its Apply button are what the row then reads. A car's make typed in the search box
// offers the car's suggestion, whose tap opens the car filters; their Apply searches the cars category (the ping's `am`), not an earlier search's words.
// The toolbar's back arrow and the back key each leave the results for the feed, with an empty toolbar and no chips, and a next search works.
// Signed in, the back key on My Peldarex (on its Selling and Watching pages too, their lists shown) or the inbox (after a search too) shows the feed under the search box, empty and without chips, with Discover marked.
@RunWith(RobolectricTestRunner::class)
class SearchFiltersTest : ApiTest() {
    private val filters = TestApi.ok("""{"content":[],"filters":[
        {"name":"price","input_type":"legacy-price","filter_trigger":{"label":"Price"},"input":{"input_type":"legacy-price"},"value":{}},
        {"name":"category","input_type":"cascader","filter_trigger":{"label":"Category"},"input":{"input_type":"cascader",
         "cascader_type":"filterable_categories"},"value":null},
        {"name":"sort","input_type":"list-select","filter_trigger":{"label":"Sort"},"input":{"input_type":"list-select","label":"Sort by",
         "list_items":[{"label":"Most relevant","value":"relevance"},{"label":"Lowest price first","value":"price_asc"}]},"value":"relevance"}]}""")

    private lateinit var main: MainActivity

    /** Starts the app (once) and searches for [word] from the main screen's search box, as a user does. */
    private fun search(word: String) {
        if (!::main.isInitialized) main = startApp().get()
        main.binding.searchToolbar.performClick()
        val opened = shadowOf(main).nextStartedActivityForResult
        val search = Robolectric.buildActivity(ShpSearchActivity::class.java, opened.intent).setup().get()
        search.findViewById<PeldarexSearchToolbar>(R.id.toolbar).searchEditText.apply { setText(word) }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        shadowOf(main).receiveResult(opened.intent, Activity.RESULT_OK, shadowOf(search).resultIntent)
    }

    /** The results' filters of the search: the condition, make and location filters as the stand-in server offers them. */
    private val moreFilters = TestApi.ok("""{"content":[],"filters":[
        {"name":"condition","input_type":"list-multi-select","filter_trigger":{"label":"Condition"},"input":{"input_type":"list-multi-select",
         "label":"Condition","submit_button_label":"Show results","list_items":[{"label":"New","value":"new"},{"label":"Used","value":"used"}]}},
        {"name":"make","input_type":"searchable-list-multi-select","filter_trigger":{"label":"Make"},"input":{"input_type":"searchable-list-multi-select",
         "label":"Make","placeholder":"Search makes","submit_button_label":"Show results","url":"search/options/make/"}},
        {"name":"location","input_type":"legacy-location","filter_trigger":{"label":"Location"},"input":{"input_type":"legacy-location",
         "label":"Location"},"value":{"radius":10,"location":{"lat":48.21,"lng":16.37}}}]}""")

    /** Searches and taps the filter bar's chip of that name. */
    private fun tapChip(name: String, results: String = filters, categories: String = TestApi.ok("""{"label":"Categories","list":[
            {"key":"2","label":"Home and garden","details":{"type":"filterable_categories"}}]}""")) {
        api.answer("/screen/search/" to results, "/item/categories/filterable/" to categories,
            "/search/options/make/" to TestApi.ok("""[{"label":"Skoda","value":"Skoda"},{"label":"Volkswagen","value":"Volkswagen"}]"""))
        search("bike")
        val bar = main.findViewById<RecyclerView>(R.id.filterBarRecyclerView)
        val chips = bar.adapter as FilterBarAdapter
        assertTrue(TestApi.idleUntil { chips.itemCount == 3 && bar.isShown })
        chips.onItemClick(chips.items.single { it.name == name })
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun searchedWith(filter: String) = TestApi.idleUntil {
        api.requests.any { URLDecoder.decode(it, "UTF-8").contains(filter) }
    }

    @Test
    fun theBackArrowAndTheBackKeyEachLeaveTheResultsForTheFeedAndANextSearchWorks() {
        api.answer("/screen/search/" to filters)
        val toolbar = { main.binding.searchToolbar }
        for ((word, leave) in listOf<Pair<String, () -> Unit>>("bike" to { toolbar().children.filterIsInstance<ImageButton>().single().performClick() },
                "lamp" to { main.onBackPressedDispatcher.onBackPressed() })) {
            search(word)
            assertTrue(searchedWith(word) && TestApi.idleUntil { main.binding.searchHeader.isShown && main.isDestinationCurrent(R.id.search_results) })
            assertEquals(word, toolbar().queryText.text.toString())
            leave()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(main.isDestinationCurrent(R.id.discover))
            assertEquals("", toolbar().queryText.text.toString())
            assertNull(toolbar().navigationIcon)
            assertFalse(main.binding.searchHeader.isShown)
        }
    }

    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    @Test
    fun theBackKeyOnMyPeldarexOrTheInboxShowsTheFeedUnderTheSearchBoxWithDiscoverMarked() {
        val listing = { title: String -> TestApi.ok("""[{"id":"i1","title":"$title","price":120.0,"currency":"EUR","media":[{"id":"p.jpg","w":400,"h":300}]}]""") }
        api.answer("/screen/search/" to filters, "/inbox/" to TestApi.ok("""{"filters":[],"entries":[]}"""),
            "GET /watchlist/sell/" to listing("City bike"), "GET /watchlist/watch/" to listing("Desk lamp"))
        main = signInByEmail("""{"id":"u1","email":"anna@example.org","name":"Anna Berg"}""")
        val bar = main.binding.bottomNavigationView
        // the My Peldarex tab (on its Selling or Watching page, tapped in its tab bar, whose list shows) or the inbox, after a search or not
        val my = R.id.nav_bar_my_peldarex
        for ((tab, page, word) in listOf(Triple(my, null, null), Triple(R.id.nav_bar_inbox, null, null), Triple(my, null, "bike"),
                Triple(my, 1 to "City bike", null), Triple(my, 2 to "Desk lamp", null))) {
            word?.let { search(it); assertTrue(TestApi.idleUntil { main.isDestinationCurrent(R.id.search_results) }) }
            bar.findViewById<View>(tab).performClick()
            assertTrue(TestApi.idleUntil { main.isDestinationCurrent(R.id.profile) || main.isDestinationCurrent(R.id.inbox) })
            page?.let { (index, title) ->
                main.findViewById<TabLayout>(R.id.tabLayout).getTabAt(index)!!.view.performClick()
                assertTrue(TestApi.idleUntil { main.supportFragmentManager.all().filterIsInstance<WatchlistFragment>().any { it.isResumed && it.requireView().texts().contains(title) } })
            }
            main.onBackPressedDispatcher.onBackPressed()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(main.isDestinationCurrent(R.id.discover) && main.binding.searchToolbar.isShown)
            assertEquals(R.id.nav_bar_discover, bar.selectedItemId)
            assertEquals("", main.binding.searchToolbar.queryText.text.toString())
            assertFalse(main.binding.searchHeader.isShown)
        }
    }

    /** A finger's tap at the middle of [view], shown, enabled and within its window: the view under the finger gets it. */
    private fun tap(view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val (x, y) = at[0] + view.width / 2f to at[1] + view.height / 2f
        assertTrue(view.isShown && view.isEnabled && view.width > 0 && view.height > 0 && Rect(0, 0, view.rootView.width, view.rootView.height)
            .contains(at[0], at[1], at[0] + view.width, at[1] + view.height))
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { view.rootView.dispatchTouchEvent(MotionEvent.obtain(0, 50, it, x, y, 0)) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun thePriceSheetsFieldsTakeTheRangeWhichIsSearchedAndAMinimumAboveTheMaximumShowsTheErrorAndSearchesNothing() {
        tapChip("price")
        val sheet = main.supportFragmentManager.findFragmentByTag("TAG_LEGACY_PRICE_FILTER_BOTTOMSHEET") as PriceQuickFilterBottomSheet
        shadowOf(Looper.getMainLooper()).idle()
        val view = sheet.requireView()
        val (title, min, max, apply) = listOf(R.id.priceFiltersTitle, R.id.minPriceInputLayout, R.id.maxPriceInputLayout, R.id.applyButton).map { view.findViewById<View>(it) }
        assertEquals(listOf("Price", "Min price", "Max price"), listOf((title as TextView).text, (min as TextInputLayout).hint, (max as TextInputLayout).hint).map { it.toString() })
        // one below another
        assertTrue(listOf(title, min, max, apply).zipWithNext().all { (a, b) -> Rect().also { a.getGlobalVisibleRect(it) }.bottom <= Rect().also { b.getGlobalVisibleRect(it) }.top })
        val error = view.findViewById<TextView>(R.id.errorTextView)
        fun type(field: TextInputLayout, price: String) = field.editText!!.let { tap(it); assertTrue(it.hasFocus()); it.setText(price) }
        type(min, "200")
        type(max, "120")
        val searches = api.requests.count { it.contains("/screen/search/") }
        tap(apply)

        assertTrue(error.isShown)
        assertEquals(main.getString(R.string.discover_bottom_sheet_price_error), error.text.toString())
        val until = System.currentTimeMillis() + 2100 // (Apply takes one tap in 2 s)
        TestApi.idleUntil { System.currentTimeMillis() > until }
        assertTrue(sheet.isAdded && error.isShown)
        assertEquals(searches, api.requests.count { it.contains("/screen/search/") })
        type(min, "120")
        type(max, "150")
        tap(apply)
        assertTrue(searchedWith("""{"name":"price","value":{"from":120,"to":150}}"""))
    }

    /** The rows of a multi-select sheet's list: each row's title, and a tap on the row of that title. */
    private fun RecyclerView.titles() = (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.titleTextView).text.toString() }

    private fun RecyclerView.tap(title: String) = getChildAt(titles().indexOf(title)).performClick()

    @Test
    fun theConditionSheetListsTheConditionsAndAChosenOneNarrowsTheResults() {
        tapChip("condition", moreFilters)
        val sheet = main.supportFragmentManager.fragments.filterIsInstance<MultiSelectListBottomSheet>().single()
        val rows = sheet.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(TestApi.idleUntil { rows.titles() == listOf("New", "Used") })
        rows.tap("Used")
        shadowOf(Looper.getMainLooper()).idle()
        sheet.requireView().findViewById<View>(R.id.submitLabelButton).performClick()

        assertTrue(searchedWith("""{"name":"condition","value":["used"]}"""))
    }

    @Test
    fun aConditionFilterWithNothingChosenStillGivesItsChipAndSheet() {
        // a server may send the multi-select's value as an empty list when nothing is chosen
        val noneChosen = moreFilters.replace("""{"label":"Used","value":"used"}]}},""", """{"label":"Used","value":"used"}]},"value":[]},""")
        check(noneChosen != moreFilters)
        tapChip("condition", noneChosen)
        val sheet = main.supportFragmentManager.fragments.filterIsInstance<MultiSelectListBottomSheet>().single()
        val rows = sheet.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(TestApi.idleUntil { rows.titles() == listOf("New", "Used") })
    }

    @Test
    fun theMakeSheetListsTheMakesFromTheApiAndAChosenOneNarrowsTheResults() {
        tapChip("make", moreFilters)
        val sheet = main.supportFragmentManager.fragments.filterIsInstance<SearchableMultiListBottomSheet>().single()
        val rows = sheet.requireView().findViewById<RecyclerView>(R.id.contentList)
        assertTrue(TestApi.idleUntil { rows.titles() == listOf("Skoda", "Volkswagen") })
        rows.tap("Skoda")
        shadowOf(Looper.getMainLooper()).idle()
        sheet.requireView().findViewById<View>(R.id.submitLabelButton).performClick()

        assertTrue(searchedWith("""{"name":"make","value":["Skoda"]}"""))
    }

    @Test
    fun theLocationSheetsRadiusStepBeforeEverywhereReloadsTheResultsWith1000Km() {
        tapChip("location", moreFilters)
        val sheet = main.supportFragmentManager.findFragmentByTag("TAG_LEGACY_LOCATION_FILTER_BOTTOMSHEET") as LocationQuickFilterBottomSheet
        val bar = sheet.requireView().findViewById<SeekBar>(R.id.rangeSeekBar)
        // a drag to the step before "everywhere" (the bar's last), which is 1000 km
        bar.progress = bar.max - 1
        shadowOf(bar).onSeekBarChangeListener.onProgressChanged(bar, bar.progress, true)
        assertTrue(TestApi.idleUntil { sheet.locationFilterViewModel().intervalSelection.value == 1000 })
        sheet.requireView().findViewById<View>(R.id.applyButton).performClick()

        assertTrue(searchedWith(""""radius":1000"""))
    }

    @Test
    fun aCategoryPickedInTheCategoryPickerReloadsTheResultsWithIt() {
        tapChip("category")
        val opened = shadowOf(main).nextStartedActivityForResult
        assertEquals(CascaderActivity::class.java.name, opened.intent.component!!.className)
        Robolectric.buildActivity(CascaderActivity::class.java, opened.intent).setup()
        assertTrue(TestApi.idleUntil { api.requests.any { it.startsWith("GET /item/categories/filterable/") } })

        // The picker's answer for a tapped leaf: its key and the filter's name.
        val picked = Intent().putExtra("SELECTED_CASCADER_VALUE_KEY", "2").putExtra("FILTER_NAME", "category")
        shadowOf(main).receiveResult(opened.intent, Activity.RESULT_OK, picked)
        assertTrue(searchedWith("""{"name":"category","value":"2"}"""))
    }

    @Test
    fun aRefusedCategoryLoadEndsThePickersSpinnerAndShowsTheError() {
        // refused from the start on, so that no categories are stored
        tapChip("category", categories = TestApi.error("Categories are down"))
        val picker = Robolectric.buildActivity(CascaderActivity::class.java, shadowOf(main).nextStartedActivityForResult.intent).setup().get()
        val rows = picker.supportFragmentManager.findFragmentByTag("TAG_CASCADER_ALL_KEY")!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(TestApi.idleUntil { ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString() == "Categories are down" })
        assertEquals(0, rows.adapter!!.itemCount)
    }

    @Test
    fun aSortOrderTappedInTheSortSheetReloadsTheResultsWithIt() {
        tapChip("sort")
        val sheet = main.supportFragmentManager.findFragmentByTag("TAG_LEGACY_SORT_FILTER_BOTTOMSHEET") as SelectListBottomSheet
        val view = sheet.requireView()
        assertEquals("Sort by", sheet.selectListBinding!!.titleTextView.text.toString())
        val rows = view.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(2, rows.adapter!!.itemCount)
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        assertTrue(searchedWith("""{"name":"sort","value":"price_asc"}"""))
    }

    @Test
    fun theResultsCarBannerOpensTheCarFiltersWithTheirColourRow() {
        val carFilters = "marketplace://action/?json=" + URLEncoder.encode("""{"actions":["goto_car_filters"],"params":{"goto_car_filters":{"q":"golf"}}}""", "UTF-8")
        api.answer("POST /ping/" to """{"success":true,"result":null,"settings":{"allow_extended_car_filtering":true}}""",
            "/screen/search/" to TestApi.ok("""{"content":[{"component_type":"banner","template":"default","component_data":{"title":"Looking for a car?",
            "text":"Filter by make and colour","action":"$carFilters","cta_stack":[{"label":"Filter cars","action":"$carFilters"}],"style":{}}}],"filters":[]}"""))
        search("golf")
        val cta = { ArrayList<View>().also { main.findViewById<RecyclerView?>(R.id.searchResultsRecyclerView)?.findViewsWithText(it, "Filter cars",
            View.FIND_VIEWS_WITH_TEXT) }.singleOrNull() }
        assertTrue(TestApi.idleUntil { cta()?.isShown == true })
        cta()!!.performClick()

        var opened: Intent? = null
        assertTrue(TestApi.idleUntil { opened = shadowOf(main).nextStartedActivity ?: opened; opened?.component?.className == FilterCarsActivity::class.java.name })
        assertEquals("golf", opened!!.getStringExtra("extra_cars_prefill_string"))
        val cars = Robolectric.buildActivity(FilterCarsActivity::class.java, opened).setup().get()
        assertTrue(cars.colorFilterViewHolder.target.root.isShown)
        assertEquals("All", cars.colorFilterViewHolder.target.colorsText.text.toString())
        // each row has its title; the seller type row shows only where the ping allows professional filtering
        assertTrue(cars.window.decorView.texts().containsAll(listOf("Mileage", "Colour", "Seats", "Doors", "Registration year")))
        assertFalse(cars.binding.carPropertyInput.isShown)
    }

    @Test
    fun theCarFiltersRegistrationYearReadsAllForItsWholeRange() {
        main = startApp().get()
        // opened as the goto_car_filters action opens it (PeldarexApplication), with no filter set yet
        val cars = Robolectric.buildActivity(FilterCarsActivity::class.java,
            Intent(main, FilterCarsActivity::class.java).putExtra("extra_cars_prefill_string", "golf")).setup().get()
        assertEquals("all", (cars.ageViewHolder.binding.thirdView as TextView).text.toString())
    }

    @Test
    fun aCarsSuggestionOpensTheCarFiltersWhoseApplySearchesTheCarsCategory() {
        val carFilters = "marketplace://action/?json=" + URLEncoder.encode("""{"actions":["goto_car_filters"],"params":{"goto_car_filters":{"q":"volkswagen"}}}""", "UTF-8")
        api.answer("POST /ping/" to """{"success":true,"result":null,"filters":[{"input_type":"legacy-filter-group","type":"category","val":"Categories",
            "list":[{"key":"2","val":"Home and garden"},{"key":"am","val":"Cars"},{"key":"am_4w","val":"Cars"}]}]}""",
            "/suggest/items/" to TestApi.ok("""[{"label":"vw golf 1.6 tdi","action":"$carFilters"}]"""), "/screen/search/" to filters)
        search("red sofa")
        assertTrue(searchedWith("red sofa"))
        main.binding.searchToolbar.performClick()
        val opened = shadowOf(main).nextStartedActivityForResult
        val search = Robolectric.buildActivity(ShpSearchActivity::class.java, opened.intent).setup().get()
        search.findViewById<PeldarexSearchToolbar>(R.id.toolbar).searchEditText.setText("volkswagen")
        val suggestions = (search.supportFragmentManager.findFragmentById(R.id.search_fragment_container) as ShpDefaultSearchFragment).searchAllVisibleViews
        assertTrue(TestApi.idleUntil { suggestions.singleOrNull()?.root?.isShown == true })
        assertEquals("vw golf 1.6 tdi", suggestions.single().binding.subtitleText.text.toString())
        suggestions.single().root.performClick()

        val carsOpened = shadowOf(search).nextStartedActivityForResult
        assertEquals(FilterCarsActivity::class.java.name, carsOpened.intent.component!!.className)
        val cars = Robolectric.buildActivity(FilterCarsActivity::class.java, carsOpened.intent).setup().get()
        cars.binding.applyButton.performClick()
        shadowOf(search).receiveResult(carsOpened.intent, shadowOf(cars).resultCode, shadowOf(cars).resultIntent)
        assertTrue(search.isFinishing)
        shadowOf(main).receiveResult(opened.intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        assertTrue(searchedWith("""{"name":"category","value":"am"}"""))
        assertFalse(api.requests.any { URLDecoder.decode(it, "UTF-8").let { call -> call.contains("\"am\"") && call.contains("red sofa") } })
        assertEquals("", main.binding.searchToolbar.queryText.text.toString())
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun aColourPickedInTheCarFiltersColourPickerIsWhatTheColourRowReads() {
        api.answer("POST /ping/" to """{"success":true,"result":null,"settings":{"allow_extended_car_filtering":true}}""")
        main = startApp().get()
        assertTrue(TestApi.idleUntil { main.pingSettings().settingsProvider.combinedSettings?.allowExtendedCarFiltering == true })
        // opened as the goto_car_filters action opens it (PeldarexApplication); the ping allows the colour row
        val cars = Robolectric.buildActivity(FilterCarsActivity::class.java,
            Intent(main, FilterCarsActivity::class.java).putExtra("extra_cars_prefill_string", "golf")).setup().visible().get()
        val row = cars.colorFilterViewHolder.target.root
        row.requestRectangleOnScreen(Rect(0, 0, row.width, row.height), true) // scrolled to, as a finger does
        shadowOf(Looper.getMainLooper()).idle()
        row.tapSeen()
        val opened = shadowOf(cars).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(ColorPickerActivity::class.java, opened.intent).setup().visible().get()
        val shown = { text: String -> ArrayList<View>().also { picker.window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) } }
        shown("Red").single().tapSeen()
        shown("Apply").single { it is Button }.tapSeen()
        shadowOf(cars).receiveResult(opened.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        assertEquals("Red", cars.colorFilterViewHolder.target.colorsText.text.toString())
    }

    @Test
    fun aMakeAndModelTappedInTheCarFiltersPickerIsWhatItsRowReads() {
        api.answer("GET /suggest/automobile/" to TestApi.ok("""[{"display":"Volkswagen Golf","make":"Volkswagen","model":"Golf","ref":{"make_id":"vw","model_id":"golf"}}]"""))
        main = startApp().get()
        // opened as the goto_car_filters action opens it (PeldarexApplication): its prefill opens the make and model picker
        val cars = Robolectric.buildActivity(FilterCarsActivity::class.java,
            Intent(main, FilterCarsActivity::class.java).putExtra("extra_cars_prefill_string", "golf")).setup().get()
        val opened = shadowOf(cars).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(SelectCarBrandAndModelActivity::class.java, opened.intent).setup().get()
        val rows = picker.binding.suggestionList
        assertTrue(TestApi.idleUntil { rows.measure(0, 0); rows.layout(0, 0, 1000, 2000); rows.childCount == 1 })
        rows.getChildAt(0).performClick()
        shadowOf(cars).receiveResult(opened.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        assertTrue(cars.window.decorView.texts().contains("Volkswagen Golf"))
    }

    @Test
    fun aModelTypedOnTheModelScreenAfterAMakeIsWhatThePickerReturns() {
        api.answer("GET /suggest/automobile/" to TestApi.ok("""[{"display":"Volkswagen","make":"Volkswagen","ref":{"make_id":"vw"}}]"""))
        main = startApp().get()
        // opened bare, as the car filters' launchBrandAndModelPicker(null) opens it: a model is required
        val picker = Robolectric.buildActivity(SelectCarBrandAndModelActivity::class.java,
            Intent(main, SelectCarBrandAndModelActivity::class.java)).setup().get()
        picker.binding.searchInput.setText("volks")
        val rows = picker.binding.suggestionList
        assertTrue(TestApi.idleUntil { rows.measure(0, 0); rows.layout(0, 0, 1000, 2000); rows.childCount == 1 })
        rows.getChildAt(0).performClick()
        val opened = shadowOf(picker).nextStartedActivityForResult
        val models = Robolectric.buildActivity(SelectCarModelActivity::class.java, opened.intent).setup().get()
        models.binding.searchInput.setText("Polo")
        models.binding.doneButton.performClick()
        assertTrue(models.isFinishing)
        shadowOf(picker).receiveResult(opened.intent, shadowOf(models).resultCode, shadowOf(models).resultIntent)
        assertTrue(picker.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
        val picked = IntentCompat.getParcelableExtra(shadowOf(picker).resultIntent, "extra_selected_model", CarModel::class.java)!!
        assertEquals("vw" to "Polo", picked.brandId to picked.model)
    }
}
