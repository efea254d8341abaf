/*
 * Sends a screen-tracking event built from filter state, but only in the mode the instance was
 * created for. Mode 0 reports applied filters, and any other mode reports plain selections. Each
 * path quietly returns when the mode does not match or the context is null. The filter path
 * derives a screen name and three flags from the filter data. It then passes them to ScreenTracker
 * as a ParamRoute.
 */
package app.filter

import app.nav.routes.ParamRoute
import app.payment.dropin.ScreenTracker
import com.peldarex.android.core.common.entity.filter.PeldarexFilterData
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper

// mode 0 tracks applied filters, any other mode tracks selections.
class FilterTrackingListener(
    private val context: FragmentContextWrapper?,
    private val mode: Int,
) : FilterTracker {

    override fun trackFilterApplied(categoryId: Int, extraData: PeldarexFilterData) {
        if (mode != 0) return
        val ctx = context ?: return
        // Picks "discover" when any filter, applied-filter or category flag is set. For example,
        // with every flag false and no filters applied, it falls through to "home_buy".
        val screenType = if ((
                !extraData.isCategoryAppliedFilterViewModel && extraData.anyFiltersApplied()
            ) ||
            extraData.isAppliedFilter ||
            extraData.isAnyCategoryApplied() ||
            extraData.isCategoryAppliedFilterViewModel
        ) {
            "discover"
        } else {
            "home_buy"
        }
        // The route's three booleans are, in order: filters applied, searching, and category
        // applied.
        ScreenTracker.trackScreen(
            ctx,
            ParamRoute(
                screenType,
                categoryId,
                (!extraData.isCategoryAppliedFilterViewModel && extraData.anyFiltersApplied())
                    || extraData.isAppliedFilter,
                extraData.isSearching(),
                extraData.isAnyCategoryApplied() || extraData.isCategoryAppliedFilterViewModel,
            ),
        )
    }

    override fun trackSelection(id: Int) {
        if (mode == 0) return
        val ctx = context ?: return
        // The route takes the id and a fixed 7; no filter data is involved.
        ScreenTracker.trackScreen(ctx, ParamRoute(id, 7))
    }
}
