package common

import android.app.Activity
import app.actions.performActions
import com.peldarex.android.core.common.entity.PeldarexAction

/**
 * Opens the results of a search suggestion that carries actions (CallbackDispatcher2 kind 16,
 * suggestion type 2): the suggestion's actions run in order through the application.
 */
class SearchNavigator private constructor() {

    fun openResults(activity: Activity, items: List<*>) {
        performActions(activity, items.filterIsInstance<PeldarexAction>())
    }

    companion object {
        private val instance = SearchNavigator()

        fun getInstance(): SearchNavigator = instance
    }
}
