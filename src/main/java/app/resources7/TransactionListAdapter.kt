/*
 * Shows wallet transactions in a RecyclerView as three row kinds: group headers, item rows and
 * payout rows. getItemViewType maps each Transaction subtype to a view type, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder fills in the text, amount and
 * icon and wires up throttled clicks. Item rows keep their click subscription in a map keyed by
 * row view, so rebinding a recycled row replaces the old subscription.
 */
package app.resources7

import com.jakewharton.rxbinding4.view.clicks
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.callbacks3.DiffAdapter
import app.ui.binding3.CourierAndZalsaLorCardBinding
import app.compat.ViewUtils2
import viewbinding.EntryViewBinding
import app.ui.list2.ResultHandler as LoadCallback
import db.LifecycleDisposables as DisposableExtensions
import category.itemdetails.ItemsChangeObserver
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.peldarex.android.core.common.entity.wallet.Transaction
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.disposables.Disposable

class TransactionListAdapter constructor(
    private val mediaUrl: String,
    private val onMelviRioDetail: WalletActionHandler,
    private val onPayoutFailedArticle: WalletInitializer
) : DiffAdapter() {

    var items: List<Transaction> by ItemsChangeObserver(this)

    /**
     * Holds one live click subscription per item row view; the entry is disposed and replaced
     * whenever that view is bound again, so a recycled row does not report clicks for its old
     * item.
     */
    private val itemClickDisposables = HashMap<View, Disposable>()

    override fun getItemCount() = items.size

    /**
     * Because this when has no else branch, it covers every Transaction subtype, so every position
     * gets one of the three view type constants.
     */
    override fun getItemViewType(position: Int) = when (items[position]) {
        is Transaction.Item -> VIEW_TYPE_ITEM
        is Transaction.Group -> VIEW_TYPE_GROUP
        is Transaction.Payout -> VIEW_TYPE_PAYOUT
    }

    /**
     * Item and payout rows share one layout and holder type, since both show a title, subtitle,
     * amount and icon.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        VIEW_TYPE_GROUP -> BindingViewHolder(
            EntryViewBinding.bind(
                parent.context.layoutInflater.inflate(
                    LayoutResources.wallet_transaction_group_holder,
                    parent,
                    false
                )
            ).root
        )
        VIEW_TYPE_ITEM, VIEW_TYPE_PAYOUT -> AmountViewHolder(
            CourierAndZalsaLorCardBinding.bindWithAmountText(
                parent.context.layoutInflater.inflate(
                    LayoutResources.wallet_transaction_item_holder,
                    parent,
                    false
                )
            ).rootView,
            mediaUrl
        )
        else -> throw NoWhenBranchMatchedException()
    }

    /**
     * The inflater is looked up from the parent's context on every inflate.
     */
    private val Context.layoutInflater get() = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    /**
     * The holder casts below rely on onCreateViewHolder having built the holder type that matches
     * this position's view type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            VIEW_TYPE_ITEM -> {
                val itemHolder = holder as AmountViewHolder
                val item = items[position] as Transaction.Item
                val binding = itemHolder.binding
                binding.titleText.text = item.label
                binding.subTitleText.text = item.subLabel
                itemHolder.bindAmount(item.amount)
                // The image is center-cropped and then given corners rounded with a radius of 4
                // pixels.
                val options = RequestOptions().centerCrop().transform(CenterCrop(), RoundedCorners(4))
                val media = item.item.media
                val image = binding.iconImage
                if (media != null) {
                    val id = item.item.media?.id ?: ""
                    // Requests an image sized to the holder's imageSize in both dimensions and
                    // cross-fades it in.
                    Glide.with(image.context)
                        .load(
                            ViewUtils2.resizedImageUrl(
                                itemHolder.imageSize,
                                itemHolder.imageSize,
                                ViewUtils2.mediaUrlFor(itemHolder.mediaUrl, id)
                            )
                        )
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .apply(options)
                        .into(image)
                } else {
                    // Clearing the pending request first stops an earlier load for a recycled row
                    // from landing on this image after it has been blanked.
                    Glide.with(image.context).clear(image)
                    image.setImageDrawable(null)
                }
                val root: View = binding.root
                // The cast yields null when the row's context is not a LifecycleOwner.
                val owner = root.context as? LifecycleOwner
                // Disposes the subscription left over from this view's previous bind before
                // subscribing again.
                itemClickDisposables.remove(root)?.dispose()
                // throttleFirst passes the first click and drops any further clicks for the next
                // 2000 ms, so a double tap reaches the consumer only once.
                val disposable = root.clicks()
                    .throttleFirst(2000L, TimeUnit.MILLISECONDS)
                    .subscribe(ItemClickConsumer(root, 0, onMelviRioDetail, item))
                itemClickDisposables[root] = disposable
                // Ties the click subscription to the hosting lifecycle, if there is one
                DisposableExtensions.disposeWith(disposable, owner)
            }
            VIEW_TYPE_GROUP -> {
                val groupHolder = holder as BindingViewHolder
                val group = items[position] as Transaction.Group
                groupHolder.binding.label.text = group.label
            }
            VIEW_TYPE_PAYOUT -> {
                val payoutHolder = holder as AmountViewHolder
                val payout = items[position] as Transaction.Payout
                val binding = payoutHolder.binding
                binding.titleText.text = payout.label
                binding.subTitleText.text = payout.subLabel
                payoutHolder.bindAmount(payout.amount)
                // Payout icons go through the holder's icon loader at the same imageSize as item images.
                payoutHolder.state.load(binding.iconImage, payout.icon, payoutHolder.imageSize, LoadCallback(binding, 9))
                // For payouts the click target is the title text rather than the whole row; clicks
                // are throttled the same way as item rows.
                val label: View = binding.titleText
                val owner = label.context as? LifecycleOwner
                val disposable = label.clicks()
                    .throttleFirst(2000L, TimeUnit.MILLISECONDS)
                    .subscribe { onPayoutFailedArticle.invoke() }
                DisposableExtensions.disposeWith(disposable, owner)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * These view type constants are shared by getItemViewType, onCreateViewHolder and
     * onBindViewHolder; any other value throws NoWhenBranchMatchedException.
     */
    companion object {
        private const val VIEW_TYPE_ITEM = 1
        private const val VIEW_TYPE_GROUP = 2
        private const val VIEW_TYPE_PAYOUT = 3
    }
}
