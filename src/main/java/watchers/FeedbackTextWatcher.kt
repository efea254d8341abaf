package watchers

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.peldarex.android.R

/**
 * Text watcher whose reaction to an edit is chosen by kind. Kind 15: a clearable field shows its
 * clear icon in the end slot while it holds text and hides it when it is empty.
 */
class FeedbackTextWatcher(private val owner: Any, private val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            15 -> {
                val view = owner as TextView
                val icon = if (s.isNullOrEmpty()) null
                else ResourcesCompat.getDrawable(view.resources, R.drawable.ic_navigation_close, view.context.theme)
                view.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null)
            }
        }
    }
}
