/*
 * Lists car properties by name, using the platform's single-line text item layout.
 */
package app.factory

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.peldarex.android.core.common.entity.CarProperty

internal class CarPropertyAdapter(context: Context, private val items: List<CarProperty>) :
    ArrayAdapter<CarProperty>(context, android.R.layout.simple_list_item_1, items) {
    private val layoutId = android.R.layout.simple_list_item_1

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Reuses convertView when one is given. Otherwise it inflates a new view with no parent,
        // so the parent's layout params are not applied.
        val view = convertView ?: (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(layoutId, null)

        view.findViewById<TextView>(android.R.id.text1)!!.text = items[position].name
        return view
    }
}
