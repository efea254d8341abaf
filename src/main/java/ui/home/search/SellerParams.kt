/*
 * Carries only an activity and holds no other values.
 */
package ui.home.search

import android.app.Activity

class SellerParams(val context: Activity)
