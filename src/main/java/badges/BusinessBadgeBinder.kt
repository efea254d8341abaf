package badges

import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.iap.handlers.CallbackAdapter
import app.image.ImageLoader
import com.jakewharton.rxbinding4.view.clicks
import com.peldarex.android.R
import com.peldarex.android.core.common.entity.badges.BusinessBadge
import com.peldarex.android.ui.item.fragment.ItemDescriptionFragment
import db.disposeWith
import java.util.concurrent.TimeUnit

/**
 * One business badge row: its label with the badge icon in front. A tap opens the badge's article
 * (CallbackAdapter kind 22 reads [fragment] and [badge]).
 */
class BusinessBadgeBinder(
    view: View,
    val fragment: ItemDescriptionFragment,
    private val iconLoader: ImageLoader
) : RecyclerView.ViewHolder(view) {

    lateinit var badge: BusinessBadge

    private val label: TextView = view.findViewById(R.id.businessBadgeLabel)

    init {
        // Taps within two seconds of the first are dropped.
        view.clicks().throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe(CallbackAdapter(22, null, this))
            .disposeWith(view.context as? LifecycleOwner)
    }

    fun bind(badge: BusinessBadge) {
        this.badge = badge
        label.text = badge.label
        label.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        iconLoader.loadIcon(label, badge.icon, 24) { icon ->
            label.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
        }
    }
}
