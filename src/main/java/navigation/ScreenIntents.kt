package navigation

import android.content.Intent
import android.os.Bundle
import com.peldarex.android.ui.tab.MainActivity
import com.peldarex.android.ui.tab.MainScreenState
import ui.home.search.CategoryParams
import ui.home.search.SearchFilterParams
import ui.home.search.SellerParams
import ui.home.search.ShareParams

/*
 * The intents of the screens that actions open with no more than the calling activity and a few
 * values (action.dispatch.ActionRouter). The user's own area (inbox, selling) is on the main
 * screen, which is brought back on top as the router's other main-screen actions do.
 */

/** The main screen's inbox, with the filter and sub-filter to select (ui.home.search.InboxFilterAction reads them). */
fun SearchFilterParams.createIntent(): Intent =
    mainScreen(context).putExtras(Bundle().apply {
        putString("inbox_filter", filter)
        putString("inbox_sub_filter", subFilter)
    })

/** The main screen, where the user's own listings are. */
fun SellerParams.createIntent(): Intent = mainScreen(context)

/** The main screen, opening its category filters. */
fun CategoryParams.createIntent(): Intent =
    mainScreen(context).putExtras(Bundle().apply {
        putParcelable("open_category_filters", MainScreenState.SEARCH_RESULTS_COMPONENTS)
    })

/** The system share sheet with the marketplace's web address. */
fun ShareParams.createIntent(): Intent =
    Intent.createChooser(
        Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "https://www.marketplace.example/"),
        null
    )

private fun mainScreen(context: android.content.Context): Intent =
    Intent(context, MainActivity::class.java)
        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        .setAction(Intent.ACTION_VIEW)
