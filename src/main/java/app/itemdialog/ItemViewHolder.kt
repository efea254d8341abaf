/*
 * RecyclerView holder over a title-and-body binding that also keeps the root view's context for
 * binding code.
 */
package app.itemdialog

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import viewbinding.TitleBodyBinding

internal class ItemViewHolder(val binding: TitleBodyBinding) : RecyclerView.ViewHolder(binding.root) {
    val context: Context = binding.root.context
}
