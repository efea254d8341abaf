/*
 * An array adapter whose rows are drawn by mode. Modes 0 and 2 force black text on a plain
 * TextView row. Mode 1 fills both lines of a two-line row from a Suggestion, and any other mode
 * keeps the default row.
 */
package app.resources

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.peldarex.android.core.common.entity.location.Suggestion

class SuggestionAdapter : ArrayAdapter<Any> {

    val mode: Int

    /**
     * Sets mode 0, so the row layout must itself be a TextView or the cast in getView throws.
     */
    constructor(context: Context, resource: Int) : super(context, resource) {
        mode = 0
    }

    /**
     * Sets mode 1, so the row must contain android.R.id.text1 and text2; otherwise the non-null
     * assertions in getView throw.
     */
    constructor(
        context: Context,
        resource: Int,
        textViewResourceId: Int,
        objects: List<Any>
    ) : super(context, resource, textViewResourceId, objects) {
        mode = 1
    }

    /**
     * The caller picks the mode; values other than 0, 1 and 2 get the plain super row.
     */
    constructor(
        context: Context,
        resource: Int,
        objects: List<Any>,
        mode: Int
    ) : super(context, resource, objects) {
        this.mode = mode
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return when (mode) {
            0, 2 -> {
                val textView = super.getView(position, convertView, parent) as TextView
                textView.setTextColor(Color.BLACK)
                textView
            }
            1 -> {
                val root = super.getView(position, convertView, parent)
                val title1 = root.findViewById<TextView>(android.R.id.text1)
                val title2 = root.findViewById<TextView>(android.R.id.text2)
                // Items must be Suggestion or null, or the cast throws. A null item clears both
                // lines.
                val suggestion = getItem(position) as Suggestion?
                title1!!.text = suggestion?.firstLine
                title2!!.text = suggestion?.secondLine
                root
            }
            else -> super.getView(position, convertView, parent)
        }
    }
}
