package app.pill

import com.peldarex.android.core.customviews.pill.PillView

/**
 * What BackgroundWorkFunction kind 2 styles once a pill's icon has loaded: the owner is the view
 * that shows the pill.
 */
class PillHolder(val owner: Owner) {

    interface Owner {
        val pillView: PillView
    }
}
