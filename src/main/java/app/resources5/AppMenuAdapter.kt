/*
 * Shows AppMenuItem titles in a list with the platform's simple one-line item layout. getView
 * reuses a recycled row when one is given, else inflates a new one, then writes the item's title
 * into its text1 TextView.
 */
package app.resources5

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.peldarex.android.core.common.entity.AppMenuItem

class AppMenuAdapter(
        private val context: Context,
        private val items: ArrayList<AppMenuItem>
) : ArrayAdapter<AppMenuItem>(context, android.R.layout.simple_list_item_1, items) {

    private val m_itemLayout: Int = android.R.layout.simple_list_item_1

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var view = convertView
        if (view == null) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            view = inflater.inflate(m_itemLayout, null)
        }

        // A row with no text1 view keeps its text unchanged.
        val txt = view!!.findViewById<TextView>(android.R.id.text1)
        if (txt != null)
            txt.text = items[position].title

        return view
    }

}
