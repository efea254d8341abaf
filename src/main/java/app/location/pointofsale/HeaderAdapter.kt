/*
 * Supplies the single header row of a point-of-sale list. Creating the holder inflates the row and
 * checks that three required child views exist. Binding subscribes a throttled click stream to
 * onHeaderClick and shows the image only when there is no usable header text. The subscription is
 * kept in headerClicks so the next bind can dispose it, and it is also passed to
 * LifecycleDisposables with the view's context when that context is a LifecycleOwner.
 */
package app.location.pointofsale

import com.jakewharton.rxbinding4.view.clicks
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import db.LifecycleDisposables
import io.reactivex.rxjava3.disposables.Disposable
import app.resources.LayoutIds
import app.resources2.ViewIds
import app.ui.binding3.ConstraintImageBinding
import app.util.CommonUtils
import java.util.concurrent.TimeUnit

/**
 * Adapter with exactly one row: a header whose click runs onHeaderClick.
 */
class HeaderAdapter(
    val onHeaderClick: PointOfSaleActions,
    val headerText: String?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the subscription from the latest bind; each new bind disposes it before replacing it.
     */
    private var headerClicks: Disposable? = null

    override fun getItemCount() = 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Expects a holder created by onCreateViewHolder, which only ever returns
        // CarPropertiesBinding; any other holder type throws ClassCastException.
        val headerView = (holder as CarPropertiesBinding).constraintImageBinding
        val rootView = headerView.rootView
        // the subscription is bound to the lifecycle of the hosting screen, if there is one
        val owner = rootView.context as? LifecycleOwner
        // Disposing before subscribing keeps a rebind from stacking subscriptions that would call
        // onHeaderClick more than once per tap.
        headerClicks?.dispose()
        val disposable = rootView.clicks()
            .throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe { onHeaderClick() }
        // owner is null when the view's context is not a LifecycleOwner.
        LifecycleDisposables.autoDispose(disposable, owner)
        headerClicks = disposable

        // The image shows when there is no header text or only a blank one.
        CommonUtils.setVisibleOrGone(
            headerView.imageView,
            headerText == null || headerText.isBlank()
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                LayoutIds.pos_header_row, parent, false
            )
        // missingId always holds the child currently being checked, in the order
        // addAnotherLocation, checkIcon, icon. That way the exception below names the first one
        // that is absent.
        var missingId = ViewIds.addAnotherLocation
        if (ViewBindings.findChildViewById<TextView>(view, missingId) != null) {
            missingId = ViewIds.checkIcon
            val checkIcon = ViewBindings.findChildViewById<ImageView>(view, missingId)
            if (checkIcon != null) {
                missingId = ViewIds.icon
                if (ViewBindings.findChildViewById<ImageView>(view, missingId) != null) {
                    // The row root must be a ConstraintLayout; any other root throws
                    // ClassCastException rather than the NullPointerException below.
                    val layout = view as ConstraintLayout
                    val binding = ConstraintImageBinding(layout, checkIcon)
                    val holder = CarPropertiesBinding(layout)
                    holder.constraintImageBinding = binding
                    return holder
                }
            }
        }
        // Reached only when one of the three required children is missing; getResourceName turns
        // its id into a readable name for the message.
        throw NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(missingId))
        )
    }
}
