package ui.home.search

import android.app.Activity
import com.bumptech.glide.b_2

/**
 * Holds the calling Activity for as long as this object lives.
 */
class SellerParams(val context: Activity) : b_2()
