package com.peldarex.android.feature.wallet.melvirio

/**
 * Extras and values the deal summary hands on: the source of a help page it opens, and how a
 * closed deal ended (archived, muted or otherwise) in its UPDATE_ARCHIVE result.
 */
object Constants {
  const val EXTRA_CAME_FROM_PURCHASES_HARLEY = "came_from_purchases"
  const val EXTRA_SOLD_VALUE = "EXTRA_SOLD_VALUE"
  const val SOLD_ARCHIVED = "archived"
  const val SOLD_MUTED = "muted"
  const val SOLD_DEFAULT = "default"
}

/** The result code of a deal summary that closed its deal; the extra EXTRA_SOLD_VALUE says how. */
const val UPDATE_ARCHIVE = android.app.Activity.RESULT_FIRST_USER
