package com.peldarex.android.notification.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.peldarex.android.R

/**
 * Between the settings groups and the footer: while the system blocks this app's notifications it
 * shows one line saying so; otherwise it is empty.
 */
class NotificationSettingsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var areEnabled: Boolean = true
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = if (areEnabled) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).setText(R.string.Please_enable_push_notifications)
    }
}
