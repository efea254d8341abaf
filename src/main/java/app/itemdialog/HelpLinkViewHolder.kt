/*
 * RecyclerView holder that keeps a title-and-body binding and stores the profile-opener callback
 * next to it for binding code.
 */
package app.itemdialog

import androidx.recyclerview.widget.RecyclerView
import app.address.input.ItemDialogProfileOpener
import viewbinding.TitleBodyBinding

internal class HelpLinkViewHolder(
  val binding: TitleBodyBinding,
  val helpLinkClickCallback: ItemDialogProfileOpener,
) :
  RecyclerView.ViewHolder(binding.root)
