package app.modules.core.listing.delivery.description

import androidx.annotation.StringRes

/** A feature row's text, as a string resource; a hidden text is not shown. */
class FeatureText(@StringRes val textRes: Int) {
    var visible: Boolean = true
}
