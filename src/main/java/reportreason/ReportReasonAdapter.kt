package reportreason

import android.view.LayoutInflater
import com.jakewharton.rxbinding4.view.clicks
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.rx.bindDisposable
import app.holders.DispatchingConsumer
import app.reportissue2.ReportIssueCallback
import app.resources10.Layout2
import category.itemdetails.ItemsChangeObserver
import com.peldarex.android.core.common.entity.ReportReason
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

class ReportReasonAdapter(val ctaClickListener: ReportIssueCallback) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Reassigning the list goes through ItemsChangeObserver, which is given this adapter.
     */
    var items: List<ReportReason> by ItemsChangeObserver(this)

    private val clickDisposables = HashMap<RecyclerView.ViewHolder, Disposable>()

    override fun getItemCount(): Int {
        return this.items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        // onCreateViewHolder only builds ReportReasonViewHolder, so this cast holds.
        holder as ReportReasonViewHolder
        val item = this.items[i]

        val b = holder.binding
        b.label.setText(item.title)
        val view = b.root
        // The position i is captured at bind time and handed to the click consumer along with the
        // item. The row's earlier subscription is disposed first: disposing it clears the view's
        // click listener, so it must not run after the new one is set.
        clickDisposables.remove(holder)?.dispose()
        val disposableObj = view.clicks()
            .throttleFirst(2000L, TimeUnit.MILLISECONDS)
            .subscribe(
                DispatchingConsumer(
                    view,
                    holder,
                    item,
                    i,
                    7,
                )
            )
        clickDisposables[holder] = disposableObj
        val context = view.getContext()
        // If the context is not a LifecycleOwner, null is passed to bindDisposable.
        val lifecycleOwner = context as? LifecycleOwner
        bindDisposable(disposableObj, lifecycleOwner)
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return ReportReasonViewHolder(
            LayoutInflater.from(parent.context).inflate(Layout2.item_report_reason, parent, false),
            ctaClickListener,
        )
    }
}
