package app.itemdialog

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A chat row that shows a link; a tap on a view tagged with the link opens it
 * (app.ui.click.DispatchingClickListener kind 6).
 */
open class LinkViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
