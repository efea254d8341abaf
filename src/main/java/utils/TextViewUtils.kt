package utils

import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.resources7.R

/** Text view helpers of the transfer screen's bank account row. */
object TextViewUtils {
    /** Shows the text as a tappable action: in the app's green, with no icon beside it. */
    fun setActionText(view: TextView, text: String) {
        view.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        view.text = text
        setTextColorRes(view, R.color.peldarex_green)
    }

    fun setTextColorRes(view: TextView, @ColorRes color: Int) {
        view.setTextColor(ContextCompat.getColor(view.context, color))
    }
}
