package ui.home.search

import android.app.Activity
import com.bumptech.glide.b_2

/**
 * Holds the calling Activity and both filter strings, all non-null.
 */
class SearchFilterParams(val context: Activity, val filter: String, val subFilter: String) : b_2()
