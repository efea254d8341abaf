/*
 * Fills one double-confirmation row from a DoubleConfirmation item: the formatted total price,
 * both parties' names and avatars, each party's status text, icon and border colour, the progress
 * bar state, and the cancel, confirm and remind buttons. The other-user views always show the
 * initiator and the logged-user views show the other party, so names, images and statuses are
 * swapped according to ownUserInitiator. Each bind disposes the previous bind's click
 * subscriptions before creating new throttled ones. loadOtherAvatar and loadOwnAvatar read
 * doubleConfirmation and ownUserInitiator, so they are only called after bind has set both.
 */
package app.itemdialog

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.peldarex.android.core.common.entity.item.DoubleConfirmation
import com.peldarex.android.core.glide.OutlinedCropCircleTransformation
import com.peldarex.android.dialog.ItemDialogActivity
import db.LifecycleDisposables
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.floor
import app.resources9.ColorResources
import app.resources10.Dimen
import app.resources10.DrawableResources
import app.resources10.StringResources
import app.util.CommonUtils
import app.binding2.DoubleConfirmationBinding
import app.compat.ViewUtils2 as ViewClicks

class DoubleConfirmationViewHolder(
    val binding: DoubleConfirmationBinding,
    val callbacks: ItemDialogActivity
) : RecyclerView.ViewHolder(binding.root) {

    val context: Context = binding.root.context
    /**
     * Set part way through bind, before the first loadOtherAvatar call. Reading it before any bind
     * throws, because it is lateinit.
     */
    lateinit var doubleConfirmation: DoubleConfirmation
    /**
     * True when the logged-in user started this confirmation. It decides which party each pair of
     * views shows.
     */
    var ownUserInitiator: Boolean = false
    /**
     * Disposes the click subscriptions made by the last bind. It is null until the first bind.
     */
    private var clickDisposer: (() -> Unit)? = null
    /** The right status bar's background from the layout, put back before each status update. */
    private val statusbarRightBackground = binding.statusbarRight.background

    fun bind(item: DoubleConfirmation) {
        ownUserInitiator = item.isOwnUserInitiator

        val price = item.currency
        val priceValue = item.totalPrice()
        val formatPrice: String

        // The currency format follows the device locale, so symbol placement and separators differ
        // between devices.
        val numberFormat = NumberFormat.getCurrencyInstance(Locale.getDefault())

        formatPrice = if (priceValue == 0.0 && !TextUtils.isEmpty(null)) {
            ""
        } else {
            // Currency.getInstance throws IllegalArgumentException for a code it does not
            // recognise. The currency then stays null and the price reads "N/A".
            var currency: Currency? = null
            try {
                currency = Currency.getInstance(price)
            } catch (e: IllegalArgumentException) {
                // ignore
            }

            if (currency == null) {
                "N/A"
            } else {
                numberFormat.currency = currency
                numberFormat.maximumFractionDigits = 2

                // A whole amount is printed without fraction digits. For example, 25.0 passes the
                // floor test and drops its decimals, while 25.5 fails it and keeps up to two.
                if (abs(floor(priceValue)) == priceValue) {
                    numberFormat.maximumFractionDigits = 0
                }
                numberFormat.format(priceValue)
            }
        }

        binding.price.text = formatPrice
        binding.loggedUserName.text = item.ownUserName
        binding.otherUserName.text = item.otherUserName

        // These first loads are replaced further down by loadOtherAvatar and loadOwnAvatar, which
        // every status branch calls.
        Glide.with(context)
            .load(item.ownUserImage)
            .transform(CircleCrop())
            .into(binding.loggedUserAvatar)
        Glide.with(context)
            .load(item.otherUserImage)
            .transform(CircleCrop())
            .into(binding.otherUserAvatar)

        val lifecycleOwner = context as? LifecycleOwner

        // Without this, each rebind of a recycled holder would add another set of subscriptions to
        // the same views.
        clickDisposer?.invoke()
        // The avatar click goes to whichever view shows the other user. throttleFirst passes only
        // the first click in each one-second window.
        val avatarClicks = ViewClicks.clicks(
            if (!ownUserInitiator) binding.otherUserAvatar else binding.loggedUserAvatar
        ).throttleFirst(1L, TimeUnit.SECONDS)
            .subscribe(ItemDialogProfileConsumer(this, 0))
        LifecycleDisposables.bindTo(avatarClicks, lifecycleOwner)

        val cancelClicks = ViewClicks.clicks(binding.cancelButton).throttleFirst(1L, TimeUnit.SECONDS)
            .subscribe(ItemDialogRefreshConsumer(this, 0))
        LifecycleDisposables.bindTo(cancelClicks, lifecycleOwner)

        val confirmClicks = ViewClicks.clicks(binding.confirmButton).throttleFirst(1L, TimeUnit.SECONDS)
            .subscribe(ItemDialogProfileConsumer(this, 1))
        LifecycleDisposables.bindTo(confirmClicks, lifecycleOwner)

        val remindClicks = ViewClicks.clicks(binding.remindButton).throttleFirst(1L, TimeUnit.SECONDS)
            .subscribe(ItemDialogRefreshConsumer(this, 1))
        LifecycleDisposables.bindTo(remindClicks, lifecycleOwner)
        // Captures the four current subscriptions so that the next bind can dispose of them
        // together.
        clickDisposer = {
            avatarClicks.dispose()
            cancelClicks.dispose()
            confirmClicks.dispose()
            remindClicks.dispose()
        }

        doubleConfirmation = item

        // The other-user views show the initiator: "You" when the logged-in user initiated,
        // otherwise the other user's name. This replaces the text set above.
        var s = if (ownUserInitiator) {
            context.getString(StringResources.You)
        } else {
            item.otherUserName
        }

        binding.otherUserName.text = s

        // Despite its name, this holds the initiator's status. It is the seller's status when the
        // seller initiated, the buyer's when the buyer did, and "invalid" when neither flag is
        // set, which falls to the default branch below.
        val sellerStatus = if (item.isSellerInitiator) {
            item.sellerStatus
        } else if (item.isBuyerInitiator) {
            item.buyerStatus
        } else {
            "invalid"
        }

        val left = sellerStatus == "accepted"

        val progressBar = binding.progressBar
        val rightText = binding.loggedUserTitle
        val rightStatusIcon = binding.otherUserIcon

        // When the initiator has accepted, the row gets a green border, the accepted icon and
        // black text, with wording for either "you" or the other party.
        if (left) {
            loadOtherAvatar(ColorResources.peldarex_green)

            Glide.with(context)
                .load(DrawableResources.activity_ao_icon)
                .transform(CircleCrop())
                .into(rightStatusIcon)
            rightText.setTextColor(
                ContextCompat.getColor(
                    context,
                    android.R.color.black
                )
            )
            rightText.text = context.getString(if (ownUserInitiator)
                StringResources.dc_accepted_you
            else
                StringResources.dc_accepted_other)

            // sellerStatus equals "accepted" in this branch, so the non-null assertion holds.
            progressBar.updateState(sellerStatus!!)
        } else if (sellerStatus == "waiting") {
            // The waiting state uses the grey separator colour for both the border and the text.
            loadOtherAvatar(ColorResources.grey_separator_1)

            Glide.with(context)
                .load(DrawableResources.activity_waiting_icon)
                .transform(CircleCrop())
                .into(rightStatusIcon)
            rightText.setTextColor(
                ContextCompat.getColor(
                    context,
                    ColorResources.grey_separator_1
                )
            )
            rightText.text = context.getString(if (ownUserInitiator) {
                StringResources.dc_confirmation_waiting_you
            } else {
                StringResources.dc_confirmation_waiting_other
            })

            progressBar.updateState(sellerStatus)
        } else {
            // neither accepted nor waiting: default avatar border
            loadOtherAvatar(ColorResources.grey_separator_1)
        }

        // The logged-user views show the non-initiator, mirroring the name choice above.
        s = if (ownUserInitiator) {
            item.otherUserName
        } else {
            context.getString(StringResources.You)
        }

        binding.loggedUserName.text = s

        // This holds the non-initiator's status, the mirror of sellerStatus above. "invalid" again
        // falls to the default branch.
        val buyerStatus = if (item.isSellerInitiator) {
            item.buyerStatus
        } else if (item.isBuyerInitiator) {
            item.sellerStatus
        } else {
            "invalid"
        }

        // Restoring the layout background first stops a green bar set for a sold item from
        // carrying over to the next item bound into this recycled holder.
        binding.statusbarRight.background = statusbarRightBackground
        val right = buyerStatus == "accepted"

        val leftText = binding.loggedUserStatus
        val statusIcon = binding.loggedUserIcon

        when {
            right -> {
                loadOwnAvatar(ColorResources.peldarex_green)

                Glide.with(context)
                    .load(DrawableResources.activity_ao_icon)
                    .transform(CircleCrop())
                    .into(statusIcon)
                leftText.setTextColor(
                    ContextCompat.getColor(
                        context,
                        android.R.color.black
                    )
                )

                // A sold item shows the confirmed wording and state and turns the right status bar
                // green, in place of the accepted wording.
                if (item.isItemSold) {
                    leftText.text = context.getString(if (ownUserInitiator) {
                        StringResources.dc_confirmed_other
                    } else {
                        StringResources.dc_confirmed_you
                    })

                    progressBar.updateState("confirmed")
                    binding.statusbarRight.setBackgroundResource(ColorResources.peldarex_green)
                } else {
                    leftText.text = context.getString(if (ownUserInitiator) {
                        StringResources.dc_accepted_other
                    } else {
                        StringResources.dc_accepted_you
                    })

                    // buyerStatus equals "accepted" in this branch, so the assertion holds.
                    progressBar.updateState(buyerStatus!!)
                }
            }
            buyerStatus == "waiting" -> {
                loadOwnAvatar(ColorResources.grey_separator_1)

                Glide.with(context)
                    .load(DrawableResources.activity_waiting_icon)
                    .transform(CircleCrop())
                    .into(statusIcon)
                leftText.setTextColor(
                    ContextCompat.getColor(
                        context,
                        ColorResources.grey_separator_1
                    )
                )
                leftText.text = context.getString(if (ownUserInitiator) {
                    StringResources.dc_confirmation_waiting_other
                } else {
                    StringResources.dc_confirmation_waiting_you
                })

                progressBar.updateState(buyerStatus)
            }
            else -> {
                // neither accepted nor waiting: default avatar border
                loadOwnAvatar(ColorResources.grey_separator_1)
            }
        }

        val isItemSold = item.isItemSold
        val canCancel = item.canCancel
        val canConfirm = item.canConfirm

        val container = binding.buttonContainer

        // Buttons appear only for unsold items that have at least one action, and remind takes
        // confirm's place. For example, canCancel true with canConfirm false shows cancel and
        // remind. A sold item, or one with neither flag set, hides the whole container.
        if (!isItemSold && (canCancel || canConfirm)) {
            container.visibility = View.VISIBLE

            CommonUtils.setVisibleOrGone(binding.cancelButton, canCancel)
            CommonUtils.setVisibleOrGone(binding.confirmButton, canConfirm)
            CommonUtils.setVisibleOrGone(binding.remindButton, !canConfirm)
        } else {
            container.visibility = View.GONE
        }

        // This is issued after the status updates, so for chat-ready items "chatready" is the last
        // state sent to the progress bar.
        if (item.isChatReady) {
            progressBar.updateState("chatready")
        }

        // The delivery note is shown only when the price includes delivery.
        CommonUtils.setVisibleOrGone(binding.priceDelivery, item.priceContainsDelivery())
    }

    /**
     * Loads the initiator's image into the other-user avatar view, outlined in the given colour
     * resource, with the border width taken from doubleconfirmation_image_border_width.
     */
    fun loadOtherAvatar(id: Int) {
        val avatar = if (ownUserInitiator) {
            doubleConfirmation.ownUserImage
        } else {
            doubleConfirmation.otherUserImage
        }
        Glide.with(context)
            .load(avatar)
            .m(DrawableResources.default_avatar)
            .transform(OutlinedCropCircleTransformation(
                context,
                id,
                Dimen.doubleconfirmation_image_border_width
            ))
            .into(binding.otherUserAvatar)
    }

    /**
     * The counterpart of loadOtherAvatar: it loads the non-initiator's image into the logged-user
     * avatar view with the same outline.
     */
    fun loadOwnAvatar(id: Int) {
        val avatar = if (ownUserInitiator) {
            doubleConfirmation.otherUserImage
        } else {
            doubleConfirmation.ownUserImage
        }
        Glide.with(context)
            .load(avatar)
            .m(DrawableResources.default_avatar)
            .transform(OutlinedCropCircleTransformation(
                context,
                id,
                Dimen.doubleconfirmation_image_border_width
            ))
            .into(binding.loggedUserAvatar)
    }
}
