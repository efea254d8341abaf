package shared.core.app.home.sell

import shared.core.app.ui.decoration.ItemDecoration

/**
 * The default padding of the home sell list.
 */
object ListDefaults {
    /** Items are padded on every side. */
    const val DEFAULT_FLAGS = ItemDecoration.LEFT or ItemDecoration.TOP or ItemDecoration.RIGHT or ItemDecoration.BOTTOM
}
