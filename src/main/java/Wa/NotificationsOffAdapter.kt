/*
 * Shows notifications-off items, one row each, where a row is a FrameLayout around a single
 * TextView and list changes come from NotificationsOffDiffCallback. onCreateViewHolder inflates
 * the row, finds the TextView by ID, and wraps the root and child in a binding that it hands to
 * the view holder along with the adapter's callback. onBindViewHolder subscribes throttled clicks
 * on that TextView to a RestrictionHandler given the view, holder and item, and ties the
 * subscription to the view's lifecycle owner.
 */
package Wa

import com.jakewharton.rxbinding4.view.clicks
import app.core.handlers.RestrictionHandler

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.viewbinding.ViewBindings

import db.LifecycleDisposables as RxLifecycle

import com.peldarex.android.core.common.entity.NotificationSettingsItem


import java.util.concurrent.TimeUnit

import app.resources10.Layout2
import app.resources10.ViewIds
import app.notifications.settings.SettingsCallback
import app.ui.binding4.LayoutViewBinding

class NotificationsOffAdapter(val onItemClick: SettingsCallback) : ListAdapter<NotificationSettingsItem.NotificationsOffItem, NotificationsOffViewHolder>(
    NotificationsOffDiffCallback()
) {
    override fun onBindViewHolder(holder: NotificationsOffViewHolder, position: Int) {
        val item = getItem(position)
        val content: View = holder.binding.child as TextView
        val unit = TimeUnit.MILLISECONDS
        // The safe cast gives null when the view's context is not a LifecycleOwner, and that null
        // is passed on to bindTo unchanged.
        val owner = content.context as? LifecycleOwner
        // Clicks are throttled so repeated taps within two seconds are ignored
        val disposable = content.clicks().throttleFirst(2000L, unit).subscribe(RestrictionHandler(content, 26, holder, item))
        RxLifecycle.bindTo(disposable, owner)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationsOffViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        val view = inflater.inflate(Layout2.view_holder_notification_settings_off_item, parent, false)
        val turnOffNotificationsId = ViewIds.turnOffNotifications
        val turnOffNotifications = ViewBindings.findChildViewById<TextView>(view, turnOffNotificationsId)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(turnOffNotificationsId))
        val binding = LayoutViewBinding(view as FrameLayout, turnOffNotifications, 16)
        return NotificationsOffViewHolder(onItemClick, binding)
    }
}
