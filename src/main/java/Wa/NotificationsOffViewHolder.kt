/*
 * Holds one row's binding and the settings callback; the item view is the binding root, cast to
 * FrameLayout.
 */
package Wa

import android.widget.FrameLayout

import androidx.recyclerview.widget.RecyclerView

import app.ui.binding4.LayoutViewBinding
import app.notifications.settings.SettingsCallback

class NotificationsOffViewHolder(val onClick: SettingsCallback, val binding: LayoutViewBinding) : RecyclerView.ViewHolder(binding.root as FrameLayout)
