package listeners

import android.view.View

/**
 * The click listener a list adapter starts with: taps do nothing until the screen hands the adapter
 * its own listener.
 */
class ClickDispatcher : View.OnClickListener {
    override fun onClick(v: View) {
    }
}
