package helpers

import android.app.Activity
import android.view.ViewGroup

/**
 * Lets the screen's views draw outside their parents' bounds (the tutorial's animation and pager
 * overlap), by turning clipping off down the content's view groups.
 */
fun Activity.disableLayoutClipping() {
    val content = findViewById<ViewGroup>(android.R.id.content)
    disableClipping(content)
}

private fun disableClipping(group: ViewGroup) {
    group.clipChildren = false
    group.clipToPadding = false
    for (i in 0 until group.childCount) {
        (group.getChildAt(i) as? ViewGroup)?.let { disableClipping(it) }
    }
}
