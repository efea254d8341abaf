package app.textwatch

import com.jakewharton.rxbinding4.view.clicks
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.rx.bindTo
import app.ui.binding3.DeliveryViewsBinding
import app.resources9.DrawableIds
import app.resources9.LayoutResources
import app.resources9.StringResourceIds
import app.compat.setVisibleOrGone
import com.google.android.material.card.MaterialCardView
import com.peldarex.android.core.common.entity.Voucher
import com.peldarex.android.core.common.entity.VoucherSource
import com.peldarex.android.feature.buynow.voucher.AvailableVouchersActivity
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.joda.time.format.DateTimeFormat

internal class VoucherAdapter(
    /**
     * We need a reference to the activity for handling the onclick events
     */
    val activity: AvailableVouchersActivity
) : RecyclerView.Adapter<VoucherViewHolder>() {
    /**
     * The given list of vouchers
     */
    var vouchers: List<Voucher> = emptyList()

    /**
     * The current click subscription of each holder, disposed when the holder is bound again
     */
    private val clickSubscriptions = mutableMapOf<VoucherViewHolder, Disposable>()

    /** Shows the given vouchers (none for null) in place of the current ones. */
    fun submitList(list: List<Voucher>?) {
        vouchers = list.orEmpty()
        notifyDataSetChanged()
    }

    /**
     * Return the size of the [Voucher] list
     */
    override fun getItemCount(): Int = vouchers.size

    /**
     * Inflate the [Voucher] List View
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VoucherViewHolder {
        val inflater: LayoutInflater =
            parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // attachToRoot is false because RecyclerView attaches item views itself.
        val itemView: MaterialCardView = DeliveryViewsBinding.bindDealCard(
            inflater.inflate(LayoutResources.voucher_coupon, parent, false)
        ).root as MaterialCardView

        return VoucherViewHolder(itemView, activity)
    }

    /**
     * Bind the given vouchers to the list
     */
    override fun onBindViewHolder(holder: VoucherViewHolder, position: Int) {
        // bind a voucher
        val voucher: Voucher = vouchers[position]

        // Every field, the button visibility and the foreground are set on each bind, including
        // null for applicable vouchers, because recycled holders keep the previous voucher's
        // state.
        with(holder.binding) {
            // bindDealCard's views: title, savings, description, valid, conditions, activateButton.
            val dealCardTopFirst = sixthView as TextView
            val dealCardTopSecond = fifthView as TextView
            val dealCardBottomFirst = fourthView as TextView
            val dealCardBottomSubtitle = seventhView as TextView
            val dealCardBottomSecond = thirdView as TextView
            val dealCardActionButton = secondView
            val dealCardRoot = root
            dealCardTopFirst.text = voucher.headingOne
            dealCardTopSecond.text = voucher.headingTwo
            dealCardBottomFirst.text = voucher.description
            // The expiry is shown as day.month.four-digit year. A null dateExpires passes null as
            // the format argument.
            dealCardBottomSubtitle.text = dealCardBottomSubtitle.context.getString(
                StringResourceIds.valid_until,
                voucher.dateExpires?.toString(DateTimeFormat.forPattern("dd.MM.yyyy"))
            )
            dealCardBottomSecond.text = voucher.info
            // click listener
            dealCardActionButton.run {
                // Only the first click in each NO_CLICKS_THRESHOLD window reaches the callback.
                // The subscription is bound to the button's context only when that context is a
                // LifecycleOwner.
                clickSubscriptions.remove(holder)?.dispose()
                val subscription = this.clicks()
                    .throttleFirst(NO_CLICKS_THRESHOLD, TimeUnit.MILLISECONDS)
                    .subscribe {
                        // A null voucherCode cannot start checkout, so the click shows the generic
                        // error instead.
                        voucher.code?.let {
                            holder.callback.returnVoucher(it, voucher.id, VoucherSource.SOURCE_VOUCHER_LIST.source)
                        } ?: holder.callback.showGenericError()
                    }
                subscription.bindTo(context as? LifecycleOwner)
                clickSubscriptions[holder] = subscription
            }
            // hide/show action button
            dealCardActionButton.setVisibleOrGone(voucher.canApply)
            // check if vouchers are applicable to the deal
            dealCardRoot.foreground =
                if (!voucher.canApply) ContextCompat.getDrawable(
                    dealCardRoot.context,
                    DrawableIds.voucher_overlay
                )
                else null
        }
    }

    /**
     * The threshold is in milliseconds, so repeated taps within two seconds are dropped.
     */
    companion object {
        /**
         * prevent for multiple clicks
         */
        private const val NO_CLICKS_THRESHOLD: Long = 2000
    }
}
