package app.ralrivio

import analytics.TrackedEvent

/**
 * Analytics of the item slides screen.
 */
object RalriVioAnalytics {

    private const val SESSION_COUNT_KEY = "sp_slide_session_count"

    /** Counts this slides session (the count is kept in the preferences) and sends the count. */
    fun sendSlideSessionCount(viewModel: ItemSlideViewModel) {
        val count = viewModel.preferences.getInt(SESSION_COUNT_KEY, 0) + 1
        viewModel.preferences.putInt(key = SESSION_COUNT_KEY, value = count)
        val event = TrackedEvent("ralrivio_session")
        event.properties["session_count"] = count
        event.properties["item_id"] = viewModel.itemId
        event.send()
    }
}
