package com.peldarex.android.notification.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.notifications.settings.NotificationSettingsViewModel
import app.resources10.Layout2
import app.ui.binding3.GenericViewBinding
import app.ui.list2.SelectListItemViewHolder
import com.peldarex.android.core.common.entity.component.Component
import com.peldarex.android.core.common.entity.component.SelectListComponent
import com.peldarex.android.core.common.entity.component.SelectListItem.SelectListCheckboxItem
import com.peldarex.android.core.customviews.switchgroup.SwitchGroup
import com.peldarex.android.core.customviews.switchgroup.SwitchGroupItem

/**
 * The settings groups at the top of the notification settings screen: one switch group per select
 * list component, with a switch per checkbox item. Toggles are not stored (the view model has no
 * update call).
 */
class NotificationHeaderAdapter(val viewModel: NotificationSettingsViewModel) :
    RecyclerView.Adapter<SelectListItemViewHolder>() {

    private var items: List<SelectListComponent> = emptyList()

    /** Components other than select lists are not shown here. */
    fun submitItems(components: List<Component>) {
        items = components.filterIsInstance<SelectListComponent>()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectListItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(Layout2.component_select_list_view_holder, parent, false)
        return SelectListItemViewHolder({ }, GenericViewBinding(view as SwitchGroup, 6))
    }

    override fun onBindViewHolder(holder: SelectListItemViewHolder, position: Int) {
        val component = items[position]
        (holder.binding.rootView as SwitchGroup).run {
            setTitle(component.title)
            setItems(
                component.items.filterIsInstance<SelectListCheckboxItem>().map {
                    SwitchGroupItem(it.id, it.title, it.subtitle, it.isChecked)
                }
            )
        }
    }
}
