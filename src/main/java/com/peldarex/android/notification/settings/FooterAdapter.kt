package com.peldarex.android.notification.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import Wa.NotificationsOffDiffCallback
import app.notifications.settings.NotificationSettingsViewModel
import app.resources10.Layout2
import app.resources10.ViewIds
import com.peldarex.android.R
import com.peldarex.android.core.common.entity.NotificationSettingsItem
import java.io.Serializable

/**
 * The push notifications row under the settings groups (it offers to turn them on while off): a tap hands the
 * screen an [Action.NOT_DETERMINED] action, which checks first whether the system lets them through.
 */
class FooterAdapter(
    val viewModel: NotificationSettingsViewModel,
    val listener: (Action<out Serializable>) -> Unit,
) : ListAdapter<NotificationSettingsItem.NotificationsOffItem, RecyclerView.ViewHolder>(NotificationsOffDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(Layout2.view_holder_notification_settings_off_item, parent, false)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        val text = holder.itemView.findViewById<TextView>(ViewIds.turnOffNotifications)
        text.setText(if (item.notificationsEnabled) R.string.Push_notifications else R.string.turn_on_notifications)
        text.setOnClickListener { listener(Action<Serializable>(Action.NOT_DETERMINED)) }
    }
}
