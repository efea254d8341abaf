package widget

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A list row that shows one widget; [widgetData] holds what a click on the row does. */
class WidgetHolder(view: View, val widgetData: WidgetData) : RecyclerView.ViewHolder(view)
