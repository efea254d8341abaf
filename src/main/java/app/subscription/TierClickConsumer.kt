/*
 * Rx consumer for a tier button click. Mode 0 asks the user to confirm with a dialog naming the
 * tier title. Any other mode selects the tier and starts the product details query, whose result
 * goes to mode 0 of PurchaseResultConsumer and whose error goes to mode 0 of
 * PurchaseErrorConsumer.
 */
package app.subscription

import app.callbacks.DialogClickListener
import app.callbacks.DialogClickListener2
import app.compat.IoSchedulerProvider
import app.resources10.StringResources
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.peldarex.android.core.common.entity.iap.SubscriptionTier
import com.peldarex.android.core.customviews.buttons.ShparkleButton
import com.peldarex.android.ui.subscription.SubscriptionActivity
import io.reactivex.rxjava3.functions.Consumer

class TierClickConsumer(
    button: ShparkleButton,
    val activity: SubscriptionActivity,
    val tier: SubscriptionTier,
    val mode: Int
) : Consumer<Unit> {
    override fun accept(unit: Unit) {
        when (mode) {
            0 -> {
                // Yes is handled by DialogClickListener kind 4 on the activity, and No by
                // DialogClickListener2 kind 23.
                MaterialAlertDialogBuilder(activity)
                    .setTitle(StringResources.are_you_sure_title)
                    .setMessage(
                        activity.getString(
                            StringResources.are_you_sure_body,
                            tier.header.title
                        )
                    )
                    .setPositiveButton(StringResources.Yes, DialogClickListener(activity, 4))
                    .setNegativeButton(StringResources.No, DialogClickListener2(23))
                    .create()
                    .show()
            }
            else -> {
                val viewModel = activity.viewModel
                // The tier must be set first, because trackPurchase later reads its subscription
                // id.
                viewModel.selectedSubscriptionTier = tier
                val productId = tier.productId
                val disposable = viewModel.purchaseRepository.queryProductDetails(productId, "subs")
                    .subscribeOn((viewModel.schedulerProvider as IoSchedulerProvider).ioScheduler)
                    .subscribe(PurchaseResultConsumer(viewModel, 0), PurchaseErrorConsumer(viewModel, 0))
                // Kept in compositeDisposable so that onCleared disposes the query.
                viewModel.compositeDisposable.add(disposable)
            }
        }
    }
}
