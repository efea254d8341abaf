package app.shared.base.listing.shipping

import android.view.ViewTreeObserver
import android.widget.EditText
import app.compat.ViewUtils2
import com.peldarex.elisa.listing.shipping.AddPostageActivity

/** Scrolling the sheet puts the keyboard away when a size field has it. */
class ScrollChangedListener(private val activity: AddPostageActivity) : ViewTreeObserver.OnScrollChangedListener {
    override fun onScrollChanged() {
        val focused = activity.currentFocus as? EditText ?: return
        focused.clearFocus()
        ViewUtils2.hideKeyboard(activity, focused)
    }
}
