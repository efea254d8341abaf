package app.mellevan.ui

import com.peldarex.android.core.common.entity.SearchSuggestion

/**
 * Told which trending search the user tapped.
 */
fun interface TrendingSearchListener {
    fun onTrendingSearchClick(suggestion: SearchSuggestion)
}
