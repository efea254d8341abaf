/*
 * Pairs an activity with its optional arguments bundle, as a subclass of b_2.
 */
package ui.home.search

import android.app.Activity
import android.os.Bundle
import com.bumptech.glide.b_2

class ArgumentsParams(val context: Activity, val arguments: Bundle?) : b_2()
