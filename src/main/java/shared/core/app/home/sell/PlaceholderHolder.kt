package shared.core.app.home.sell

import android.view.View

/**
 * Holds the placeholder view of the home sell list, shown while the list loads.
 */
class PlaceholderHolder {
    var view: View? = null
}
