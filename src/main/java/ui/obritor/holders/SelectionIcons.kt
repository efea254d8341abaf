package ui.obritor.holders

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat

/**
 * Icon of a selectable row for its state. Icon ids are drawable resource names; an unknown name
 * gives null, and the row then hides its icon.
 */
object SelectionIcons {
    fun forState(context: Context, defaultIconId: String, selectedIconId: String, selected: Boolean): Drawable? {
        val name = if (selected) selectedIconId else defaultIconId
        val id = context.resources.getIdentifier(name, "drawable", context.packageName)
        return if (id != 0) ContextCompat.getDrawable(context, id) else null
    }
}
