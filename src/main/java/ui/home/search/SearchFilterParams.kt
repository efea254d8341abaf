/*
 * Carries an activity with a filter and a sub-filter string, neither nullable.
 */
package ui.home.search

import android.app.Activity

class SearchFilterParams(val context: Activity, val filter: String, val subFilter: String)
